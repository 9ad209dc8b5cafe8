/*
 * Downloads the APK at versionsBean's URL on a background thread while a dialog the user cannot
 * cancel shows the percentage. Every UI change is posted to mainHandler, because the worker thread
 * must not touch views. On success the APK is handed to the system installer through the
 * FileProvider, and the dialog closes. On failure an error message is shown and the dialog becomes
 * cancelable. The download starts in onCreate, which runs when the dialog is first shown.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK：在工作线程下载到 FileUtil.getDownloadDir()，显示进度，完成后启动安装
 */
public class DownLoadDialog extends Dialog {

    /**
     * Must match the FileProvider authority declared for the download directory, or getUriForFile
     * throws.
     */
    private static final String AUTHORITY = "com.sysano.cn.welfareplus.egeo.fileprovider";

    private final Context context;
    private final int layoutRes;
    private final VersionsBean versionsBean;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProgressBar downloadProgressBar;
    private TextView downloadProgressText;

    public DownLoadDialog(Context context, int theme, int resLayout, VersionsBean bean) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.versionsBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // 下载过程中不能关闭
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        downloadProgressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
        downloadProgressText = (TextView) findViewById(R.id.downloadProgressText);
        // Progress runs from 0 to 100 as a whole-number percentage.
        downloadProgressBar.setMax(100);
        showProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            // The name depends on the version code, so downloading the same version again
            // overwrites the earlier file.
            File apk = new File(FileUtil.getDownloadDir(), "welfareplus_" + versionsBean.getvCode() + ".apk");
            connection = (HttpURLConnection) new URL(versionsBean.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is thrown and ends in postFailed, the same as a network
            // error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length, so total is not
            // positive in that case.
            long total = connection.getContentLength();
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Computed in long, so done * 100 cannot overflow for large files. With no
                    // known length the bar stays at 0 until the finish.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only when the whole percent changes. A 10 MB file read 8 KB at a time
                    // takes about 1280 reads but yields at most 101 posts.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(percent);
                    }
                }
            } finally {
                // Both streams are closed before postFinished, so the installer never sees a
                // partly written file.
                out.close();
                in.close();
            }
            postFinished(apk);
        } catch (Exception e) {
            e.printStackTrace();
            postFailed();
        } finally {
            // Runs on success and on failure alike, after the failure or finish has been posted.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress(percent);
            }
        });
    }

    private void postFinished(final File apk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Shows 100 even when the length was unknown and the bar never moved.
                showProgress(100);
                install(apk);
                // The check guards against a dialog that is no longer showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void postFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgressText.setText("下载失败，请稍后重试");
                // Lets the user close the dialog after a failure; cancel was disabled for the
                // download.
                setCancelable(true);
            }
        });
    }

    private void showProgress(int percent) {
        downloadProgressBar.setProgress(percent);
        downloadProgressText.setText("正在下载 " + percent + "%");
    }

    /** 通过 FileProvider 交给系统安装 */
    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // READ lets the installer open the content URI. NEW_TASK allows the start from a context
        // that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

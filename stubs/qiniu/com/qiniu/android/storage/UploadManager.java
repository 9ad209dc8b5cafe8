package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Qiniu SDK's UploadManager (stubs/qiniu). Qiniu's upload server can't be had and
 * the real class can't be pointed elsewhere, so put() sends the file's bytes with the key and the
 * upload token to the stand-in backend (POST Global.Host + "/qiniu/upload"), which then serves them
 * at Global.QiNiuImgHeadUrl + key. As in the SDK, the handler runs on the main thread.
 */
public final class UploadManager {

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Global.Host + "/qiniu/upload?key="
                            + URLEncoder.encode(key, "UTF-8") + "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8"))
                            .openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    InputStream in = new FileInputStream(file);
                    OutputStream out = connection.getOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.close();
                    int status = connection.getResponseCode();
                    InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    if (body != null) {
                        for (int n; (n = body.read(buffer)) > 0; ) {
                            text.write(buffer, 0, n);
                        }
                        body.close();
                    }
                    response = text.size() > 0 ? new JSONObject(text.toString("UTF-8")) : null;
                    info = new ResponseInfo(status, status == 200 ? null
                            : response != null ? response.optString("error") : "upload failed");
                } catch (Exception e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject reply = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, reply);
                    }
                });
            }
        }).start();
    }
}

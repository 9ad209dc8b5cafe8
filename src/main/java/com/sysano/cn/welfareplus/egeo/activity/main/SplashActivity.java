/*
 * Runs the launch screen: it hides the system bars, asks for runtime permissions, and then chooses
 * where the app goes next. When the phone-state and storage permissions are held, onResume asks
 * the server for version data, uploads any crash log files and deletes the ones the server
 * accepted, then posts message 2. Message 2 shows an update popup or starts a two-second timer,
 * and the timer posts message 0. Message 0 opens the welcome, main or login screen and finishes
 * this activity. All of these steps meet in the static handler built in onCreate, so onCreate must
 * run before any callback or timer posts to it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.SubmitFilesBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.SubmitFilesRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;
import com.sysano.cn.welfareplus.egeo.handler.BaseFileHandler;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.handler.CrashHandler;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.popupwindow.CheckVersionsPopwindow;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;
import com.sysano.cn.welfareplus.egeo.utils.PermissionUtil;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.SystemUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SplashActivity extends Activity {

    /**
     * Private preferences file "WelcomeWelfareplus"; message 0 reads its "isWelcome" flag from
     * here.
     */
    private SharedPreferences sharedPreferences;
    private CustomImportantDialog customImportantDialog;
    private RelativeLayout SplashRay;
    /**
     * Static so that timer tasks and network callbacks can post to it. It is replaced by each
     * onCreate, and it stays null until onCreate has run.
     */
    public static Handler handler;
    private InputMethodManager inputMethodManager;//输入法管理器
    /**
     * Set only when a version check replies with code 0. If it is still null, message 2 skips the
     * popup and only starts the delay.
     */
    private VersionsBean versionsBean;//版本管理Bean
    /**
     * File names found in the log directory on the last successful check. Each one that the server
     * accepts is deleted.
     */
    private List<String> crashList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideBottomUIMenu();//隐藏虚拟按键
        SplashRay = (RelativeLayout) findViewById(R.id.SplashRay);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Starts the permission request. The reply arrives in onRequestPermissionsResult, and a
        // later onResume picks up permissions that were granted by then.
        PermissionUtil.checkPermission(this, PermissionUtil.REQUEST_CODE_INITIALIZE);
        // Registers this activity on the shared stack. onDestroy removes it again.
        ActivityStack.addActivity(this);
        sharedPreferences = getSharedPreferences("WelcomeWelfareplus", MODE_PRIVATE);//创建一个WelcomeWelfareplus.xml
        // The no-argument Handler binds to the main thread's looper, so work posted from the Timer
        // thread runs here on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Missing key defaults to true, so a fresh install always goes to the
                        // welcome screen first.
                        Boolean isWelcomeIn = sharedPreferences.getBoolean("isWelcome", true);//查看是否应该进入引导页
                        if (isWelcomeIn) {
                            startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                        } else {
                            String UserToken = PreferencesUtils.getString(SplashActivity.this, "UserToken");
                            // A token counts as present only if it is non-null, non-empty and not
                            // the literal text "null". Any other value sends the user to login.
                            if (UserToken != null && !UserToken.equals("") && !UserToken.equals("null")) {
                                startActivity(new Intent(SplashActivity.this, MyFragmentActivity.class));
                            } else {
                                //不是第一次进入
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            }
                        }
                        // The device ID is the model string joined directly to the IMEI, with no
                        // separator.
                        MyApplication.setDeviceID(SystemUtil.getSystemModel() + SystemUtil.getIMEI(getApplication()));
                        overridePendingTransition(R.anim.splashactivity_in, R.anim.splashactivity_out);
                        // The splash finishes after the next screen starts, so pressing back from
                        // that screen does not return here.
                        finish();
                        break;
                    case 1:
                        initializeTimerTask();
                        break;
                    case 2:
                        // A popup is considered only when the server's version code is strictly
                        // greater than the installed one. For example, server 12 and local 12
                        // skips straight to the delay.
                        if (versionsBean!=null && versionsBean.getvCode() > AppInfoUtil.getLoactionAPkVersionCode()) {
                            inputMethodManager.hideSoftInputFromWindow(SplashRay.getWindowToken(), 0);
                            // A required update always shows the popup, and the timer is never
                            // started on this path.
                            if (versionsBean.isNeedUpdate()) {
                                MyApplication.checkVersionsPopwindow = new CheckVersionsPopwindow(SplashActivity.this, versionsBean);
                                MyApplication.checkVersionsPopwindow.showAtLocation(SplashRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                // For an optional update, the popup is skipped when the stored
                                // "LaterVCode" equals the server code. For example, stored 12 and
                                // server 12 starts the delay; stored 0 (the default) and server 12
                                // shows the popup.
                                if (MyApplication.sharedPreferences.getInt("LaterVCode", 0) != versionsBean.getvCode()) {
                                    MyApplication.checkVersionsPopwindow = new CheckVersionsPopwindow(SplashActivity.this, versionsBean);
                                    MyApplication.checkVersionsPopwindow.showAtLocation(SplashRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                } else {
                                    initializeTimerTask();
                                }
                            }
                        } else {
                            initializeTimerTask();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 延时发送消息
     */
    public void initializeTimerTask() {
        // Each call creates a new Timer. Its task runs once, on the Timer's own background thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // The app setup calls run only when both permissions are held. Message 0 is sent
                // either way, so navigation never waits on them.
                if (PermissionUtil.isSupport(Build.VERSION_CODES.M) && AndPermission.hasPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //开始初始化文件路径等
                    MyApplication.initializeDevice();
                    MyApplication.initializeFile();
                    MyApplication.initializeImageloader();
                }
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        };
        // The two-second delay, counted from this call, is the splash display time.
        timer.schedule(task, 2000);
    }
    /**
     * 版本更新
     */
    public void CheckVersions(Context context, final BaseHandler.OnPushDataListener listener) {//上传服务器
        // The request carries only the device ID, taken from MyApplication at call time.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // CheckVersionsRoot is the class the reply is read into, and the listener receives it or
        // an error string.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_CheckVersions, params, CheckVersionsRoot.class, "");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * 上传文件
     */
    public void SubmitFiles(Context context, List<String> list, final BaseFileHandler.OnPushDataListener listener) {//上传服务器
        // The list holds file names from the log directory, and the reply reports a result for
        // each file.
        BaseFileHandler baseFileHandler = new BaseFileHandler(context, list, SubmitFilesRoot.class);
        baseFileHandler.setOnPushDataListener(listener);
        baseFileHandler.Start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handled only for one or two permissions, and an empty result array is
        // ignored.
        if (permissions.length > 0) {
            switch (permissions.length) {
                case 1:
                    // In the one-permission case, phone-state or read-storage denial each shows
                    // its own dialog. Any other permission, or a grant, shows nothing.
                    if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "我们需要访问电话权限,否则您将无法正常使用", "去设置", OnClickListener);
                        customImportantDialog.show();
                    } else if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "我们需要访问储存权限,否则您将无法正常使用", "去设置", OnClickListener);
                        customImportantDialog.show();
                    }
                    break;
                case 2:
                    // When results differ, exactly one was denied. For example, [phone, storage]
                    // with [DENIED, GRANTED] shows the phone dialog; with [GRANTED, DENIED] the
                    // else branch shows the storage dialog.
                    if (grantResults[0] != grantResults[1]) {
                        if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "我们需要访问电话权限,否则您将无法正常使用", "去设置", OnClickListener);
                            customImportantDialog.show();
                        } else {
                            customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "我们需要访问储存权限,否则您将无法正常使用", "去设置", OnClickListener);
                            customImportantDialog.show();
                        }
                    } else if (grantResults[0] == grantResults[1]) {
                        // Equal results show the combined dialog only if both were denied. Both
                        // granted shows nothing.
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "我们需要访问储存、电话权限,否则您将无法正常使用", "去设置", OnClickListener);
                            customImportantDialog.show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 自定义点击事件
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by every dialog built in onRequestPermissionsResult and dispatched on the
            // clicked button's id.
            switch (v.getId()) {
                case R.id.confirm_btn:
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The two branches split at API 9, so every SDK level gets one of the two
                    // settings intents.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                    break;
                case R.id.cancel_btn:
                    // Cancel asks the activity stack to pop.
                    ActivityStack.popActivity();
                    break;
            }
            // Runs after either button, so the dialog closes whether the user went to settings or
            // cancelled.
            if (customImportantDialog != null && customImportantDialog.isShowing()) {
                customImportantDialog.dismiss();
            }
        }
    };

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // Only API 12 to 18 takes this branch. API 11 and below leave the system UI unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With the sticky immersive flag, a swipe shows the bars only for a moment before they
            // hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any popup left from an earlier pass is closed first, because each pass can create a new
        // one in message 2.
        if (MyApplication.checkVersionsPopwindow != null && MyApplication.checkVersionsPopwindow.isShowing()) {
            MyApplication.checkVersionsPopwindow.dismiss();
        }
        // Returning from the settings screen calls onResume again, so the check starts once both
        // permissions are granted. Without them this pass starts nothing.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            //检测版本更新
            CheckVersions(this, new BaseHandler.OnPushDataListener<CheckVersionsRoot>() {//上传服务器
                @Override
                public void onPushDataEvent(CheckVersionsRoot checkVersionsRoot) {
                    // Unless the reply is present and carries code 0, only the delay starts.
                    if (checkVersionsRoot != null && checkVersionsRoot.getCode() == 0) {
                        versionsBean = checkVersionsRoot.getData().getVersion();
                        // File names are collected after the version data is stored, so message 2
                        // can rely on versionsBean.
                        crashList = CrashHandler.getFileNameList(FileUtil.getLogDir() + File.separator);
                        if (crashList != null && crashList.size() > 0) {
                            SubmitFiles(SplashActivity.this, crashList, new BaseFileHandler.OnPushDataListener<SubmitFilesRoot>() {
                                @Override
                                public void onPushDataEvent(SubmitFilesRoot Root) {
                                    // Only entries with code 0 are deleted, and the others stay
                                    // for a later upload.
                                    if (Root != null && Root.getData() != null && Root.getData().size() > 0) {
                                        for (SubmitFilesBean bean : Root.getData()) {
                                            if (bean.getCode() == 0) {
                                                FileUtil.deleteFile(new File(FileUtil.getLogDir() + File.separator + bean.getName()));
                                            }
                                        }
                                    }
                                    // Message 2 is sent whatever the upload result, so the update
                                    // decision always follows the upload attempt.
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onPushError(String err) {
                                    // When the upload fails, a toast is shown and message 2 is
                                    // still sent.
                                    ToastUtil.showShortToast(SplashActivity.this, err);
                                    Message message = new Message();
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }
                            });
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    } else {
                        initializeTimerTask();
                    }
                }

                @Override
                public void onPushError(String err) {
                    // When the version check fails, the error is shown and navigation still goes
                    // ahead after the delay.
                    ToastUtil.showShortToast(SplashActivity.this, err);
                    initializeTimerTask();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to the shared stack.
        ActivityStack.popActivity(this);
    }
}

package com.sysano.cn.welfareplus.egeo.handler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;
import com.sysano.cn.welfareplus.egeo.netaide.HttpUrl;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.JsonUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.LoadingDialog;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 网络请求：在工作线程以表单 POST 到 HttpUrl.getUrl(apiCode, params)，登录凭证 UserToken 作为 Cookie ut 发送；
 * 回调在主线程：服务器的任何 code 都交给 onPushDataEvent，传输失败交给 onPushError；邮箱登录失败另记次数。
 * loadingMessage 非空时显示加载框。
 */
public class BaseHandler<T> {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int apiCode;
    private final List<NameValuePair> params;
    private final Class<T> cls;
    private final String loadingMessage;
    private OnPushDataListener<T> listener;
    private LoadingDialog loadingDialog;

    public BaseHandler(Context context, int apiCode, List<NameValuePair> params, Class<T> cls, String loadingMessage) {
        this.context = context;
        this.apiCode = apiCode;
        this.params = params;
        this.cls = cls;
        this.loadingMessage = loadingMessage;
    }

    public BaseHandler(Context context, int apiCode, List<NameValuePair> params, Class<T> cls) {
        this(context, apiCode, params, cls, null);
    }

    public void setOnPushDataListener(OnPushDataListener<T> listener) {
        this.listener = listener;
    }

    public void Start() {
        if (loadingMessage != null && !loadingMessage.equals("") && isAlive()) {
            loadingDialog = new LoadingDialog(context, R.style.mystyle, R.layout.loading, loadingMessage);
            loadingDialog.show();
        }
        final String url = HttpUrl.getUrl(apiCode, params);
        final String token = context == null ? null : PreferencesUtils.getString(context, "UserToken");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url.equals("")) {
                        throw new Exception("未知的接口 " + apiCode);
                    }
                    final String body = post(url, encode(params), token);
                    @SuppressWarnings("unchecked")
                    final T root = (T) JsonUtils.getJsonBean(context, body, cls);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (apiCode == ApiInfo.Code_Login) {
                                countFailedLogin(root);
                            }
                            if (listener != null) {
                                listener.onPushDataEvent(root);
                            }
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onPushError("网络请求失败，请稍后重试");
                            }
                        }
                    });
                }
            }
        }, "BaseHandler").start();
    }

    private void deliver(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing() && isAlive()) {
                    loadingDialog.dismiss();
                }
                callback.run();
            }
        });
    }

    //邮箱登录被拒：提示原因，记下当天的失败次数（满 5 次登录页要求验证码），并通知登录页
    private void countFailedLogin(T root) {
        if (root instanceof JsonBaseBean && ((JsonBaseBean) root).getCode() != 0) {
            ToastUtil.showShortToast(context, ((JsonBaseBean) root).getError());
            SharedPreferences safety = MyApplication.SafetySharedPreferences;
            String today = DateUtil.getTodayDate();
            int nub = today.equals(safety.getString(ApiInfo.SafetyVerificationLoginEmailDay, today))
                    ? safety.getInt(ApiInfo.SafetyVerificationLoginEmailNub, 0) : 0;
            safety.edit().putString(ApiInfo.SafetyVerificationLoginEmailDay, today)
                    .putInt(ApiInfo.SafetyVerificationLoginEmailNub, nub + 1).commit();
            if (LoginActivity.SafetyHandler != null) {
                LoginActivity.SafetyHandler.sendEmptyMessage(0);
            }
        }
    }

    private boolean isAlive() {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    static String encode(List<NameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                //签名里空值写作 "null"，发送时保持一致
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }

    static String post(String url, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (token != null) {
            connection.setRequestProperty("Cookie", "ut=" + token);
        }
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return read(connection);
    }

    static String read(HttpURLConnection connection) throws Exception {
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new Exception("HTTP " + status);
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toString("UTF-8");
    }

    public interface OnPushDataListener<T> {
        void onPushDataEvent(T root);

        void onPushError(String err);
    }
}

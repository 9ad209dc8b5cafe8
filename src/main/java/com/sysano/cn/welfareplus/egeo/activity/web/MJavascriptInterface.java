/*
 * Exposes a small set of native calls to JavaScript running in the web view. The call that returns
 * user and device details as JSON only answers when the page URL recorded by the given
 * MWebViewClient sits under Global.Host. The other calls close the hosting activity or open the
 * password screen. A single Gson instance is built once in the constructor and reused for every
 * serialisation.
 */
package com.sysano.cn.welfareplus.egeo.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.web.entity.UserBean;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.SystemUtil;

public class MJavascriptInterface {

    private Activity context;
    /**
     * Kept so pageUrl is read at call time, so the host check always sees the client's latest
     * recorded page.
     */
    private MWebViewClient client;
    private GsonBuilder builder;
    private Gson gson;


    public MJavascriptInterface(Activity context, MWebViewClient client) {
        this.context = context;
        this.client = client;

        builder = new GsonBuilder();
        gson = builder.create();
    }

    /**
     * 获取用户信息的接口：只交给本站（Global.Host）的页面
     */
    @JavascriptInterface
    public String JsCallUserToken() {
        String url = client.pageUrl;
        // Requiring a "/" right after Global.Host also refuses URLs that only start with the host
        // text but continue the host name, such as Host + ".other.com/x"; the page then receives
        // null.
        if (url == null || !url.startsWith(Global.Host + "/")) {
            return null;
        }

        UserBean bean = new UserBean();
        bean.setUserId(PreferencesUtils.getInt(context, ApiInfo.UserID));
        bean.setUt(PreferencesUtils.getString(context, ApiInfo.UserToken));
        // These fixed values are sent as-is on every call, next to the stored user id and token.
        bean.setPlatformId("7");
        bean.setV(AppInfoUtil.getLoactionAPkVersionName());
        bean.setF("0");
        bean.setClientId("1");
        bean.setCompanyId(String.valueOf(MyApplication.getCompanyID()));
        bean.setDeviceId(MyApplication.getDeviceID());
        bean.setOs(SystemUtil.getSystemVersion());
        bean.setPhoneModel(SystemUtil.getModelType());

        // Serialised against UserBean.class, so the page receives a JSON string that it must parse
        // itself.
        return gson.toJson(bean, UserBean.class);
    }

    /**
     * 退出
     */
    @JavascriptInterface
    public void JsCallFinish() {
        context.finish();
    }

    /**
     * 设置支付密码
     */
    @JavascriptInterface
    public void JsCallSetPayPassword() {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        Bundle bundle = new Bundle();
        // Opens SetPasswordActivity with JoinType 1 in its extras.
        bundle.putInt("JoinType", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 调取现金支付
     */
    @JavascriptInterface
    public void JsCallCashPay() {

    }


}

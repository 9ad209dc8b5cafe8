/*
 * Requests the logged-in user's info through a BaseHandler and passes the parsed UserInfoRoot to
 * the given listener.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountSafetyModel implements AccountSafetyContract.Model {
    public AccountSafetyModel(){
    }

    /**
     * 获取用户的登陆信息
     * @param context
     * @param ut
     * @param listener
     */
    @Override
    public void getUserInfo(Context context, String ut, BaseHandler.OnPushDataListener listener) {
        // Three parameters go with the request: the token as ut, a fixed platformId of 7, and the
        // device ID.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", ut));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));//设备号
        // The handler parses the reply into UserInfoRoot and is given the text "加载中 ..."; the
        // listener is attached before Start so the reply reaches the presenter.
        BaseHandler<UserInfoRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_UserInfo, params, UserInfoRoot.class,"加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

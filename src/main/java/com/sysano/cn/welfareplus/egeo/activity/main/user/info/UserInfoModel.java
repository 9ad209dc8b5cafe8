/*
 * Builds form parameters for each user-info request and hands them to a new BaseHandler. The
 * handler takes the request code, the parameters, the class to parse the reply into and a loading
 * message. The caller's listener is attached before Start(), so it receives the parsed reply or
 * the error. Every call creates its own handler, so calls don't share state.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity.AllDepartmentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserInfoModel implements UserInfoContract.Model{


    @Override
    public void PerfectUserInfo(Context context, String UserName,int DepartmentID,int Sex,Long Birthday, BaseHandler.OnPushDataListener Listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Each value is sent as text. The Birthday Long goes through String.valueOf, so 1000
        // becomes "1000" and a null Long becomes the string "null".
        params.add(new BasicNameValuePair("name", UserName));
        params.add(new BasicNameValuePair("departmentId", String.valueOf(DepartmentID)));
        params.add(new BasicNameValuePair("sex", String.valueOf(Sex)));
        params.add(new BasicNameValuePair("birthday", String.valueOf(Birthday)));
        BaseHandler h = new BaseHandler(context, ApiInfo.Code_PerfectUserInfo, params, UserInfoRoot.class, "更新中 ...");
        h.setOnPushDataListener(Listener);
        h.Start();
    }

    @Override
    public void AllDepartment(Context context,String UserToken, BaseHandler.OnPushDataListener Listener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        BaseHandler h = new BaseHandler(context, ApiInfo.Code_AllDepartment, params, AllDepartmentRoot.class, "加载中 ...");
        h.setOnPushDataListener(Listener);
        h.Start();
    }


    @Override
    public void getUserInfo(Context context,String UserToken, BaseHandler.OnPushDataListener Listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // Alongside the user token, the request carries a fixed platformId of "7" and the device
        // id stored in MyApplication.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler h = new BaseHandler(context, ApiInfo.Code_UserInfo, params, UserInfoRoot.class, "加载中 ...");
        h.setOnPushDataListener(Listener);
        h.Start();
    }
}

/*
 * Sends the account screen's network requests. Each method builds a list of name and value
 * parameters and wraps it in a BaseHandler. That handler is typed to the expected reply class and
 * given an ApiInfo request code and a progress message. The method then attaches the caller's
 * listener and calls Start. Nothing is returned, so the reply reaches the caller only through the
 * listener given as the last argument.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.UnbundlingAccountRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountManagementModel implements AccountManagementContract.Model {

    @Override
    public void AccountList(Context context, BaseHandler.OnPushDataListener mListener) {
        // The list request sends no parameters.
        List<NameValuePair> params = new ArrayList<>();
        BaseHandler<AccountRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_AccountList, params, AccountRoot.class, "加载中 ...");
        baseHandler.setOnPushDataListener(mListener);
        baseHandler.Start();
    }

    @Override
    public void LoginOut(Context context, BaseHandler.OnPushDataListener mListener) {
        // Sign-out also sends no parameters, and it shows its own progress text.
        List<NameValuePair> params = new ArrayList<>();
        BaseHandler<LoginOutRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_LoginOut, params, LoginOutRoot.class, "退出中 ...");
        baseHandler.setOnPushDataListener(mListener);
        baseHandler.Start();
    }

    @Override
    public void SwitchLogin(Context context, int UserId, BaseHandler.OnPushDataListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The target account id is sent as a decimal string under "userId"; for example, 42
        // becomes "42".
        params.add(new BasicNameValuePair("userId", String.valueOf(UserId)));
        BaseHandler<LoginRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_SwitchLogin, params, LoginRoot.class, "切换中 ...");
        baseHandler.setOnPushDataListener(mListener);
        baseHandler.Start();
    }

    @Override
    public void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The token passed in is sent under the "ut" key.
        params.add(new BasicNameValuePair("ut", UserToken));
        // Unlike the other requests, this one gets an empty progress message.
        BaseHandler<UserInfoRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_UserInfo, params, UserInfoRoot.class, "");
        baseHandler.setOnPushDataListener(mListener);
        baseHandler.Start();
    }

    @Override
    public void UnbundlingAccount(Context context, String UserIds, BaseHandler.OnPushDataListener mListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The comma-joined id string from the activity, for example "12,15", is sent unchanged as
        // one "userIds" value.
        params.add(new BasicNameValuePair("userIds", UserIds));
        BaseHandler<UnbundlingAccountRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_UnbundlingAccount, params, UnbundlingAccountRoot.class, "解绑中 ...");
        baseHandler.setOnPushDataListener(mListener);
        baseHandler.Start();
    }
}

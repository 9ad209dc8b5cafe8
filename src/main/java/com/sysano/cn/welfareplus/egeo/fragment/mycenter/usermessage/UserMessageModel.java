/*
 * Sends one page request for the message list. The token, page number, page size and device id are
 * sent as form fields to the Code_UserMessageList endpoint, and the reply is parsed into
 * UserMessageListRoot. The outcome is reported only through the given listener.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserMessageModel implements UserMessageContract.Model {
    @Override
    public void UserMessageList(Context context, String UserToken, int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>(); // 封装请求参数
        params.add(new BasicNameValuePair("ut", UserToken));
        // Page number and size go out as decimal strings without checks; the activity always sends
        // size 10.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<UserMessageListRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_UserMessageList, params, UserMessageListRoot.class, "");
        // The listener is attached before Start so it is in place when the request begins.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start(); // 开始请求数据
    }
}

/*
 * Builds and starts the network request for one message's details; the parsed
 * UserMessageDetailRoot and any error go only to the listener passed in.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity.UserMessageDetailRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserMessageDetailsModel implements UserMessageDetailsContract.Model {

    @Override
    public void UserMessageDetails(Context context, String UserToken, int UserInformationID,BaseHandler.OnPushDataListener onPushDataListener) {
        // Sends the token as ut, the message id as decimal text, and this device's id; for
        // example, id 42 goes out as "42".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("userInformationId", String.valueOf(UserInformationID)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_UserMessageDetails, params, UserMessageDetailRoot.class, "");
        // The listener is attached before Start is called, so it is already in place when the
        // handler begins.
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

}

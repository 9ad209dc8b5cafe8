/*
 * Sends the top-level department request through BaseHandler, with the user token as "ut" and the
 * device ID as "deviceId". The response is parsed as SuperDepListRoot. Results and errors go to
 * the listener given by the caller, not back through a return value.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectColleagueModel implements SelectColleagueContract.Model {
    @Override
    public void getSuperDepList(Context mContext, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // ApiInfo.Code_getSuperDepList picks the endpoint, and SuperDepListRoot.class is the type
        // the response is turned into. The text argument goes to BaseHandler along with the
        // request.
        BaseHandler customHandler=new BaseHandler(mContext, ApiInfo.Code_getSuperDepList,params,SuperDepListRoot.class,"加载中 ...");
        // The listener is set before Start so that no callback from the request can arrive without
        // a receiver.
        customHandler.setOnPushDataListener(onPushDataListener);
        customHandler.Start();
    }

}

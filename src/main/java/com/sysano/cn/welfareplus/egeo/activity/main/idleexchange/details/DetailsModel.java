package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the request for one listing's details and runs it through BaseHandler, which reports the
 * parsed DetailsRoot or an error to the given listener.
 */
public class DetailsModel implements DetailsContract.Model {


    @Override
    public void getIdleDetails(Context context, int IdleID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // Sends the listing id, the user token as "ut", a fixed platformId and this device's id as
        // name/value pairs.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", String.valueOf(IdleID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler<DetailsRoot>(context, ApiInfo.Code_IdleExchangeDetails,params,DetailsRoot.class,"加载中 ...");
        // The listener is attached before Start so that the result of this request reaches the
        // caller.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

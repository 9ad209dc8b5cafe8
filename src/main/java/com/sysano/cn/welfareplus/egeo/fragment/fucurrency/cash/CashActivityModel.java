/*
 * Builds the request parameters for a flowRecord call and starts a BaseHandler for the
 * ApiInfo.Code_FlowRecord API, passing FlowRecordRoot.class as the reply type and a loading
 * message. A new handler is created for every call, so the model keeps no state between requests.
 * The caller's listener is attached before Start is called.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CashActivityModel implements CashActivityContract.Model {

    @Override
    public void flowRecord(Context context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // Integer arguments are sent as decimal text, for example account id 42 becomes "42".
        params.add(new BasicNameValuePair("accountId", String.valueOf(AccountID)));
        params.add(new BasicNameValuePair("mode", String.valueOf(Mode)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        // The device id from MyApplication is added to every request alongside the caller's
        // values.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_FlowRecord, params, FlowRecordRoot.class, "获取中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}

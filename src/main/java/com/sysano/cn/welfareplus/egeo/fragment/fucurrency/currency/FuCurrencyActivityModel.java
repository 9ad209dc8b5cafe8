/*
 * Turns a flow-record query into request parameters and starts a BaseHandler for
 * ApiInfo.Code_FlowRecord. The handler parses the reply as FlowRecordRoot and reports to the
 * listener it is given. Each call builds a new parameter list and handler, so calls share no
 * state.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FuCurrencyActivityModel implements FuCurrencyActivityContract.Model {

    @Override
    public void flowRecord(Context Context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> Params = new ArrayList<NameValuePair>();
        // The numeric values are sent as decimal strings under the keys ut, accountId, mode,
        // pageNo and pageSize. The device id from MyApplication is added to each request.
        Params.add(new BasicNameValuePair("ut", UserToken));
        Params.add(new BasicNameValuePair("accountId", String.valueOf(AccountID)));
        Params.add(new BasicNameValuePair("mode", String.valueOf(Mode)));
        Params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        Params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        Params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(Context, ApiInfo.Code_FlowRecord, Params, FlowRecordRoot.class, "获取中 ...");
        // The listener is attached before Start, so it is in place when the request begins.
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

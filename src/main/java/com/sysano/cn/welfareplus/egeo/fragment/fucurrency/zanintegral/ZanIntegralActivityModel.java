/*
 * Builds the form parameters for a flow-record request and sends them through a BaseHandler for
 * ApiInfo.Code_FlowRecord. The handler parses the reply into FlowRecordRoot and reports it to the
 * listener given by the presenter. Every number is sent as its decimal string.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ZanIntegralActivityModel implements ZanIntegralActivityContract.Model{

    /**
     * 流水记录
     */

    @Override
    public void flowRecord(Context context,String UserToken, int AccountID, int Mode, int pageNo, int pageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        // Sends fields named ut, accountId, mode, pageNo, pageSize and deviceId. For example, page
        // 2 of mode 0 sends pageNo "2" and mode "0".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("accountId", String.valueOf(AccountID)));
        params.add(new BasicNameValuePair("mode", String.valueOf(Mode)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The handler is told the reply class, so each reply arrives as a FlowRecordRoot. The text
        // is shown while the request runs.
        BaseHandler<FlowRecordRoot> handler = new BaseHandler<FlowRecordRoot>(context, ApiInfo.Code_FlowRecord, params, FlowRecordRoot.class, "获取中 ...");
        // The listener must be set before Start, or the result has nowhere to go.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

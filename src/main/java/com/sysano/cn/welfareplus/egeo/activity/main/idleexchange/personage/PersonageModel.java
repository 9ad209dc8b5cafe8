/*
 * Builds the form parameters for the three idle-item requests and hands each to a new BaseHandler,
 * which sends it and parses the reply into the given response class. Each request carries the user
 * token, a fixed platformId and the device id, and only the list request adds paging fields.
 * Results reach the caller only through the listener attached before Start.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.PersonageIdleRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonageModel implements PersonageContract.Model {
    @Override
public void getPersonageIdleList(Context context, int pageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // Paging values are sent as decimal strings, so page 2 of size 10 becomes "2" and "10".
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The arguments are the API code, the parameters, the class the reply is parsed into, and
        // the loading text to show. The listener is set before Start so the reply has somewhere to
        // go.
        BaseHandler baseHandler = new BaseHandler(context, ApiInfo.Code_PersonageIdleList, params, PersonageIdleRoot.class, "加载中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void IdleSoldOut(Context context, int IdleID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The item id is sent as its decimal string.
        params.add(new BasicNameValuePair("id", String.valueOf(IdleID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<IdleFunctionRoot> baseHandler = new BaseHandler<IdleFunctionRoot>(context, ApiInfo.Code_IdleSoldOut, params, IdleFunctionRoot.class, "下架中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void IdleDelete(Context context, int IdleID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", String.valueOf(IdleID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // Same request shape as IdleSoldOut, differing only in the API code and loading text.
        BaseHandler<IdleFunctionRoot> baseHandler = new BaseHandler<IdleFunctionRoot>(context, ApiInfo.Code_IdleDelete, params, IdleFunctionRoot.class, "删除中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}

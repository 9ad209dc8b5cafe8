/*
 * Builds the parameter lists for the ranking page request and the step sync request, and starts a
 * BaseHandler for each. Each handler gets the "加载中 ..." text and has the caller's listener
 * attached before Start. Both requests send the user token as "ut", a fixed platformId of "7", and
 * the device id. No state is kept between calls.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.SynchronizationStepRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BriskWalkingModel implements BriskWalkingContract.Model {

    /**
     * 健步走排行榜
     * */
    @Override
    public void PostMyBillboard(Context context, int pageNo, int pageSize ,String UserToken,final BaseHandler.OnPushDataListener onPushDataListener){
        List<NameValuePair> params = new ArrayList<>();
        // Paging values are sent as decimal text; the activity's second page sends "2" and "10".
        params.add(new BasicNameValuePair("pageNo",String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize",String.valueOf(pageSize)));
        // If the token is null it is passed through as is; there is no check here.
        params.add(new BasicNameValuePair("ut",UserToken));
        params.add(new BasicNameValuePair("platformId","7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<BillboardRoot> getMyBillboardListHandler= new BaseHandler<>(context,ApiInfo.Code_MyBillboard,params, BillboardRoot.class,"加载中 ...");
        getMyBillboardListHandler.setOnPushDataListener(onPushDataListener);
        getMyBillboardListHandler.Start();
    }

    /**
     * 同步计歩
     * */
    @Override
    public void PostSynchronizationStep(Context context, int Step, String UserToken,final BaseHandler.OnPushDataListener onPushDataListener){
        List<NameValuePair> params = new ArrayList<>();
        // The step count is sent as text, so 5321 becomes "5321".
        params.add(new BasicNameValuePair("step",String.valueOf(Step)));
        params.add(new BasicNameValuePair("ut",UserToken));
        params.add(new BasicNameValuePair("platformId","7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The sync reply is parsed into SynchronizationStepRoot and passed to the listener given
        // by the presenter.
        BaseHandler<SynchronizationStepRoot> synchronizationStepHandler= new BaseHandler<>(context,ApiInfo.Code_SynchronizationStep,params, SynchronizationStepRoot.class,"加载中 ...");
        synchronizationStepHandler.setOnPushDataListener(onPushDataListener);
        synchronizationStepHandler.Start();
    }
}

/*
 * Turns each request into form name-value pairs, builds a BaseHandler typed to the expected
 * response class with a loading text, attaches the caller's listener and starts it. Neither method
 * returns anything; results and errors reach the listener only.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.OrderPackageMessageRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageLogisticsRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @function 物流详情 数据请求
 */
public class LogisticsDetailsModel implements LogisticsDetailsContract.Model{

    @Override
    public void GetOrderPackageMessage(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList();
        // The order serial is sent under the key orderCode.
        params.add(new BasicNameValuePair("orderCode",OrderSn));
        BaseHandler handler = new BaseHandler<OrderPackageMessageRoot>(context,ApiInfo.Code_OrderPackageMessage,params,OrderPackageMessageRoot.class,"加载中 ...");
        // The listener is attached before Start, so no result is delivered without a receiver.
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    @Override
    public void GetPackageLogistics(Context context, String WaybillNum,String ShipCompanyCode,BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("waybillNum",WaybillNum));
        // Both waybillNum and shipCompanyCode are sent; the activity only calls this when both are
        // non-empty.
        params.add(new BasicNameValuePair("shipCompanyCode",ShipCompanyCode));
        BaseHandler handler = new BaseHandler<PackageLogisticsRoot>(context,ApiInfo.Code_PackageLogistics,params,PackageLogisticsRoot.class,"加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

}

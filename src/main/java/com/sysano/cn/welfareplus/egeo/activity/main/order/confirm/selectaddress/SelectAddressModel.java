/*
 * Sends the address list request with the device id as its only parameter, then starts a
 * BaseHandler that parses the reply into AddressManagementRoot.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectAddressModel implements SelectAddressContract.Model{
    /** 获取收货地址列表 */
    @Override
    public void getAddressAllList(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The handler shows a loading message. The result reaches the caller only through the
        // listener, never as a return value.
        BaseHandler<AddressManagementRoot> handler = new BaseHandler<AddressManagementRoot>(context, ApiInfo.Code_AddressAllList, params, AddressManagementRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}

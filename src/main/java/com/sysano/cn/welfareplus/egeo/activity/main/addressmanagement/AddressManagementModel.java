/*
 * Builds each address request as a list of name-value pairs and hands it to a new BaseHandler,
 * together with an ApiInfo code, the reply class to build and a progress text. Each method sets
 * the listener on the handler before calling Start. The list request sends only the device ID,
 * while set-default and delete send the address id. Every call creates its own BaseHandler, so no
 * state is shared between requests.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.DeleteAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.SetDefaultAddressRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddressManagementModel implements AddressManagementContract.Model {
    @Override
    public void getAddressAllList(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        BaseHandler baseHandler;
        List<NameValuePair> params = new ArrayList<>();
        // The list is selected by the device ID from MyApplication rather than by an address id.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        baseHandler = new BaseHandler(context, ApiInfo.Code_AddressAllList, params, AddressManagementRoot.class, "加载中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void SetDefaultAddress(Context context, int AddressId, BaseHandler.OnPushDataListener onPushDataListener) {
        BaseHandler baseHandler;
        List<NameValuePair> params = new ArrayList<>();
        // The int id is sent as a decimal string, so 42 becomes "42".
        params.add(new BasicNameValuePair("id", String.valueOf(AddressId)));
        baseHandler = new BaseHandler(context, ApiInfo.Code_SetDefaultAddress, params, SetDefaultAddressRoot.class, "设置中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void DeleteAddress(Context context, int AddressId, BaseHandler.OnPushDataListener onPushDataListener) {
        BaseHandler baseHandler;
        List<NameValuePair> params = new ArrayList<>();
        // Delete sends the id the same way as set-default; only the ApiInfo code, reply class and
        // progress text differ.
        params.add(new BasicNameValuePair("id", String.valueOf(AddressId)));
        baseHandler = new BaseHandler(context, ApiInfo.Code_DeleteAddress, params, DeleteAddressRoot.class, "删除中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}

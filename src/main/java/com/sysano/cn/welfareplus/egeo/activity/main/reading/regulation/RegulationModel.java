/*
 * Sends the reward rules request. It builds the two form parameters and hands them to a
 * BaseHandler typed to RegulationInfoRoot, along with the API code and a loading message. The
 * caller's listener receives the result.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity.RegulationInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegulationModel implements RegulationContract.Model {

    @Override
    public void RegulationInfo(Context context, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("platformId", "7"));
        nameValuePairs.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<RegulationInfoRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_RegulationInfo, nameValuePairs, RegulationInfoRoot.class, "加载中 ...");
        // The listener is attached before Start(), so the handler has somewhere to deliver the
        // response or error.
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }
}

/*
 * Sends the version-check request through a BaseHandler and passes the parsed CheckVersionsRoot to
 * the caller's listener.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AboutUsModel implements AboutUsContract.Model {
    public AboutUsModel(){
    }

    /**
     * 检查版本的接口
     * @param context
     * @param listener
     */
    @Override
    public void CheckVersions(Context context, BaseHandler.OnPushDataListener listener) {
        // The device ID is the only request parameter.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));//设备号
        // The handler parses the reply into CheckVersionsRoot; the listener is attached before
        // Start is called so the result reaches the presenter.
        BaseHandler<CheckVersionsRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_CheckVersions, params, CheckVersionsRoot.class, "");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

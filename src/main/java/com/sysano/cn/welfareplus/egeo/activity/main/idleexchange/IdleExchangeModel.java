/*
 * Sends one page request for idle-exchange items. It builds form parameters from the page number,
 * size, user token, a fixed platformId and the device id. It then starts a BaseHandler for
 * ApiInfo.Code_IdleExchangeList that parses the reply into IdleExchangeRoot, shows "加载中 ..."
 * (loading), and hands the result to the given listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IdleExchangeModel implements IdleExchangeContract.Model {

    /**
     * 获取闲置交换数据
     */
    @Override
    public void getIdleExchangeList(Context context , int PageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo))); // 第几页
        paramsList.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize))); // 每页个数
        paramsList.add(new BasicNameValuePair("ut",UserToken));
        paramsList.add(new BasicNameValuePair("platformId","7"));
        paramsList.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_IdleExchangeList, paramsList, IdleExchangeRoot.class, "加载中 ...");
        // The listener is attached before Start so the reply has somewhere to go.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

/*
 * Starts a WeChat Pay request from server-signed order data. Pay stores the app id on
 * MyApplication, creates and registers an IWXAPI for it, copies the signature fields into a PayReq
 * and sends it. Each call builds a new API client, and the payment outcome is not returned here.
 */
package com.sysano.cn.welfareplus.egeo.pay.wxpay;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.pay.entity.WeChatSignatureData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {

    private Context context;
    private WeChatSignatureData weChatSignatureData;
    private IWXAPI WxApi;

    public WeChatPay(Context context, WeChatSignatureData weChatSignatureData) {
        this.context = context;
        this.weChatSignatureData = weChatSignatureData;
    }

    public void Pay(){
        // The app id must be stored before the next lines, because createWXAPI and registerApp
        // read it back from MyApplication.
        MyApplication.setWeChatAppId(weChatSignatureData.getAppId());
        WxApi = WXAPIFactory.createWXAPI(context,MyApplication.getWeChatAppId());
        WxApi.registerApp(MyApplication.getWeChatAppId());
        PayReq req = new PayReq();
        req.appId = weChatSignatureData.getAppId();
        req.partnerId = weChatSignatureData.getPartnerId();
        req.prepayId = weChatSignatureData.getPrepayId();
        req.packageValue = weChatSignatureData.getPack();
        req.nonceStr = weChatSignatureData.getNonstr();
        req.timeStamp = weChatSignatureData.getTimestamp();
        req.sign = weChatSignatureData.getSignResult();
        WxApi.sendReq(req);
    }
}

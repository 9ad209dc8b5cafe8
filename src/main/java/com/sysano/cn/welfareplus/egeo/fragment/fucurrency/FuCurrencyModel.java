/*
 * Sends the FuCurrency request. It wraps the user token as the single ut parameter, builds a
 * BaseHandler for ApiInfo.Code_FuCurrency that parses into FuCurrencyRoot, attaches the caller's
 * listener and starts the request.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 功能描述: 加载福币model
 */

public class FuCurrencyModel implements FuCurrencyContract.Model {

    @Override
    public void FuCurrency( Context mContext,
                            String UserToken,
                            BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params=new ArrayList<>();
        params.add(new BasicNameValuePair("ut",UserToken));
        BaseHandler baseHandler=new BaseHandler<>(mContext, ApiInfo.Code_FuCurrency,params,FuCurrencyRoot.class,"\u52a0\u8f7d\u4e2d ...");
        // The listener is attached before Start so it is in place when the request runs; results
        // reach the caller only through it.
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}

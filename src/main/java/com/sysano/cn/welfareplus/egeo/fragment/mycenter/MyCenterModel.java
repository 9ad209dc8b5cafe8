/*
 * Builds the request parameters for the four server calls behind the profile page. Each method
 * hands its parameters to a new BaseHandler with the API code and the response class to parse
 * into, registers the caller's listener and starts it. The token and head-picture calls send the
 * user token, a fixed platformId and the device id; the message-count call drops platformId; the
 * service-center call sends only the company id. The last two pass the loading text "加载中" to the
 * handler, and the first two pass an empty string.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCenterModel implements MyCenterContract.Model {

    /**
     * 获取七牛图片服务器 token
     */
    @Override
    public void getQiNiuToken(Context context,String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // The result, parsed as QiNiuTokenRoot, carries the upload token that the fragment passes
        // to UploadManager.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId",MyApplication.getDeviceID()));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_QiNiuToken, params, QiNiuTokenRoot.class, "");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
    /**
     * 更新用户头像
     */
    @Override
    public void UpdateHeadPic(Context context, String HeadPicUrl, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // headPicUrl is the full address built by the fragment: the image host followed by the
        // upload key.
        params.add(new BasicNameValuePair("headPicUrl", HeadPicUrl));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId",MyApplication.getDeviceID()));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_UpdateHeadPic, params, UpdateHeadPicRoot.class, "");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    /**
     * 用户消息数量
     */
    @Override
    public void UserMessageNub(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // Unlike the token and picture calls, no platformId is sent here.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut",UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_UserMessageNub, params, UserMessageNubRoot.class, "加载中");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    /**
     * 客服中心
     */
    @Override
    public void CallCenter(Context context, int CompanyID, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The company id is sent as its decimal string, and no user token or device id is sent.
        params.add(new BasicNameValuePair("companyId",String.valueOf(CompanyID)));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_CallCenter, params, CallCenterRoot.class, "加载中");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}

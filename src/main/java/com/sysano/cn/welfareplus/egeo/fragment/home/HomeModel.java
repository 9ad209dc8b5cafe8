/*
 * Turns each home-screen request into a name-value parameter list. The list goes to a new
 * BaseHandler together with an ApiInfo endpoint code, the result class to parse into and a loading
 * message. Each method sets the caller's listener on its own handler before calling Start, so each
 * call issues an independent request. Every parameter list ends with the device id from
 * MyApplication, and only the two user calls send the login token as ut.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.BannerRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.InspectUserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeModel implements HomeContract.Model {
    /**
     * 巡查人员信息
     *
     * @param context
     * @param UserToken            登录凭证
     * @param onPushDataListener
     */
    @Override
    public void inspectUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The response is parsed as InspectUserInfoRoot, whose code decides in HomeFragment
        // whether the walking screen opens.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_InspectUserInfo, params, InspectUserInfoRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /**
     * 获取个人信息
     *
     * @param context
     * @param UserToken            登录凭证
     * @param onPushDataListener
     */
    @Override
    public void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // platformId is sent as a fixed value, and only this call includes it.
        params.add(new BasicNameValuePair("platformId", String.valueOf(7)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_UserInfo, params, UserInfoRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /**
     * 获取Banner
     *
     * @param context
     * @param onPushDataListener
     */
    @Override
    public void getBanner(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // location is a fixed value and, apart from the device id, the banner call's only
        // parameter.
        params.add(new BasicNameValuePair("location", String.valueOf(1)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_Banner, params, BannerRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /**
     * 获取首页卡片列表
     *
     * @param context
     * @param PageNo             页码
     * @param PageSize
     * @param onPushDataListener
     */
    @Override
    public void getCardCatalogue(Context context, int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The numbers are sent as decimal strings; HomeFragment always passes a page size of 10.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The response is parsed into CardCatalogueRoot, whose pageNo and totalPage drive the
        // fragment's paging.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_CardCatalogue, params, CardCatalogueRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}

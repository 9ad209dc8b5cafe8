/*
 * Builds form parameters for three requests and hands each to a new BaseHandler. Each handler is
 * given an ApiInfo code, the root class to parse into, and a loading text. Every request carries
 * the fixed platformId "7" and the device ID from MyApplication. The caller's listener is attached
 * before Start(), so the parsed result or error goes straight back to the presenter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 点赞评价
 */
public class DotZanModel implements DotZanContract.Model {
    /**
     * 点赞标签集合
     */
    @Override
    public void getZanTagList(Context context, BaseHandler.OnPushDataListener listener) {

        // The tag list needs no user token, only the platform and device identifiers.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        // The generic type and the class argument must name the same root type, since the response
        // is parsed into that class.
        BaseHandler handler = new BaseHandler<ZanTagListRoot>(
                context, ApiInfo.Code_ZanTagList, params, ZanTagListRoot.class,
                "加载中 ...");
        // The listener is set before Start() is called, so it is in place when the handler reports
        // back.
        handler.setOnPushDataListener(listener);
        handler.Start();

    }

    /**
     * 点赞评论集合
     */
    @Override
    public void getZanCommentList(Context context, int TagID, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();

        // The tag whose phrases are wanted is sent as a decimal string, for example 5 becomes "5".
        params.add(new BasicNameValuePair("tagId", String.valueOf(TagID)));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler handler = new BaseHandler<ZanCommentListRoot>(
                context, ApiInfo.Code_ZanCommentList, params, ZanCommentListRoot.class,
                "加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * 创建点赞
     */
    @Override
    public void postCreateDotZan(Context context, int TagID, int PraiseWordsID, int TargetID, String UserToken, BaseHandler.OnPushDataListener listener) {
        // Sends tag, phrase and target IDs as decimal strings, the user token under "ut", and the
        // shared platform and device fields.
        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("tagId", String.valueOf(TagID)));
        params.add(new BasicNameValuePair("praiseWordsId", String.valueOf(PraiseWordsID)));
        params.add(new BasicNameValuePair("targetId", String.valueOf(TargetID)));
        params.add(new BasicNameValuePair("platformId", "7"));
        // The token is passed through exactly as the activity read it from preferences.
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));


        BaseHandler handler = new BaseHandler<CreateDotZanRoot>(
                context, ApiInfo.Code_CreateDotZan, params, CreateDotZanRoot.class,
                "加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

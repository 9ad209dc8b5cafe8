/*
 * Builds the like-ranking requests. The day and month methods differ only in the type value they
 * pass. The shared helper assembles the form parameters and starts a BaseHandler typed to
 * RankingListRoot, which reports through the caller's listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.RankingListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞排行（月榜 / 日榜），接口 200；type：0 = 月榜，1 = 日榜
 */
public class LikeModel implements LikeContract.Model {

    @Override
    public void getDayRankingList(Context context, int pageNo, int pageSize, String loginToken, BaseHandler.OnPushDataListener listener) {
        getRankingList(context, 1, pageNo, pageSize, loginToken, listener);
    }

    @Override
    public void getMonthRankingList(Context context, int pageNo, int pageSize, String loginToken, BaseHandler.OnPushDataListener listener) {
        getRankingList(context, 0, pageNo, pageSize, loginToken, listener);
    }

    /**
     * Example: getMonthRankingList with pageNo 2 and pageSize 20 sends type=0, pageNo=2 and
     * pageSize=20, plus ut, platformId and deviceId.
     */
    private void getRankingList(Context context, int type, int pageNo, int pageSize, String loginToken, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("ut", loginToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler<RankingListRoot>(context, ApiInfo.Code_RankingList, params, RankingListRoot.class, "加载中 ...");
        // Set the listener before Start; starting first could let a reply come back with no
        // listener attached.
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

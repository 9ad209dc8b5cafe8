/*
 * Turns the screen's two requests into name/value lists for BaseHandler, each with an ApiInfo code
 * and the class the reply is parsed into. Both send the user token, a fixed platform id "7" and
 * the device id from MyApplication, and both pass the "加载中 ..." loading text to the handler.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailsLikeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注释：悦读书评详情
 */

public class ReadingCommentDetailsModel implements ReadingCommentDetailsContract.Model {

    @Override
    public void getReadingCommentDetails(Context context, int ReadingID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // ReadingID is the id of the review bean the screen was opened with; the reply is parsed
        // as CommentDetailRoot.
        params.add(new BasicNameValuePair("id",          String.valueOf(ReadingID)));              //  主题ID
        params.add(new BasicNameValuePair("ut",          UserToken));                              //  用户的唯一标识
        params.add(new BasicNameValuePair("platformId",  "7"));                                    //  平台
        params.add(new BasicNameValuePair("deviceId",    MyApplication.getDeviceID()));            //  推送
        BaseHandler BaseHandler = new BaseHandler<>(context, ApiInfo.Code_ReadingCommentDetails, params, CommentDetailRoot.class, "加载中 ...");
        // The listener is attached before Start() so it is in place when the request begins.
        BaseHandler.setOnPushDataListener(onPushDataListener);
        BaseHandler.Start();
    }

    @Override
    public void getReadingCommentDetailsLike(Context context, int TopicID, int PraiseType, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("topicId",     String.valueOf(TopicID)));              //  主题ID
        // Carries the state being requested, already flipped by the screen, not the state before
        // the tap.
        params.add(new BasicNameValuePair("praiseType",  String.valueOf(PraiseType)));          //  点赞类型（0 否、1 是）
        params.add(new BasicNameValuePair("ut",          UserToken));                           //  用户的唯一标识
        params.add(new BasicNameValuePair("platformId",  "7"));                                 //  平台
        params.add(new BasicNameValuePair("deviceId",    MyApplication.getDeviceID()));         //  推送
        BaseHandler BaseHandler = new BaseHandler<>(context, ApiInfo.Code_ReadingCommentDetailsLike, params, CommentDetailsLikeRoot.class, "加载中 ...");
        BaseHandler.setOnPushDataListener(onPushDataListener);
        BaseHandler.Start();
    }

}

/*
 * Sends the comment-list request. It packs the page number, the page size, the user token as ut, a
 * fixed platformId and the device id into form parameters, then starts a BaseHandler for the
 * reading comment list API. The handler parses the reply into ReadingCommentRoot and shows a
 * loading text while it waits. Results and errors reach the caller only through the listener
 * passed in.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentRecommendModel implements CommentRecommendContract.Model {
    @Override
    public void getCommentRecommendList(Context context, int PageNo, int PageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));
        params.add(new BasicNameValuePair("ut",UserToken));
        params.add(new BasicNameValuePair("platformId","7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler handler =new BaseHandler(context, ApiInfo.Code_ReadingCommentList,params, ReadingCommentRoot.class,"加载中 ...");
        // The listener is attached before Start so that the reply has somewhere to go.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}

/*
 * Builds the form parameters for one page of recommended books and starts a BaseHandler request to
 * ApiInfo.Code_ReadingRecommendList. The reply is parsed into ReadingRecommendRoot and handed to
 * the caller's listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>悦读推荐</p>
 */
public class BooksRecommendModel implements BooksRecommendContract.Model {

    @Override
    public void getBooksRecommendList(Context context, int pageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener<ReadingRecommendRoot> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The page number and page size are sent as decimal strings, for example pageNo "1" and
        // pageSize "10".
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        // The "ut" field carries whatever token the caller passes, unchanged.
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        // The "加载中 ..." text and the response class are passed to the handler together with the
        // endpoint code and parameters.
        BaseHandler<ReadingRecommendRoot> handler = new BaseHandler<ReadingRecommendRoot>(context, ApiInfo.Code_ReadingRecommendList,
                params, ReadingRecommendRoot.class, "加载中 ...");
        // The listener is set before Start so it is in place when the request begins.
        handler.setOnPushDataListener(callBack);
        handler.Start();
    }
}

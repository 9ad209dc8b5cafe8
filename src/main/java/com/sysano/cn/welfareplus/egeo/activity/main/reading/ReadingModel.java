/*
 * Builds and starts the three reading club network requests. Each method collects form fields as
 * NameValuePair entries and creates a BaseHandler typed to the response class it should parse
 * into. It then gives the handler the caller's listener and calls Start. The result comes through
 * that listener, not a return value.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.WhetherExistRegulationRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReadingModel implements ReadingContract.Model{

    @Override
    public void getReadingRecommendList(Context context, int pageNo, int pageSize,String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Paging values are sent as decimal strings; for example, page 1 with size 5 becomes "1"
        // and "5".
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        // The token is sent under the field name ut exactly as given, with no null check.
        params.add(new BasicNameValuePair("ut", UserToken));
        // platformId is the fixed string "7" on every request in this class, and deviceId comes
        // from MyApplication.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The class argument tells BaseHandler to parse the reply into ReadingRecommendRoot, and
        // the last argument is the loading text it is given.
        BaseHandler handler = new BaseHandler<ReadingRecommendRoot>(context, ApiInfo.Code_ReadingRecommendList,params,ReadingRecommendRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getReadingCommentList(Context context, int pageNo, int pageSize,String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // This request sends the same fields as the book list, but it targets
        // Code_ReadingCommentList and parses the reply into ReadingCommentRoot.
        BaseHandler handler = new BaseHandler<ReadingCommentRoot>(context, ApiInfo.Code_ReadingCommentList,params,ReadingCommentRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void isWhetherExistRegulation(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only platformId and deviceId are sent, because this check carries no token or paging.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler<WhetherExistRegulationRoot>(context, ApiInfo.Code_WhetherExistRegulation,params,WhetherExistRegulationRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

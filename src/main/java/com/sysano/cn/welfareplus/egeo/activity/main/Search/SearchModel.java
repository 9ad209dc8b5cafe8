/*
 * Fetches hot search terms by building a BaseHandler for the ApiInfo.Code_HotSearch request with
 * an empty parameter list, parsing into HotSearchRoot and showing a loading text. The listener is
 * set before Start so the result or error reaches the caller.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.Search.entity.HotSearchRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SearchModel implements SearchContract.Model {

    @Override
    public void getHotSearchList(Context context, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        BaseHandler handler = new BaseHandler<HotSearchRoot>(context, ApiInfo.Code_HotSearch,params, HotSearchRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}

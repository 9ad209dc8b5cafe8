/*
 * Builds form parameters for each request, wraps them in a BaseHandler with the API code and
 * response class, attaches the presenter's listener and starts the handler. Both requests send the
 * user token as "ut" and the device id.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SubdivisionMemberRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DepartmentModel implements DepartmentContract.Model {


    @Override
    public void getSubdivisionMember(Context context, String UserToken, int DepartmentID, int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("id", String.valueOf(DepartmentID)));
        // The page number and page size are sent as decimal strings; the activity passes 10 as the
        // size.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The handler parses into SubdivisionMemberRoot and is given a loading message; the
        // listener is attached before Start() so it is in place when the request begins.
        BaseHandler handler = new BaseHandler<SubdivisionMemberRoot>(context,ApiInfo.Code_SubdivisionMember, params, SubdivisionMemberRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getBePraisedPersonInfo(Context context, String UserToken, int TargetID, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("targetId", String.valueOf(TargetID)));
        // platformId is fixed at "7" and f at "0" for every request; TargetID is the id of the
        // member from the tapped row.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("f", String.valueOf(0)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler<BePraisedPersonInfoRoot>(context,ApiInfo.Code_BePraisedPersonInfo, params, BePraisedPersonInfoRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

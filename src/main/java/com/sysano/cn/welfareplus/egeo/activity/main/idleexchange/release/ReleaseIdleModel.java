/*
 * Implements the release screen's Model by turning each call into a list of form name/value pairs
 * and starting a BaseHandler for one API code. Every method follows the same order: build the
 * parameters, create the handler with its response class and a status text, attach the caller's
 * listener, then call Start. The three area lookups share ApiInfo.Code_AreaList and differ only in
 * whether an "id" parameter is sent. Release and EditIdle send the same listing fields, and
 * EditIdle adds an "id" for the listing to update.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.ReleaseRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReleaseIdleModel implements ReleaseIdleContract.Model {

    @Override
    public void getFirstAreaList(Context context,String UserToken,BaseHandler.OnPushDataListener onPushDataListener) {
        // Only the user token "ut" and the device id go out; unlike the city and district calls,
        // no "id" is sent.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // AreaListRoot.class is the type the response is parsed into, and the last argument is the
        // status text 加载中 ("loading").
        BaseHandler<AreaListRoot> handler = new BaseHandler(context
                , ApiInfo.Code_AreaList
                , params
                , AreaListRoot.class
                ,"加载中 ...");
        // The listener is attached before Start so the response is handed to the caller's
        // listener.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getCityAreaList(Context context,int ID,String UserToken,
                                BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The int ID is sent as text through String.valueOf, so 12 becomes "12".
        params.add(new BasicNameValuePair("id", String.valueOf(ID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<AreaListRoot> handler = new BaseHandler(context
                , ApiInfo.Code_AreaList
                , params
                , AreaListRoot.class
                ,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getDistrictAreaList(Context context,int ID,String UserToken,
                                    BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Same parameters, API code and response class as getCityAreaList; only the ID value the
        // caller passes sets the two apart.
        params.add(new BasicNameValuePair("id", String.valueOf(ID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<AreaListRoot> handler = new BaseHandler(context
                , ApiInfo.Code_AreaList
                , params
                , AreaListRoot.class
                ,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getQiNiuToken(Context context,String UserToken,BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // The fixed platformId value is sent with every token request.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The response is parsed into QiNiuTokenRoot.
        BaseHandler<QiNiuTokenRoot> handler = new BaseHandler(context
                , ApiInfo.Code_QiNiuToken
                , params
                , QiNiuTokenRoot.class
                ,"");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void Release(Context context,String  CommodityName,int  CommodityType,
                                                    String  CommodityContent,int  Price,
                                                    String  PictureUrl,String  CommodityPictureList,
                                                    String  ContactWay,int  GoodReceiverProvinceId,
                                                    String  GoodReceiverProvince,
                                                    int  GoodReceiverCityId,String  GoodReceiverCity,
                                                    int  GoodReceiverAreaId,String  GoodReceiverArea,
                                                    BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Form keys are lower camel case, separate from the Java argument names; int arguments
        // such as a Price of 150 go out as "150" through String.valueOf, and String arguments are
        // passed unchanged.
        params.add(new BasicNameValuePair("commodityName", CommodityName));
        params.add(new BasicNameValuePair("commodityType", String.valueOf(CommodityType)));
        params.add(new BasicNameValuePair("commodityContent", CommodityContent));
        params.add(new BasicNameValuePair("price", String.valueOf(Price)));
        params.add(new BasicNameValuePair("pictureUrl", PictureUrl));
        params.add(new BasicNameValuePair("commodityPictureList", CommodityPictureList));
        params.add(new BasicNameValuePair("contactWay", ContactWay));
        // Province, city and area are each sent as both an id and a name, so callers must supply
        // matching pairs.
        params.add(new BasicNameValuePair("goodReceiverProvinceId", String.valueOf(GoodReceiverProvinceId)));
        params.add(new BasicNameValuePair("goodReceiverProvince", GoodReceiverProvince));
        params.add(new BasicNameValuePair("goodReceiverCityId", String.valueOf(GoodReceiverCityId)));
        params.add(new BasicNameValuePair("goodReceiverCity", GoodReceiverCity));
        params.add(new BasicNameValuePair("goodReceiverAreaId", String.valueOf(GoodReceiverAreaId)));
        params.add(new BasicNameValuePair("goodReceiverArea", GoodReceiverArea));
        // The response is parsed into ReleaseRoot, with the status text 提交中 ("submitting").
        BaseHandler<ReleaseRoot> handler = new BaseHandler(context
                , ApiInfo.Code_Release
                , params
                , ReleaseRoot.class
                ,"提交中");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void EditIdle(Context context,int IdleID,int  CommodityType,
                                                    String  CommodityName,String CommodityContent,
                                                    int  Price,String  PictureUrl,
                                                    String  CommodityPictureList,String  ContactWay,
                                                    int  GoodReceiverProvinceId,String  goodReceiverProvince,
                                                    int  GoodReceiverCityId,String  GoodReceiverCity,
                                                    int  GoodReceiverAreaId,String  GoodReceiverArea,
                                                    BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // "id" names the listing being edited and comes first; the remaining keys match Release,
        // except that commodityType is added before commodityName.
        params.add(new BasicNameValuePair("id", String.valueOf(IdleID)));
        params.add(new BasicNameValuePair("commodityType", String.valueOf(CommodityType)));
        params.add(new BasicNameValuePair("commodityName", CommodityName));
        params.add(new BasicNameValuePair("commodityContent", CommodityContent));
        params.add(new BasicNameValuePair("price", String.valueOf(Price)));
        params.add(new BasicNameValuePair("pictureUrl", PictureUrl));
        params.add(new BasicNameValuePair("commodityPictureList", CommodityPictureList));
        params.add(new BasicNameValuePair("contactWay", ContactWay));
        params.add(new BasicNameValuePair("goodReceiverProvinceId", String.valueOf(GoodReceiverProvinceId)));
        params.add(new BasicNameValuePair("goodReceiverProvince", goodReceiverProvince));
        params.add(new BasicNameValuePair("goodReceiverCityId", String.valueOf(GoodReceiverCityId)));
        params.add(new BasicNameValuePair("goodReceiverCity", GoodReceiverCity));
        params.add(new BasicNameValuePair("goodReceiverAreaId", String.valueOf(GoodReceiverAreaId)));
        params.add(new BasicNameValuePair("goodReceiverArea", GoodReceiverArea));
        // Code_IdleEdit selects the request, the response is parsed into IdleFunctionRoot, and the
        // status text is 更新中 ("updating").
        BaseHandler<IdleFunctionRoot> handler = new BaseHandler(context
                , ApiInfo.Code_IdleEdit
                , params
                , IdleFunctionRoot.class
                ,"更新中");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}

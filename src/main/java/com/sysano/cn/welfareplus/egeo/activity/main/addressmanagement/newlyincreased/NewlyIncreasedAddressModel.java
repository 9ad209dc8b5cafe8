/*
 * Builds name/value parameter lists for three address requests and hands each list to a
 * BaseHandler typed with the reply entity: the province list, adding a receiver address, and
 * editing one. In each method the caller's listener is set on the handler before Start is called,
 * so replies and errors go straight back to the presenter. The model keeps no state between calls.
 * Add and edit send the same ten receiver fields under the same keys, and edit also sends an "id"
 * first.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.EditAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.NewlyIncreasedAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewlyIncreasedAddressModel implements NewlyIncreasedAddressContract.Model {

      /**
       * 获取省列表
       * */
      @Override
      public void getFirstAreaList(Context context,BaseHandler.OnPushDataListener onPushDataListener){
           List<NameValuePair> params = new ArrayList<>();
           // Only the device id is sent for the area list, and no user token is attached.
           params.add(new BasicNameValuePair("deviceId",MyApplication.getDeviceID()));
          // 获取省列表
           BaseHandler<AreaListRoot> getFirstAreaListHandler = new BaseHandler<>(context,ApiInfo.Code_AreaList, params, AreaListRoot.class);
           // The listener is attached before Start, so it is in place when the request begins.
           getFirstAreaListHandler.setOnPushDataListener(onPushDataListener);
           getFirstAreaListHandler.Start();
      }

      /**
       * 新增地址
       * */
      @Override
      public void NewlyIncreasedAddress(Context context, String ReceiverName, String ReceiverMobile, int ReceiverProvinceId, String ReceiverProvince, int ReceiverCityId, String ReceiverCity
              , int ReceiverCountyId, String ReceiverCounty, String ReceiverAddress, int isDefault, BaseHandler.OnPushDataListener onPushDataListener ){
           List<NameValuePair> params = new ArrayList<>();
           params.add(new BasicNameValuePair("goodReceiverName",ReceiverName));
           params.add(new BasicNameValuePair("goodReceiverMobile",ReceiverMobile));
           // Numeric ids are sent as decimal text, so province id 11 becomes "11". Name strings go
           // in exactly as passed, with no trimming or null check here.
           params.add(new BasicNameValuePair("goodReceiverProvinceId",String.valueOf(ReceiverProvinceId)));
           params.add(new BasicNameValuePair("goodReceiverProvince",ReceiverProvince));
           params.add(new BasicNameValuePair("goodReceiverCityId",String.valueOf(ReceiverCityId)));
           params.add(new BasicNameValuePair("goodReceiverCity",ReceiverCity));
           params.add(new BasicNameValuePair("goodReceiverCountyId",String.valueOf(ReceiverCountyId)));
           params.add(new BasicNameValuePair("goodReceiverCounty",ReceiverCounty));
           params.add(new BasicNameValuePair("goodReceiverAddress",ReceiverAddress));
           // isDefault is sent as the integer's text, so 1 becomes "1". Nothing here limits it to
           // 0 or 1.
           params.add(new BasicNameValuePair("isDefault",String.valueOf(isDefault)));
          // 添加收货地址
           BaseHandler<NewlyIncreasedAddressRoot> addReceiverAddressHandler = new BaseHandler<>(context,ApiInfo.Code_NewlyIncreasedAddress, params, NewlyIncreasedAddressRoot.class);
           addReceiverAddressHandler.setOnPushDataListener(onPushDataListener);
           addReceiverAddressHandler.Start();
      }

    /**
     * 修改地址
     * */
    @Override
    public void EditAddress(Context context, int AddressId,String ReceiverName, String ReceiverMobile, int ReceiverProvinceId, String ReceiverProvince, int ReceiverCityId, String ReceiverCity
            , int ReceiverCountyId, String ReceiverCounty, String ReceiverAddress, int isDefault, BaseHandler.OnPushDataListener onPushDataListener ){
        List<NameValuePair> params = new ArrayList<>();
        // "id" picks the saved address the edit applies to. The other keys match those sent by
        // NewlyIncreasedAddress, so one form can fill either request.
        params.add(new BasicNameValuePair("id",String.valueOf(AddressId)));
        params.add(new BasicNameValuePair("goodReceiverName",ReceiverName));
        params.add(new BasicNameValuePair("goodReceiverMobile",ReceiverMobile));
        params.add(new BasicNameValuePair("goodReceiverProvinceId",String.valueOf(ReceiverProvinceId)));
        params.add(new BasicNameValuePair("goodReceiverProvince",ReceiverProvince));
        params.add(new BasicNameValuePair("goodReceiverCityId",String.valueOf(ReceiverCityId)));
        params.add(new BasicNameValuePair("goodReceiverCity",ReceiverCity));
        params.add(new BasicNameValuePair("goodReceiverCountyId",String.valueOf(ReceiverCountyId)));
        params.add(new BasicNameValuePair("goodReceiverCounty",ReceiverCounty));
        params.add(new BasicNameValuePair("goodReceiverAddress",ReceiverAddress));
        params.add(new BasicNameValuePair("isDefault",String.valueOf(isDefault)));
        // 修改地址
        BaseHandler<EditAddressRoot> editAddressHandler = new BaseHandler<>(context,ApiInfo.Code_EditAddress, params, EditAddressRoot.class);
        editAddressHandler.setOnPushDataListener(onPushDataListener);
        editAddressHandler.Start();
    }

}

/*
 * Connects the model to the view. A successful response is passed to the view unchanged, and an
 * error message is shown as a short toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity.RegulationInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class RegulationPresenter extends RegulationContract.Presenter {

    @Override
    public void RegulationInfo(final Context context) {
        mModel.RegulationInfo(context, new BaseHandler.OnPushDataListener<RegulationInfoRoot>() {
            @Override
            public void onPushDataEvent(RegulationInfoRoot data) {
                mView.RegulationInfo(data);
            }

            @Override
            public void onPushError(String err) {
                // Uses the Context given to RegulationInfo, which is why that parameter is final.
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}

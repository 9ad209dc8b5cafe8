/*
 * MVP contract for the pay result screen: View and Model add nothing to their base types, and
 * Presenter's onStart is empty, so nothing loads when the presenter starts.
 */
package com.sysano.cn.welfareplus.egeo.pay.result;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface PayResultContract {

    interface View extends BaseView {

    }



    @SuppressWarnings("EmptyMethod")
    interface Model extends BaseModel {

    }


    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

    }
}

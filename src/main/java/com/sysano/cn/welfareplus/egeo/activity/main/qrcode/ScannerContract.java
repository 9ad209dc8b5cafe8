/*
 * MVP contract for the scanner screen. It holds empty Model and View marker interfaces and an
 * abstract Presenter over both, whose onStart does nothing.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ScannerContract {
    interface Model extends BaseModel {

    }
    interface View extends BaseView {

    }
    abstract class Presenter extends BasePresenter<ScannerContract.Model, ScannerContract.View> {

        @Override
        public void onStart() {

        }
    }
}

/*
 * MVP contract for the QR code result screen. It holds marker Model and View interfaces plus an
 * abstract Presenter over both, whose onStart does nothing.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode.result;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface QRCodeResultContract {
    interface Model extends BaseModel {

    }
    interface View extends BaseView {

    }
    abstract class Presenter extends BasePresenter<QRCodeResultContract.Model, QRCodeResultContract.View> {

        @Override
        public void onStart() {

        }
    }
}

/*
 * Groups the view, presenter and model interfaces for loading FuCurrencyRoot data. The presenter's
 * FuCurrency takes a context and user token and calls the model with a push listener, and that
 * listener hands the parsed FuCurrencyRoot to the view's FuCurrency.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 功能描述: 福币契约文件
 */

public interface FuCurrencyContract {

    interface View extends BaseView{

        void FuCurrency(FuCurrencyRoot Data);
    }

    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract void FuCurrency(Context mContext,
                                        String UserToken);

        /**
         * Left empty, so starting this presenter sends no request; loading happens only when
         * FuCurrency is called.
         */
        @Override
        public void onStart() {
        }
    }


    interface Model extends BaseModel{

        void FuCurrency(Context mContext,
                        String uerToken,
                        BaseHandler.OnPushDataListener onPushDataListener);
    }
}

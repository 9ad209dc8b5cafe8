/*
 * Declares the three roles of the step-walking screen. The model sends the sync and ranking
 * requests and reports through a listener. The view receives each parsed reply. The presenter is
 * tied to both through BasePresenter and exposes the same two calls without a listener. Names
 * match across the roles, so each request maps to one view callback.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.SynchronizationStepRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface BriskWalkingContract {
    interface Model extends BaseModel {
        void PostSynchronizationStep(Context context, int Step, String UserToken,
                                            final BaseHandler.OnPushDataListener onPushDataListener);

        void PostMyBillboard(Context context, int pageNo, int pageSize, String UserToken,
                                    final BaseHandler.OnPushDataListener onPushDataListener);
    }

    interface View extends BaseView {
         void PostSynchronizationStep(SynchronizationStepRoot Data);
         void PostMyBillboard(BillboardRoot Data);
    }

    abstract class Presenter extends BasePresenter<BriskWalkingContract.Model, BriskWalkingContract.View> {

        /**
         * Nothing runs at start; the activity's service connection triggers the first request.
         */
        @Override
        public void onStart() {

        }
        /**
         * Implementations call the model and forward the reply to View.PostSynchronizationStep.
         */
        public abstract void PostSynchronizationStep(Context context, int Step, String UserToken);
        public abstract void PostMyBillboard(Context context,int pageNo,int pageSize,String UserToken);
    }
}

/*
 * Defines the three roles of the reward rules screen. The View receives the parsed response, the
 * Presenter fetches it for a Context, and the Model starts the request and reports back through a
 * BaseHandler listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity.RegulationInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface RegulationContract {
    interface View extends BaseView {
        void RegulationInfo(RegulationInfoRoot root);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        public abstract void RegulationInfo(Context context);
    }

    interface Model extends BaseModel {
        //获取奖励规则信息
        void RegulationInfo(Context context, BaseHandler.OnPushDataListener listener);
    }
}

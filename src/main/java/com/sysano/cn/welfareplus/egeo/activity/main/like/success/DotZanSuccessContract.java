/*
 * Defines an MVP contract for the like-success screen. Model and View add nothing to their base
 * interfaces, and Presenter only overrides onStart with an empty body.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.success;

import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface DotZanSuccessContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }
}

/*
 * Links the parts of the about page's version check: the view calls Presenter.CheckVersions, the
 * presenter calls Model.CheckVersions with a listener, and the model's reply comes back to
 * View.CheckVersions.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 关于我们的业务约定
 */

public interface AboutUsContract {
    interface Model extends BaseModel {
        void CheckVersions(Context context, BaseHandler.OnPushDataListener listener);//检查版本
    }

    interface View extends BaseView {
        void CheckVersions(CheckVersionsRoot Root);/*检查版本*/
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * Nothing runs on start; the check runs only through explicit CheckVersions calls.
         */
        @Override
        public void onStart() {
        }
        public abstract void CheckVersions(Context context);//检查版本
    }
}

/*
 * Defines the MVP roles for the search screen. The model starts the hot-search request and reports
 * to a BaseHandler listener, the view receives the parsed HotSearchRoot, and the abstract
 * presenter joins them with an onStart that does nothing.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.Search.entity.HotSearchRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface SearchContract {

    interface Model extends BaseModel {
        void getHotSearchList( Context context,BaseHandler.OnPushDataListener listener );
    }

    interface View extends BaseView {
        void getHotSearchList( HotSearchRoot Root );
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getHotSearchList(Context context );

        @Override
        public void onStart() {

        }
    }
}

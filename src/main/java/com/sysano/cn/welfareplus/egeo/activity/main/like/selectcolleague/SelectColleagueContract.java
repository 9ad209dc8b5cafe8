/*
 * Groups the three MVP roles of the top-level department screen. The Presenter's getSuperDepList
 * calls the Model, the Model reports back through an OnPushDataListener, and the View receives the
 * result in its own getSuperDepList. The Presenter's onStart does nothing.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface SelectColleagueContract {
    interface Model extends BaseModel {
        void getSuperDepList(Context mContext,String UserToken, BaseHandler.OnPushDataListener onPushDataListener);
    }

    interface View extends BaseView {
        /**
         *获取顶层部门
         * @param Data
         */
         void getSuperDepList(SuperDepListRoot Data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        //抽象方法 获取顶层部门
        public abstract void getSuperDepList(Context context,String UserToken);
        /**
         * Because onStart is empty, nothing is loaded when the presenter starts; the activity's
         * onResume starts the loading instead.
         */
        @Override
        public void onStart() {

        }
    }
}

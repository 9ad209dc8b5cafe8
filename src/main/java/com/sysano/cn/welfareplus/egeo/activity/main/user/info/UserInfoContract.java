/*
 * Ties the user-info screen's three MVP roles together. The view calls one of the Presenter's
 * three requests, the Presenter passes it to the Model along with a listener, and the reply comes
 * back to the View method of the same name: PerfectUserInfo, AllDepartment or getUserInfo. onStart
 * is empty, so nothing is requested until the view asks.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity.AllDepartmentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface UserInfoContract {
    abstract class Presenter extends BasePresenter<UserInfoContract.Model,UserInfoContract.View>{
        @Override
        public void onStart() {

        }
        public abstract void PerfectUserInfo(final Context context, String UserName,int DepartmentID,int Sex,Long Birthday);
        public abstract void AllDepartment(final Context context,String UserToken);
        public abstract void getUserInfo(final Context context,String UserToken);
    }
    interface Model extends BaseModel {
        /**
         * The listener parameters use the raw type, so each reply's type is set only by the class
         * the Model asks its handler to parse into.
         */
        void PerfectUserInfo(Context context, String UserName,int DepartmentID,int Sex,Long Birthday, BaseHandler.OnPushDataListener OnPushDataListener);
        void AllDepartment(Context context, String UserToken, BaseHandler.OnPushDataListener OnPushDataListener);
        void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener OnPushDataListener);
    }

    interface View extends BaseView {
        void PerfectUserInfo(UserInfoRoot userInfoRoot);
        void AllDepartment(AllDepartmentRoot allDepartmentRoot);
        void getUserInfo(UserInfoRoot Data);
    }

}

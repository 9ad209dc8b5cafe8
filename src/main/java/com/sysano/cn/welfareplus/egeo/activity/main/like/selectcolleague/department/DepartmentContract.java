/*
 * Declares the MVP pieces for the department screen. The Model sends requests and reports through
 * an OnPushDataListener, the Presenter drives the Model, and the View receives the parsed
 * responses. Each presenter method matches a Model method of the same name, which also takes a
 * listener, and a View method of the same name that takes the result.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SubdivisionMemberRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface DepartmentContract {

     interface Model extends BaseModel {
        void getSubdivisionMember(Context context, String UserToken, int DepartmentID,int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener);//获取子公司/部门成员

        void getBePraisedPersonInfo(Context context, String UserToken, int TargetID, BaseHandler.OnPushDataListener onPushDataListener);//获取受赞用户信息
    }

     interface View extends BaseView {
        void getSubdivisionMember(SubdivisionMemberRoot Data);//获取子公司/部门成员 回调

        void getBePraisedPersonInfo(BePraisedPersonInfoRoot bePraisedPersonInfoRoot);//获取受赞用户信息 回调
    }

    /**
     * onStart is empty, so nothing is fetched until the activity calls a request method.
     */
    abstract class Presenter extends BasePresenter<DepartmentContract.Model, DepartmentContract.View> {
        @Override
        public void onStart() {

        }

        public abstract void getSubdivisionMember(Context context, String UserToken, int DepartmentID,int PageNo, int PageSize);//获取子公司/部门成员

        public abstract void getBePraisedPersonInfo(Context context, String UserToken, int TargetID);//获取受赞用户信息
    }
}

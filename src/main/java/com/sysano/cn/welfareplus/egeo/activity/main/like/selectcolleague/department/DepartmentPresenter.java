/*
 * Forwards the activity's requests to the Model and routes the results: parsed data goes to the
 * View method of the same name, and errors are shown as a short toast. Context is final so the
 * anonymous listeners can use it for the toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SubdivisionMemberRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class DepartmentPresenter extends DepartmentContract.Presenter{

    /**
     * 获取子公司/部门成员
     * @param context 运行上下文
     */
    @Override
    public void getSubdivisionMember(final Context context, String UserToken, int DepartmentID,int PageNo, int PageSize) {
        mModel.getSubdivisionMember(context, UserToken, DepartmentID,PageNo, PageSize, new BaseHandler.OnPushDataListener<SubdivisionMemberRoot>() {
            @Override
            public void onPushDataEvent(SubdivisionMemberRoot data) {
                // The data may be null or carry a non-zero code; the View's callback checks both.
                mView.getSubdivisionMember(data);
            }

            @Override
            public void onPushError(String err) {
                // Errors bypass the View, so the lists keep their previous contents.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * 获取受赞用户信息
     * @param context 运行上下文
     */
    @Override
    public void getBePraisedPersonInfo(final Context context, String UserToken, int TargetID) {
        mModel.getBePraisedPersonInfo(context, UserToken, TargetID, new BaseHandler.OnPushDataListener<BePraisedPersonInfoRoot>() {
            @Override
            public void onPushDataEvent(BePraisedPersonInfoRoot data) {
                mView.getBePraisedPersonInfo(data);
            }

            @Override
            public void onPushError(String err) {
                // On failure the user stays on the department screen with only the toast shown.
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}

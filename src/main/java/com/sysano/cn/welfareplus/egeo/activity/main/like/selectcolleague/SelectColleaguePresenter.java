/*
 * Sends the department request on to the model and routes the outcome. Success data goes to the
 * view without any check, and an error string is shown as a short toast. The view checks for null
 * and a zero code itself.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class SelectColleaguePresenter extends SelectColleagueContract.Presenter {
    /**
     * 获取顶层部门列表
     *
     * @param UserToken
     */
    @Override
    public void getSuperDepList(final Context context, String UserToken) {
        // The context is final because the anonymous listener uses it to show the error toast.
        mModel.getSuperDepList(context, UserToken, new BaseHandler.OnPushDataListener<SuperDepListRoot>() {
            @Override
            public void onPushDataEvent(SuperDepListRoot Data) {
                mView.getSuperDepList(Data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });

    }



}

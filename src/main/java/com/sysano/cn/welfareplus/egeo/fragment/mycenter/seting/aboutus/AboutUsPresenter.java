/*
 * Runs the model's version check and routes the outcome: a reply goes to the view, an error string
 * becomes a toast.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class AboutUsPresenter extends AboutUsContract.Presenter {
    public AboutUsPresenter(){
    }

    /**
     * 检查版本
     * @param context
     */
    @Override
    public void CheckVersions(final Context context) {
        // context is final because the anonymous listener uses it for the error toast; on error
        // the view gets no call, so its texts keep their earlier state.
        mModel.CheckVersions(context, new BaseHandler.OnPushDataListener<CheckVersionsRoot>() {
            @Override
            public void onPushDataEvent(CheckVersionsRoot Root) {
                mView.CheckVersions(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}

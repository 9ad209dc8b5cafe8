/*
 * Connects the feedback screen to its model. A submit goes to the model, the parsed reply goes
 * back to the view, and an error shows only a toast with the error text.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.entity.FeedbackRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    @Override
    public void Feedback(final Context context, String feedback, String UserToken) {
        mModel.Feedback(context, feedback, UserToken, new BaseHandler.OnPushDataListener<FeedbackRoot>() {
            @Override
            public void onPushDataEvent(FeedbackRoot feedbackRoot) {
                mView.Feedback(feedbackRoot);
            }

            // The view is not called on error, so the screen stays open with its text in place for
            // another try.
            @Override
            public void onPushError(String s) {
                ToastUtil.showShortToast(context, s);
            }
        });
    }
}

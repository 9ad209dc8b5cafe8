/*
 * Presenter for the reading club screen that forwards each request to the model and relays the
 * outcome. Every call supplies a listener. A parsed reply goes unchanged to the matching View
 * method, and an error string is shown as a short toast on the given context.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.WhetherExistRegulationRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ReadingPresenter extends ReadingContract.Presenter{
    @Override
    public void getReadingRecommendList(final Context context, int pageNo, int pageSize,String UserToken) {
        mModel.getReadingRecommendList(context, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<ReadingRecommendRoot>() {
            @Override
            public void onPushDataEvent(ReadingRecommendRoot readingRecommendRoot) {
                // The root is passed on with no null or code check; the activity does those
                // checks.
                mView.getReadingRecommendList(readingRecommendRoot);
            }

            @Override
            public void onPushError(String err) {
                // The error is shown only as a toast, so the view gets no callback when a request
                // fails.
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void getReadingCommentList(final Context context, int pageNo, int pageSize,String UserToken) {
        // This follows the same pattern as the book list, but for the comment list.
        mModel.getReadingCommentList(context, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<ReadingCommentRoot>() {
            @Override
            public void onPushDataEvent(ReadingCommentRoot readingCommentRoot) {
                mView.getReadingCommentList(readingCommentRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void isWhetherExistRegulation(final Context context) {
        // This follows the same pattern for the regulation check, which sends no page or token.
        mModel.isWhetherExistRegulation(context, new BaseHandler.OnPushDataListener<WhetherExistRegulationRoot>() {
            @Override
            public void onPushDataEvent(WhetherExistRegulationRoot whetherExistRegulationRoot) {
                mView.isWhetherExistRegulation(whetherExistRegulationRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}

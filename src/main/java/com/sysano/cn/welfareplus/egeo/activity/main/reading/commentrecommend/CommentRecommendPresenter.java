/*
 * Forwards the View's page request to mModel and routes the answer. Parsed data goes to
 * mView.getCommentRecommendList, while an error message is only shown as a short toast, so the
 * View itself is not told of the failure.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 悦评动态Presenter
 */

public class CommentRecommendPresenter extends CommentRecommendContract.Presenter {

    @Override
    public void getCommentRecommendList(final Context context,int PageNo, int PageSize, String UserToken) {
        mModel.getCommentRecommendList(context, PageNo, PageSize, UserToken, new BaseHandler.OnPushDataListener<ReadingCommentRoot>() {
            @Override
            public void onPushDataEvent(ReadingCommentRoot data) {
                mView.getCommentRecommendList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}

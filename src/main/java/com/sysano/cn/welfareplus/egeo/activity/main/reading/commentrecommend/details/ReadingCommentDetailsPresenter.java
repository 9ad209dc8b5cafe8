/*
 * Links the screen to its Model: each method forwards its arguments to the Model method of the
 * same name along with an anonymous listener. A reply goes unchanged to the View method of the
 * same name, while an error message is shown as a short toast on the given context.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailsLikeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 注释：悦读书评详情
 */

public class ReadingCommentDetailsPresenter extends ReadingCommentDetailsContract.Presenter {

    /**
     * 获取悦读推荐书评详情
     */
    @Override
    public void getReadingCommentDetails(final Context context, int ReadingID, String UserToken) {
        // context is final so the anonymous listener can use it for the toast; no code check
        // happens here, the View does it.
        mModel.getReadingCommentDetails(context, ReadingID, UserToken, new BaseHandler.OnPushDataListener<CommentDetailRoot>() {
            @Override
            public void onPushDataEvent(CommentDetailRoot data) {
                mView.getReadingCommentDetails(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * 获取悦读推荐点赞
     */
    @Override
    public void getReadingCommentDetailsLike(final Context context, int TopicID, int PraiseType, String UserToken) {
        // Same path as the details request; an error only toasts, so the View's like callback runs
        // only when a reply arrives.
        mModel.getReadingCommentDetailsLike(context, TopicID, PraiseType, UserToken, new BaseHandler.OnPushDataListener<CommentDetailsLikeRoot>() {
            @Override
            public void onPushDataEvent(CommentDetailsLikeRoot data) {
                mView.getReadingCommentDetailsLike(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

}

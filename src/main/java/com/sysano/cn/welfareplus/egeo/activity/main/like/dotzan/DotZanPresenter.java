/*
 * Forwards each view request to the model with an anonymous listener. A parsed response goes
 * unchanged to the matching View method, including a root with a nonzero code, which the view
 * checks itself. An error string is shown as a short toast using the caller's context, and the
 * view is not called. mModel and mView are inherited from BasePresenter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 点赞评价
 */
public class DotZanPresenter extends DotZanContract.Presenter {
    /**
     * 点赞标签集合
     */
    @Override
    public void getZanTagList(final Context context) {
        // The context is final so the error callback can use it for the toast.
        mModel.getZanTagList(context, new BaseHandler.OnPushDataListener<ZanTagListRoot>() {
            @Override
            public void onPushDataEvent(ZanTagListRoot data) {
                // The root is passed on as is; the view checks for null and for code 0.
                mView.getZanTagList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);

            }
        });
    }

    /**
     * 点赞评论集合
     */
    @Override
    public void getZanCommentList(final Context context, int TagID) {
        // The tag ID goes to the model unchanged, and the phrase list reply goes to the view's
        // matching method.
        mModel.getZanCommentList(context, TagID, new BaseHandler.OnPushDataListener<ZanCommentListRoot>() {
            @Override
            public void onPushDataEvent(ZanCommentListRoot data) {
                mView.getZanCommentList(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);

            }
        });
    }

    /**
     * 创建点赞
     */
    @Override
    public void postCreateDotZan(final Context context, int TagID, int PraiseWordsID, int TargetID, String UserToken) {
        // The activity has already checked that both IDs are nonzero before this call. Here the
        // values are only forwarded.
        mModel.postCreateDotZan(context, TagID, PraiseWordsID, TargetID, UserToken, new BaseHandler.OnPushDataListener<CreateDotZanRoot>() {
            @Override
            public void onPushDataEvent(CreateDotZanRoot data) {
                mView.postCreateDotZan(data);
            }

            @Override
            public void onPushError(String err) {
                // On failure only a toast appears. The activity stays open with its selection
                // intact, so the user can submit again.
                ToastUtil.showShortToast(context, err);

            }
        });
    }


}

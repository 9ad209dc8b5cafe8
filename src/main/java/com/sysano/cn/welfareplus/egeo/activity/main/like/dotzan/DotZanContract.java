/*
 * Defines the three layers for the praise screen. The Model starts requests for tags, for the
 * phrases of one tag, and for creating a praise, and reports each through a BaseHandler listener.
 * The Presenter offers the same operations without a listener, and the View receives each parsed
 * response root.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 点赞评价
 */
public interface DotZanContract {
    interface View extends BaseView {
        //点赞标签集合
        void getZanTagList(ZanTagListRoot Data);

        //点赞评论集合
        void getZanCommentList(ZanCommentListRoot Data);

        //创建点赞成功
        void postCreateDotZan(CreateDotZanRoot Data);
    }

    /**
     * Each call takes the listener that receives either the parsed root object or an error string.
     */
    interface Model extends BaseModel {
        //点赞标签集合
        void getZanTagList(Context context, BaseHandler.OnPushDataListener listener);

        //点赞评论集合
        void getZanCommentList(Context context, int TagID, BaseHandler.OnPushDataListener listener);

        //创建点赞
        void postCreateDotZan(Context context, int TagID, int PraiseWordsID, int TargetID, String UserToken, BaseHandler.OnPushDataListener listener);
    }

    /**
     * Subclasses pair each abstract method with a Model call and route the result to the matching
     * View method.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getZanTagList(Context context);

        public abstract void getZanCommentList(Context context, int TagID);

        public abstract void postCreateDotZan(Context context, int TagID, int PraiseWordsID, int TargetID, String UserToken);

        /**
         * Empty, so nothing loads when the presenter starts; the activity triggers the tag load
         * itself in onResume.
         */
        @Override
        public void onStart() {

        }
    }
}

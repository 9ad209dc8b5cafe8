/*
 * Declares the three roles of the review details screen: the View asks the Presenter for details
 * or a like change, the Presenter passes the request to the Model with a listener, and that
 * listener hands the parsed reply to the View method of the same name.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.entity.CommentDetailsLikeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 注释：悦读书评详情
 */

public interface ReadingCommentDetailsContract {

    abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * Empty hook; nothing in these classes calls or overrides it.
         */
        public void onStart(){}

        /**
         * 获取悦读推荐书评详情
         */
        public abstract void getReadingCommentDetails(Context context, int ReadingID, String UserToken);

        /**
         * 获取悦读推荐点赞
         */
        public abstract void getReadingCommentDetailsLike(Context context, int TopicID, int PraiseType, String UserToken);

    }

    /**
     * Each method returns nothing; results arrive through the listener's data or error callback.
     */
    interface Model extends BaseModel {
        /**
         * 获取悦读推荐书评详情
         */
        void getReadingCommentDetails(Context context, int ReadingID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * 获取悦读推荐点赞
         */
        void getReadingCommentDetailsLike(Context context, int TopicID, int PraiseType, String UserToken, BaseHandler.OnPushDataListener onPushDataListener);

    }

    /**
     * Each method gets the raw reply root whatever its code, so implementations check the code
     * themselves.
     */
    interface View extends BaseView{
        /**
         * 获取悦读推荐书评详情
         */
        void getReadingCommentDetails(CommentDetailRoot Data);

        /**
         * 获取悦读推荐点赞
         */
        void getReadingCommentDetailsLike(CommentDetailsLikeRoot Data);

    }
}

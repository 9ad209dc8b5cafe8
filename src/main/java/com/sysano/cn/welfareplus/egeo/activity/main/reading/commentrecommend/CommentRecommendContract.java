/*
 * Ties the comment-list screen's MVP parts together. The View calls the Presenter with a page
 * number, page size and user token. The Presenter passes them to the Model along with a listener,
 * because the Model answers asynchronously, and hands the parsed ReadingCommentRoot back to the
 * View. onStart does nothing by default.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface CommentRecommendContract {
    interface  Model extends BaseModel {
        void getCommentRecommendList(Context context,int PageNo,int PageSize,String UserToken, BaseHandler.OnPushDataListener onPushDataListener);
    }

    interface View extends BaseView {
        void getCommentRecommendList(ReadingCommentRoot Data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public void onStart(){

        }
        public abstract void getCommentRecommendList(Context context,int PageNo,int PageSize,String UserToken);
    }
}

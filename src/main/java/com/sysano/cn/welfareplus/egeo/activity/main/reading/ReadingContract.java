/*
 * MVP contract for the reading club screen. The Presenter takes a context, page number, page size
 * and user token. The Model turns these into requests that report back through a
 * BaseHandler.OnPushDataListener. The View receives each parsed root object: the recommended
 * books, the recommended comments and whether a regulation exists. The regulation check takes no
 * paging or token.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.WhetherExistRegulationRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ReadingContract {
    interface Model extends BaseModel {
        void getReadingRecommendList(Context context, int pageNo, int pageSize,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);
        void getReadingCommentList(Context context, int pageNo, int pageSize,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);
        void isWhetherExistRegulation(Context context,BaseHandler.OnPushDataListener onPushDataListener);
    }
    interface View extends BaseView {
        void getReadingRecommendList(ReadingRecommendRoot Data);
        void getReadingCommentList(ReadingCommentRoot Data);
        void isWhetherExistRegulation(WhetherExistRegulationRoot Root);
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * pageNo and pageSize go straight into the request. The activity always asks for page 1,
         * with size 5 for books and 10 for comments.
         */
        public abstract void getReadingRecommendList(Context context, int pageNo, int pageSize,String UserToken);
        public abstract void getReadingCommentList(Context context, int pageNo, int pageSize,String UserToken);
        public abstract void isWhetherExistRegulation(Context context);
        @Override
        public void onStart() {

        }
    }
}

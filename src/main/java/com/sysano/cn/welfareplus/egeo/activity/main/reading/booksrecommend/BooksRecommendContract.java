/*
 * Groups the view, model and presenter for the recommendation screen: the presenter takes a page
 * request, the model fetches it and reports through an OnPushDataListener, and the view receives
 * the parsed ReadingRecommendRoot.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * <p>悦读推荐接口</p>
 */
public interface BooksRecommendContract {

    interface View extends BaseView {

        /**
         * 获取悦读推荐好书列表
         */
        void getBooksRecommendList(ReadingRecommendRoot Data);

    }


    interface Model extends BaseModel {

        /**
         * The result arrives later through callBack, not as a return value.
         */
        void getBooksRecommendList(Context context, int pageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener<ReadingRecommendRoot> callBack);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBooksRecommendList(Context mContext, int mPageNo, int mPageSize, String userToken);

        /**
         * Empty, because this screen's requests are started from the view.
         */
        @Override
        public void onStart() {

        }
    }

}

package com.sysano.cn.welfareplus.egeo.activity.main.like;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.RankingListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * Ties together the view, model and presenter for the day and month ranking lists; each list is
 * paged by pageNo and pageSize and needs a login token.
 */
public interface LikeContract {
    public interface View extends BaseView {
        void getDayRankingList(RankingListRoot data);

        void getMonthRankingList(RankingListRoot data);
    }

    interface Model extends BaseModel {

        /**
         * The listener is raw here, so the presenter picks the result type when it builds the
         * listener.
         */
        void getDayRankingList(Context context, int pageNo, int pageSize, String loginToken, BaseHandler.OnPushDataListener listener);

        void getMonthRankingList(Context context, int pageNo, int pageSize, String loginToken, BaseHandler.OnPushDataListener listener);

    }


    abstract public static class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so nothing loads on start; the screen must call the list methods itself.
         */
        @Override
        public void onStart() {

        }

        public abstract void getDayRankingList(Context context, int pageNo, int pageSize, String loginToken);

        public abstract void getMonthRankingList(Context context, int pageNo, int pageSize, String loginToken);
    }
}

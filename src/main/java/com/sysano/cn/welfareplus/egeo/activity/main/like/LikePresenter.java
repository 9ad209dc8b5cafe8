/*
 * Fetches a day or month ranking page through the model and passes it to the view. On failure it
 * toasts the message and then calls the same view method with null.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.RankingListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class LikePresenter extends LikeContract.Presenter{
    @Override
    public void getMonthRankingList(final Context context, int pageNo, int pageSize, String loginToken) {
        mModel.getMonthRankingList(context, pageNo, pageSize, loginToken, new BaseHandler.OnPushDataListener<RankingListRoot>() {
            @Override
            public void onPushDataEvent(RankingListRoot data) {
                mView.getMonthRankingList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // Every view implementation of this method must accept null, because null is how a
                // failure reaches the view apart from the toast.
                mView.getMonthRankingList(null);
            }
        });
    }

    @Override
    public void getDayRankingList(final Context context, int pageNo, int pageSize, String loginToken) {
        mModel.getDayRankingList(context, pageNo, pageSize, loginToken, new BaseHandler.OnPushDataListener<RankingListRoot>() {
            @Override
            public void onPushDataEvent(RankingListRoot data) {
                mView.getDayRankingList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // Sends the same null failure signal as the month list.
                mView.getDayRankingList(null);
            }
        });
    }
}

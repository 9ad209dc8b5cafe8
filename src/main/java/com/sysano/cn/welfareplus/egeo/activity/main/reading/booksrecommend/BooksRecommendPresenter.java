/*
 * Passes page requests from the view to the model. A successful response goes to the view's
 * getBooksRecommendList; an error message is shown as a short toast and the view is not called.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * <p>悦读推荐</p>
 */
public class BooksRecommendPresenter extends BooksRecommendContract.Presenter {

    @Override
    public void getBooksRecommendList(final Context context, int pageNo, int pageSize, String UserToken) {
        // context is final so that the error callback can use it to show the toast.
        mModel.getBooksRecommendList(context, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<ReadingRecommendRoot>() {
            @Override
            public void onPushDataEvent(ReadingRecommendRoot data) {
                mView.getBooksRecommendList(data);
            }


            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}

/*
 * Passes the view's hot-search request to the model and routes the outcome. Parsed data, which may
 * be null, goes to the view's getHotSearchList, which does its own checks, and an error shows the
 * no-network toast using the context the caller passed in.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.entity.HotSearchRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class SearchPresenter extends SearchContract.Presenter {


    @Override
    public void getHotSearchList( final Context context) {
        mModel.getHotSearchList(context,new BaseHandler.OnPushDataListener<HotSearchRoot>() {
            @Override
            public void onPushDataEvent( HotSearchRoot data) {
                mView.getHotSearchList( data );
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, R.string.not_net);
            }
        });
    }

}

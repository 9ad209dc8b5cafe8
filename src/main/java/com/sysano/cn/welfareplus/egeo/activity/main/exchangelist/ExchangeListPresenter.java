package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Passes model results straight to the view. On a list error it shows a toast and passes null to
 * the view, so the refresh and load-more spinners stop.
 */
public class ExchangeListPresenter extends ExchangeListContract.Presenter {
    @Override
    public void getSuCombinationList(final Context context, int SuId, int CouponUnitId, int pageNo, int pageSize) {
        mModel.getSuCombinationList(context, SuId, CouponUnitId, pageNo, pageSize, new BaseHandler.OnPushDataListener<ProductSuListRoot>() {
            @Override
            public void onPushDataEvent(ProductSuListRoot Root) {
                mView.getSuCombinationList(Root);
            }

            @Override
            public void onPushError(String err) {
                // Errors pass null to the view, so the spinner ends and PageNo, which the activity
                // already advanced during load-more, is rolled back.
                ToastUtil.showShortToast(context, err);
                mView.getSuCombinationList(null);
            }
        });
    }

    @Override
    public void getShoppingtrolleyNub(final Context context) {
        mModel.getShoppingtrolleyNub(context, new BaseHandler.OnPushDataListener<ShoppingtrolleyNubRoot>() {
            @Override
            public void onPushDataEvent(ShoppingtrolleyNubRoot Root) {
                mView.getShoppingtrolleyNub(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}

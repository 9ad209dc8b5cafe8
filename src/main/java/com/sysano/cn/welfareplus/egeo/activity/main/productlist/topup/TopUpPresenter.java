/*
 * Connects the top-up view to its model. Each method passes the context and ids to the matching
 * model method, with a listener that forwards the parsed root to the view or shows the error as a
 * short toast. Responses with a nonzero code are still passed to the view, which checks the code
 * itself.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class TopUpPresenter extends TopUpContract.Presenter {

    @Override
    public void TopUpDetails(final Context context, int TopUpId) {
        mModel.TopUpDetails(context, TopUpId, new BaseHandler.OnPushDataListener<ProductDetailBaseRoot>() {
            @Override
            public void onPushDataEvent(ProductDetailBaseRoot Root) {
                // The root is forwarded unchecked; the activity handles a null root and the code
                // check.
                mView.TopUpDetails(Root);
            }

            @Override
            public void onPushError(String err) {
                // Errors are only shown as a toast and the view is not told, so the screen stays
                // as it was.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getTopUpSpecInfo(final Context context, int TopUpId) {
        mModel.getTopUpSpecInfo(context, TopUpId, new BaseHandler.OnPushDataListener<ProductSpecRoot>() {
            @Override
            public void onPushDataEvent(ProductSpecRoot Root) {
                mView.getTopUpSpecInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void TopUpConfirm(final Context context, int TopUpId,String phone) {
        // TopUpId here holds the unit id chosen on screen, and it is passed on unchanged to the
        // model.
        mModel.TopUpConfirm(context, TopUpId,phone, new BaseHandler.OnPushDataListener<CommodityConfirmRoot>() {
            @Override
            public void onPushDataEvent(CommodityConfirmRoot Root) {
                mView.TopUpConfirm(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

}

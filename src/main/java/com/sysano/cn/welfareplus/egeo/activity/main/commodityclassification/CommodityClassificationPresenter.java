/*
 * Forwards each commodity classification request to the inherited mModel with an anonymous
 * listener typed to that request's root class. A successful reply goes straight to the mView
 * method of the same name. An error only shows a short toast with the error text, and the view
 * gets no call. context is final so the anonymous listener can capture it for the toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.CategoryNodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.ClassificationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class CommodityClassificationPresenter extends CommodityClassificationContract.Presenter {
    @Override
    public void getCategoryList(final Context context) {
        // The listener type ClassificationRoot must match the class the model asks BaseHandler to
        // parse, since the Model interface takes a raw listener.
        mModel.getCategoryList(context, new BaseHandler.OnPushDataListener<ClassificationRoot>() {

            @Override
            public void onPushDataEvent(ClassificationRoot Root) {
                mView.getCategoryList(Root);
            }

            // On failure only the toast appears; getCategoryList on the view is not called, with
            // null or with anything else.
            @Override
            public void onPushError(String code) {
                ToastUtil.showShortToast(context, code);
            }
        });
    }

    @Override
    public void getCategoryNode(final Context context, int categoryTreeNodeId) {
        mModel.getCategoryNode(context, categoryTreeNodeId, new BaseHandler.OnPushDataListener<CategoryNodeRoot>() {

            @Override
            public void onPushDataEvent(CategoryNodeRoot Root) {
                // Root goes to the view as received, with no check here for empty or null data.
                mView.getCategoryNode(Root);
            }

            @Override
            public void onPushError(String code) {
                ToastUtil.showShortToast(context, code);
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
            public void onPushError(String code) {
                ToastUtil.showShortToast(context, code);
            }
        });
    }

    @Override
    public void getCategorySuList(final Context context, int CategoryTreeNodeId, int FubiPay, int orderByType,
                                  int sortRegulation, int pageNo, int pageSize) {
        // All six query values pass through unchanged; the model turns them into request text and
        // adds the fixed type.
        mModel.getCategorySuList(context, CategoryTreeNodeId, FubiPay, orderByType, sortRegulation, pageNo, pageSize, new BaseHandler.OnPushDataListener<ProductSuListRoot>() {

            @Override
            public void onPushDataEvent(ProductSuListRoot Root) {
                mView.getCategorySuList(Root);
            }

            @Override
            public void onPushError(String code) {
                ToastUtil.showShortToast(context, code);
            }
        });
    }

    @Override
    public void getExternalLink(final Context context, int LinkId) {
        mModel.getExternalLink(context, LinkId, new BaseHandler.OnPushDataListener<ExternalLinkRoot>() {

            @Override
            public void onPushDataEvent(ExternalLinkRoot Root) {
                mView.getExternalLink(Root);
            }

            @Override
            public void onPushError(String code) {
                ToastUtil.showShortToast(context, code);
            }
        });
    }

    @Override
    public void getExternalLinkUrl(final Context context) {
        mModel.getExternalLinkUrl(context, new BaseHandler.OnPushDataListener<ExternalLinkUrlRoot>() {

            @Override
            public void onPushDataEvent(ExternalLinkUrlRoot Root) {
                // The result of the Code_Dynamic request reaches the view as ExternalLinkUrlRoot.
                mView.getExternalLinkUrl(Root);
            }

            @Override
            public void onPushError(String code) {
                // As in every method here, the error text is shown as given and the view receives
                // nothing.
                ToastUtil.showShortToast(context, code);
            }
        });
    }
}

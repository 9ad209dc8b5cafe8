/*
 * Ties the commodity classification screen together: Model sends six requests, Presenter exposes
 * the same six without the listener argument, and View receives each parsed result through a
 * method of the same name. A call goes from the page into Presenter, down to Model with a
 * listener, and comes back to View as the typed root object.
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
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface CommodityClassificationContract {
    /**
     * 此接口不用处理任何逻辑，只返回数据 ，解析等操作必须在持有对象中处理
     */
    interface Model extends BaseModel {
        /**
         * Model listeners use the raw OnPushDataListener type; the typed listeners come from the
         * presenter.
         */
        void getCategoryList(Context context, BaseHandler.OnPushDataListener listener); //获取分类列表

        void getCategoryNode(Context context, int categoryTreeNodeId, BaseHandler.OnPushDataListener listener); //获取分类节点

        void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener listener); //获取购物车数量

        /**
         * FubiPay, orderByType and sortRegulation are plain ints passed on as given, while pageNo
         * and pageSize pick which page of products comes back.
         */
        void getCategorySuList(Context context, int CategoryTreeNodeId, int FubiPay, int orderByType,
                               int sortRegulation, int pageNo, int pageSize,
                               BaseHandler.OnPushDataListener listener); //获取分类商品列表

        void getExternalLink(Context context, int LinkId, BaseHandler.OnPushDataListener listener); //获取IM类型链接

        void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener listener); //获取IM外链商城
    }

    /**
     * 在页面中实现该接口
     */
    interface View extends BaseView {
        /**
         * 在这里写服务器返回成功后的操作
         */
        void getCategoryList(ClassificationRoot Root); //获取分类列表

        void getCategoryNode(CategoryNodeRoot Root); //获取分类节点

        void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root); //获取购物车数量

        void getCategorySuList(ProductSuListRoot Root); //获取分类商品列表

        void getExternalLink(ExternalLinkRoot Root); //获取IM类型链接

        void getExternalLinkUrl(ExternalLinkUrlRoot Root); //获取IM外链商城
    }

    /**
     * Presenter is bound to this contract's Model and View through BasePresenter's type arguments,
     * and its methods take only a Context and the request values.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCategoryList(Context context);//获取分类列表

        public abstract void getCategoryNode(Context context, int categoryTreeNodeId);//获取分类节点

        public abstract void getShoppingtrolleyNub(Context context);//获取购物车数量

        public abstract void getCategorySuList(Context context, int CategoryTreeNodeId, int FubiPay, int orderByType,
                                               int sortRegulation, int pageNo, int pageSize); //获取分类商品列表

        public abstract void getExternalLink(Context context, int LinkId);//获取IM类型链接

        public abstract void getExternalLinkUrl(Context context);//获取IM外链商城

        /**
         * onStart does nothing here, so no request runs until the page calls one of the methods
         * above.
         */
        @Override
        public void onStart() {
        }
    }
}

/*
 * Declares the three roles for loading and saving invoice details. The presenter takes a request
 * from the screen and the model sends it. The view receives the parsed reply object. Each
 * operation appears at every layer, and the model versions also take the listener that carries the
 * reply back.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceAllListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.SaveInvoiceInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface InvoiceContract {
    public interface View extends BaseView {
        /** 获取发票列表  Root  Bean  Data */
        void getInvoiceAllList(InvoiceAllListRoot root);
        /** 保存发票信息 */
        void SaveInvoiceInfo(SaveInvoiceInfoRoot root);
    }

    public interface Model extends BaseModel {
        /** 获取发票列表 */
        void getInvoiceAllList(Context context ,BaseHandler.OnPushDataListener onPushDataListener);
        /** 保存发票信息 */
        void SaveInvoiceInfo(Context context ,int InvoiceTitleType,String Title,String Tpid,int ContentType,BaseHandler.OnPushDataListener onPushDataListener);
    }

    /**
     * onStart is empty, so a presenter built on this class does nothing when started. The abstract
     * methods match the model's but take no listener, because the presenter supplies its own when
     * it calls the model.
     */
    public static abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /** 获取发票列表 */
        public abstract  void getInvoiceAllList(Context context);

        /** 保存发票信息 */
        public abstract void SaveInvoiceInfo(Context context ,int InvoiceTitleType,String Title,String Tpid,int ContentType);
    }
}

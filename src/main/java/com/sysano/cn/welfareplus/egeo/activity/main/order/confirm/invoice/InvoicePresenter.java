/*
 * Links the invoice screen to the invoice model. Each method forwards its arguments to mModel,
 * which comes from BasePresenter, with an anonymous listener. The listener passes the parsed root
 * object to mView, or shows the error text as a short toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceAllListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.SaveInvoiceInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class InvoicePresenter extends InvoiceContract.Presenter{

    /**
     * 获取发票列表
     */
    @Override
    public void getInvoiceAllList(final Context context) {
        // context is final so that the anonymous listener can still use it for the error toast
        // after this method returns.
        mModel.getInvoiceAllList(context,new BaseHandler.OnPushDataListener<InvoiceAllListRoot>() {
            @Override
            public void onPushDataEvent(InvoiceAllListRoot Root) {
                mView.getInvoiceAllList(Root);
            }

            // A failure only shows a toast and never calls the view, so the screen gets no
            // callback for a failed load.
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    /**
     * 保存发票信息
     */
    @Override
    public void SaveInvoiceInfo(final Context context, int InvoiceTitleType, String Title, String Tpid, int ContentType) {
        // Arguments pass through unchanged; whether tpid is sent is decided by the model's null
        // check.
        mModel.SaveInvoiceInfo(context,InvoiceTitleType,Title,Tpid,ContentType,new BaseHandler.OnPushDataListener<SaveInvoiceInfoRoot>() {
            @Override
            public void onPushDataEvent(SaveInvoiceInfoRoot Root) {
                mView.SaveInvoiceInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

}

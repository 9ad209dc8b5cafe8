/*
 * Builds the form parameters for the invoice list and invoice save requests and hands them to a
 * new BaseHandler, which is then started. Results never come back as a return value, only through
 * the caller's listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceAllListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.SaveInvoiceInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InvoiceModel implements InvoiceContract.Model{
    /** 获取发票列表 */
    @Override
    public void getInvoiceAllList(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The list request sends only the device id. The handler parses the reply into
        // InvoiceAllListRoot and is given a loading message to show.
        BaseHandler<InvoiceAllListRoot> handler = new BaseHandler<InvoiceAllListRoot>(context, ApiInfo.Code_InvoiceAllList, params, InvoiceAllListRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /** 保存发票信息 */
    @Override
    public void SaveInvoiceInfo(Context context, int InvoiceTitleType, String Title, String Tpid, int ContentType, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // invoiceForm is always sent as 0, and no argument can change it.
        params.add(new BasicNameValuePair("invoiceForm", String.valueOf(0)));
        params.add(new BasicNameValuePair("invoiceTitleType", String.valueOf(InvoiceTitleType)));
        params.add(new BasicNameValuePair("title", Title));
        // A null Tpid leaves the tpid field out of the request entirely, so passing null is
        // different from passing an empty string. Title and the two int values are always added.
        if(Tpid != null) {
            params.add(new BasicNameValuePair("tpid", Tpid));
        }
        params.add(new BasicNameValuePair("contentType", String.valueOf(ContentType)));
        // The same handler pattern as the list request, but it parses into SaveInvoiceInfoRoot and
        // shows a saving message.
        BaseHandler<SaveInvoiceInfoRoot> handler = new BaseHandler<SaveInvoiceInfoRoot>(context, ApiInfo.Code_SaveInvoiceInfo, params, SaveInvoiceInfoRoot.class, "保存中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}

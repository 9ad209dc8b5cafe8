/*
 * Feeds a list of InvoiceBean rows to an AdapterView, one text row per bean. Each row shows the
 * title and, when present, the tpid on a second line. Selection lives in each bean's select flag.
 * The adapter only reads that flag to pick a text color, so the caller must change it and refresh.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 发票抬头提示列表
 */
public class InvoiceHintAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. It must be non-null because getCount calls size on it without
     * a check.
     */
    private List<InvoiceBean> list;

    public InvoiceHintAdapter(Context context, List<InvoiceBean> list) {
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise the old row is rebound, so every
        // property below must be set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_invoicehint_item, null);
        }
        CustomFontTextView invoiceHintItemTaitouText = (CustomFontTextView) convertView.findViewById(R.id.invoiceHintItemTaitouText);
        InvoiceBean bean = list.get(position);
        // A null tpid shows the title alone; otherwise title "A" with tpid "B" gives the two lines
        // "A\nB".
        invoiceHintItemTaitouText.setText(bean.getTpid() == null ? bean.getTitle() : bean.getTitle() + "\n" + bean.getTpid());
        //选中的高亮
        invoiceHintItemTaitouText.setTextColor(bean.isSelect() ? 0xffff8546 : 0xff323232);
        // Attaching the bean to the text view lets code holding that view get the row's bean back
        // through getTag.
        invoiceHintItemTaitouText.setTag(bean);
        return convertView;
    }
}

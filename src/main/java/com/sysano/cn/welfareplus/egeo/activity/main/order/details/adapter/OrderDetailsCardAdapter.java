/*
 * Supplies a list view with one row per card bean, showing its card number and its getCardThick
 * value, each after a fixed label. The adapter keeps a reference to the caller's list rather than
 * a copy, so getCount and getView always read the list's current contents. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity.OrderDetailsCardBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class OrderDetailsCardAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderDetailsCardBean> list;
    private Context context;

    public OrderDetailsCardAdapter(Context context, List<OrderDetailsCardBean> list) {
        this.context = context;
        this.list = list;
        // The inflater is looked up once here and reused by every getView call.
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
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and both
        // text views are looked up once; the holder goes into the tag so that reuse at the else
        // branch skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params on the item's root are not applied.
            convertView = inflater.inflate(R.layout.lay_orderdetailscard_item, null);
            holder.orderdetailscardItemCardNumberText = (CustomFontTextView) convertView.findViewById(R.id.orderdetailscardItemCardNumberText);
            holder.orderdetailscardItemCarmineText = (CustomFontTextView) convertView.findViewById(R.id.orderdetailscardItemCarmineText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderDetailsCardBean orderDetailsCardBean = list.get(position);
        // Plain string concatenation is used, so a null card number shows as the text "null" after
        // the label.
        holder.orderdetailscardItemCardNumberText.setText("卡号："+orderDetailsCardBean.getCardNumber());
        holder.orderdetailscardItemCarmineText.setText("卡密："+orderDetailsCardBean.getCardThick());
        return convertView;
    }

    public class ViewHolder {
        private CustomFontTextView orderdetailscardItemCardNumberText;
        private CustomFontTextView orderdetailscardItemCarmineText;
    }
}

/*
 * Tag adapter for card and top-up denominations. It shows each ProductSpecGroupItemBean's
 * productUnitName and greys it when the item is not sellable or has no stock.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemBean;

/**
 * 电子卡、充值面值标签适配器，不可售或无库存的面值文字为灰色
 */
public class ECardTagAdapter<T> extends ArrayAdapter<T> {

    public ECardTagAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view, so the grey set below never leaks into a tag at another
        // position.
        TextView tagText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.lay_shop_tag_item, parent, false);
        ProductSpecGroupItemBean bean = (ProductSpecGroupItemBean) getItem(position);
        tagText.setText(bean.getProductUnitName());
        //不可售或无库存
        if (bean.getIsVendible() == 0 || bean.getRealStockNum() <= 0) {
            tagText.setTextColor(0xFFC8C8C8);
        }
        return tagText;
    }
}

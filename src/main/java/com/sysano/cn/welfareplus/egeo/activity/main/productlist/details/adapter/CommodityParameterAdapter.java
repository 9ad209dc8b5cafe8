/*
 * Shows product parameters as name and value rows, appending each value's unit when it has one.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailParameterBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 商品参数适配器：参数名 / 参数值+单位
 */
public class CommodityParameterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ProductDetailParameterBean> list;

    public CommodityParameterAdapter(Context context, List<ProductDetailParameterBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives; getItem
        // and getView still index the list directly.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row its layout params without
            // adding it to parent.
            convertView = inflater.inflate(R.layout.lay_commodityparameter_item, parent, false);
        }
        ProductDetailParameterBean bean = list.get(position);
        ((CustomFontTextView) convertView.findViewById(R.id.commodityParameterItemNameText)).setText(bean.getAttName());
        // A unit that is null or the literal text "null" becomes empty. So attValue "500" with
        // unit "g" shows "500g", while unit "null" shows just "500".
        String unit = bean.getUnit() == null || bean.getUnit().equals("null") ? "" : bean.getUnit();
        ((CustomFontTextView) convertView.findViewById(R.id.commodityParameterItemValueText)).setText(bean.getAttValue() + unit);
        return convertView;
    }
}

/*
 * ArrayAdapter for spec value tags. It reads each item as a ProductSpecPuAttNameItemBean, shows
 * its name, and greys the tag when isPutTheAsh is true.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecPuAttNameItemBean;

/**
 * 商品规格值标签适配器，置灰的规格值文字为灰色
 */
public class TagAdapter<T> extends ArrayAdapter<T> {

    public TagAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call instead of reusing convertView, so a grey color
        // from an earlier tag never carries over.
        TextView tagText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.lay_shop_tag_item, parent, false);
        // Items must be ProductSpecPuAttNameItemBean whatever T is; any other type throws
        // ClassCastException here.
        ProductSpecPuAttNameItemBean bean = (ProductSpecPuAttNameItemBean) getItem(position);
        tagText.setText(bean.getName());
        //置灰的规格值
        if (bean.isPutTheAsh()) {
            tagText.setTextColor(0xFFC8C8C8);
        }
        return tagText;
    }
}

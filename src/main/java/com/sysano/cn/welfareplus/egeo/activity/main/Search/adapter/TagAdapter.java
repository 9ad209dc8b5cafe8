/*
 * Shows each adapter item as a tag TextView labelled with the item's name. Every item must be a
 * HotSearchBean, whatever T is, because getView casts each one.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.db.entity.HotSearchBean;

/**
 * 搜索标签（热门 / 历史）适配器
 */
public class TagAdapter<T> extends ArrayAdapter<T> {

    public TagAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call rather than reusing convertView.
        TextView tagText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.lay_shop_tag_item, parent, false);
        HotSearchBean bean = (HotSearchBean) getItem(position);
        tagText.setText(bean.getName());
        return tagText;
    }
}

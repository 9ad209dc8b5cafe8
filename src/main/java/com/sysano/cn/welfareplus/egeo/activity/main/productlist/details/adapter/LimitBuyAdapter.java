/*
 * Shows a list of rule strings in an AdapterView, one string per row.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 限制购买规则适配器：一行一条规则
 */
public class LimitBuyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> list;

    public LimitBuyAdapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can exist before the rules are loaded.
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
            // Inflating with parent and attachToRoot false keeps the row's layout params. A row
            // passed in as convertView is reused, and only its text is reset.
            convertView = inflater.inflate(R.layout.lay_limitbuy_item, parent, false);
        }
        ((CustomFontTextView) convertView.findViewById(R.id.limitBuyItemText)).setText(list.get(position));
        return convertView;
    }
}

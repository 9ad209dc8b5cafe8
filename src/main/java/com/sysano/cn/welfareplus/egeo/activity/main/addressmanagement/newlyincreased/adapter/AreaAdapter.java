/*
 * ListView adapter over a caller-owned list of AreaBean entries, showing each area's name in one
 * of two colours depending on isSelected. getView reuses convertView and stores the bean in the
 * text view's tag. That lets click handling recover the bean from the view. The list is held by
 * reference, so callers change it and then call notifyDataSetChanged.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 省市区选择列表
 */
public class AreaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AreaBean> list;

    public AreaAdapter(Context context, List<AreaBean> list) {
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout_ attributes are ignored.
            convertView = inflater.inflate(R.layout.lay_area_item, null);
        }
        CustomFontTextView areaItemHintText = (CustomFontTextView) convertView.findViewById(R.id.areaItemHintText);
        AreaBean bean = list.get(position);
        areaItemHintText.setText(bean.getAreaname());
        //选中的高亮
        areaItemHintText.setTextColor(bean.isSelected() ? 0xffff8546 : 0xff323232);
        // The tag carries the bean so a listener can tell which area a row shows.
        areaItemHintText.setTag(bean);
        return convertView;
    }
}

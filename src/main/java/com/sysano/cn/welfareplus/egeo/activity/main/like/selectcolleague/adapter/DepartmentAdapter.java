/*
 * List adapter for top-level departments. Each row reuses a recycled view when one is offered and
 * sets only the name text and its tag from the department list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 一级部门列表；部门名称控件上挂着该部门（点击时取回）
 */
public class DepartmentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SuperDepListBean> list;

    public DepartmentAdapter(Context context, List<SuperDepListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Has no null check, so the list given to the constructor must not be null or this throws.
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
        if (convertView == null) {
            // Inflated only when no recycled row is given; attachToRoot is false so the list does
            // the attaching.
            convertView = inflater.inflate(R.layout.department_item, parent, false);
        }
        CustomFontTextView superDepNameTextView = (CustomFontTextView) convertView.findViewById(R.id.superDepNameTextView);
        SuperDepListBean bean = list.get(position);
        superDepNameTextView.setText(bean.getDepartmentName());
        // The tag is reset on every bind, so a recycled row never keeps the previous department.
        superDepNameTextView.setTag(bean);
        return convertView;
    }
}

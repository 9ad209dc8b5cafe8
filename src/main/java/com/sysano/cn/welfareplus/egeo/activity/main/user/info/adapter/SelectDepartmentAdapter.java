/*
 * Shows department beans as list rows, each with a name and a checkbox. Each time a row is bound,
 * its checkbox is set from that bean's isSelectDepartment flag. Rows are reused through a
 * ViewHolder stored as the view tag. The adapter holds the caller's list by reference, so changes
 * to the beans appear only after the list view redraws.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class SelectDepartmentAdapter extends BaseAdapter {

    private Context context;
    private List<SuperDepListBean> list;
    private LayoutInflater inflater;


    public SelectDepartmentAdapter(Context context, List<SuperDepListBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list throws here, so the constructor must receive a non-null list.
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    public class ViewHolder {
        public CustomFontTextView DepNameTextView;
        public CheckBox DepCheckBox;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout parameters on the row's root are
            // not applied.
            convertView = inflater.inflate(R.layout.selectdepartment_item, null);
            holder.DepNameTextView = (CustomFontTextView) convertView.findViewById(R.id.DepNameTextView);
            holder.DepCheckBox = (CheckBox) convertView.findViewById(R.id.DepCheckBox);
            // A focusable checkbox inside a list row would take the touch, so clicks would not
            // reach the list's item click handling.
            holder.DepCheckBox.setFocusable(false);
            holder.DepCheckBox.setChecked(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SuperDepListBean item = list.get(position);
        // Both branches are needed because a reused row still shows the checked state of whatever
        // bean it showed before.
        if (item.isSelectDepartment()) {
            holder.DepCheckBox.setChecked(true);
        } else {
            holder.DepCheckBox.setChecked(false);
        }
        holder.DepNameTextView.setText(item.getDepartmentName());
        return convertView;
    }
}

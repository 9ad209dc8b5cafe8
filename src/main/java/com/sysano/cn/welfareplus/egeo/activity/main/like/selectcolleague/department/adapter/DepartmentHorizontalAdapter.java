/*
 * RecyclerView adapter that renders a department path as a horizontal breadcrumb from a list of
 * names. Every item after the first gets a separator prefix, and only the last item gets the
 * highlight colour.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 部门路径（横向）：选择同事 > 一级部门 > ...，最后一项为当前部门
 */
public class DepartmentHorizontalAdapter extends RecyclerView.Adapter<DepartmentHorizontalAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<String> list;

    public DepartmentHorizontalAdapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.department_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: for names [A, B, C] the items read A, " > B" and " > C". The colours are ARGB
        // ints with full alpha, and size()-1 picks the last index, so a one-item list shows its
        // only name highlighted.
        holder.departmentPathTextView.setText(position == 0 ? list.get(position) : " > " + list.get(position));
        // 当前部门高亮
        holder.departmentPathTextView.setTextColor(position == list.size() - 1 ? 0xFFFF8546 : 0xFF323232);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder caches the path text view so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomFontTextView departmentPathTextView;

        public ViewHolder(View view) {
            super(view);
            departmentPathTextView = (CustomFontTextView) view.findViewById(R.id.departmentPathTextView);
        }
    }
}

/*
 * Shows a grid of cells that each display one label name. A row is inflated only when none is
 * recycled, and the text view is looked up again on every bind. The bound bean is stored in the
 * text view's tag so a click handler can read it.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseLabelBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 标签组适配器：每格一个标签名；没有列表时为空
 */
public class ModuleLabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ModuleCaseLabelBean> list;

    public ModuleLabelAdapter(Context context, List<ModuleCaseLabelBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getItem and getView are never called on it.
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
            convertView = inflater.inflate(R.layout.layout_module_label_item, null);
        }
        // No holder is cached, so both fresh and recycled rows find the text view by id on each
        // call.
        CustomFontTextView moduleLabelText = (CustomFontTextView) convertView.findViewById(R.id.moduleLabelText);
        ModuleCaseLabelBean labelBean = list.get(position);
        moduleLabelText.setText(labelBean.getLabelName());
        //点击时读取
        moduleLabelText.setTag(labelBean);
        return convertView;
    }
}

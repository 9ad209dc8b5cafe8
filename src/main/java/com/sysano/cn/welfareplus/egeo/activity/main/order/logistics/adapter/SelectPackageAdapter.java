/*
 * Lists PackageMessageBean entries as single text rows showing each package's remarks, colored by
 * the bean's select flag. The adapter only reads that flag. Choosing a package means updating the
 * beans and refreshing the adapter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageMessageBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 包裹选择列表
 */
public class SelectPackageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Must be non-null; getCount calls size on it without a check.
     */
    private List<PackageMessageBean> list;

    public SelectPackageAdapter(Context context, List<PackageMessageBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when convertView is given, so text and color are reset on every bind.
        // This keeps a recycled row from showing the previous package's highlight.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_selectpackage_item, null);
        }
        CustomFontTextView packageItemNameText = (CustomFontTextView) convertView.findViewById(R.id.packageItemNameText);
        PackageMessageBean bean = list.get(position);
        packageItemNameText.setText(bean.getRemarks());
        //选中的高亮
        packageItemNameText.setTextColor(bean.isSelect() ? 0xffff8546 : 0xff323232);
        // The bean is attached to the text view so code holding that view can read it back with
        // getTag.
        packageItemNameText.setTag(bean);
        return convertView;
    }
}

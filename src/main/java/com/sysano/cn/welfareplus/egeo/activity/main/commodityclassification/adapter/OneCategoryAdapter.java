/*
 * Shows the first-level categories as a list of names, using the list given to the constructor.
 * Each ClassificationBean's selection flag picks the row's look: selected rows show the marker
 * image and a highlight text color, and others hide the marker and use the normal color. Rows are
 * recycled through a ViewHolder in the view tag, and every bind sets both visibility and color so
 * a reused row never keeps the look of the category it showed before.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.ClassificationBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 分类一级适配器
 */
public class OneCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ClassificationBean> list;

    public OneCategoryAdapter(Context context, List<ClassificationBean> list) {
        mContext = context;
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null; the adapter never replaces or copies it.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_onecategory_item, null);
            viewHolder.categoryOneItemName = (CustomFontTextView) convertView.findViewById(R.id.categoryOneItemName);
            viewHolder.categoryOneSelectImg = (ImageView) convertView.findViewById(R.id.categoryOneSelectImg);
            // Hidden at inflation, but getView sets visibility again on every bind, so this only
            // covers the moment before the first bind finishes.
            viewHolder.categoryOneSelectImg.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //取出当前分类
        ClassificationBean classificationBean = list.get(position);

        //给控件设置值
        viewHolder.categoryOneItemName.setText(classificationBean.getCategoryName());
        //判断控件是否选中，从而显示控件
        if (classificationBean.isSelectClassification()) {
            viewHolder.categoryOneSelectImg.setVisibility(View.VISIBLE);
            // The 0xFF top byte makes both ARGB text colors fully opaque.
            viewHolder.categoryOneItemName.setTextColor(0xFFFF8546);
        } else {
            viewHolder.categoryOneSelectImg.setVisibility(View.GONE);
            viewHolder.categoryOneItemName.setTextColor(0xFF323232);
        }
        //缓存
        viewHolder.categoryOneItemName.setTag(classificationBean);
        return convertView;
    }

    /**
     * 定义一个ViewHolder，服务于BaseAdapter
     */
    public class ViewHolder {
        private CustomFontTextView categoryOneItemName;
        private ImageView categoryOneSelectImg;
    }

}

/*
 * Shows a list of ZanTagBean items as tag cells, each a layout with a background image and a text
 * inside. A selected tag gets the select background and any other tag the default one. The text
 * size gets smaller as the name gets longer. Each bean is stored on its cell's layout, and the row
 * root keeps the ViewHolder used to reuse views.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanTagBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class DotZanTagAdapter extends BaseAdapter {
    public class ViewHolder {
        public RelativeLayout tagContentRay;
        public CustomFontTextView tagContentTextView;
    }
    private Context context;
    private LayoutInflater inflater;
    private List<ZanTagBean> list;

    public DotZanTagAdapter(Context context, List<ZanTagBean> list) {
        this.context = context;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_tag_default, null);
            holder.tagContentRay = (RelativeLayout) convertView.findViewById(R.id.tagContentRay);
            holder.tagContentTextView = (CustomFontTextView) convertView.findViewById(R.id.tagContentTextView);
            // This default background is only a starting value, because the bind step below always
            // replaces it.
            holder.tagContentRay.setBackgroundResource(R.mipmap.icon_tag_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZanTagBean tag = list.get(position);
        // Both branches set the background, so a reused cell never keeps the selected look of an
        // earlier tag.
        if(tag.isSelectTag()){
            holder.tagContentRay.setBackgroundResource(R.mipmap.icon_tag_select);
        }else{
            holder.tagContentRay.setBackgroundResource(R.mipmap.icon_tag_default);
        }
        // If the name is null, the text is cleared, so a recycled view does not show the previous
        // tag's name.
        if(tag.getName()!=null){
            // The size depends on the name's character count. For example, "AB" has length 2 and
            // gets 12, "ABC" has length 3 and gets 10, and "ABCD" has length 4 and gets 8. An
            // empty name also gets 12. The size is in scaled pixels, the unit of
            // setTextSize(float).
            switch (tag.getName().length()){
                case 0:
                case 1:
                case 2:
                    holder.tagContentTextView.setTextSize(12);
                    break;
                case 3:
                    holder.tagContentTextView.setTextSize(10);
                    break;
                default:
                    holder.tagContentTextView.setTextSize(8);
            }
            holder.tagContentTextView.setText(tag.getName());
        }else{
            holder.tagContentTextView.setText("");
        }
        // The bean goes on the inner layout, not the root view, because the root's tag already
        // holds the ViewHolder.
        holder.tagContentRay.setTag(tag);
        return convertView;
    }
}

/*
 * Shows a list of ZanCommentBean items, one text row each, with the bean's words as the text. Rows
 * are reused through a ViewHolder kept in the row's tag. A selected bean's text is drawn in
 * 0xFFFF8546 and every other bean's text in 0xFF323232.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.ZanCommentBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class DotZanCommentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter keeps the caller's list itself, not a copy, so changes the caller makes appear
     * after notifyDataSetChanged.
     */
    private List<ZanCommentBean> list;



    public DotZanCommentAdapter(Context context, List<ZanCommentBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.layout_item_tagcomment, null);
            holder.dotZanCommentItemContentTextView = (CustomFontTextView) convertView
                    .findViewById(R.id.dotZanCommentItemContentTextView);
            // This first color is only a starting value, because the bind step below always sets
            // the color again.
            holder.dotZanCommentItemContentTextView.setTextColor(0xFF323232);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZanCommentBean commentBean = list.get(position);
        // Both branches set the color, so a reused row never keeps the highlight of the bean it
        // showed before.
        if (commentBean.isSelectTagContent()) {
            holder.dotZanCommentItemContentTextView.setTextColor(0xFFFF8546);
        } else {
            holder.dotZanCommentItemContentTextView.setTextColor(0xFF323232);
        }
        holder.dotZanCommentItemContentTextView.setText(commentBean.getWords());
        // The bean is stored on the text view so a click handler can read the bean back from the
        // view that was tapped.
        holder.dotZanCommentItemContentTextView.setTag(commentBean);

        return convertView;
    }

    public class ViewHolder {
        public CustomFontTextView dotZanCommentItemContentTextView;
    }
}

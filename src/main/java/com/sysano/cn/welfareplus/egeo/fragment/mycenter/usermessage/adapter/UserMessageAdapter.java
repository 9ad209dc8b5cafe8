/*
 * Feeds a ListView of user messages from a list of UserMessageListBean. getView inflates a row
 * only when there is none to recycle, caches its three child views in a ViewHolder stored as the
 * row's tag, then shows an unread dot, the headline and a formatted creation time. addMyData
 * appends further beans to the same list and refreshes the list, so more messages can be added in
 * place.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListBean;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class UserMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Held by reference, not copied, so addMyData and the caller share one list, and changes made
     * through either show up after notifyDataSetChanged.
     */
    private List<UserMessageListBean> list;

    public UserMessageAdapter(Context context, List<UserMessageListBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so the child views are looked up
        // once here; later calls take the holder from the tag and skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.usermessage_item, null);
            viewHolder.userMessageDotImg = (ImageView) convertView.findViewById(R.id.userMessageDotImg);
            viewHolder.userMessageTitleText = (CustomFontTextView) convertView.findViewById(R.id.userMessageTitleText);
            viewHolder.userMessageTimeText = (CustomFontTextView) convertView.findViewById(R.id.userMessageTimeText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserMessageListBean bean = list.get(position);

        //0，未读；1，已读
        switch (bean.getIsUnread()) {
            case 0:
                viewHolder.userMessageDotImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.userMessageDotImg.setVisibility(View.GONE);
                break;
        }

        viewHolder.userMessageTitleText.setText(bean.getHeadline());
        viewHolder.userMessageTimeText.setText(DateUtil.getDateTimeFromMillis(bean.getCreateTime()));
        // Attaches the row's bean to the title view, so code holding that view can read the
        // message back with getTag.
        viewHolder.userMessageTitleText.setTag(bean);
        return convertView;
    }


    public class ViewHolder {

        public ImageView userMessageDotImg;
        public CustomFontTextView userMessageTitleText;
        public CustomFontTextView userMessageTimeText;

    }

    /**
     * Appends in the given order and then redraws; an empty addList still triggers the notify.
     */
    public void addMyData(List<UserMessageListBean> addList) {
        for (UserMessageListBean Bean : addList) {
            list.add(Bean);
        }
        notifyDataSetChanged();
    }

}

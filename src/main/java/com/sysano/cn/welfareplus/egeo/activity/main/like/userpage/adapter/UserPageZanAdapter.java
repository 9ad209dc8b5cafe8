/*
 * Feeds praise records into a ListView row layout. Rows are recycled through a ViewHolder stored
 * in each view's tag. The received-or-sent label comes from the static UserPageActivity.ReceiveZan
 * flag rather than from each record, so every row shows the same label. The adapter keeps the list
 * it is given by reference, and addMyData appends to that same list for paging.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.UserPageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanInfoList;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class UserPageZanAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<ZanInfoList> list;
    private Context context;

    public UserPageZanAdapter(Context context, List<ZanInfoList> list){
        this.context = context;
        // The list is held by reference, not copied, so addMyData changes the caller's list too. A
        // null list makes getCount throw.
        this.list = list;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row position doubles as the id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            // Views are looked up only once here and reused through the holder afterwards.
            convertView = inflater.inflate(R.layout.userpagezanlist_item, null);
            holder.userPageZanItemMannerFontTextView = (CustomFontTextView) convertView.findViewById(R.id.userPageZanItemMannerFontTextView);
            holder.userPageZanItemNameFontTextView = (CustomFontTextView) convertView.findViewById(R.id.userPageZanItemNameFontTextView);
            holder.userPageZanItemTimeFontTextView = (CustomFontTextView) convertView.findViewById(R.id.userPageZanItemTimeFontTextView);
            holder.tagContentTextView = (CustomFontTextView) convertView.findViewById(R.id.tagContentTextView);
            holder.userPageZanItemContentFontTextView = (CustomFontTextView) convertView.findViewById(R.id.userPageZanItemContentFontTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZanInfoList zanInfoList = list.get(position);
        // Read at bind time, so the flag must be set before the list refreshes, or already visible
        // rows keep the old label.
        if(UserPageActivity.ReceiveZan){
            holder.userPageZanItemMannerFontTextView.setText("获得");
        }else{
            holder.userPageZanItemMannerFontTextView.setText("给");
        }

        // The literal string "null" is treated like a missing name, so null, "" and "null" all
        // fall back to the fixed label.
        if(zanInfoList.getUserName()!=null&&!zanInfoList.getUserName().equals("")&&!zanInfoList.getUserName().equals("null")){
            holder.userPageZanItemNameFontTextView.setText(zanInfoList.getUserName());
        }else{
            holder.userPageZanItemNameFontTextView.setText("同事");
        }
        holder.userPageZanItemTimeFontTextView.setText(DateUtil.getDateTimeFromMillis(zanInfoList.getCreateTime()));

        // With a null tag the view's text is cleared, so a recycled row does not show the last
        // row's tag.
        if(zanInfoList.getTagName() != null){
            // The text size shrinks as the tag gets longer. For example, a 2-character tag gets
            // 12, a 3-character tag gets 10, and a 5-character tag falls to the default of 8.
            switch (zanInfoList.getTagName().length()){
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
                    break;
            }
            holder.tagContentTextView.setText(zanInfoList.getTagName());
        }else{
            holder.tagContentTextView.setText("");
        }


        // Set on every bind with no null check, so a recycled row never keeps the previous row's
        // description.
        holder.userPageZanItemContentFontTextView.setText(zanInfoList.getDescr());

        return convertView;
    }

    /**
     * Caches the five text views of one row so getView avoids repeated findViewById calls.
     */
    public class ViewHolder{

        private CustomFontTextView userPageZanItemNameFontTextView;
        private CustomFontTextView userPageZanItemMannerFontTextView;
        private CustomFontTextView userPageZanItemTimeFontTextView;
        private CustomFontTextView tagContentTextView;
        private CustomFontTextView userPageZanItemContentFontTextView;
    }

    //加载更多数据
    public void addMyData(List<ZanInfoList> InfoList) {
        // Appends one by one, then notifies only once at the end. A null InfoList throws before
        // anything is added.
        for (ZanInfoList zanInfo : InfoList) {
            list.add(zanInfo);
        }
        notifyDataSetChanged();
    }
}

/*
 * Backs a grid or list of home-screen channel entries. The number of rows comes from the list
 * size, but each row's icon, title and subtitle are set from fixed resources and fixed Chinese
 * strings chosen by position. The switch covers positions 0 through 8; position 8 is a placeholder
 * entry with an empty subtitle. The usual ViewHolder pattern reuses the inflated channel_item
 * views for recycled rows.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.ChannelBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ChannelBean> list;
    //图片加载
    private ImageLoader imageLoader;
    public ChannelAdapter(Context context, List<ChannelBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Holds the shared Universal Image Loader instance.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The item count follows the list size, so the list decides how many of the fixed entries
        // appear. For example, a list of 9 shows entries 0 through 8.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, which matches the position-based content below.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // For a new row, the three views are found once and kept in a ViewHolder tag. A recycled
        // row takes them back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            // Inflated with a null parent, so the root view's layout attributes from the XML are
            // not applied as layout params.
            convertView = inflater.inflate(R.layout.channel_item, null);
            holder.channerRoundImageView = (RoundImageView) convertView
                    .findViewById(R.id.channerRoundImageView);
            holder.channerTitleTextView = (CustomFontTextView) convertView
                    .findViewById(R.id.channerTitleTextView);
            holder.channerContentTextView = (CustomFontTextView) convertView
                    .findViewById(R.id.channerContentTextView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelBean channelBean=list.get(i);
        // Content depends only on position. A recycled view gets all three fields overwritten
        // here, so nothing from its earlier row remains for positions 0 through 8.
        switch (i){
            case 0:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_1);
                holder.channerTitleTextView.setText("福币商城");
                holder.channerContentTextView.setText("弹性福利随心兑");
                break;
            case 1:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_2);
                holder.channerTitleTextView.setText("健康关爱");
                holder.channerContentTextView.setText("体检与保险套餐");
                break;
            case 2:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_3);
                holder.channerTitleTextView.setText("给你点赞");
                holder.channerContentTextView.setText("员工激励");
                break;
            case 3:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_4);
                holder.channerTitleTextView.setText("社团活动");
                holder.channerContentTextView.setText("活动、俱乐部");
                break;
            case 4:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_5);
                holder.channerTitleTextView.setText("健步走");
                holder.channerContentTextView.setText("运动也能赚福币");
                break;
            case 5:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_6);
                holder.channerTitleTextView.setText("闲置交换");
                holder.channerContentTextView.setText("二手交易平台");
                break;
            case 6:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_7);
                holder.channerTitleTextView.setText("纪念日");
                holder.channerContentTextView.setText("生日、入职、司庆");
                break;
            case 7:
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_8);
                holder.channerTitleTextView.setText("悦读会");
                holder.channerContentTextView.setText("以书会友");
                break;
            case 8:
                // The last fixed entry uses a separate icon and clears the subtitle so that text
                // from a recycled row does not remain.
                holder.channerRoundImageView.setImageResource(R.mipmap.icon_channel_expect);
                holder.channerTitleTextView.setText("敬请期待");
                holder.channerContentTextView.setText("");
                break;
        }
        return convertView;
    }

    /**
     * Public fields cache the row's icon and two text views between getView calls.
     */
    public class ViewHolder{
        public RoundImageView channerRoundImageView;
        public CustomFontTextView channerTitleTextView;
        public CustomFontTextView channerContentTextView;
    }
}

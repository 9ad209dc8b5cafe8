/*
 * Backs a list of ranking rows, each showing a name, a rank line, a praise count and an avatar
 * from a MyInfoBean. getView reuses row views through a ViewHolder stored as the row tag. Avatars
 * load through the shared ImageLoader with a default-head stub and memory and disk caching.
 * addMyData appends to the same list object given to the constructor, then refreshes.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class AnnouncementAdater extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyInfoBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private Context context;

    /**
     * The list is kept by reference, so the caller's list and this adapter share contents; changes
     * made elsewhere show only after notifyDataSetChanged.
     */
    public AnnouncementAdater(Context context, List<MyInfoBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化imageLorder对象
        imageLoader = ImageLoader.getInstance();
        // 创建显示选项对象
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory().cacheOnDisc().build();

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
        // Ids are row positions, not bean ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the parent's layout params, so the item root's
            // layout width and height attributes are not applied.
            convertView = inflater.inflate(R.layout.announcement_item, null);
            holder.headPortraitItemImageView = (RoundImageView) convertView.findViewById(R.id.headPortraitItemImageView);
            holder.announcementItemNameCFontTextView = (CustomFontTextView) convertView.findViewById(R.id.announcementItemNameCFontTextView);
            holder.announcementItemRankCFontTextView = (CustomFontTextView) convertView.findViewById(R.id.announcementItemRankCFontTextView);
            holder.announcementItemRankNubCFontTextView = (CustomFontTextView) convertView.findViewById(R.id.announcementItemRankNubCFontTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyInfoBean data = list.get(position);
        holder.announcementItemNameCFontTextView.setText(data.getName());
        // A rank of -1 means no rank and shows the no-ranking text; any other value, for example
        // 3, shows as 第3名.
        if (data.getRank() != -1) {
            holder.announcementItemRankCFontTextView.setText("第" + data.getRank() + "名");
        } else {
            holder.announcementItemRankCFontTextView.setText("暂无排名");
        }
        holder.announcementItemRankNubCFontTextView.setText(String.valueOf(data.getPraiseCount()));

        // A face value that is null, empty, or the literal string "null" skips loading. In that
        // case the row shows the default avatar.
        if (data.getFace() != null && !data.getFace().equals("") && !data.getFace().equals("null")) {
            imageLoader.displayImage(data.getFace(), holder.headPortraitItemImageView, options);
        } else {
            // Cancelling matters for a recycled row: an avatar load started for its earlier item
            // could otherwise finish later and replace the default head.
            imageLoader.cancelDisplayTask(holder.headPortraitItemImageView);
            holder.headPortraitItemImageView.setImageResource(R.mipmap.icon_head_default);
        }
        // The bean is attached to the avatar view; nothing in this class reads it back.
        holder.headPortraitItemImageView.setTag(data);

        return convertView;
    }

    public void addMyData(List<MyInfoBean> InfoList) {
        // A null InfoList throws NullPointerException in the loop; an empty one still triggers a
        // refresh.
        for (MyInfoBean mc : InfoList) {
            list.add(mc);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public RoundImageView headPortraitItemImageView;
        public CustomFontTextView announcementItemNameCFontTextView, announcementItemRankCFontTextView, announcementItemRankNubCFontTextView;
    }
}

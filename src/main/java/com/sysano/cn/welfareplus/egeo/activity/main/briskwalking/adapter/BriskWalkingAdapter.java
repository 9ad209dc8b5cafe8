/*
 * Feeds a ListView of billboard rows from a list of BillboardInfoBean, one row per entry showing
 * rank, name, step and a round head image. getView inflates a row once, keeps its views in a
 * ViewHolder stored as the row's tag, and refills them whenever the row is reused. addMyData
 * appends a further page to the same list and triggers a redraw.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardInfoBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class BriskWalkingAdapter extends BaseAdapter {
    private LayoutInflater inflater; //实例化布局
    private Context context;
    /**
     * This is the caller's list object itself, not a copy, so rows added by addMyData also appear
     * in the caller's list.
     */
    private List<BillboardInfoBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public BriskWalkingAdapter(Context context, List<BillboardInfoBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 图片加载器
        imageLoader = ImageLoader.getInstance();
        // Built once and shared by every row, so each displayImage call uses the same stub and
        // cache settings.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default) // 设置图片下载期间显示的图片
                .cacheInMemory()// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                .build();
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
        // The row position doubles as its id.
        return position;
    }

    /**
     * The row is inflated with a null parent, and the annotation silences the lint warning about
     * that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.briskwalking_item, null);
            holder.briskWalkingItemRankCustomFontTextView = (CustomFontTextView) convertView.findViewById(R.id.briskWalkingItemRankCustomFontTextView);
            holder.briskWalkingItemNameCustomFontTextView = (CustomFontTextView) convertView.findViewById(R.id.briskWalkingItemNameCustomFontTextView);
            holder.briskWalkingItemStepCustomFontTextView = (CustomFontTextView) convertView.findViewById(R.id.briskWalkingItemStepCustomFontTextView);
            holder.briskWalkingItemHeadImageView = (RoundImageView) convertView.findViewById(R.id.briskWalkingItemHeadImageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillboardInfoBean BillboardInfo = list.get(position);
        holder.briskWalkingItemRankCustomFontTextView.setText(String.valueOf(BillboardInfo.getRank()));
        holder.briskWalkingItemNameCustomFontTextView.setText(BillboardInfo.getName());
        holder.briskWalkingItemStepCustomFontTextView.setText(BillboardInfo.getStep());
        //有头像地址时加载头像
        if (BillboardInfo.getFace() != null && !BillboardInfo.getFace().equals("") && !BillboardInfo.getFace().equals("null")) {
            // When there is no face, the default head image is shown instead.
            imageLoader.displayImage(BillboardInfo.getFace(), holder.briskWalkingItemHeadImageView, options);
        } else {
            // A recycled row may still have a download running for the previous entry's face, and
            // cancelling it stops that image landing on this row after the default is set.
            imageLoader.cancelDisplayTask(holder.briskWalkingItemHeadImageView);
            holder.briskWalkingItemHeadImageView.setImageResource(R.mipmap.icon_head_default);
        }
        return convertView;
    }

    public class ViewHolder {
        public CustomFontTextView briskWalkingItemRankCustomFontTextView;
        public CustomFontTextView briskWalkingItemNameCustomFontTextView;
        public CustomFontTextView briskWalkingItemStepCustomFontTextView;
        public RoundImageView briskWalkingItemHeadImageView;
    }

    /**
     * Appends each entry in order, then calls notifyDataSetChanged once; an empty list still
     * triggers a redraw, and a null list throws NullPointerException.
     */
    public void addMyData(List<BillboardInfoBean> InfoList){
        for (BillboardInfoBean BillboardInfo:InfoList) {
            list.add(BillboardInfo);
        }
        notifyDataSetChanged();
    }
}

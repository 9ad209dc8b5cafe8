/*
 * Turns a list of SuProductBean products into grid cells. Each cell shows a picture, a name, a
 * sale price, a struck-through market price and a stock hint. getView inflates a cell only when
 * the grid has none to recycle and keeps its child views in a ViewHolder stored as the cell's tag.
 * Pictures go through the process-wide Universal Image Loader singleton, which the constructor
 * initializes only if nothing else has. The adapter keeps the caller's list reference itself, so
 * count, items and positions always reflect that list's current contents.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * Class description : 直接分类GridViewAdapter
 */
public class DirectlyCategoryMyGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * The caller's list itself, not a copy; it must be non-null because getCount, getItem and
     * getView read it directly.
     */
    private List<SuProductBean> list;

    public DirectlyCategoryMyGridViewAdapter(Context context, List<SuProductBean> list) {
        mContext = context;
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // ImageLoader is a shared singleton and must be initialized before displayImage is called
        // in getView; the isInited check keeps any configuration already set elsewhere.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }

        // 设置图片下载期间显示的图片
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.bg_productlistcategory_default)
                .cacheInMemory()
                .cacheOnDisc()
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
        // The id is just the position, so ids are not stable when the list is reordered or items
        // are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means the grid has no recycled cell, so one is inflated and its child
        // views are looked up once and cached in a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.directly_category_item, null);
            holder.directlyCategoryMyGridViewItemImg = (ImageView) convertView.findViewById(R.id.directlyCategoryMyGridViewItemImg);
            holder.directlyCategoryMyGridViewItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyGridViewItemTitleText);
            holder.directlyCategoryMyGridViewItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyGridViewItemPriceText);
            holder.directlyCategoryMyGridViewItemActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyGridViewItemActualPriceText);
            holder.directlyCategoryMyGridViewItemEarlyWarningHintText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyGridViewItemEarlyWarningHintText);
            // The holder rides on the cell's tag; the cast in the else branch relies on every
            // recycled view having come from this adapter.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This runs on every bind. setFlags replaces the paint's whole flag set, so only
        // strike-through and anti-aliasing remain on that text.
        holder.directlyCategoryMyGridViewItemActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置删除线

        SuProductBean suProductBean = list.get(position);

        // The server may send no picture as null, as an empty string or as the literal text
        // "null"; all three skip the download and show the default picture instead.
        if (suProductBean.getPictureUrl() != null && !suProductBean.getPictureUrl().equals("")
                && !suProductBean.getPictureUrl().equals("null")) {
            // Uses the options from the constructor: the stub picture shows while loading, and
            // results are cached in memory and on disc.
            imageLoader.displayImage(suProductBean.getPictureUrl(), holder.directlyCategoryMyGridViewItemImg, options);
        } else {
            // A recycled cell may still have a download running for the product it showed before;
            // cancelling it stops that late result from replacing the default picture set next.
            imageLoader.cancelDisplayTask(holder.directlyCategoryMyGridViewItemImg);
            holder.directlyCategoryMyGridViewItemImg.setImageResource(R.mipmap.bg_productlistcategory_default);
        }
        holder.directlyCategoryMyGridViewItemTitleText.setText(suProductBean.getName());
        holder.directlyCategoryMyGridViewItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suProductBean.getSalePrice()));
        holder.directlyCategoryMyGridViewItemActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suProductBean.getMarketPrice()));

        //根据库存和预警库存显示预警提示
        if ((suProductBean.getStockNum()) > 0) {
            if (suProductBean.getStockNum() <= suProductBean.getStockWarning()) {
                holder.directlyCategoryMyGridViewItemEarlyWarningHintText.setText("库存紧张");
            } else {
                //库存足够，不显示提示
                holder.directlyCategoryMyGridViewItemEarlyWarningHintText.setText("");
            }
        } else {
            holder.directlyCategoryMyGridViewItemEarlyWarningHintText.setText("售完");
        }

        //把当前商品对象存到控件的tag
        holder.directlyCategoryMyGridViewItemImg.setTag(suProductBean);

        return convertView;
    }

    /**
     * 定义一个ViewHolder，服务于BaseAdapter
     */
    private class ViewHolder {
        /**
         * Cached child views of one cell, filled once at inflation so later binds skip
         * findViewById.
         */
        private ImageView directlyCategoryMyGridViewItemImg;
        private CustomFontTextView directlyCategoryMyGridViewItemTitleText;
        private CustomFontTextView directlyCategoryMyGridViewItemPriceText;
        private CustomFontTextView directlyCategoryMyGridViewItemActualPriceText;
        private CustomFontTextView directlyCategoryMyGridViewItemEarlyWarningHintText;
    }

}

/*
 * Feeds goods beans to an AdapterView as three-column cells, each with an image, a name, a sale
 * price and a struck-through market price. The constructor sets up the inflater, the shared image
 * loader, the display options and the pixel width used when requesting images. getView reuses a
 * row through the ViewHolder stored in its tag and fills it from the bean at the position. getItem
 * returns the list entry and getItemId returns the position.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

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
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseSuGoodsBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.QiNiuImgUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 组合模块商品列表适配器
 *
 */
public class ModuleProductListThreeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ModuleCaseSuGoodsBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * The pixel width requested for each cell's image, computed once in the constructor.
     */
    private int width;

    public ModuleProductListThreeAdapter(Context mContext, List<ModuleCaseSuGoodsBean> list) {
        this.mContext = mContext;
        this.list = list;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // The stub image shows while a load is pending, and loaded images are cached in memory and
        // on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_productlist_three_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // 24 dp converted to pixels is subtracted from getX() and the rest is split across three
        // columns; with getX() at 1080 and dipToPixels returning 72, width is (1080 - 72) / 3 =
        // 336, and integer division drops any remainder.
        width = (MyApplication.getX() - DensityUtil.dipToPixels(mContext, 24)) / 3;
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
        // The position itself serves as the id, so ids follow positions rather than particular
        // items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated and its views are cached in a ViewHolder stored as the row's tag;
        // a recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_module_productlist_three_item, null);
            holder.productListThreeItemGoodsImg = (ImageView) convertView.findViewById(R.id.productListThreeItemGoodsImg);
            holder.productListThreeItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.productListThreeItemTitleText);
            holder.productListThreeItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListThreeItemPriceText);
            holder.productListThreeActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListThreeActualPriceText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // setFlags replaces the paint's flags, and it runs on every call so each recycled row
        // keeps strike-through and anti-aliasing.
        holder.productListThreeActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ModuleCaseSuGoodsBean suGoodsBean = list.get(position);

        // The URL is rewritten to request an image scaled to the cell width; an empty or "null"
        // URL shows the default image instead.
        if (suGoodsBean.getSuImgUrl() != null && !suGoodsBean.getSuImgUrl().equals("") && !suGoodsBean.getSuImgUrl().equals("null")) {
            imageLoader.displayImage(QiNiuImgUtils.QiNiuImgWidthZoomClip(suGoodsBean.getSuImgUrl().trim(), width), holder.productListThreeItemGoodsImg, options);
        } else {
            // Cancelling any pending load on the recycled image view stops an earlier item's image
            // from later replacing the default image.
            imageLoader.cancelDisplayTask(holder.productListThreeItemGoodsImg);
            holder.productListThreeItemGoodsImg.setImageResource(R.mipmap.icon_productlist_three_default);
        }

        holder.productListThreeItemTitleText.setText(suGoodsBean.getSuName());
        // The sale price gets the 福币价： label, while the market price is formatted by
        // formatDoubleRmb and has no label.
        holder.productListThreeItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suGoodsBean.getSalePrice()));
        holder.productListThreeActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suGoodsBean.getMarketPrice()));

        // The image view's tag holds the bean and the row's tag holds the ViewHolder; these are
        // different views, so neither tag overwrites the other.
        holder.productListThreeItemGoodsImg.setTag(suGoodsBean);

        return convertView;
    }

    /**
     * Cached child views for one row, created once each time a row is inflated.
     */
    public class ViewHolder {
        private ImageView productListThreeItemGoodsImg;
        private CustomFontTextView productListThreeItemTitleText;
        private CustomFontTextView productListThreeItemPriceText;
        private CustomFontTextView productListThreeActualPriceText;
    }

}

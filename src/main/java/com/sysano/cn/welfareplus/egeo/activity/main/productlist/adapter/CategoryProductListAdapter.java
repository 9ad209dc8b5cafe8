/*
 * Binds a list of product beans to rows of a BaseAdapter, with one inflated item layout per
 * product. getView reuses rows through a ViewHolder kept in the row's tag. It then fills the
 * image, title, sale price, struck-through market price and stock hint for the product at that
 * position. Images come from the shared Universal Image Loader instance, using options built once
 * in the constructor.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.adapter;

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

public class CategoryProductListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;

    /**
     * 设置图片
     */
    private DisplayImageOptions options;

    /**
     * 商品列表
     */
    private List<SuProductBean> list;

    public CategoryProductListAdapter(Context context, List<SuProductBean> list) {
        this.mContext = context;
        // The list is stored by reference, not copied, so later changes made by the caller are
        // what getCount and getView read. It must not be null by the time getCount runs.
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // The options show the category default image while an image loads, and cache images in
        // memory and on disc.
        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so it is given the default configuration only
        // when nothing has initialised it before.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        /**
         * 设置显示图片的属性
         */
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.bg_productlistcategory_default)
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
        // The position serves as the id, so ids follow list order rather than any product field.
        return position;
    }

    private class ViewHolder {

        /**
         * 商品图标
         */
        private ImageView categoryProductListMyGridViewItemImg;

        /**
         * 商品标题
         */
        private CustomFontTextView categoryProductItemTitleText;

        /**
         * 商品福币价
         */
        private CustomFontTextView categoryProductItemPriceText;


        /**
         * 商品原价
         */
        private CustomFontTextView categoryProductItemActualPriceText;

        /**
         * 库存提示
         */
        private CustomFontTextView categoryProductItemEarlyWarningHintText;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled one is offered. Its child views are looked up
        // once and kept in a holder stored as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.productlist_category_item, null);

            holder.categoryProductListMyGridViewItemImg = (ImageView) convertView.findViewById(R.id.categoryProductListMyGridViewItemImg);

            holder.categoryProductItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.categoryProductItemTitleText);

            holder.categoryProductItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.categoryProductItemPriceText);

            holder.categoryProductItemActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.categoryProductItemActualPriceText);

            holder.categoryProductItemEarlyWarningHintText = (CustomFontTextView) convertView.findViewById(R.id.categoryProductItemEarlyWarningHintText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //实际金额
        holder.categoryProductItemActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        final SuProductBean suProductBean = list.get(position);

        // A URL counts as present unless it is null, empty or the literal text null. It is trimmed
        // only at the moment it is loaded.
        if (suProductBean.getPictureUrl() != null && !suProductBean.getPictureUrl().equals("") && !suProductBean.getPictureUrl().equals("null")) {
            // When no load starts, the default image is shown instead of the previous product's image.
            imageLoader.displayImage(suProductBean.getPictureUrl().trim(), holder.categoryProductListMyGridViewItemImg, options);
        } else {
            // Cancelling first stops a load still pending for this reused view from overwriting
            // the default image set next.
            imageLoader.cancelDisplayTask(holder.categoryProductListMyGridViewItemImg);
            holder.categoryProductListMyGridViewItemImg.setImageResource(R.mipmap.bg_productlistcategory_default);
        }

        // 商品标题
        holder.categoryProductItemTitleText.setText(suProductBean.getName());

        // 商品福币价
        holder.categoryProductItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suProductBean.getSalePrice()));

        // 实际金额
        holder.categoryProductItemActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suProductBean.getMarketPrice()));

        // Zero or negative stock shows sold out; otherwise the hint depends on the warning level.
        // For example, with a warning level of 5, stock 3 shows the tight-stock text, stock 8
        // shows nothing and stock 0 shows sold out.
        if (suProductBean.getStockNum() > 0) {
            // Above the warning level the hint is cleared, as a recycled row may hold an old one.
            if (suProductBean.getStockNum() <= suProductBean.getStockWarning()) {

                holder.categoryProductItemEarlyWarningHintText.setText("库存紧张");

            } else {
                holder.categoryProductItemEarlyWarningHintText.setText("");
            }
        } else {
            holder.categoryProductItemEarlyWarningHintText.setText("售完");

        }

        // Stores this product on the image view, replacing whatever product an earlier use of the
        // row left there.
        holder.categoryProductListMyGridViewItemImg.setTag(suProductBean);


        return convertView;
    }
}

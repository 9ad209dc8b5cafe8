/*
 * Fills rows of the four-item product layout from a list of product beans through a BaseAdapter.
 * getView reuses rows through a ViewHolder held in the row's tag. It sets the image, title, sale
 * price, struck-through market price and stock hint for the product at that position. Images come
 * from the shared Universal Image Loader, using options built in the constructor that show the
 * four-item default image while loading and cache images in memory and on disc.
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

public class CategoryProductListMyListViewAdapter extends BaseAdapter {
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

    /**
     * Holds the child views found once per inflated row, so later calls reuse them instead of
     * searching the layout again.
     */
    public class ViewHolder {

        /**
         * 商品图标
         */
        private ImageView productListMyListViewItemGoodsImg;

        /**
         * 商品标题
         */
        private CustomFontTextView productListMyListViewItemTitleText;

        /**
         * 商品价格
         */
        private CustomFontTextView productListMyListViewItemPriceText;


        /**
         * 商品原价
         */
        private CustomFontTextView productListMyListViewActualPriceText;

        /**
         * 库存警告
         */
        private CustomFontTextView productListFourActualEarlyWarningHintText;


    }

    public CategoryProductListMyListViewAdapter(Context context, List<SuProductBean> list) {
        this.mContext = context;
        // The list is kept by reference, not copied, so getCount and getView always read the
        // caller's current contents. It must not be null.
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        imageLoader = ImageLoader.getInstance();
        // Each construction calls init with the default configuration on the shared loader
        // instance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));


        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_productlist_four_default)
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when none is recycled. Its five views are found once and the
        // holder is stored as the row's tag for later calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_module_productlist_four_item, null);

            // The holder fields are bound to the productListFour ids of the item layout. Those
            // ids, not the field names, decide which view each field controls.
            holder.productListMyListViewItemGoodsImg = (ImageView) convertView.findViewById(R.id.productListFourItemGoodsImg);

            holder.productListMyListViewItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.productListFourItemTitleText);

            holder.productListMyListViewItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListFourItemPriceText);

            holder.productListMyListViewActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListFourActualPriceText);

            holder.productListFourActualEarlyWarningHintText = (CustomFontTextView) convertView.findViewById(R.id.productListFourActualEarlyWarningHintText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //实际金额
        holder.productListMyListViewActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        final SuProductBean suProductBean = list.get(position);

        // The literal text "null" counts as no URL; a recycled row then shows the default image.
        if (suProductBean.getPictureUrl() != null && !suProductBean.getPictureUrl().equals("") && !suProductBean.getPictureUrl().equals("null")) {
            imageLoader.displayImage(suProductBean.getPictureUrl().trim(), holder.productListMyListViewItemGoodsImg, options);
        } else {
            // Cancelling first keeps a load still pending for this reused view from replacing the
            // default image set next.
            imageLoader.cancelDisplayTask(holder.productListMyListViewItemGoodsImg);
            holder.productListMyListViewItemGoodsImg.setImageResource(R.mipmap.icon_productlist_four_default);
        }

        // 商品标题
        holder.productListMyListViewItemTitleText.setText(suProductBean.getName());

        // 商品福币价
        holder.productListMyListViewItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suProductBean.getSalePrice()));

        // 实际金额
        holder.productListMyListViewActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suProductBean.getMarketPrice()));

        // Stores this product on the image view, replacing any product left by an earlier use of
        // the row.
        holder.productListMyListViewItemGoodsImg.setTag(suProductBean);

        // Stock at or below zero shows sold out. Positive stock at or below the warning level
        // shows the tight-stock text, and anything above it shows nothing. For example, with a
        // warning level of 10, stock 10 shows tight stock, stock 11 shows nothing and stock -1
        // shows sold out.
        if (suProductBean.getStockNum() > 0) {
            // Above the warning level the hint is cleared, as a recycled row may hold an old one.
            if (suProductBean.getStockNum() <= suProductBean.getStockWarning()) {

                holder.productListFourActualEarlyWarningHintText.setText("库存紧张");

            } else {
                holder.productListFourActualEarlyWarningHintText.setText("");
            }
        } else {
            holder.productListFourActualEarlyWarningHintText.setText("售完");

        }

        return convertView;
    }
}

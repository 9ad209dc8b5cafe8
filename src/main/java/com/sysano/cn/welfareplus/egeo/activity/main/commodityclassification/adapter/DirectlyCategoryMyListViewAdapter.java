/*
 * Turns the same SuProductBean product list into list rows, with the same fields as the grid cells
 * but its own row layout and default picture. getView recycles rows through a ViewHolder kept in
 * each row's tag. It then loads the picture through the shared ImageLoader singleton, fills the
 * name and both prices, and picks a stock hint from the stock and warning counts. The list passed
 * to the constructor is used directly, with no copy.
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
 * 直接分类ListViewAdapter
 */
public class DirectlyCategoryMyListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<SuProductBean> list;

    public DirectlyCategoryMyListViewAdapter(Context context, List<SuProductBean> list) {
        mContext = context;
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Initializes the shared loader with a default configuration built from this context, so
        // it is set up before getView calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_productlist_four_default)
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
        // Row ids equal positions, so an id names a slot in the list rather than a particular
        // product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated only when the list view has none to recycle; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_directlycategory_item, null);
            holder.directlyCategoryMyListViewItemGoodsImg = (ImageView) convertView.findViewById(R.id.directlyCategoryMyListViewItemGoodsImg);
            holder.directlyCategoryMyListViewItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyListViewItemTitleText);
            holder.directlyCategoryMyListViewItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyListViewItemPriceText);
            holder.directlyCategoryMyListViewItemActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyListViewItemActualPriceText);
            holder.directlyCategoryMyListViewItemEarlyWarningHintText = (CustomFontTextView) convertView.findViewById(R.id.directlyCategoryMyListViewItemEarlyWarningHintText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The flags are set on every bind, and setFlags overwrites all other paint flags on this
        // text view.
        holder.directlyCategoryMyListViewItemActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置删除线

        SuProductBean suProductBean = list.get(position);

        // A null URL, an empty string or the literal text "null" all skip the download and use the
        // row's default picture.
        if (suProductBean.getPictureUrl() != null && !suProductBean.getPictureUrl().equals("")
                && !suProductBean.getPictureUrl().equals("null")) {
            imageLoader.displayImage(suProductBean.getPictureUrl(), holder.directlyCategoryMyListViewItemGoodsImg, options);
        } else {
            // Stops any download still pending from the product this recycled row showed before,
            // so it cannot overwrite the default picture.
            imageLoader.cancelDisplayTask(holder.directlyCategoryMyListViewItemGoodsImg);
            holder.directlyCategoryMyListViewItemGoodsImg.setImageResource(R.mipmap.icon_productlist_four_default);
        }

        holder.directlyCategoryMyListViewItemTitleText.setText(suProductBean.getName());
        holder.directlyCategoryMyListViewItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suProductBean.getSalePrice()));
        holder.directlyCategoryMyListViewItemActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suProductBean.getMarketPrice()));

        //根据库存和预警库存显示预警提示
        if ((suProductBean.getStockNum()) > 0) {
            if (suProductBean.getStockNum() <= suProductBean.getStockWarning()) {
                holder.directlyCategoryMyListViewItemEarlyWarningHintText.setText("库存紧张");
            } else {
                //库存足够，不显示提示
                holder.directlyCategoryMyListViewItemEarlyWarningHintText.setText("");
            }
        } else {
            holder.directlyCategoryMyListViewItemEarlyWarningHintText.setText("售完");
        }

        //把当前商品对象存到控件的tag
        holder.directlyCategoryMyListViewItemGoodsImg.setTag(suProductBean);
        return convertView;
    }

    /**
     * 定义一个ViewHolder，服务于BaseAdapter
     */
    public class ViewHolder {
        private ImageView directlyCategoryMyListViewItemGoodsImg;
        private CustomFontTextView directlyCategoryMyListViewItemTitleText;
        private CustomFontTextView directlyCategoryMyListViewItemPriceText;
        private CustomFontTextView directlyCategoryMyListViewItemActualPriceText;
        private CustomFontTextView directlyCategoryMyListViewItemEarlyWarningHintText;
    }

}

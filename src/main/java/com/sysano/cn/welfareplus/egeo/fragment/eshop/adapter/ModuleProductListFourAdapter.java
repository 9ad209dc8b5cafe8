/*
 * Fills a list or grid with product cards, each showing an image, a name, a sale price and a
 * struck-through market price from a ModuleCaseSuGoodsBean. getView inflates a card layout only
 * when no recycled view is offered, and keeps the card's child views in a ViewHolder stored as the
 * view's tag. It rebinds every field on each call, so a recycled card never keeps another
 * product's data. Images load through the shared ImageLoader singleton, using one set of display
 * options built in the constructor.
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
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseSuGoodsBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class ModuleProductListFourAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<ModuleCaseSuGoodsBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ModuleProductListFourAdapter(Context context, List<ModuleCaseSuGoodsBean> list) {

        mContext = context;
        this.list = list;

        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        // The default configuration is applied to the process-wide ImageLoader instance, so every
        // other user of that singleton shares it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // The stub is the same default icon that getView sets for products with no usable URL, so
        // a loading image and a missing image look the same.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_productlist_four_default)          //设置图片在下载期间显示的图片
                .cacheInMemory()//设置下载的图片是否缓存在内存中
                .cacheOnDisc()//设置下载的图片是否缓存在SD卡中
                .build();//构建完成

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
        // The id is just the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            // Inflating with a null parent drops the layout params declared on the item layout's
            // root.
            convertView = inflater.inflate(R.layout.layout_module_productlist_four_item, null);
            holder.productListFourItemGoodsImg = (ImageView) convertView.findViewById(R.id.productListFourItemGoodsImg);
            holder.productListFourItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.productListFourItemTitleText);
            holder.productListFourItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListFourItemPriceText);
            holder.productListFourActualPriceText = (CustomFontTextView) convertView.findViewById(R.id.productListFourActualPriceText);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and setting
        // them on every call keeps recycled views consistent.
        holder.productListFourActualPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        ModuleCaseSuGoodsBean suGoodsBean = list.get(position);
        // Skips loading when the URL is null, blank or the literal text "null"; the row then
        // shows the default image instead of its previous one.
        if (suGoodsBean.getSuImgUrl() != null && !suGoodsBean.getSuImgUrl().trim().equals("") && !suGoodsBean.getSuImgUrl().trim().equals("null")) {
            imageLoader.displayImage(suGoodsBean.getSuImgUrl().trim(), holder.productListFourItemGoodsImg, options);
        } else {
            // Cancelling first stops a load still pending for a previous product on this recycled
            // ImageView from replacing the default icon later.
            imageLoader.cancelDisplayTask(holder.productListFourItemGoodsImg);
            holder.productListFourItemGoodsImg.setImageResource(R.mipmap.icon_productlist_four_default);
        }
        holder.productListFourItemTitleText.setText(suGoodsBean.getSuName());
        // The sale price follows the fixed 福币价： label and is formatted by
        // CurrencyUtil.formatDouble, while the market price uses formatDoubleRmb.
        holder.productListFourItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suGoodsBean.getSalePrice()));
        holder.productListFourActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suGoodsBean.getMarketPrice()));

        // The bound product is stored as the image view's tag, so code holding that view can read
        // which product it shows.
        holder.productListFourItemGoodsImg.setTag(suGoodsBean);

        return convertView;
    }

    public class ViewHolder {

        private ImageView productListFourItemGoodsImg;
        private CustomFontTextView productListFourItemTitleText;
        private CustomFontTextView productListFourItemPriceText;
        private CustomFontTextView productListFourActualPriceText;
    }
}

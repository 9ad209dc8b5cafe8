/*
 * Binds a list of goods beans to RecyclerView rows, each showing an image, a name, a sale price
 * and a struck-through market price. The constructor prepares the inflater, the shared image
 * loader and the display options. onCreateViewHolder inflates a row and caches its four child
 * views in a ViewHolder, and onBindViewHolder fills them from the bean at the given position. The
 * click callback from setOnItemClickLitener is attached to a row only while that row is being
 * bound, so it must be set before rows are bound for them to respond.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseSuGoodsBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 组合模块商品列表适配器
 *
 */
public class ModuleProductListOneRecyclerViewAdapter extends RecyclerView.Adapter<ModuleProductListOneRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list reference is kept as is, so getItemCount and binding read whatever the
     * list holds at the moment RecyclerView asks.
     */
    private List<ModuleCaseSuGoodsBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ModuleProductListOneRecyclerViewAdapter(Context mContext, List<ModuleCaseSuGoodsBean> list) {
        this.mContext = mContext;
        this.list = list;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // While a load is pending the stub image is shown, and loaded images are cached in memory
        // and on disk so they can be reused across rows.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_productlist_1_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        final View view = inflater.inflate(R.layout.layout_module_productlist_one_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The child views are looked up once here and then reused on every later bind of this
        // holder.
        viewHolder.productListOneItemGoodsImg = (ImageView) view.findViewById(R.id.productListOneItemGoodsImg);
        viewHolder.productListOneItemTitleText = (CustomFontTextView) view.findViewById(R.id.productListOneItemTitleText);
        viewHolder.productListOneItemPriceText = (CustomFontTextView) view.findViewById(R.id.productListOneItemPriceText);
        viewHolder.productListOneActualPriceText = (CustomFontTextView) view.findViewById(R.id.productListOneActualPriceText);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // setFlags replaces the paint's existing flags, so only strike-through and anti-aliasing
        // remain; running it on every bind keeps each reused holder styled the same way.
        holder.productListOneActualPriceText.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ModuleCaseSuGoodsBean suGoodsBean = list.get(position);

        // Blank, null and the literal text "null" skip the load; the image view then shows
        // the default image.
        if (suGoodsBean.getSuImgUrl() != null && !suGoodsBean.getSuImgUrl().equals("") && !suGoodsBean.getSuImgUrl().equals("null")) {
            imageLoader.displayImage(suGoodsBean.getSuImgUrl().trim(), holder.productListOneItemGoodsImg, options);
        } else {
            // Cancelling any pending load on this reused image view stops an earlier item's image
            // from arriving later and replacing the default image.
            imageLoader.cancelDisplayTask(holder.productListOneItemGoodsImg);
            holder.productListOneItemGoodsImg.setImageResource(R.mipmap.icon_productlist_1_default);
        }

        holder.productListOneItemTitleText.setText(suGoodsBean.getSuName());
        // The sale price is prefixed with the 福币价： label, while the market price below is
        // formatted by formatDoubleRmb and has no label.
        holder.productListOneItemPriceText.setText("福币价：" + CurrencyUtil.formatDouble(suGoodsBean.getSalePrice()));
        holder.productListOneActualPriceText.setText(CurrencyUtil.formatDoubleRmb(suGoodsBean.getMarketPrice()));

        // The image view carries the bound bean as its tag, and each bind replaces it with the
        // current item.
        holder.productListOneItemGoodsImg.setTag(suGoodsBean);

        //如果设置了回调，则设置点击事件
        final OnItemClickLitener listener = mOnItemClickLitener;
        if (listener != null) {
            // The listener and the position are captured when the row is bound, not looked up
            // again when it is clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's itemView and the position captured at bind time, not the
                    // holder's adapter position at the moment of the click.
                    listener.OnItemClick(holder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four child views so that binding avoids repeated findViewById calls;
     * onCreateViewHolder fills the fields, and the constructor does not.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView productListOneItemGoodsImg;
        public CustomFontTextView productListOneItemTitleText;
        public CustomFontTextView productListOneItemPriceText;
        public CustomFontTextView productListOneActualPriceText;

        public ViewHolder(View view) {
            super(view);
        }

    }

}

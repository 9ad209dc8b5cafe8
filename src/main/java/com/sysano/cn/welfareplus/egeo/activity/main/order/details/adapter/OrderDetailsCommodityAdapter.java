/*
 * Binds goods beans to list rows that show an image, a name and a quantity. Unless the coupon type
 * given at construction is 1, each row also shows a formatted price followed by a fixed unit
 * label. The constructor makes sure the shared Universal Image Loader singleton is initialised,
 * then builds one set of display options that every row reuses. getView recycles rows through a
 * ViewHolder kept in the view tag. It reloads or clears the image on every call, because a
 * recycled row still shows the picture of its previous item.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class OrderDetailsCommodityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommodityBean> list;
    private Context context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Fixed for the life of the adapter: 1 hides the price on every row, and any other value shows
     * it.
     */
    private int CouponType;

    public OrderDetailsCommodityAdapter(Context context, List<CommodityBean> list,int CouponType) {
        this.context = context;
        this.list = list;
        this.CouponType = CouponType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // The singleton may already be set up elsewhere, so it is initialised with defaults only
        // when it is not yet initialised, which keeps any existing configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // Shows a stub image while loading and caches in memory and on disk. RGB_565 uses 2 bytes
        // per pixel instead of 4 for ARGB_8888, so it halves bitmap memory but has no alpha.
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.productdetail_default_bg).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory().cacheOnDisc().build();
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
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_orderdetailscommodity_item, null);
            holder.orderDetailsCommodityItemImg = (ImageView) convertView.findViewById(R.id.orderDetailsCommodityItemImg);
            holder.orderDetailsCommodityItemNameHintText = (CustomFontTextView) convertView.findViewById(R.id.orderDetailsCommodityItemNameHintText);
            holder.orderDetailsCommodityItemPriceHintText = (CustomFontTextView) convertView.findViewById(R.id.orderDetailsCommodityItemPriceHintText);
            holder.orderDetailsCommodityItemNubHintText = (CustomFontTextView) convertView.findViewById(R.id.orderDetailsCommodityItemNubHintText);
            // A fresh row shows the placeholder before any load has run.
            holder.orderDetailsCommodityItemImg.setImageResource(R.mipmap.productdetail_default_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommodityBean OrderDetailsCommodityItemBean = list.get(position);
        // Null, an empty string and the literal text "null" all count as no image; for example, a
        // field that came through as "null" falls to the placeholder branch.
        if (OrderDetailsCommodityItemBean.getPuImg() != null && !OrderDetailsCommodityItemBean.getPuImg().equals("") && !OrderDetailsCommodityItemBean.getPuImg().equals("null")) {
            imageLoader.displayImage(OrderDetailsCommodityItemBean.getPuImg(), holder.orderDetailsCommodityItemImg, options);
        } else {
            // Cancelling any pending load stops an earlier request for the recycled row's previous
            // item from replacing the placeholder once it finishes.
            imageLoader.cancelDisplayTask(holder.orderDetailsCommodityItemImg);
            holder.orderDetailsCommodityItemImg.setImageResource(R.mipmap.productdetail_default_bg);
        }
        holder.orderDetailsCommodityItemNameHintText.setText(OrderDetailsCommodityItemBean.getPuName());
        // The quantity is shown as "X " plus the number; for example, 3 gives "X 3".
        holder.orderDetailsCommodityItemNubHintText.setText("X "+OrderDetailsCommodityItemBean.getNum());
        switch (CouponType){
            case 1:
                // The text is cleared, and INVISIBLE (unlike GONE) keeps the view's space in the
                // layout, so the row keeps its alignment.
                holder.orderDetailsCommodityItemPriceHintText.setText("");
                holder.orderDetailsCommodityItemPriceHintText.setVisibility(View.INVISIBLE);
                break;
            default:
                // The price goes through CurrencyUtil.formatDouble before the unit suffix is
                // added, and visibility is set explicitly in both branches.
                holder.orderDetailsCommodityItemPriceHintText.setText(CurrencyUtil.formatDouble(OrderDetailsCommodityItemBean.getPrice())+"福币");
                holder.orderDetailsCommodityItemPriceHintText.setVisibility(View.VISIBLE);
        }
        // The bean is stored on the image view's own tag, separate from the row's tag, which holds
        // the ViewHolder.
        holder.orderDetailsCommodityItemImg.setTag(OrderDetailsCommodityItemBean);
        return convertView;
    }

    public class ViewHolder {
        private ImageView orderDetailsCommodityItemImg;
        private CustomFontTextView orderDetailsCommodityItemNameHintText;
        private CustomFontTextView orderDetailsCommodityItemPriceHintText;
        private CustomFontTextView orderDetailsCommodityItemNubHintText;
    }
}

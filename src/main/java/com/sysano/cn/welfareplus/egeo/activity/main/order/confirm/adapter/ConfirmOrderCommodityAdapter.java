/*
 * Turns a list of CommodityBean items into the product rows of the order-confirmation screen, one
 * row per item with image, name, formatted price and quantity. The constructor gets the
 * LayoutInflater and the process-wide ImageLoader and builds one set of display options, and
 * getView reuses all of them for every row. Rows are recycled through a ViewHolder kept as the
 * view's tag. The type given to the constructor stays fixed for the adapter's whole life, and type
 * 4 hides the price and its hint on every row.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.adapter;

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

/**
 * 应用APP商品清单界面的商品数据适配器类
 * 该适配器在确认订单界面使用到
 *
 */

public class ConfirmOrderCommodityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied: getCount and getItem read it live, so changes to the list
     * show only after notifyDataSetChanged.
     */
    private List<CommodityBean> list;
    /**
     * getView only compares this with 4.
     */
    private int type;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * 适配器构造方法
     * @param context Context
     * @param list 数据源 List<CommodityBean>
     */
    public ConfirmOrderCommodityAdapter(Context context, List<CommodityBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater服务
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            // ImageLoader is a singleton shared by the process, so it is set up with the default
            // configuration only when nothing has set it up yet, which keeps any earlier
            // configuration.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            }
        }
        if (options == null) {
            // 设置图片显示相关配置
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.mipmap.productdetail_default_bg) // 设置图片下载期间显示的图片
                    .bitmapConfig(Bitmap.Config.RGB_565)    // 设置图片的解码类型
                    .cacheInMemory()        // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                    .build();
        }
    }

    /**
     * 获取待处理数据源中的元素数量
     * @return int
     */
    @Override
    public int getCount() {
        // The list must not be null, because size() is read on every call.
        return list.size();
    }

    /**
     * 按索引获取对应数据源中的元素
     * @return Object
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag gives the child views without another findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_confirmorder_commodity_item, null);
            holder.confirmOrderCommodityItemImg = (ImageView) convertView.findViewById(R.id.confirmOrderCommodityItemImg);
            holder.confirmOrderCommodityItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.confirmOrderCommodityItemTitleText);
            holder.confirmOrderCommodityItemPriceText = (CustomFontTextView) convertView.findViewById(R.id.confirmOrderCommodityItemPriceText);
            holder.confirmOrderCommodityItemFubiHint = (CustomFontTextView) convertView.findViewById(R.id.confirmOrderCommodityItemFubiHint);
            holder.confirmOrderCommodityItemNubText = (CustomFontTextView) convertView.findViewById(R.id.confirmOrderCommodityItemNubText);

            // The placeholder is set on fresh inflation, and again below for an item with no
            // usable URL, so a recycled row does not keep the previous item's image.
            holder.confirmOrderCommodityItemImg.setImageResource(R.mipmap.productdetail_default_bg);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        CommodityBean commodityBean = list.get(position);
        // A null URL, an empty URL and the literal text "null" are all treated as no image.
        if(commodityBean.getPuImg() != null && !commodityBean.getPuImg().equals("") && !commodityBean.getPuImg().equals("null")){
            imageLoader.displayImage(commodityBean.getPuImg() , holder.confirmOrderCommodityItemImg, options);
        }else{
            // Cancelling first stops a load still pending for this recycled ImageView's previous
            // item from finishing later and covering the placeholder.
            imageLoader.cancelDisplayTask(holder.confirmOrderCommodityItemImg);
            holder.confirmOrderCommodityItemImg.setImageResource(R.mipmap.productdetail_default_bg);
        }
        holder.confirmOrderCommodityItemTitleText.setText(commodityBean.getPuName());
        holder.confirmOrderCommodityItemPriceText.setText(CurrencyUtil.formatDouble(commodityBean.getPrice()));
        // Quantity is shown with a prefix, so a num of 3 reads "x 3".
        holder.confirmOrderCommodityItemNubText.setText("x " + commodityBean.getNum());
        // Because type never changes after construction, rows never need to be made visible again
        // for other types.
        if(type == 4){
            holder.confirmOrderCommodityItemPriceText.setVisibility(View.GONE);
            holder.confirmOrderCommodityItemFubiHint.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 自定义控件集合类
     **/
    public class ViewHolder{
        /**
         * Each field is looked up once, when the row is inflated.
         */
        private ImageView confirmOrderCommodityItemImg;
        private CustomFontTextView confirmOrderCommodityItemTitleText;
        private CustomFontTextView confirmOrderCommodityItemPriceText;
        private CustomFontTextView confirmOrderCommodityItemFubiHint;
        private CustomFontTextView confirmOrderCommodityItemNubText;

    }

}

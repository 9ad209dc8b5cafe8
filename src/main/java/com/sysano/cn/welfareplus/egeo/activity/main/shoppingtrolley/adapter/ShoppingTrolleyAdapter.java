/*
 * Binds a list of ShoppingTrolleyBean items to cart rows using the ViewHolder pattern, so each
 * recycled row keeps its looked-up child views. Every bind stores the row's bean as the tag of the
 * row layout, checkbox, delete, minus and plus views. It also attaches one shared checked-change
 * listener and one shared click listener from the caller, which can read the bean back with
 * getTag(). The list is held by reference, so changes the caller makes to it appear on the next
 * bind. Product images load through the process-wide ImageLoader singleton.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class ShoppingTrolleyAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<ShoppingTrolleyBean> list;
    private CompoundButton.OnCheckedChangeListener onCheckedChange;
    private View.OnClickListener OnClick;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public ShoppingTrolleyAdapter(Context context, List<ShoppingTrolleyBean> list, CompoundButton.OnCheckedChangeListener onCheckedChange, View.OnClickListener OnClick) {
        this.context = context;
        // The list is kept by reference, not copied; getCount and getView read it on every call.
        this.list = list;
        this.onCheckedChange = onCheckedChange;
        this.OnClick = OnClick;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton. It is initialised with the default
        // configuration only if nothing has done so earlier, because displayImage needs an
        // initialised loader.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // Shows the default product image while loading, decodes to RGB_565 (2 bytes per pixel
        // instead of 4 for ARGB_8888), and caches results in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.productdetail_default_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The row is inflated, its children
        // are looked up once, and they are stored in a ViewHolder tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the item layout's own layout_ attributes are not resolved against
            // the parent.
            convertView = inflater.inflate(R.layout.lay_shoppingtrolley_item,null);
            holder.shoppingTrolleyItemLay = (LinearLayout) convertView.findViewById(R.id.shoppingTrolleyItemLay);
            holder.shoppingTrolleyItemCheckBox = (CheckBox) convertView.findViewById(R.id.shoppingTrolleyItemCheckBox);
            holder.shoppingTrolleyItemHintImg = (ImageView) convertView.findViewById(R.id.shoppingTrolleyItemHintImg);
            holder.shoppingTrolleyItemGoodsImg = (ImageView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsImg);
            holder.shoppingTrolleyItemGoodsTitleName = (CustomFontTextView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsTitleName);
            holder.shoppingTrolleyItemDeleteGoodsImg = (ImageView) convertView.findViewById(R.id.shoppingTrolleyItemDeleteGoodsImg);
            holder.shoppingTrolleyItemGoodsPriceText = (CustomFontTextView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsPriceText);
            holder.shoppingTrolleyItemGoodsMinusImg = (ImageView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsMinusImg);
            holder.shoppingTrolleyItemGoodsNub = (CustomFontTextView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsNub);
            holder.shoppingTrolleyItemGoodsAddKeyImg = (ImageView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsAddKeyImg);
            holder.shoppingTrolleyItemGoodsInventoryText = (CustomFontTextView) convertView.findViewById(R.id.shoppingTrolleyItemGoodsInventoryText);
            holder.shoppingTrolleyItemLimitBuyHintText = (CustomFontTextView) convertView.findViewById(R.id.shoppingTrolleyItemLimitBuyHintText);
            // This is the initial state for a fresh row; every later bind overwrites it from the
            // bean.
            holder.shoppingTrolleyItemCheckBox.setChecked(false);
            holder.shoppingTrolleyItemGoodsImg.setImageResource(R.mipmap.productdetail_default_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShoppingTrolleyBean shoppingTrolleyBean = list.get(position);
        // Tags are refreshed on every bind, so on a recycled row the shared listeners read this
        // position's bean, not the bean the row showed before.
        holder.shoppingTrolleyItemLay.setTag(shoppingTrolleyBean);
        holder.shoppingTrolleyItemCheckBox.setTag(shoppingTrolleyBean);
        holder.shoppingTrolleyItemDeleteGoodsImg.setTag(shoppingTrolleyBean);
        holder.shoppingTrolleyItemGoodsMinusImg.setTag(shoppingTrolleyBean);
        holder.shoppingTrolleyItemGoodsAddKeyImg.setTag(shoppingTrolleyBean);

        // Only 0 and 1 are handled. Any other value changes no visibility, so a recycled row keeps
        // whatever the previous bind set.
        switch (shoppingTrolleyBean.getIsVendible()){
            case 0:
                // Stock text is hidden too, so a row reused from an in-stock row shows no count.
                holder.shoppingTrolleyItemCheckBox.setVisibility(View.GONE);
                holder.shoppingTrolleyItemGoodsInventoryText.setVisibility(View.GONE);
                // With value 0, the checkbox is removed and the icon_loseefficacy hint is shown,
                // so the row cannot be selected.
                holder.shoppingTrolleyItemHintImg.setImageResource(R.mipmap.icon_loseefficacy);
                holder.shoppingTrolleyItemHintImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                // For a sellable item with stock, realStockNum 5 shows "库存5件" and the checkbox. At
                // 0 or below, the checkbox is hidden and the icon_stockout hint takes its place.
                if(shoppingTrolleyBean.getRealStockNum() > 0){
                    holder.shoppingTrolleyItemCheckBox.setVisibility(View.VISIBLE);
                    holder.shoppingTrolleyItemHintImg.setVisibility(View.GONE);
                    holder.shoppingTrolleyItemGoodsInventoryText.setText("库存" + shoppingTrolleyBean.getRealStockNum() + "件");
                    holder.shoppingTrolleyItemGoodsInventoryText.setVisibility(View.VISIBLE);
                }else{
                    holder.shoppingTrolleyItemCheckBox.setVisibility(View.GONE);
                    holder.shoppingTrolleyItemHintImg.setImageResource(R.mipmap.icon_stockout);
                    holder.shoppingTrolleyItemHintImg.setVisibility(View.VISIBLE);
                    holder.shoppingTrolleyItemGoodsInventoryText.setVisibility(View.GONE);
                }
                break;
        }
        // Null, the literal text "null" and the empty string all count as no limit rule. In that
        // case the text is also cleared, so a recycled row shows no stale rule.
        if((shoppingTrolleyBean.getLimitRule() != null) && !shoppingTrolleyBean.getLimitRule().equals("null") && !shoppingTrolleyBean.getLimitRule().equals("")){
            holder.shoppingTrolleyItemLimitBuyHintText.setText(shoppingTrolleyBean.getLimitRule());
            holder.shoppingTrolleyItemLimitBuyHintText.setVisibility(View.VISIBLE);
        }else{
            holder.shoppingTrolleyItemLimitBuyHintText.setText("");
            holder.shoppingTrolleyItemLimitBuyHintText.setVisibility(View.GONE);
        }
        // 勾选
        holder.shoppingTrolleyItemCheckBox.setChecked(shoppingTrolleyBean.isSelected());
        if(shoppingTrolleyBean.getPuPicUrl() != null && !shoppingTrolleyBean.getPuPicUrl().equals("") && !shoppingTrolleyBean.getPuPicUrl().equals("null")){
            imageLoader.displayImage(shoppingTrolleyBean.getPuPicUrl(),holder.shoppingTrolleyItemGoodsImg, options);
        }else{
            // Cancelling first stops a download started for this view's previous row from
            // replacing the default image later.
            imageLoader.cancelDisplayTask(holder.shoppingTrolleyItemGoodsImg);
            holder.shoppingTrolleyItemGoodsImg.setImageResource(R.mipmap.productdetail_default_bg);
        }
        holder.shoppingTrolleyItemGoodsTitleName.setText(shoppingTrolleyBean.getProductUnitName());
        holder.shoppingTrolleyItemGoodsPriceText.setText(CurrencyUtil.formatDouble(shoppingTrolleyBean.getSalePrice()));
        // The shown quantity changes only when the bean's num changes and the row is bound again.
        // Minus and plus clicks only reach the caller's listener.
        holder.shoppingTrolleyItemGoodsNub.setText(String.valueOf(shoppingTrolleyBean.getNum()));
        // Listeners are reattached on each bind. The same instances serve every row and tell rows
        // apart only by tag.
        holder.shoppingTrolleyItemCheckBox.setOnCheckedChangeListener(onCheckedChange);
        holder.shoppingTrolleyItemDeleteGoodsImg.setOnClickListener(OnClick);
        holder.shoppingTrolleyItemGoodsMinusImg.setOnClickListener(OnClick);
        holder.shoppingTrolleyItemGoodsAddKeyImg.setOnClickListener(OnClick);
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row. getView reaches them through the row's
     * tag instead of calling findViewById again.
     */
    public class ViewHolder {
        // item 整个布局
        private LinearLayout shoppingTrolleyItemLay;
        // checkBox
        private CheckBox shoppingTrolleyItemCheckBox;
        // 失效 、缺货
        private ImageView shoppingTrolleyItemHintImg;
        // 商品图片
        private ImageView shoppingTrolleyItemGoodsImg;
        // 商品名
        private CustomFontTextView shoppingTrolleyItemGoodsTitleName;
        // 删除
        private ImageView shoppingTrolleyItemDeleteGoodsImg;
        // 商品单价
        private CustomFontTextView shoppingTrolleyItemGoodsPriceText;
        // 减
        private ImageView shoppingTrolleyItemGoodsMinusImg;
        // 商品数
        private CustomFontTextView shoppingTrolleyItemGoodsNub;
        // 加
        private ImageView shoppingTrolleyItemGoodsAddKeyImg;
        // 库存
        private CustomFontTextView shoppingTrolleyItemGoodsInventoryText;
        // 商品限购提示
        private CustomFontTextView shoppingTrolleyItemLimitBuyHintText;
    }



}

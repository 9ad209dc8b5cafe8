/*
 * Binds a list of IdleExchangeBean items to list rows, showing each poster's avatar, a cover
 * picture, name, date, city, item title and price. The constructor prepares the shared
 * ImageLoader, two display option sets and the cover size actX by Y, and getView reuses them for
 * every row. getView recycles rows through a ViewHolder stored as the view's tag and loads both
 * images asynchronously. When a URL is missing it falls back to bundled placeholders. addMyData
 * appends to the same list the caller passed in and refreshes the widget.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.QiNiuImgUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class IdleExchangeAdapter extends BaseAdapter {
    /**
     * Held by reference rather than copied, so the caller, addMyData, getCount and getView all
     * work on the same list.
     */
    private List<IdleExchangeBean> list;
    private Context context;
    private DisplayMetrics metrics;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions IconOptions;
    /**
     * Target cover size in pixels: actX is the screen width less 24dp, and Y is that width divided
     * by 1.95.
     */
    private int actX,Y;
    public IdleExchangeAdapter(Context context, List<IdleExchangeBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Initialises the process-wide loader with defaults only if nothing has done so yet, so an
        // existing configuration is kept.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        // Avatar options: the default head image shows while loading, and RGB_565 uses 2 bytes per
        // pixel instead of the 4 that ARGB_8888 uses.
        IconOptions =  new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                .build();

        // Cover options use the same caching and pixel format, with the exchange background as the
        // loading placeholder.
        options =  new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.idleexchange_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                .build();
        metrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080px-wide screen where dip2px gives 72 for 24dp, actX is 1008 and Y is
        // (int)(1008 / 1.95) = 516, so covers keep roughly a 1.95:1 shape.
        actX = metrics.widthPixels - DensityUtil.dip2px(this.context, 24);
        Y = (int)((metrics.widthPixels - DensityUtil.dip2px(this.context, 24))/1.95);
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
    public View getView(int position,  View convertView,  ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the holder kept as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.idleexchange_item, null);
            holder.idleItemIconRoundImageView = (RoundImageView)convertView.findViewById(R.id.idleItemIconRoundImageView);
            holder.idleItemSurfacePlotRoundImageView = (ImageView)convertView.findViewById(R.id.idleItemSurfacePlotRoundImageView);
            holder.idleItemNameCustomFontTextView = (CustomFontTextView)convertView.findViewById(R.id.idleItemNameCustomFontTextView);
            holder.idleItemTimeCustomFontTextView = (CustomFontTextView)convertView.findViewById(R.id.idleItemTimeCustomFontTextView);
            holder.idleItemAddressCustomFontTextView = (CustomFontTextView)convertView.findViewById(R.id.idleItemAddressCustomFontTextView);
            holder.idleItemContentCustomFontTextView = (CustomFontTextView)convertView.findViewById(R.id.idleItemContentCustomFontTextView);
            holder.idleItemPriceCustomFontTextView = (CustomFontTextView)convertView.findViewById(R.id.idleItemPriceCustomFontTextView);
            // Placeholders are set up front so a fresh row shows them before any load starts.
            holder.idleItemIconRoundImageView.setImageResource(R.mipmap.icon_head_default);
            holder.idleItemSurfacePlotRoundImageView.setImageResource(R.mipmap.idleexchange_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        IdleExchangeBean idleExchangeBean = list.get(position);
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // A null URL, an empty one or the literal text "null" counts as missing. In that case any
        // pending load for this recycled view is cancelled before the default avatar is set, so an
        // earlier row's image cannot land in it later.
        if(idleExchangeBean.getHeadPicUrl()!=null&&!idleExchangeBean.getHeadPicUrl().equals("")&&!idleExchangeBean.getHeadPicUrl().equals("null")){
            imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(idleExchangeBean.getHeadPicUrl(),100),holder.idleItemIconRoundImageView,IconOptions);
        }else{
            imageLoader.cancelDisplayTask(holder.idleItemIconRoundImageView);
            holder.idleItemIconRoundImageView.setImageResource(R.mipmap.icon_head_default);
        }
        // The cover uses the same missing-URL rule; when a URL is present, actX and Y are written
        // into its query string.
        if(idleExchangeBean.getPictureUrl()!=null&&!idleExchangeBean.getPictureUrl().equals("")&&!idleExchangeBean.getPictureUrl().equals("null")){
            imageLoader.displayImage(idleExchangeBean.getPictureUrl()+"?imageView2/1/w/"+actX+"/h/"+Y,holder.idleItemSurfacePlotRoundImageView,options);
        }else{
            imageLoader.cancelDisplayTask(holder.idleItemSurfacePlotRoundImageView);
            holder.idleItemSurfacePlotRoundImageView.setImageResource(R.mipmap.idleexchange_bg);
        }
        holder.idleItemNameCustomFontTextView.setText(idleExchangeBean.getUserName());
        holder.idleItemTimeCustomFontTextView.setText(DateUtil.getDateFromMillis(idleExchangeBean.getCreateTime()));
        holder.idleItemAddressCustomFontTextView.setText(idleExchangeBean.getGoodReceiverCity());
        // Type 1 shows the plain name and type 2 adds a wanted-to-buy tag in front of it; any
        // other value leaves the text view as it was.
        switch(idleExchangeBean.getCommodityType()){
            //1-出售，2-求购
            case 1:
                holder.idleItemContentCustomFontTextView.setText(idleExchangeBean.getCommodityName());
                break;
            case 2:
                holder.idleItemContentCustomFontTextView.setText("[求购] "+idleExchangeBean.getCommodityName());
                break;
            default:break;
        }
        holder.idleItemPriceCustomFontTextView.setText(CurrencyUtil.formatDouble(idleExchangeBean.getPrice()));
        // Attaches the row's bean to the cover view so code holding that view can recover the
        // item.
        holder.idleItemSurfacePlotRoundImageView.setTag(idleExchangeBean);
        return convertView;
    }


    /**
     * Appends each new item to the shared list, then calls notifyDataSetChanged once so the list
     * redraws a single time; a null addList throws NullPointerException.
     */
    public void addMyData(List<IdleExchangeBean> addList){
        for (IdleExchangeBean idleExchangeBean : addList) {
            list.add(idleExchangeBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so that recycled rows skip repeated findViewById lookups.
     */
    public class ViewHolder{
        private ImageView idleItemSurfacePlotRoundImageView;
        private RoundImageView idleItemIconRoundImageView;
        private CustomFontTextView idleItemNameCustomFontTextView;
        private CustomFontTextView idleItemTimeCustomFontTextView;
        private CustomFontTextView idleItemAddressCustomFontTextView;
        private CustomFontTextView idleItemContentCustomFontTextView;
        private CustomFontTextView idleItemPriceCustomFontTextView;
    }
}

/*
 * Binds a list of IdleExchangeBean records to list rows, one personageidle_item layout per record,
 * and reuses inflated rows through a ViewHolder kept in each view's tag. Each bind maps the
 * record's status code to a label and to which of the Redact, SoldOut and Delete buttons show. It
 * also loads the cover picture through the shared ImageLoader at a size derived from the screen
 * width, then fills in name, price and time. Redact opens ReleaseIdleActivity with the record.
 * SoldOut and Delete write the record into the static PersonageActivity.selectIdleBean and then
 * post a message to PersonageActivity.UiHandler. addMyData appends to the same list object the
 * caller passed in.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.PersonageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.ReleaseIdleActivity;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class PersonageIdleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so getView and addMyData both work on the caller's list, and
     * changes made to it elsewhere appear after the next notifyDataSetChanged.
     */
    private List<IdleExchangeBean> list;
    private LayoutInflater inflater;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayMetrics metrics;
    /**
     * Pixel size requested for every cover picture; it is worked out once in the constructor, so
     * all rows ask for the same size.
     */
    private int imageWidth;
    private int imageHeight;

    public PersonageIdleAdapter(Context context, List<IdleExchangeBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loader is a shared singleton, and the isInited check keeps any configuration already
        // set up elsewhere instead of initialising it a second time.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // The stub image shows while a picture loads, and memory and disc caching let rows
        // scrolled back into view reuse bitmaps already fetched.
        options = new DisplayImageOptions
                .Builder()
                .showStubImage(R.mipmap.idleexchange_bg)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        metrics = context.getResources().getDisplayMetrics();
        // Screen width less 24dp of margin, converted to pixels.
        imageWidth = ( metrics.widthPixels - DensityUtil.dip2px(context,24));
        // Keeps a 1.95:1 ratio, truncated by the int cast; with a 1080-pixel screen and dip2px
        // returning 72, width is 1008 and height is 1008 / 1.95 = 516.9, stored as 516.
        imageHeight = (int)( (metrics.widthPixels - DensityUtil.dip2px(context,24)) / 1.95 );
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
        // The position doubles as the id, so an item's id changes if records are inserted before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and each
        // child is looked up once into a new holder; otherwise the holder saved by setTag is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.personageidle_item, null);
            holder.personageIdleItemSurfacePlotRoundImageView = (ImageView)convertView.findViewById(R.id.personageIdleItemSurfacePlotRoundImageView);
            holder.personageIdleItemStatusHintRay = (RelativeLayout)convertView.findViewById(R.id.personageIdleItemStatusHintRay);
            holder.personageIdleItemStatusHintText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemStatusHintText);
            holder.personageIdleItemHeadlineText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemHeadlineText);
            holder.personageIdleItemPriceText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemPriceText);
            holder.personageIdleItemTimeText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemTimeText);
            holder.personageIdleItemRedactText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemRedactText);
            holder.personageIdleItemSoldOutText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemSoldOutText);
            holder.personageIdleItemDeleteText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemDeleteText);
            holder.personageIdleItemNoPassHintLay = (LinearLayout)convertView.findViewById(R.id.personageIdleItemNoPassHintLay);
            holder.personageIdleItemNoPassHintText = (CustomFontTextView)convertView.findViewById(R.id.personageIdleItemNoPassHintText);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Applied again on every bind; 100 out of 255 makes the status strip's background partly
        // transparent.
        holder.personageIdleItemStatusHintRay.getBackground().setAlpha(100);
        holder.personageIdleItemRedactText.setCompoundDrawablePadding(DensityUtil.dip2px(context,5));
        holder.personageIdleItemSoldOutText.setCompoundDrawablePadding(DensityUtil.dip2px(context,5));
        holder.personageIdleItemDeleteText.setCompoundDrawablePadding(DensityUtil.dip2px(context,5));

        // A recycled row may still show the rejection hint from an earlier record, so it is hidden
        // first and only status 0 turns it back on.
        holder.personageIdleItemNoPassHintLay.setVisibility(View.GONE);

        final IdleExchangeBean bean = list.get(position);
        // Status 0 (审核未通过, review not passed) shows Redact, Delete and the fail reason; 1 (审核中,
        // under review) shows Redact and Delete; 2 (已上架, listed) shows SoldOut and Redact; 3 (已下架,
        // unlisted) shows Redact and Delete.
        switch (bean.getStatus()){
            case 0:
                holder.personageIdleItemStatusHintText.setText("审核未通过");
                holder.personageIdleItemSoldOutText.setVisibility(View.GONE);
                holder.personageIdleItemRedactText.setVisibility(View.VISIBLE);
                holder.personageIdleItemDeleteText.setVisibility(View.VISIBLE);

                holder.personageIdleItemNoPassHintText.setText(bean.getFailReason());
                holder.personageIdleItemNoPassHintLay.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.personageIdleItemStatusHintText.setText("审核中");
                holder.personageIdleItemSoldOutText.setVisibility(View.GONE);
                holder.personageIdleItemRedactText.setVisibility(View.VISIBLE);
                holder.personageIdleItemDeleteText.setVisibility(View.VISIBLE);

                holder.personageIdleItemNoPassHintLay.setVisibility(View.GONE);
                break;
            case 2:
                holder.personageIdleItemStatusHintText.setText("已上架");
                holder.personageIdleItemSoldOutText.setVisibility(View.VISIBLE);
                holder.personageIdleItemRedactText.setVisibility(View.VISIBLE);
                holder.personageIdleItemDeleteText.setVisibility(View.GONE);

                holder.personageIdleItemNoPassHintLay.setVisibility(View.GONE);
                break;
            case 3:
                holder.personageIdleItemStatusHintText.setText("已下架");
                holder.personageIdleItemSoldOutText.setVisibility(View.GONE);
                holder.personageIdleItemRedactText.setVisibility(View.VISIBLE);
                holder.personageIdleItemDeleteText.setVisibility(View.VISIBLE);

                holder.personageIdleItemNoPassHintLay.setVisibility(View.GONE);
                break;
        }

        // A null URL, an empty one and the literal text "null" all count as having no picture.
        if(bean.getPictureUrl() != null && !bean.getPictureUrl().equals("") && !bean.getPictureUrl().equals("null")){
            // The size goes into a query suffix; with the sizes above the request ends in
            // "?imageView2/1/w/1008/h/516".
            imageLoader.displayImage(bean.getPictureUrl()
                    + "?imageView2/1/w/"
                    + imageWidth + "/h/" + imageHeight, holder.personageIdleItemSurfacePlotRoundImageView, options);
        }else {
            // Cancelling first stops a load still pending for this recycled ImageView from an
            // earlier row from replacing the placeholder set next.
            imageLoader.cancelDisplayTask(holder.personageIdleItemSurfacePlotRoundImageView);
            holder.personageIdleItemSurfacePlotRoundImageView.setImageResource(R.mipmap.idleexchange_bg);
        }
        holder.personageIdleItemHeadlineText.setText(bean.getCommodityName());
        holder.personageIdleItemPriceText.setText(CurrencyUtil.formatDoubleRmb(bean.getPrice()));
        holder.personageIdleItemTimeText.setText(DateUtil.getDateTimeFromMillis(bean.getCreateTime()));
        // Listeners are set on every bind, not only when the row is created, so each closure
        // captures the bean at the current position rather than the one the recycled row showed
        // first.
        holder.personageIdleItemRedactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and the bean, stored under "IdleExchangeBean", go to ReleaseIdleActivity;
                // putSerializable needs IdleExchangeBean to be Serializable.
                Intent intent = new Intent(context, ReleaseIdleActivity.class);
                intent.putExtra("Type", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IdleExchangeBean", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.personageIdleItemSoldOutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static selection is written before the message is sent, so it is already in
                // place when UiHandler handles what = 0; a later tap on any row overwrites it.
                PersonageActivity.selectIdleBean = bean;

                Message message = new Message();
                message.what = 0;
                PersonageActivity.UiHandler.sendMessage(message);
            }
        });
        holder.personageIdleItemDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off as SoldOut, but what = 1 marks the Delete button.
                PersonageActivity.selectIdleBean = bean;

                Message message = new Message();
                message.what = 1;
                PersonageActivity.UiHandler.sendMessage(message);
            }
        });
        return convertView;
    }

    /**
     * Appends each element of addList in order, then calls notifyDataSetChanged once so the list
     * rebinds; an empty addList only triggers the refresh, and a null one throws
     * NullPointerException in the loop.
     */
    public void addMyData(List<IdleExchangeBean> addList) {
        for (IdleExchangeBean idleExchangeBean : addList) {
            list.add(idleExchangeBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the eleven child views of one inflated row so that a recycled row skips findViewById.
     */
    public class ViewHolder{
        private ImageView personageIdleItemSurfacePlotRoundImageView;
        private RelativeLayout personageIdleItemStatusHintRay;
        private CustomFontTextView personageIdleItemStatusHintText;
        private CustomFontTextView personageIdleItemHeadlineText;
        private CustomFontTextView personageIdleItemPriceText;
        private CustomFontTextView personageIdleItemTimeText;
        private CustomFontTextView personageIdleItemRedactText;
        private CustomFontTextView personageIdleItemSoldOutText;
        private CustomFontTextView personageIdleItemDeleteText;
        private LinearLayout personageIdleItemNoPassHintLay;
        private CustomFontTextView personageIdleItemNoPassHintText;
    }

}

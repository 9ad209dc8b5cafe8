/*
 * Shows one category's cards in a horizontal RecyclerView. Each item has an image, drawn either in
 * a small or a large ImageView, and a title. The choice depends on the category id that
 * CardCatalogueAdapter copies onto each bean; category 4 uses the large view. Images load through
 * the shared Universal Image Loader instance with two option sets, each with its own placeholder
 * and both using memory and disk caching. Every bound title stores its bean as a view tag, which
 * the outer adapter's click handler reads. A click listener must be set before items are bound to
 * get click handlers.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueItemBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class CardCatalogueRecyclerViewAdapter extends RecyclerView.Adapter<CardCatalogueRecyclerViewAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickLitener is called, and items bound while it is null get no
     * click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<CardCatalogueItemBean> list;
    //图片加载
    private ImageLoader imageLoader;
    /**
     * Used for the small image view. Its placeholder is cardcatalogue_default_bg, and images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions options;
    //大图片
    private DisplayImageOptions optionsBig;

    public CardCatalogueRecyclerViewAdapter(Context context, List<CardCatalogueItemBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();

        //图片加载配置
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.cardcatalogue_default_bg).cacheInMemory()
                .cacheOnDisc().build();
        // Same caching as options, but with the large placeholder, for category 4 items.
        optionsBig = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.cardcatalogue_default_bigbg).cacheInMemory()
                .cacheOnDisc().build();
    }

    @Override
    public CardCatalogueRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent with attachToParent false, so the parent's
        // layout params apply and RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.lay_cardcatalogue_item,
                parent, false);
        CardCatalogueRecyclerViewAdapter.ViewHolder viewHolder=new CardCatalogueRecyclerViewAdapter.ViewHolder(view);
        // Views are looked up once per holder and stored in public fields, so binding does no
        // searching.
        viewHolder.cardcatalogueRItemImg=(ImageView) view
                .findViewById(R.id.cardcatalogueRItemImg);
        viewHolder.cardcatalogueRItemBigImg=(ImageView) view
                .findViewById(R.id.cardcatalogueRItemBigImg);
        viewHolder.cardcatalogueRItemTitle=(CustomFontTextView)view
                .findViewById(R.id.cardcatalogueRItemTitle);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CardCatalogueRecyclerViewAdapter.ViewHolder holder, final int position) {
        CardCatalogueItemBean  cardCatalogueItemBean=list.get(position);
        // Initializes the singleton loader with the default configuration before displayImage
        // runs, so the loader is configured before the first image request.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Category 4 shows the large image and hides the small one. Every other id does the
        // reverse, so a recycled holder always ends with exactly one image visible.
        if(cardCatalogueItemBean.getLeadingEndCategoryId()==4){
            holder.cardcatalogueRItemImg.setVisibility(View.GONE);
            holder.cardcatalogueRItemBigImg.setVisibility(View.VISIBLE);
            // A URL counts as missing when it is null, empty, or the literal text "null".
            if(cardCatalogueItemBean.getPictureUrl()!=null&&!cardCatalogueItemBean.getPictureUrl().equals("")&&!cardCatalogueItemBean.getPictureUrl().equals("null")){
                imageLoader.displayImage(cardCatalogueItemBean.getPictureUrl(),
                        holder.cardcatalogueRItemBigImg, optionsBig);
            }else{
                // Cancelling first keeps an earlier request on this recycled view from finishing
                // later and replacing the placeholder.
                imageLoader.cancelDisplayTask(holder.cardcatalogueRItemBigImg);
                holder.cardcatalogueRItemBigImg.setImageResource(R.mipmap.cardcatalogue_default_bigbg);
            }
        }else{
            holder.cardcatalogueRItemImg.setVisibility(View.VISIBLE);
            holder.cardcatalogueRItemBigImg.setVisibility(View.GONE);
            if(cardCatalogueItemBean.getPictureUrl()!=null&&!cardCatalogueItemBean.getPictureUrl().equals("")&&!cardCatalogueItemBean.getPictureUrl().equals("null")){

                imageLoader.displayImage(cardCatalogueItemBean.getPictureUrl(),
                        holder.cardcatalogueRItemImg, options);
            }else{
                // Same cancel-then-placeholder order as the large-image branch, for the small
                // view.
                imageLoader.cancelDisplayTask(holder.cardcatalogueRItemImg);
                holder.cardcatalogueRItemImg.setImageResource(R.mipmap.cardcatalogue_default_bg);
            }
        }
        holder.cardcatalogueRItemTitle.setText(cardCatalogueItemBean.getCardStampsAdministrationName());
        // The bean is tagged on the title, not the item root; the outer adapter's click handler
        // finds it by looking up cardcatalogueRItemTitle.
        holder.cardcatalogueRItemTitle.setTag(cardCatalogueItemBean);
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // A new listener is attached on each bind and replaces the one from the holder's
            // previous item. It reports the root itemView and the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.OnItemClick(holder.itemView, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardcatalogueRItemImg;
        public ImageView cardcatalogueRItemBigImg;
        public CustomFontTextView cardcatalogueRItemTitle;
        public ViewHolder(View itemView){
            super(itemView);
        }
    }
    /**
     * Callback used by CardCatalogueAdapter to open a card's web page.
     */
    public interface OnItemClickLitener
    {
        void OnItemClick(View view, int position);
    }
}

/*
 * A RecyclerView adapter that shows recommended books as a cover image plus the book name, read
 * from the list passed to the constructor. onCreateViewHolder inflates a row and looks up its two
 * views once. onBindViewHolder fills them for a position and, if a click callback is set, forwards
 * taps together with that position. The constructor sets up the shared ImageLoader and display
 * options that every bind uses.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.adapter;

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
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendBookBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class ReadingRecommendAdapter extends RecyclerView.Adapter<ReadingRecommendAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ReadingRecommendBookBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ReadingRecommendAdapter(Context context, List<ReadingRecommendBookBean> list) {
        this.context = context;
        this.list = list;
        /**帮助我们从layout文件中拿到View*/
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));

        // Shows the default book image while loading and caches downloads in memory and on disk;
        // unlike the comment adapter, no bitmap config is set here.
        options = new DisplayImageOptions.Builder()
                // resource or drawable
                .showStubImage(R.mipmap.reading_books_default_bg)
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过的DisplayImageOption对象
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row's layout params from XML
        // be resolved against the RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.lay_recommendbooks_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The views are looked up once per holder, so binding only sets their content.
        viewHolder.recommendItemBookPictureImageView = (ImageView) view.findViewById(R.id.recommendItemBookPictureImageView);
        viewHolder.recommendItemBookNameTextView = (CustomFontTextView) view.findViewById(R.id.recommendItemBookNameTextView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReadingRecommendBookBean readingRecommendBookBean = list.get(position);
        // Loads the cover only when the URL is non-null, non-empty and not the text "null".
        if (readingRecommendBookBean.getBooksPicture() != null && !readingRecommendBookBean.getBooksPicture().equals("") && !readingRecommendBookBean.getBooksPicture().equals("null")) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            imageLoader.displayImage(readingRecommendBookBean.getBooksPicture(), holder.recommendItemBookPictureImageView, options);
        } else {
            // Cancels any load still pending on this reused ImageView so an old cover cannot
            // arrive after the default image is set.
            imageLoader.cancelDisplayTask(holder.recommendItemBookPictureImageView);
            holder.recommendItemBookPictureImageView.setImageResource(R.mipmap.reading_books_default_bg);
        }
        holder.recommendItemBookNameTextView.setText(readingRecommendBookBean.getBooksName());

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position the row had when it was bound.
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
        public CustomFontTextView recommendItemBookNameTextView;
        public ImageView recommendItemBookPictureImageView;

        public ViewHolder(View view) {
            super(view);

        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickLitener is called, and while null rows get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}

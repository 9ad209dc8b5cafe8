/*
 * A ListView adapter that shows one row per reading comment: topic headline, user name, praise
 * count and a cover image, read by position from the list given to the constructor. The
 * constructor prepares the inflater, the shared ImageLoader singleton and the display options
 * once. getView then either inflates a new row or reuses a recycled one through a ViewHolder kept
 * in the row's tag, and fills it from the bean. The list is kept by reference, so the caller
 * changes it in place and then calls notifyDataSetChanged.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.adapter;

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
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * <p>悦读评论适配器</p>
 */
public class ReadingCommentAdapter extends BaseAdapter {
    /**
     * Kept for the dp conversion and the image loader configuration done in getView.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ReadingCommentBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ReadingCommentAdapter(Context context, List<ReadingCommentBean> list) {
        this.context = context;
        this.list = list;
        /**帮助我们从layout文件中拿到View*/
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getInstance returns one loader for the whole process, so the isInited check means only
        // the first adapter to run gives it a default configuration.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // While a cover loads the default book image is shown, and downloads are cached both in
        // memory and on disk. RGB_565 takes 2 bytes per pixel instead of 4, so a 300x400 cover
        // needs 240,000 bytes rather than 480,000.
        options = new DisplayImageOptions.Builder()
                // resource or drawable
                .showStubImage(R.mipmap.reading_books_default_bg)
                // 设置图片的解码类型, 修改为省内存模式
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory() // 设置下载的图片是否缓存在内存中
                .cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过的DisplayImageOption对象
    }

    @Override
    public int getCount() {
        // The row count follows the shared list, so new comments show only after the caller adds
        // them and notifies the adapter.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list, not a particular
        // comment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReadingCommentAdapter.ViewHolder holder;
        // A null convertView means nothing was recycled: inflate the row, look up its four views
        // once and store them in the tag. Otherwise the stored holder is reused and no lookup is
        // needed.
        if (convertView == null) {
            holder = new ReadingCommentAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.readingcomment_item, null);
            holder.ReadingCommentItemCommentTextView = (CustomFontTextView) convertView.findViewById(R.id.ReadingCommentItemCommentTextView);
            holder.ReadingCommentItemNameTextView = (CustomFontTextView) convertView.findViewById(R.id.ReadingCommentItemNameTextView);
            holder.ReadingCommentItemNubTextView = (CustomFontTextView) convertView.findViewById(R.id.ReadingCommentItemNubTextView);
            holder.ReadingCommentItemSurfacePlotImg = (ImageView) convertView.findViewById(R.id.ReadingCommentItemSurfacePlotImg);
            convertView.setTag(holder);
        } else {
            holder = (ReadingCommentAdapter.ViewHolder) convertView.getTag();
        }
        final ReadingCommentBean readingCommentBean = list.get(position);
        holder.ReadingCommentItemCommentTextView.setText(readingCommentBean.getTopicHeadline());
        holder.ReadingCommentItemNameTextView.setText(readingCommentBean.getUserName());
        // String.valueOf makes the count text; a bare int given to setText would be read as a
        // string resource id.
        holder.ReadingCommentItemNubTextView.setText(String.valueOf(readingCommentBean.getPraiseNumber()));
        // Puts a 5 dp gap between the count and its compound drawable, converted for the screen
        // density.
        holder.ReadingCommentItemNubTextView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
        //加载图片逻辑
        if (readingCommentBean.getTopicCover() != null && !readingCommentBean.getTopicCover().equals("") && !readingCommentBean.getTopicCover().equals("null")) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            imageLoader.displayImage(readingCommentBean.getTopicCover(), holder.ReadingCommentItemSurfacePlotImg, options);
        } else {
            imageLoader.cancelDisplayTask(holder.ReadingCommentItemSurfacePlotImg);
            holder.ReadingCommentItemSurfacePlotImg.setImageResource(R.mipmap.reading_books_default_bg);
        }
        // The bean goes on the image view's tag, separate from the row's tag that holds the
        // ViewHolder.
        holder.ReadingCommentItemSurfacePlotImg.setTag(readingCommentBean);
        return convertView;
    }

    /**
     * Caches the row's views so that rebinding a recycled row needs no findViewById calls.
     */
    public class ViewHolder {
        private CustomFontTextView ReadingCommentItemCommentTextView;
        private CustomFontTextView ReadingCommentItemNameTextView;
        private CustomFontTextView ReadingCommentItemNubTextView;
        private ImageView ReadingCommentItemSurfacePlotImg;
    }
}

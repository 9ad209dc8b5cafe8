/*
 * Fills each row of a book recommendation list from a list of ReadingRecommendBookBean items. The
 * constructor gets the inflater, the shared ImageLoader and the display options once. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag. For each row it loads the
 * cover through ImageLoader or falls back to the default cover, then writes the name, author,
 * publisher and recommendation text into the row's text views.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendBookBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class BooksRecommendAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so changes the caller makes to it show up after
     * notifyDataSetChanged is called.
     */
    private List<ReadingRecommendBookBean> list;
    private Context context;
    private LayoutInflater inflater;

    // imageloader参数--------
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public BooksRecommendAdapter(Context context, List<ReadingRecommendBookBean> list) {
        this.context = context;
        this.list = list;

        // imageloader参数--------
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // The default cover is shown as a stub while a download is pending, and fetched covers are
        // kept in memory and disc caches, so scrolling back to a row does not download the cover
        // again.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.reading_books_default_bg).cacheInMemory()
                .cacheOnDisc().build();

    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and looked up. A recycled row already carries its
        // ViewHolder in its tag, which is set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the root of the row XML are not
            // applied to the row.
            convertView =inflater.inflate(R.layout.books_recommend_item, null);
            //imageloader
            viewHolder.BooksRecommendItemBookPictureImageView = (ImageView) convertView.findViewById(R.id.BooksRecommendItemBookPictureImageView);
            viewHolder.BooksRecommendItemBooksName = (CustomFontTextView) convertView.findViewById(R.id.BooksRecommendItemBooksName);
            viewHolder.BooksRecommendItemAuthor = (CustomFontTextView) convertView.findViewById(R.id.BooksRecommendItemAuthor);
            viewHolder.BooksRecommendItemPublisher = (CustomFontTextView) convertView.findViewById(R.id.BooksRecommendItemPublisher);
            viewHolder.BooksRecommendItemSynopsis = (CustomFontTextView) convertView.findViewById(R.id.BooksRecommendItemSynopsis);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field of the row is written again on each call, so a recycled row shows nothing
        // left over from its previous position.
        ReadingRecommendBookBean BooksRecommendBean=list.get(position);


        //设置主图（imageloader）
        if (BooksRecommendBean.getBooksPicture() != null && !BooksRecommendBean.getBooksPicture().equals("") && !BooksRecommendBean.getBooksPicture().equals("null")) {
            // Blank, null or the literal text "null" skips the load and shows the default cover,
            // so a recycled row does not keep whatever image it showed before.
            imageLoader.displayImage(BooksRecommendBean.getBooksPicture(), viewHolder.BooksRecommendItemBookPictureImageView, options);
        } else {
            imageLoader.cancelDisplayTask(viewHolder.BooksRecommendItemBookPictureImageView);
            viewHolder.BooksRecommendItemBookPictureImageView.setImageResource(R.mipmap.reading_books_default_bg);
        }

        viewHolder.BooksRecommendItemBooksName.setText(BooksRecommendBean.getBooksName());
        // String concatenation turns a null author or publisher into the text "null" after the
        // label.
        viewHolder.BooksRecommendItemAuthor.setText("作者："+BooksRecommendBean.getAuthor());
        viewHolder.BooksRecommendItemPublisher.setText("出版社："+BooksRecommendBean.getPublishingHouse());
        viewHolder.BooksRecommendItemSynopsis.setText(BooksRecommendBean.getRecommendLanguage());

        return convertView;
    }
    /**
     * Caches the row's child views so that findViewById runs once per inflated row instead of on
     * every bind.
     */
    public class ViewHolder {

        // 图书照片
        private ImageView BooksRecommendItemBookPictureImageView;
        // 图书名称
        private CustomFontTextView BooksRecommendItemBooksName;
        // 作者
        private CustomFontTextView BooksRecommendItemAuthor;
        // 出版社
        private CustomFontTextView BooksRecommendItemPublisher;
        // 推荐评语
        private CustomFontTextView BooksRecommendItemSynopsis;


    }
}

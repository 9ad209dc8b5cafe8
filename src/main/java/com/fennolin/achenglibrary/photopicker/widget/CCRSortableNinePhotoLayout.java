/*
 * A three-column grid that shows image paths as thumbnails, each with a delete control. When
 * enabled and below the limit, one trailing add cell follows the photos. The view only reports
 * taps: photo, delete and add taps go to the Delegate with the current position and the live list.
 * The data changes only through setData, addMoreData or removeItem, each of which redraws the
 * whole grid. mData, mMaxItemCount and mPlusEnable together decide how many cells exist.
 */
package com.fennolin.achenglibrary.photopicker.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennolin.achenglibrary.photopicker.imageloader.CCRImage;
import com.sysano.cn.welfareplus.egeo.R;

import java.util.ArrayList;

/**
 * 九宫格图片：每张图可点开、可删除，未满 maxItemCount 且 plusEnable 时末尾有一个添加格，点击交给 Delegate
 */
public class CCRSortableNinePhotoLayout extends RecyclerView {
    /**
     * setData stores the caller's list object and getData returns it directly, so the caller and
     * the view share one list.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Once mData reaches this cap the add cell disappears, but setData and addMoreData do not trim
     * to it.
     */
    private int mMaxItemCount = 9;
    private boolean mPlusEnable = false;
    private Delegate mDelegate;
    private PhotoAdapter mAdapter;

    public CCRSortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off so the grid does not take part in nested scrolls with an
        // enclosing scrolling parent.
        setNestedScrollingEnabled(false);
        mAdapter = new PhotoAdapter();
        setAdapter(mAdapter);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    /**
     * 已有图片张数
     */
    public int getItemCount() {
        // Counts photos only, so the add cell is never included.
        return mData.size();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public void setData(ArrayList<String> data) {
        mData = data;
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void addMoreData(ArrayList<String> data) {
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The position must lie within mData, or ArrayList throws IndexOutOfBoundsException.
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isPlus(int position) {
        // The add cell sits just after the last photo, so with four photos position 4 is the add
        // cell.
        return position == mData.size();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell inflates one layout, and bind switches which children are visible.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ccr_item_nine_photo, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView photo = (ImageView) holder.itemView.findViewById(R.id.ccrNinePhotoItemImg);
            View delete = holder.itemView.findViewById(R.id.ccrNinePhotoItemDeleteText);
            View plus = holder.itemView.findViewById(R.id.ccrNinePhotoItemPlusText);
            if (isPlus(position)) {
                // Clears the image so a recycled photo cell does not keep showing its old picture.
                photo.setImageDrawable(null);
                photo.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                plus.setVisibility(View.VISIBLE);
                plus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            // Reads the position when the tap happens, because positions shift
                            // after removals.
                            mDelegate.onClickAddNinePhotoItem(CCRSortableNinePhotoLayout.this, v, holder.getAdapterPosition(), mData);
                        }
                    }
                });
                return;
            }
            // Restores visibility for a holder last bound as the add cell.
            plus.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            CCRImage.display(photo, R.drawable.ccr_photo_placeholder, mData.get(position), getResources().getDisplayMetrics().widthPixels / 3);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time rather than captured at bind, so a tap after an
                    // earlier removal still reaches the right path.
                    int position = holder.getAdapterPosition();
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(CCRSortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(CCRSortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // With 4 photos, plus enabled and a limit of 9 there are 5 cells; with 9 photos there
            // are 9 cells.
            return mData.size() + (mPlusEnable && mData.size() < mMaxItemCount ? 1 : 0);
        }
    }

    /**
     * Callbacks for the three taps. The view changes nothing itself, so the implementer must call
     * removeItem or addMoreData to change the grid.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }
}

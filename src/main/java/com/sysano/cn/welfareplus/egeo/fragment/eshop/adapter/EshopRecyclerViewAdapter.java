/*
 * Shows the shop's module rows in a RecyclerView laid out by a StaggeredGridLayoutManager. The
 * adapter takes its row count from the string list but never reads the strings. Position alone
 * decides the row kind through getItemViewType, onCreateViewHolder inflates a slideshow or label
 * layout for that kind, and onBindViewHolder fills each holder according to its class. The holders
 * bind their child views with ButterKnife, so the inner classes' fields must keep their names and
 * ids.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.AdvertisementComponent;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EshopRecyclerViewAdapter extends RecyclerView.Adapter {


    private List<String> list;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Counter bumped on every onCreateViewHolder.
     */
    private int viewHolderType = 0;

    public EshopRecyclerViewAdapter(Context context, List<String> list) {

        mContext = context;
        this.list = list;

        // Made once here, so every onCreateViewHolder call reuses the same inflater.
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

    }

    public class TypeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.moduleAdvertisementComponent)
        AdvertisementComponent moduleAdvertisementComponent;

        public TypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        RecyclerView.ViewHolder holder = null;
        viewHolderType++;

        // Any type other than 1 falls through to the slideshow layout, so the last branch gives
        // the same result as type 0.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.layout_module_slideshow, parent, false);
            // The cast only works when the RecyclerView uses a StaggeredGridLayoutManager.
            // Inflating with the parent but without attaching gives the view that manager's layout
            // params, and setFullSpan(false) keeps the row to a single span instead of the full
            // width.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(false);
            view.setLayoutParams(params);
            holder = new TypeHolder(view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_module_label, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(false);
            view.setLayoutParams(params);
            holder = new TypeLabelHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_module_slideshow, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(false);
            view.setLayoutParams(params);
            holder = new TypeHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Dispatch goes by holder class, not by position, so a recycled holder is always refilled
        // with content of its own kind.
        if (holder instanceof TypeHolder) {

            TypeHolder mTypeHolder = (TypeHolder) holder;
            initslider(mTypeHolder);
        } else if (holder instanceof TypeLabelHolder) {

            TypeLabelHolder mTypeHolder = (TypeLabelHolder) holder;
            initsLabel(mTypeHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the count equals its size even though the rows show none of
        // its data.
        return list.size();
    }

    /**
     * Returns a type based on position: row 1 is the label row, every other row is a slideshow.
     */
    @Override
    public int getItemViewType(int position) {

        System.out.println("viewHolderType:" + viewHolderType);

        // For example, positions 0, 2 and 3 give type 0 (slideshow) and position 1 gives type 1
        // (label), so a one-item list shows no label row.
        return position == 1 ? 1 : 0;
    }

    /**
     * 轮播图
     *
     * @param holder
     */
    private void initslider(TypeHolder holder) {
        AdvertisementComponent moduleAdvertisementComponent = holder.moduleAdvertisementComponent;
        List<String> mImgPath = new ArrayList<String>();
        mImgPath.add("https://images.shop.example/banner1");
        mImgPath.add("http://img.redocn.com/201202/4/439701_1328325322kNIM.jpg");
        // Every slideshow row gets the same two fixed image addresses, whatever its position.
        moduleAdvertisementComponent.setImageUrls(mImgPath);
    }

    /**
     * 标签
     *
     * @param holder
     */
    private void initsLabel(TypeLabelHolder holder) {

        MyGridView moduleLabelMyGridView = holder.moduleLabelMyGridView;
        List<String> labelList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            labelList.add(String.valueOf(i));
        }
        // Each bind sets three columns and installs a new ModuleLabelAdapter, replacing any
        // adapter left from an earlier bind of this recycled holder.
        moduleLabelMyGridView.setNumColumns(3);
        ModuleLabelAdapter moduleLabelAdapter = new ModuleLabelAdapter(mContext, null);
        moduleLabelMyGridView.setAdapter(moduleLabelAdapter);
    }


    public class TypeLabelHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.moduleLabelMyGridView)
        MyGridView moduleLabelMyGridView;

        public TypeLabelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}

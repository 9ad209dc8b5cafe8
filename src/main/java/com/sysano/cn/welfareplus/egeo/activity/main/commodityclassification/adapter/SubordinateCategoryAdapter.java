/*
 * Adapter for second-level category nodes, each shown as an image plus a name. The constructor
 * prepares the shared Universal Image Loader singleton and one set of display options. getView
 * reuses row views, loads the node's picture or falls back to the default placeholder, and stores
 * the node on the image as its tag.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.CategoryNodeBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 分类二级适配器：图片（tag为分类节点）+名称
 */
public class SubordinateCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CategoryNodeBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public SubordinateCategoryAdapter(Context context, List<CategoryNodeBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Only the first adapter to run configures the shared singleton with defaults; later ones
        // keep whatever configuration is already set.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // The stub shows while a picture loads, and memory and disc caching avoid refetching
        // images as rows scroll back into view.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.bg_category_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return list == null ? 0 : list.size();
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
        // Inflates only when no recycled row is offered; attachToRoot is false because the list
        // attaches the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_subordinatecategory_item, parent, false);
        }
        CategoryNodeBean bean = list.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.subordinateCategoryItemImg);
        // Treats null, an empty string and the literal text null all as meaning no picture.
        if (bean.getCategoryUrl() != null && !bean.getCategoryUrl().equals("") && !bean.getCategoryUrl().equals("null")) {
            imageLoader.displayImage(bean.getCategoryUrl(), img, options);
        } else {
            // Cancelling matters on recycled rows, because a pending load for an earlier item
            // could otherwise overwrite the placeholder set next.
            imageLoader.cancelDisplayTask(img);
            img.setImageResource(R.mipmap.bg_category_default);
        }
        ((CustomFontTextView) convertView.findViewById(R.id.subordinateCategoryItemNameText)).setText(bean.getCategoryName());
        img.setTag(bean);
        return convertView;
    }
}

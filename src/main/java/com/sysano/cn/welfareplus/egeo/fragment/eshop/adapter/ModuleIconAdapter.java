/*
 * Shows a grid of icon cells, each with a remote image and a name. The constructor sets up the
 * shared Universal Image Loader and the display options. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, and loads the URL after passing it through
 * QiNiuImgUtils.QiNiuImgSize with 100.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter;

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
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseIconBean;
import com.sysano.cn.welfareplus.egeo.utils.QiNiuImgUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * 图标组适配器：图标和名称；点击时从 moduleIconImg 的 tag 取回图标数据
 */
public class ModuleIconAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ModuleCaseIconBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ModuleIconAdapter(Context context, List<ModuleCaseIconBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so default configuration is applied only if
        // nothing has configured it yet; an existing setup is kept.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The stub shows while an image loads, and results are cached both in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_module_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView, which dereference the list, are
        // never reached.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_module_icon_item, null);
            holder.moduleIconImg = (ImageView) convertView.findViewById(R.id.moduleIconImg);
            holder.moduleIconText = (CustomFontTextView) convertView.findViewById(R.id.moduleIconText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ModuleCaseIconBean iconBean = list.get(position);
        // A URL counts only if it is non-null, not blank after trimming, and not the literal text
        // "null".
        if (iconBean.getIconUrl() != null && !iconBean.getIconUrl().trim().equals("") && !iconBean.getIconUrl().equals("null")) {
            imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(iconBean.getIconUrl().trim(), 100), holder.moduleIconImg, options);
        } else {
            // Cancelling stops a pending load for this recycled view's previous row from later
            // overwriting the default icon.
            imageLoader.cancelDisplayTask(holder.moduleIconImg);
            holder.moduleIconImg.setImageResource(R.mipmap.icon_module_default);
        }
        holder.moduleIconText.setText(iconBean.getIconName());
        //点击时读取
        holder.moduleIconImg.setTag(iconBean);
        return convertView;
    }

    /**
     * These private fields are still readable from getView because the class is nested.
     */
    public class ViewHolder {
        private ImageView moduleIconImg;
        private CustomFontTextView moduleIconText;
    }
}

/*
 * Binds a list of FuCurrencyBean accounts to rows of an AdapterView, one row per bean, showing the
 * account name and its balance formatted by CurrencyUtil beside an icon chosen by position. The
 * list handed to the constructor is kept by reference, so getCount and getItem read its current
 * contents. getView inflates assetclassify_item only when no recycled row is supplied. It then
 * caches the three child views in a ViewHolder stored as the row's tag and reads that holder back
 * on later calls.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class AssetClassifyAdapter extends BaseAdapter {
    private List<FuCurrencyBean> list;
    private Context context;
    private LayoutInflater inflater;

    public AssetClassifyAdapter(Context context, List<FuCurrencyBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row id is simply the position, so an id follows the slot rather than the bean when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse; otherwise the holder saved in
        // its tag at creation is read back instead of searching the view tree again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.assetclassify_item, null);
            holder.assetClassifyImg = (RoundImageView) convertView
                    .findViewById(R.id.assetClassifyImg);
            holder.assetClassifyCustomFontTextView = (CustomFontTextView) convertView
                    .findViewById(R.id.assetClassifyCustomFontTextView);
            holder.assetClassifyNubCustomFontTextView = (CustomFontTextView) convertView
                    .findViewById(R.id.assetClassifyNubCustomFontTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FuCurrencyBean bean = list.get(position);

        // Positions 0, 1 and 2 pick icons 1, 2 and 3, and all three cases set the name and balance
        // the same way. Any other position matches no case, so its views are left as they already
        // were.
        switch (position) {
            case 0:
                holder.assetClassifyImg.setImageResource(R.mipmap.icon_assetclassify_1);
                holder.assetClassifyCustomFontTextView.setText(bean.getAccountName());
                holder.assetClassifyNubCustomFontTextView.setText(CurrencyUtil
                        .formatDouble(bean.getBalance()));
                break;
            case 1:
                holder.assetClassifyImg.setImageResource(R.mipmap.icon_assetclassify_2);
                holder.assetClassifyCustomFontTextView.setText(bean.getAccountName());
                holder.assetClassifyNubCustomFontTextView.setText(CurrencyUtil
                        .formatDouble(bean.getBalance()));
                break;
            case 2:
                holder.assetClassifyImg.setImageResource(R.mipmap.icon_assetclassify_3);
                holder.assetClassifyCustomFontTextView.setText(bean.getAccountName());
                holder.assetClassifyNubCustomFontTextView.setText(CurrencyUtil
                        .formatDouble(bean.getBalance()));
                break;
        }

        // Stores the row's bean on the name view, so code holding that view can read the item back
        // with getTag.
        holder.assetClassifyCustomFontTextView.setTag(bean);

        return convertView;
    }

    /**
     * Holds the three child views found once per inflated row, so rebinding a recycled row needs
     * no findViewById calls.
     */
    public class ViewHolder {
        private RoundImageView assetClassifyImg;
        private CustomFontTextView assetClassifyCustomFontTextView;
        private CustomFontTextView assetClassifyNubCustomFontTextView;
    }

}

/*
 * Binds a list of AddressBean entries to rows of an address list. getView inflates a row or reuses
 * one and caches its child views in a ViewHolder kept as the row's tag. It then fills in the name,
 * the phone, a joined location string and the default-address state. The adapter has no click
 * logic of its own: the check-change and click listeners given to the constructor are attached to
 * every row. Each clickable child is tagged with its AddressBean so those listeners can tell which
 * address was touched. The list is held by reference, not copied.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class AddressManagementAdapter extends BaseAdapter {

    private Context context;

    private List<AddressBean> list;

    private LayoutInflater inflater;

    /**
     * One check-change listener and one click listener are shared by every row and attached on
     * each bind in getView.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private View.OnClickListener onClickListener;

    public AddressManagementAdapter(Context context, List<AddressBean> list,
                                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener, View.OnClickListener onClickListener){
        this.context = context;
        this.list = list;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.onClickListener = onClickListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the backing list directly, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The row is inflated and its
        // children are looked up once, then the holder is stored as the row's tag so later binds
        // skip findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_addressmanagement_item,null);
            holder.addressManagementItemLay = (LinearLayout) convertView.findViewById(R.id.addressManagementItemLay);
            holder.addressManagementItemNameText = (CustomFontTextView) convertView.findViewById(R.id.addressManagementItemNameText);
            holder.addressManagementItemPhoneNumberText = (CustomFontTextView) convertView.findViewById(R.id.addressManagementItemPhoneNumberText);
            holder.addressManagementItemLocationText = (CustomFontTextView) convertView.findViewById(R.id.addressManagementItemLocationText);
            holder.addressManagementItemDefaultMyCheckBox = (CheckBox) convertView.findViewById(R.id.addressManagementItemDefaultMyCheckBox);
            holder.addressManagementItemDefaultHintText = (CustomFontTextView) convertView.findViewById(R.id.addressManagementItemDefaultHintText);
            holder.addressManagementItemRedactLay = (LinearLayout) convertView.findViewById(R.id.addressManagementItemRedactLay);
            holder.addressManagementItemDeleteLay = (LinearLayout) convertView.findViewById(R.id.addressManagementItemDeleteLay);
            // This sets the initial non-default look, which the binding below overwrites for every
            // position anyway.
            holder.addressManagementItemDefaultMyCheckBox.setChecked(false);
            holder.addressManagementItemDefaultHintText.setTextColor(0xff787878);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddressBean addressBean = list.get(position);

        // The row and each interactive child are tagged with the bean so the shared listeners can
        // recover the address from the touched view through getTag.
        holder.addressManagementItemLay.setTag(addressBean);
        holder.addressManagementItemDefaultMyCheckBox.setTag(addressBean);
        holder.addressManagementItemRedactLay.setTag(addressBean);
        holder.addressManagementItemDeleteLay.setTag(addressBean);

        holder.addressManagementItemNameText.setText(addressBean.getGoodReceiverName());
        holder.addressManagementItemPhoneNumberText.setText(addressBean.getGoodReceiverMobile());
        // Joins province, city, county and street address with no separators, skipping any part
        // that is null, empty or the literal text "null". For example, province "P", city null,
        // county "C" and address "D" give "PCD", and all four missing give an empty string.
        String LocationText = "";
        if (addressBean.getGoodReceiverProvince() != null && !addressBean.getGoodReceiverProvince().equals("") && !addressBean.getGoodReceiverProvince().equals("null")){
            LocationText =LocationText + addressBean.getGoodReceiverProvince();
        }
        if (addressBean.getGoodReceiverCity() != null && !addressBean.getGoodReceiverCity().equals("") && !addressBean.getGoodReceiverCity().equals("null")){
            LocationText =LocationText + addressBean.getGoodReceiverCity();
        }
        if (addressBean.getGoodReceiverCounty() != null && !addressBean.getGoodReceiverCounty().equals("")  && !addressBean.getGoodReceiverCounty().equals("null")){
            LocationText =LocationText + addressBean.getGoodReceiverCounty();
        }
        if (addressBean.getGoodReceiverAddress() != null && !addressBean.getGoodReceiverAddress().equals("")  && !addressBean.getGoodReceiverAddress().equals("null")){
            LocationText =LocationText + addressBean.getGoodReceiverAddress();
        }
        holder.addressManagementItemLocationText.setText(LocationText);

        // Only an isDefault of exactly 1 marks the default address. Both branches set the checkbox
        // and the hint color, because a recycled row may still show the previous item's state.
        if (addressBean.getIsDefault() == 1){
            holder.addressManagementItemDefaultMyCheckBox.setChecked(true);
            holder.addressManagementItemDefaultHintText.setTextColor(0xffff8546);
        }else {
            holder.addressManagementItemDefaultMyCheckBox.setChecked(false);
            holder.addressManagementItemDefaultHintText.setTextColor(0xff787878);
        }

        holder.addressManagementItemDefaultMyCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        // Edit and delete share one click listener and carry the same bean tag, so the listener
        // has to tell them apart by the view itself.
        holder.addressManagementItemRedactLay.setOnClickListener(onClickListener);
        holder.addressManagementItemDeleteLay.setOnClickListener(onClickListener);

        return convertView;
    }


    /**
     * Per-row cache of child views, created once per inflated row and reached again through the
     * row's tag.
     */
    public class ViewHolder{
        private LinearLayout addressManagementItemLay;
        private CustomFontTextView addressManagementItemNameText;
        private CustomFontTextView addressManagementItemPhoneNumberText;
        private CustomFontTextView addressManagementItemLocationText;
        private CheckBox addressManagementItemDefaultMyCheckBox;
        private CustomFontTextView addressManagementItemDefaultHintText;
        private LinearLayout addressManagementItemRedactLay;
        private LinearLayout addressManagementItemDeleteLay;
    }
}

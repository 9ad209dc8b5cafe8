/*
 * Binds a list of AddressBean entries to rows of an Android list. Each row shows the receiver's
 * name, mobile number and a location string built from the province, city, county and street
 * address. The adapter keeps the list reference it is given and reads it on every count and bind.
 * getView reuses rows through a ViewHolder stored in each row's tag. Each row's edit icon gets the
 * shared click listener plus that row's AddressBean as its tag, so one listener can tell which
 * address was tapped.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressBean;
import com.sysano.cn.welfareplus.egeo.utils.ColorTextUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {

    private Context context;
    private View.OnClickListener onClickListener;
    private LayoutInflater inflater;
    private List<AddressBean> list;

    /**
     * The inflater comes from the context's layout inflater service. The list is stored as given,
     * so it must be non-null before the first getCount.
     */
    public SelectAddressAdapter(Context context, List<AddressBean> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row position doubles as the item id, so ids are stable only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views looked up only when there is no recycled row. Later
        // binds read the cached holder from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_selectaddress_item, null);
            holder.selectAddressItemNameText = (CustomFontTextView) convertView.findViewById(R.id.selectAddressItemNameText);
            holder.selectAddressItemPhoneNumberText = (CustomFontTextView) convertView.findViewById(R.id.selectAddressItemPhoneNumberText);
            holder.selectAddressItemLocationText = (CustomFontTextView) convertView.findViewById(R.id.selectAddressItemLocationText);
            holder.selectAddressItemRedactImg = (ImageView) convertView.findViewById(R.id.selectAddressItemRedactImg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean addressBean = list.get(position);
        holder.selectAddressItemNameText.setText(addressBean.getGoodReceiverName());
        holder.selectAddressItemPhoneNumberText.setText(addressBean.getGoodReceiverMobile());
        // Each address part is appended only when it is non-null, non-empty and not the literal
        // text "null". Parts are joined with no separator, so province "A", a null city, an empty
        // county and address "B" give "AB".
        String LocationText = "";

        if (addressBean.getGoodReceiverProvince() != null
                && !addressBean.getGoodReceiverProvince().equals("")
                && !addressBean.getGoodReceiverProvince().equals("null")) {
            LocationText += addressBean.getGoodReceiverProvince();
        }
        if (addressBean.getGoodReceiverCity() != null
                && !addressBean.getGoodReceiverCity().equals("")
                && !addressBean.getGoodReceiverCity().equals("null")) {
            LocationText += addressBean.getGoodReceiverCity();
        }
        if (addressBean.getGoodReceiverCounty() != null
                && !addressBean.getGoodReceiverCounty().equals("")
                && !addressBean.getGoodReceiverCounty().equals("null")) {
            LocationText += addressBean.getGoodReceiverCounty();
        }
        if (addressBean.getGoodReceiverAddress() != null
                && !addressBean.getGoodReceiverAddress().equals("")
                && !addressBean.getGoodReceiverAddress().equals("null")) {
            LocationText += addressBean.getGoodReceiverAddress();
        }
        // When isDefault is 1 the prefix "[默认地址]" is put before the location. The full text, the
        // prefix alone and a colour int are passed to ColorTextUtil. Any other value shows the
        // plain location text.
        if(addressBean.getIsDefault() == 1){ //是否为默认地址 1：默认
            new ColorTextUtil(holder.selectAddressItemLocationText,"[默认地址]"+LocationText,"[默认地址]", -31418);
        }else{
            holder.selectAddressItemLocationText.setText(LocationText);
        }


        // The listener and tag are set on every bind, not just on inflate. Rows are recycled, so
        // the tag must be overwritten to point at the bean now shown in that row.
        holder.selectAddressItemRedactImg.setOnClickListener(onClickListener);
        holder.selectAddressItemRedactImg.setTag(addressBean);
        return convertView;
    }

    /**
     * Caches the four child views of one row so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        private CustomFontTextView selectAddressItemNameText;  //姓名
        private CustomFontTextView selectAddressItemPhoneNumberText;  //手机号
        private CustomFontTextView selectAddressItemLocationText;  //地址
        private ImageView selectAddressItemRedactImg; //编辑
    }
}

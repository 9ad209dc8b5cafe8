/*
 * Backs a list of accounts with one row per AccountBean, showing avatar, mail, name and company
 * plus a status area. What the status area shows depends on the static
 * AccountManagementActivity.UnbundlingState flag and on whether the row's id equals the logged-in
 * UserId. In unbinding mode, rows other than the current one show a checkbox whose state is
 * written into the bean's select flag, and the caller reads those flags back through getAllList.
 * Rows are recycled through a ViewHolder stored as the view's tag. The list is kept by reference,
 * so changes to it show after the adapter is notified.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.AccountManagementActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

public class AccountAdapter  extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AccountBean> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Compared with each bean's int id through Integer.parseInt on every bind, so it must hold a
     * valid integer or getView throws NumberFormatException.
     */
    private String UserId;

    public AccountAdapter(Context context, List<AccountBean> list, String UserId) {
        this.context = context;
        this.list = list;
        this.UserId = UserId;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Configures the process-wide ImageLoader singleton each time an adapter is built.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The default head icon is the placeholder while a picture loads, and loaded pictures are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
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
        // The id is just the position, so it follows the row's place, not the account.
        return position;
    }

    /**
     * 获得所有的数据源
     */
    public List<AccountBean> getAllList() {
        // Returns the backing list itself, carrying the select flags set by the checkboxes.
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_account_item, null);
            holder.accountItemHeadImageView = (RoundImageView) convertView.findViewById(R.id.accountItemHeadImageView);
            holder.accountItemEmailText = (CustomFontTextView)convertView.findViewById(R.id.accountItemEmailText);
            holder.accountItemNameText = (CustomFontTextView)convertView.findViewById(R.id.accountItemNameText);
            holder.accountItemCompanyNameText = (CustomFontTextView)convertView.findViewById(R.id.accountItemCompanyNameText);
            holder.accountItemHintInfoText = (CustomFontTextView)convertView.findViewById(R.id.accountItemHintInfoText);
            holder.accountItemAtPresentImg = (ImageView)convertView.findViewById(R.id.accountItemAtPresentImg);
            holder.accountItemMyCheckBox = (CheckBox)convertView.findViewById(R.id.accountItemMyCheckBox);

            // Defaults applied only when a row is first inflated; the checkbox state is set again
            // from the item on every bind.
            holder.accountItemHeadImageView.setImageResource(R.mipmap.icon_head_default);
            holder.accountItemMyCheckBox.setChecked(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AccountBean bean = list.get(position);
        holder.accountItemHeadImageView.setTag(bean);
        // A null, empty or literal "null" URL counts as no avatar: the loader is still called with
        // null for this view, then the default icon is set directly.
        if (bean.getHeadPicUrl() == null || bean.getHeadPicUrl().equals("") || bean.getHeadPicUrl().equals("null")) {
            imageLoader.displayImage(null,holder.accountItemHeadImageView,options);
            holder.accountItemHeadImageView.setImageResource(R.mipmap.icon_head_default);
        } else {
            imageLoader.displayImage(bean.getHeadPicUrl(),holder.accountItemHeadImageView,options);
        }
        holder.accountItemEmailText.setText(bean.getMail());
        holder.accountItemNameText.setText(bean.getName());
        holder.accountItemCompanyNameText.setText(bean.getCompanyName());

        // Every branch sets all three status views, because a recycled row keeps whatever
        // visibility its last item left.
        if (AccountManagementActivity.UnbundlingState) {
            // In unbinding mode every account except the logged-in one can be selected
            if (bean.getId()==Integer.parseInt(UserId)) {
                holder.accountItemHintInfoText.setText("当前登录账号");
                holder.accountItemHintInfoText.setVisibility(View.VISIBLE);
                holder.accountItemMyCheckBox.setVisibility(View.GONE);
                holder.accountItemAtPresentImg.setVisibility(View.GONE);
            } else {
                holder.accountItemHintInfoText.setVisibility(View.GONE);
                holder.accountItemMyCheckBox.setVisibility(View.VISIBLE);
                holder.accountItemAtPresentImg.setVisibility(View.GONE);
            }
        } else {
            // Outside unbinding mode, no row shows a checkbox; the current account shows only the
            // at-present image.
            if (bean.getId()==Integer.parseInt(UserId)) {
                holder.accountItemHintInfoText.setVisibility(View.GONE);
                holder.accountItemMyCheckBox.setVisibility(View.GONE);
                holder.accountItemAtPresentImg.setVisibility(View.VISIBLE);
            } else {
                // For example, a non-current bean with status 0 shows the "未激活" hint, while status
                // 1 or any other value hides all three status views.
                switch (bean.getStatus()){
                    case 0:
                        holder.accountItemHintInfoText.setText("未激活");
                        holder.accountItemHintInfoText.setVisibility(View.VISIBLE);
                        holder.accountItemMyCheckBox.setVisibility(View.GONE);
                        holder.accountItemAtPresentImg.setVisibility(View.GONE);
                        break;
                    default:
                        holder.accountItemHintInfoText.setVisibility(View.GONE);
                        holder.accountItemMyCheckBox.setVisibility(View.GONE);
                        holder.accountItemAtPresentImg.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // The old listener is removed before setChecked; otherwise restoring a recycled checkbox
        // would fire the previous row's listener and overwrite that row's select flag.
        holder.accountItemMyCheckBox.setOnCheckedChangeListener(null);
        holder.accountItemMyCheckBox.setChecked(bean.isSelect());

        holder.accountItemMyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Uses the position captured at bind time and writes straight into the shared
                // list, which getAllList exposes.
                list.get(position).setSelect(checked);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        private RoundImageView accountItemHeadImageView;
        private CustomFontTextView accountItemEmailText,accountItemNameText,accountItemCompanyNameText,accountItemHintInfoText;
        private CheckBox accountItemMyCheckBox;
        private ImageView accountItemAtPresentImg;
    }

}

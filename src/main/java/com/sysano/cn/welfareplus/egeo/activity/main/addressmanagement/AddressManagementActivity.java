/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets the user add, edit,
 * delete or pick the default address. Each action goes to mPresenter, and the reply comes back
 * through getAddressAllList, SetDefaultAddress or DeleteAddress. The netConnect flag gates each
 * request: it is set before the views are built and updated by onNetChange. AddressList is shared
 * with the adapter. DeleteAddressBean and defaultAddressBean remember which row a pending action
 * targets until its reply or dialog click arrives. The list is reloaded on every onResume, so
 * changes made in the add or edit screen appear on return.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.adapter.AddressManagementAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressBean;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.DeleteAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.SetDefaultAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.NewlyIncreasedAddressActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AddressManagementActivity extends BaseMvpActivity<AddressManagementPresenter, AddressManagementModel> implements View.OnClickListener, AddressManagementContract.View {
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RefreshView addressManagementRefreshView;
    private MyListView addressManagementMyListView;
    private CustomFontTextView addressManagementNewlyIncreasedText;
    private AddressManagementAdapter addressManagementAdapter;
    private PercentRelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;
    private CustomFontButton defaultHintBtn;


    /**
     * Read once from isNetConnect in initViewBefore, then kept current by onNetChange; every
     * request path checks it first.
     */
    private boolean netConnect = false;//是否有网络
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned; notifyDataSetChanged then redraws the rows.
     */
    private List<AddressBean> AddressList = new ArrayList<>();
    /**
     * True when any loaded address has isDefault 1; sent to the add screen as the "CheckDefault"
     * extra.
     */
    private boolean checkDefault = false;//是否有默认地址
    private CustomImportantDialog customImportantDialog;
    /**
     * The row picked for deletion, held between showing the confirm dialog and the confirm click.
     */
    private AddressBean DeleteAddressBean;
    /**
     * The row whose checkbox last changed; the SetDefaultAddress reply compares ids against it.
     */
    private AddressBean defaultAddressBean;
    /**
     * Message 0 stops the refresh animation; it is sent both when a refresh is skipped offline and
     * after every list reply.
     */
    private Handler handler;

    @Override
    public int setLayoutId() {
        return R.layout.activity_addressmanagement;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        addressManagementRefreshView = (RefreshView) getView(R.id.addressManagementRefreshView);
        addressManagementMyListView = (MyListView) getView(R.id.addressManagementMyListView);
        addressManagementNewlyIncreasedText = (CustomFontTextView) getView(R.id.addressManagementNewlyIncreasedText);
        defaultLayout = (PercentRelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);
        defaultHintBtn = (CustomFontButton) getView(R.id.defaultHintBtn);
    }

    @Override
    public void initViewAfter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Title bar height is 44dp plus the status bar height, and the top padding equals the
            // status bar, so the title content sits below it; at density 3 with a 72px status bar
            // that gives 132 + 72 = 204px.
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            // Below Android M the bar is 38dp plus the status bar instead of 44dp.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersedStatusbarUtils.getStatusBarHeight(this) + DensityUtil.dip2px(this, 38)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("地址管理");
        // Only pull-to-refresh is used, which is why onLoadMore is left empty.
        addressManagementRefreshView.setCanLoad(false);
        // The adapter gets onCheckedChange for the default toggle and this activity as click
        // listener. Edit and delete clicks from rows therefore arrive in onClick, with the row's
        // AddressBean set as the view tag.
        addressManagementAdapter = new AddressManagementAdapter(this, AddressList, onCheckedChange, this);
        addressManagementMyListView.setAdapter(addressManagementAdapter);
        defaultHintImg.setImageResource(R.mipmap.icon_default_address);
        defaultHintText.setText("没有收货地址");
        {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            addressManagementRefreshView.stopRefresh(true);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        addressManagementNewlyIncreasedText.setOnClickListener(this);
        defaultHintBtn.setOnClickListener(this);

        addressManagementRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network the request is skipped; a toast shows and the refresh stops.
                if (netConnect) {
                    mPresenter.getAddressAllList(AddressManagementActivity.this);
                } else {
                    ToastUtil.showShortToast(AddressManagementActivity.this, R.string.not_net);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onLoadMore() {
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the add button and the empty-state button open the add screen with JoinType 1.
            case R.id.addressManagementNewlyIncreasedText://新增地址
            case R.id.defaultHintBtn:
                Intent intent = new Intent(AddressManagementActivity.this, NewlyIncreasedAddressActivity.class);
                intent.putExtra("JoinType", 1);
                intent.putExtra("CheckDefault", checkDefault);
                startActivity(intent);
                break;
            case R.id.BackImageButton://返回
                finish();
                break;
            // The cancel and confirm ids come from the delete dialog, which was given this
            // activity as its click listener.
            case R.id.cancel_btn:
                if (customImportantDialog != null) customImportantDialog.dismiss();
                break;
            case R.id.confirm_btn://dialog 确认
                if (customImportantDialog != null) customImportantDialog.dismiss();
                // The dialog is dismissed before the request, and the delete still needs the row
                // saved when the dialog opened.
                if (DeleteAddressBean != null) {
                    if (netConnect) {
                        mPresenter.DeleteAddress(AddressManagementActivity.this, DeleteAddressBean.getId());
                    } else {
                        ToastUtil.showShortToast(AddressManagementActivity.this, R.string.not_net);
                    }
                }
                break;
            // Editing opens the same screen with JoinType 2 and passes the row's AddressBean as a
            // Serializable extra.
            case R.id.addressManagementItemRedactLay://编辑地址
                AddressBean addressBean = (AddressBean) v.getTag();
                if (addressBean != null) {
                    Intent intent2 = new Intent(this, NewlyIncreasedAddressActivity.class);
                    intent2.putExtra("JoinType", 2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AddressBean", addressBean);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
                break;
            case R.id.addressManagementItemDeleteLay://删除地址
                // The tag is read from the clicked row view; a row with no tag opens no dialog.
                DeleteAddressBean = (AddressBean) v.getTag();
                if (DeleteAddressBean != null) {
                    customImportantDialog = new CustomImportantDialog(AddressManagementActivity.this, R.style.mystyle, R.layout.customdialog, "您确定要删除此地址吗？", this);
                    customImportantDialog.show();
                }
                break;
        }
    }

    /**
     * Sends a request only when a box becomes checked on a row whose isDefault is 0. Unchecking a
     * box, or checking the row that is already default, sends nothing.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            defaultAddressBean = (AddressBean) buttonView.getTag();
            if (defaultAddressBean != null && isChecked && defaultAddressBean.getIsDefault() == 0) {
                if (netConnect) {
                    mPresenter.SetDefaultAddress(AddressManagementActivity.this, defaultAddressBean.getId());
                } else {
                    ToastUtil.showShortToast(AddressManagementActivity.this, R.string.not_net);
                }
            }
        }
    };

    @Override
    public void getAddressAllList(AddressManagementRoot Root) {
        // Any queued stop message is removed first, so only one stop fires. This also runs when
        // Root is null on the error path, so a running refresh always ends.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        // Only code 0 replaces the list; any other code, or missing data, leaves the shown rows
        // unchanged.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                AddressList.clear();
                if (Root.getData() != null && Root.getData().getList() != null) {
                    checkDefault = false;
                    // A non-empty list only recomputes checkDefault. An empty one hides the
                    // refresh view and shows the empty-state layout, which onResume hides again
                    // before the next load.
                    if (Root.getData().getList().size() > 0) {
                        for (AddressBean addressBean : Root.getData().getList()) {
                            if (addressBean.getIsDefault() == 1) {
                                checkDefault = true;
                                break;
                            }
                        }
                    } else {
                        checkDefault = false;
                        addressManagementRefreshView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);

                    }
                }
                // The rows are copied into the shared list rather than swapping the list, so the
                // adapter keeps its reference.
                if (Root.getData().getList() != null) {
                    for (AddressBean addressBean : Root.getData().getList()) {
                        AddressList.add(addressBean);
                    }
                }
                addressManagementAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On success the default flag is updated locally without reloading: the row whose id matches
     * defaultAddressBean gets 1 and every other row gets 0. For rows with ids 5, 7 and 9 and a
     * chosen id of 7, the flags become 0, 1, 0. The toast text is the reply's data.
     */
    @Override
    public void SetDefaultAddress(SetDefaultAddressRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            for (AddressBean addressBean : AddressList) {
                if (addressBean.getId() == defaultAddressBean.getId()) {
                    addressBean.setIsDefault(1);
                } else {
                    addressBean.setIsDefault(0);
                }
            }
            addressManagementAdapter.notifyDataSetChanged();
            ToastUtil.showShortToast(this, Root.getData());
        }
    }

    @Override
    public void DeleteAddress(DeleteAddressRoot Root) {
        // A data value of 0 reports failure, and 1 reports success and reloads the list. Any other
        // value shows nothing.
        if (Root != null && Root.getCode() == 0) {
            switch (Root.getData()) {
                case 0:
                    ToastUtil.showShortToast(this, "删除失败");
                    break;
                case 1:
                    ToastUtil.showShortToast(this, "删除成功");
                    if (netConnect) {
                        mPresenter.getAddressAllList(AddressManagementActivity.this);
                    } else {
                        ToastUtil.showShortToast(AddressManagementActivity.this, R.string.not_net);
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means offline; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the list view and hides the empty state before requesting, so the list reply
        // decides which one stays visible. When offline, only a toast shows and the views keep
        // their last state.
        if (netConnect) {
            addressManagementRefreshView.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            mPresenter.getAddressAllList(this);
        } else {
            ToastUtil.showShortToast(AddressManagementActivity.this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only on the first press of a held back key; repeated key events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

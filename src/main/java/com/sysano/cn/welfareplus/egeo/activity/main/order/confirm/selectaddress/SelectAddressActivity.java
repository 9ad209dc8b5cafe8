/*
 * Shows the user's delivery addresses in a pull-to-refresh list and returns the tapped one to the
 * calling screen as a result. The list loads through the presenter on every onResume and on each
 * pull, but only while netConnect is true. The reply arrives in getAddressAllList, which refills
 * the AddressList that the adapter reads. netConnect is read once before setup and afterwards
 * changes only through onNetChange. Adding or editing an address opens another screen, and coming
 * back triggers onResume, which reloads the list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressBean;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.NewlyIncreasedAddressActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmReceiverInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress.adapter.SelectAddressAdapter;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseMvpActivity<SelectAddressPresenter, SelectAddressModel> implements View.OnClickListener, SelectAddressContract.View{
    private ImageButton BackImageButton;     //返回
    private RelativeLayout TitleRay;           //标题区
    private CustomFontTextView TitleTextView;  //标题文字
    private RefreshView selectAddressRefreshView;  //刷新加载
    private MyListView selectAddressMyListView;    //列表
    private CustomFontTextView selectAddressNewlyIncreasedText;   //添加新的收货地址
    private SelectAddressAdapter selectAddressAdapter;            //适配器
    private Handler handler;                                       //Handler
    /**
     * This flag decides every list request: when it is false, a toast is shown instead of calling
     * the presenter.
     */
    private boolean netConnect = false;   //检测网络连接
    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<AddressBean> AddressList = new ArrayList<AddressBean>();    //收货地址列表
    /**
     * Sent to the add-address screen as CheckDefault and recomputed on each successful load.
     */
    private boolean checkDefault = false;    //有无默认地址

    /** 跳转码 */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1001;

    @Override
    public int setLayoutId() {
        return R.layout.activity_addressmanagement;
    }

    @Override
    public void initViewBefore() {
        // The connection state is read once here; after this only onNetChange updates it.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        /** 标题区 */
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        /** 标题 */
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        /** 返回 */
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        /** 刷新控件 */
        selectAddressRefreshView = (RefreshView) getView(R.id.addressManagementRefreshView);
        /** 列表 */
        selectAddressMyListView = (MyListView)getView(R.id.addressManagementMyListView);
        /** 添加新的收货地址 */
        selectAddressNewlyIncreasedText = (CustomFontTextView) getView(R.id.addressManagementNewlyIncreasedText);
    }

    @Override
    public void initViewAfter() {
        /** 设置沉浸状态栏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("收货地址");
        // Load-more is turned off to match the empty onLoadMore below; the whole list comes from
        // one request.
        selectAddressRefreshView.setCanLoad(false);
        // The activity is passed to the adapter so that clicks on each row's edit icon reach
        // onClick below.
        selectAddressAdapter = new SelectAddressAdapter(this,AddressList,this);
        selectAddressMyListView.setAdapter(selectAddressAdapter);
        // The handler is created on the main thread. Message 0 is the only signal that stops the
        // refresh animation.
        handler=new Handler(){
            @Override
            public void handleMessage(Message  msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        selectAddressRefreshView.stopRefresh(true);
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        selectAddressNewlyIncreasedText.setOnClickListener(this);
        selectAddressRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline pulls show a toast and never post message 0. The refresh indicator is
                // stopped only by a successful reply.
                if (netConnect) {
                    mPresenter.getAddressAllList(SelectAddressActivity.this);
                } else {
                    ToastUtil.showShortToast(SelectAddressActivity.this, R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        /** 点击事件 */
        selectAddressMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The AddressBean is read from the tag on the row's edit icon, not looked up in
                // AddressList by position, so every row must carry its bean on that view.
                AddressBean addressBean = (AddressBean) view.findViewById(R.id.selectAddressItemRedactImg).getTag();
                CommodityConfirmReceiverInfoBean ReceiverInfoBean = new CommodityConfirmReceiverInfoBean();
                ReceiverInfoBean.setId(addressBean.getId());
                ReceiverInfoBean.setUserId(addressBean.getUserId());
                ReceiverInfoBean.setReceiverName(addressBean.getGoodReceiverName());
                ReceiverInfoBean.setPhoneNo(addressBean.getGoodReceiverMobile());
                // The address parts are joined with no separator, and any part that is null, empty
                // or the literal text "null" is skipped. For example, province "A", city "null",
                // county "C" and address "D" give "ACD".
                String LocationText = "";
                if(addressBean.getGoodReceiverProvince() != null && !addressBean.getGoodReceiverProvince().equals("") && !addressBean.getGoodReceiverProvince().equals("null")) {
                    LocationText += addressBean.getGoodReceiverProvince();
                }
                if(addressBean.getGoodReceiverCity() != null && !addressBean.getGoodReceiverCity().equals("") && !addressBean.getGoodReceiverCity().equals("null")) {
                    LocationText += addressBean.getGoodReceiverCity();
                }
                if(addressBean.getGoodReceiverCounty() != null && !addressBean.getGoodReceiverCounty().equals("") && !addressBean.getGoodReceiverCounty().equals("null")) {
                    LocationText += addressBean.getGoodReceiverCounty();
                }
                if(addressBean.getGoodReceiverAddress() != null && !addressBean.getGoodReceiverAddress().equals("") && !addressBean.getGoodReceiverAddress().equals("null")) {
                    LocationText += addressBean.getGoodReceiverAddress();
                }
                ReceiverInfoBean.setAddress(LocationText);
                Intent intent = new Intent();
                intent.setAction("ConfirmOrderActivity");
                intent.addCategory(Intent.CATEGORY_INFO);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ReceiverInfoBean",ReceiverInfoBean);
                intent.putExtras(bundle);
                // REQUEST_CODE_SELECT_ADDRESS is the result code here, so the caller must compare
                // resultCode with 1001 rather than with RESULT_OK.
                setResult(REQUEST_CODE_SELECT_ADDRESS,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 添加新的收货地址 */
            case R.id.addressManagementNewlyIncreasedText:
                Intent intent = new Intent(this, NewlyIncreasedAddressActivity.class);
                // JoinType 1 is used when adding a new address, together with the default flag.
                // JoinType 2 below passes the existing AddressBean for editing.
                intent.putExtra("JoinType", 1);
                intent.putExtra("CheckDefault", checkDefault);
                startActivity(intent);
                break;

            /** 返回按钮 */
            case R.id.BackImageButton:
                finish();
                break;

            /** 收货地址编辑 */
            case R.id.selectAddressItemRedactImg:
                AddressBean addressBean = (AddressBean) v.getTag();
                // A tap on an edit icon that has no bean in its tag is ignored.
                if(addressBean != null) {
                    Intent intentAddressEdit = new Intent(this, NewlyIncreasedAddressActivity.class);
                    intentAddressEdit.putExtra("JoinType", 2);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AddressBean",addressBean);
                    intentAddressEdit.putExtras(bundle);
                    startActivity(intentAddressEdit);
                }
                break;
        }
    }

    /** 获取收货地址列表Root  Bean  Data  Callback */
    @Override
    public void getAddressAllList(AddressManagementRoot Root) {
        // A null root, a non-zero code or missing data leaves both the list and the refresh
        // indicator as they were.
        if(Root != null && Root.getCode() == 0 && Root.getData() != null) {
            // Any pending stop message is removed first, so each reply posts only one. The zero
            // delay still defers it to the main thread's queue.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
            AddressList.clear();
            if (Root.getData() != null && Root.getData().getList() != null) {
                // checkDefault becomes true if any entry has isDefault 1. For example, values 0,
                // 1, 0 stop the scan at the second entry. An empty list sets it to false, while a
                // null list keeps the previous value.
                checkDefault = false;
                if(Root.getData().getList().size() > 0) {
                    for (AddressBean bean : Root.getData().getList()) {
                        if (bean.getIsDefault() == 1) {
                            checkDefault = true;
                            break;
                        }
                    }
                } else {
                    checkDefault = false;
                }
            }
            // This loop checks getList() for null like the block above, so a null list leaves
            // the list empty.
            if (Root.getData().getList() != null) {
                for (AddressBean bean : Root.getData().getList()) {
                    AddressList.add(bean);
                }
            }
            // The adapter reads AddressList directly, so this call is what redraws the rows after
            // the refill.
            selectAddressAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 网络变化
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 counts as offline; any other network value is treated as connected.
        if (netMobile == -1) {
            /** 检测联网 */
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers returning from the add or edit screens, which is how new or
        // changed addresses show up in the list.
        if(netConnect) {
            mPresenter.getAddressAllList(this);
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back key event finishes the screen. The method returns
        // false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

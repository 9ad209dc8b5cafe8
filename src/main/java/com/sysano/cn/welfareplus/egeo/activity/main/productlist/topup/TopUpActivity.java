/*
 * A phone top-up screen. It reads TopUpId from the intent, loads the product name and the
 * selectable face values through the presenter, and fills in the mobile number from the stored
 * user record. The buy button checks the number and the selection before it asks for an order
 * confirmation. The face values are rebuilt as a single-select tag layout each time spec data
 * arrives, and the chosen item is kept in specGroupItemBean. When a confirmation with data comes
 * back, the kept unit id and phone are passed along with it to ConfirmOrderActivity. Every request
 * site first checks netConnect, which onNetChange keeps current.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.adapter.ECardTagAdapter;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.ECardFlowTagLayout;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.OnCardTagSelectListener;

import java.util.List;

public class TopUpActivity extends BaseMvpActivity<TopUpPresenter, TopUpModel>
        implements View.OnClickListener, TopUpContract.View {

    //声明对象
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private ClearEditText topUpMobileClearEditText;

    private LinearLayout TopUpContentLay;
    private CustomFontButton TopUpBuyBtn;
    private ECardFlowTagLayout<ProductSpecGroupItemBean> SpecFlowTagLay;
    private ECardTagAdapter<ProductSpecGroupItemBean> eCardTagAdapter;

    /**
     * 0 is the getIntExtra default and means no id was passed; in that case no request is ever
     * made.
     */
    private int TopUpId;
    private String Mobilephone;
    /**
     * PuId and Mobilephone are set when the confirmation is requested and read again when its
     * response arrives.
     */
    private int PuId;
    /**
     * The face value currently selected. It is null when nothing is chosen and again after each
     * spec reload.
     */
    private ProductSpecGroupItemBean specGroupItemBean;
    private UserInfoBean userInfo;

    /**
     * Starts false, is set from isNetConnect in initViewBefore, and after that is changed only by
     * onNetChange.
     */
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_topup;
    }

    @Override
    public void initViewBefore() {
        // The network state is read before the first request so that request can be skipped when
        // offline.
        netConnect = isNetConnect();
        TopUpId = getIntent().getIntExtra("TopUpId", 0);
        if (TopUpId != 0) {
            if (netConnect) {
                // Only the detail is requested here; onResume requests the detail again together
                // with the spec list.
                mPresenter.TopUpDetails(TopUpActivity.this, TopUpId);
            } else {
                ToastUtil.showShortToast(TopUpActivity.this, R.string.not_net);
            }
        }
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        topUpMobileClearEditText = (ClearEditText) getView(R.id.topUpMobileClearEditText);
        TopUpContentLay = (LinearLayout) getView(R.id.TopUpContentLay);
        TopUpBuyBtn = (CustomFontButton) getView(R.id.TopUpBuyBtn);
    }

    @Override
    public void initViewAfter() {
        // On M and above the title bar is 44dp plus the status bar, and below M it is 38dp plus
        // the status bar. In both cases the top padding equals the status bar height so the title
        // sits beneath it. For example, if dip2px turns 44dp into 88px and the status bar is 50px,
        // the bar is 138px tall with 50px of top padding.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(TopUpActivity.this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(TopUpActivity.this);
            RelativeLayout.LayoutParams TitleRaylp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Height);
            TitleRay.setLayoutParams(TitleRaylp);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(TopUpActivity.this), 0, 0);
        } else {
            RelativeLayout.LayoutParams TitleRaylp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (DensityUtil.dip2px(TopUpActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(TopUpActivity.this)));
            TitleRay.setLayoutParams(TitleRaylp);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(TopUpActivity.this), 0, 0);
        }

        // The stored user is looked up by the id from MyApplication.getRec(); if no record is
        // found, the number field stays empty.
        userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        if (userInfo != null) {
            // A null, empty or literal "null" mobile counts as having no number, and the field is
            // left untouched.
            if (userInfo.getMobile() == null || userInfo.getMobile().equals("")
                    || userInfo.getMobile().equals("null")) {
            } else {
                topUpMobileClearEditText.setText(userInfo.getMobile());
                // The cursor is repositioned through StringUtil after the text is set.
                StringUtil.setEditTextCursorLocation(topUpMobileClearEditText);
            }
        }

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        TopUpBuyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.TopUpBuyBtn:
                // The checks run in this order: not empty, a valid mobile number per StringUtil, a
                // face value chosen, then network. The first check that fails shows its toast and
                // nothing is sent.
                if (topUpMobileClearEditText.getText().toString().length() > 0) {
                    if (StringUtil.isMobileNumber(topUpMobileClearEditText.getText().toString())) {
                        if (specGroupItemBean != null) {
                            if (netConnect) {
                                // These are saved into fields because TopUpConfirm reads them when
                                // the asynchronous response arrives.
                                Mobilephone = topUpMobileClearEditText.getText().toString();
                                PuId = specGroupItemBean.getProductUnitId();
                                mPresenter.TopUpConfirm(TopUpActivity.this, PuId, Mobilephone);
                            } else {
                                ToastUtil.showShortToast(TopUpActivity.this, R.string.not_net);
                            }
                        } else {
                            ToastUtil.showShortToast(TopUpActivity.this, "请选择面值");
                        }
                    } else {
                        ToastUtil.showShortToast(TopUpActivity.this, "请输入正确的手机号码");
                    }
                } else {
                    ToastUtil.showShortToast(TopUpActivity.this, "请输入手机号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化充值内容
     *
     * @param Root
     */
    @Override
    public void TopUpDetails(ProductDetailBaseRoot Root) {
        // Only code 0 sets the title; a null root or any other code is ignored without a message.
        if (Root != null) {
            if (Root.getCode() == 0) {
                TitleTextView.setText(Root.getData().getStandardUnitName());
            }
        }
    }

    /**
     * 初始化充值面值
     *
     * @param Root
     */
    @Override
    public void getTopUpSpecInfo(ProductSpecRoot Root) {
        if (Root != null) {
            if (Root.getCode() == 0) {
                // The old tag layout is removed and the selection cleared before the new one is
                // built. This way a reload, which happens on every onResume, never leaves a
                // selection from the earlier list.
                TopUpContentLay.removeAllViews();
                specGroupItemBean = null;
                SpecFlowTagLay = new ECardFlowTagLayout<ProductSpecGroupItemBean>(TopUpActivity.this);
                eCardTagAdapter = new ECardTagAdapter<ProductSpecGroupItemBean>(TopUpActivity.this);
                // 1: single selection mode
                SpecFlowTagLay.setTagCheckedMode(1);
                SpecFlowTagLay.setAdapter(eCardTagAdapter);
                TopUpContentLay.addView(SpecFlowTagLay);
                // The pu list from the response becomes the tags, drawn through the adapter
                // created above.
                SpecFlowTagLay.setData(Root.getData().getPu(), eCardTagAdapter);
                SpecFlowTagLay.setOnTagSelectListener(new OnCardTagSelectListener<ProductSpecGroupItemBean>() {
                    @Override
                    public void onItemSelect(ECardFlowTagLayout parent, List<ProductSpecGroupItemBean> selectedList, List<Integer> selectTag) {
                        // The selection is kept only in mode 1, where the first selected item is
                        // used. An empty selection clears it, so buy then prompts for a face value
                        // again.
                        if (1 == SpecFlowTagLay.getmTagCheckMode()) {
                            if (selectTag.size() > 0) {
                                specGroupItemBean = selectedList.get(0);
                            } else {
                                specGroupItemBean = null;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 充值订单确认
     *
     * @param Root
     */
    @Override
    public void TopUpConfirm(CommodityConfirmRoot Root) {
        // The screen moves to order confirmation only when the code is 0 and data is present;
        // otherwise nothing happens and no message is shown.
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (Root.getData() != null) {
                    Intent intent = new Intent(TopUpActivity.this, ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CommodityConfirmData", Root.getData());
                    bundle.putInt("TypeJoin", 3);
                    // The unit id kept when the request went out is used, since specGroupItemBean
                    // may have been cleared by a spec reload since then.
                    bundle.putInt("PuId", PuId);
                    bundle.putString("Phone", Mobilephone);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Each resume reloads the detail and the spec list, and the spec reload also resets the
        // chosen face value.
        if (TopUpId != 0) {
            if (netConnect) {
                mPresenter.TopUpDetails(TopUpActivity.this, TopUpId);
                mPresenter.getTopUpSpecInfo(TopUpActivity.this, TopUpId);
            } else {
                ToastUtil.showShortToast(TopUpActivity.this, R.string.not_net);
            }
        }
        super.onResume();
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is treated as offline; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events are ignored so one back press finishes only once; the method returns
        // false for every key, back included.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

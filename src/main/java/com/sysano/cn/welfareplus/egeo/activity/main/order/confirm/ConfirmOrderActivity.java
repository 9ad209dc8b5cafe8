/*
 * Runs the order confirmation screen. It reads the goods snapshot and an entry mode (JoinType)
 * from the intent, shows the receiver, goods, freight, totals, fubi and coupon options, and
 * submits the order through mPresenter. Server replies come back through the contract callbacks in
 * a chain: SubmitOrder calls OrderPayInfo, which either opens the cash payment screen or calls
 * IfSetPaymentCode, which opens the password popup whose input leads to ConfirmOrderPassWrodPay.
 * The fields UseFubi, CouponUnitId, bean, InvoiceId, ReceiverInfoBean, OrderSn and PasswordErr are
 * set by the UI handlers and read when submitting or paying. initViewAfter reads
 * commodityConfirmData, which initViewBefore loads, so initViewBefore must run first.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.adapter.ConfirmOrderCommodityAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmData;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmReceiverInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.SubmitOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.InvoiceActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress.SelectAddressActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.pay.OrderPayActivity;
import com.sysano.cn.welfareplus.egeo.pay.result.PayResultActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.PayPasswordPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.SelectCouponPopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

/**
 * Serves both as the click listener for its own views and as the contract View that the presenter
 * reports results to; mPresenter used below comes from BaseMvpActivity.
 */
public class ConfirmOrderActivity extends BaseMvpActivity<ConfirmOrderPresenter, ConfirmOrderModel> implements
        View.OnClickListener, ConfirmOrderContract.View {

    //选择收货人地址请求码
    public static final int REQUEST_CODE_SELECT_ADDRESS = 1001;

    //选择发票请求码
    public static final int REQUEST_CODE_INVOICE = 1002;

    private CustomFontTextView TitleTextView;

    private ImageButton BackImageButton;

    private RelativeLayout confirmOrderRay,

            TitleRay;

    //收货人信息
    private LinearLayout confirmOrderReceiverInfoLay,

            //收货人信息
            confirmOrderReceiverPeopleInfoLay;

    //收货人姓名
    private CustomFontTextView confirmOrderReceiverInfoNameText,

    //收货人电话
    confirmOrderReceiverInfoMobileNoText,

    //收货地址提示
    confirmOrderReceiverInfoAddressHintText,

    //收货地址
    confirmOrderReceiverInfoAddressText;

    /**
     * Goods rows are filled by confirmOrderCommodityAdapter from commodityConfirmData's goods
     * list.
     */
    private MyListView confirmOrderCommodityMyListView;

    //运费
    private CustomFontTextView confirmOrderFreightText;

    //选着发票
    private LinearLayout confirmOrderInvoiceLay;

    //发票提示
    private CustomFontTextView confirmOrderInvoiceHintText;

    //留言
    private EditText confirmOrderLeaveAMessageEditText;

    //商品数量
    private CustomFontTextView confirmOrderCommodityNubText,

    //商品总合计
    confirmOrderCommodityTotalPriceText,

    //福币提示
    confirmOrderFuBiPayHintText;

    /**
     * Tapping the fubi row or the other-pay row only toggles the matching checkbox; the checkbox
     * listeners then redo the totals.
     */
    private LinearLayout confirmOrderFuBiPayLay,

            confirmOrderOtherPayLay,

    //付款提示
    confirmOrderPayHintLay;

    /**
     * Box 1 selects fubi payment and box 2 selects other payment; the two listeners keep at most
     * one checked and re-check one when the other is cleared.
     */
    private CheckBox confirmOrderCheckBox_1,

            confirmOrderCheckBox_2;

    /**
     * The settlement text shows either an RMB-formatted cash amount, with the fubi units hint
     * hidden, or a plain fubi amount, with that hint shown.
     */
    private CustomFontTextView confirmOrderSettlementAmountText,

    //福币提示
    confirmOrderFuBiUnitsHint,

    //提交
    confirmOrderSubmitText;

    //兑换相关
    private CustomFontTextView confirmOrderExchangeSubmitText,

    confirmOrderAvailableVouchersHintText,
            confirmOrderDiscountAmountHintText;

    /**
     * Coupon row and its detail area; in exchange mode the two module layouts and the bottom bar
     * are hidden.
     */
    private LinearLayout selectCouponLay,

            selectCouponInfoLay,

            controlsModuleLay_1,

            controlsModuleLay_2,

            confirmOrderBottomLay;


    private CustomFontTextView confirmOrderPayHint;

    /**
     * Recreated on each tap of the coupon row, so its adapter's selection does not carry over
     * between openings.
     */
    private SelectCouponPopupWindow selectCouponPopupWindow;

    /**
     * Created when the server confirms a payment password exists; textWatcher watches its input
     * view and submits at six characters.
     */
    private PayPasswordPopupWindow payPasswordPopupWindow;

    private ConfirmOrderCommodityAdapter confirmOrderCommodityAdapter;

    /**
     * Last invoice choice; passed back into InvoiceActivity so that screen opens with it, and null
     * until one is returned.
     */
    private InvoiceInfoBean invoiceInfoBean;

    private InputMethodManager inputMethodManager;

    /**
     * Order snapshot from the intent; every total, balance, coupon list and delivery value on the
     * screen is read from it.
     */
    private CommodityConfirmData commodityConfirmData;

    /**
     * Selected receiver; submission is refused with a toast while this is null, and
     * onActivityResult replaces it after an address pick.
     */
    private CommodityConfirmReceiverInfoBean ReceiverInfoBean;

    /**
     * Set by OrderPayInfo and read after a password payment to choose between the order details
     * screen and the cash payment screen.
     */
    private OrderPayInfoBean orderPayInfoBean;

    //默认没有网络
    private boolean netConnect = false;

    /**
     * Static and reassigned each time initViewAfter runs; any message it receives shows the
     * keep-order-for-30-minutes dialog.
     */
    static public Handler handler;

    /**
     * Reused for the submit error, password error and fubi failure dialogs; each show creates a
     * new instance.
     */
    private CustomHintDialog customHintDialog;

    /**
     * Dialog whose two buttons are routed to OnClickListener, where cancel goes to order details
     * and confirm only dismisses.
     */
    private CustomImportantHintDialog customImportantHintDialog;

    //发票id，0为不开发票
    private int InvoiceId = 0;

    //类型
    private int JoinType;

    /**
     * Only filled for JoinType 1 (checkout from the cart) and sent as the cart item list on
     * submit.
     */
    private String SpliceCartItemId;

    /**
     * Only read for JoinType 4 and forwarded to PayResultActivity when the exchange result code is
     * 190 or 191.
     */
    private boolean IsList;

    /**
     * Only filled for JoinType 3 (gift to a friend) and passed to SubmitOrder as the phone
     * argument.
     */
    private String Mobilephone;

    /**
     * Filled for JoinType 2, 3 and 4 and sent on submit; it stays 0 for cart checkout.
     */
    private int ProductUnitId;

    //使用福币
    private int UseFubi;

    /**
     * Order code from a successful SubmitOrder; null before that, and used for pay info, password
     * payment and every jump to order details.
     */
    private String OrderSn;

    //密码错误次数
    private int PasswordErr = 3;

    //优惠券
    private CouponBean bean;

    /**
     * Id of the chosen coupon as a string, or null for none; it is preset to the first coupon in
     * exchange mode and is sent with the submit call.
     */
    private String CouponUnitId = null;

    /**
     * Layout inflated for this screen.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_confirmorder;
    }

    /**
     * Reads the intent extras; the intent must carry extras, because bundle is dereferenced
     * without a check.
     */
    @Override
    public void initViewBefore() {

        // Starting connectivity; onNetChange keeps this flag current afterwards, and every submit
        // checks it.
        netConnect = isNetConnect();

        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        Bundle bundle = getIntent().getExtras();

        commodityConfirmData = (CommodityConfirmData) bundle.getSerializable("CommodityConfirmData");

        JoinType = bundle.getInt("TypeJoin");

        // Picks which ids to read for the entry mode; any other JoinType reads none, so the ids
        // keep 0, false or null.
        switch (JoinType) {
            case 1://购物车立即去结算
                SpliceCartItemId = bundle.getString("SpliceCartItemId");
                break;
            case 2://列表立即购买
                ProductUnitId = bundle.getInt("PuId");
                break;
            case 3://好友赠送
                ProductUnitId = bundle.getInt("PuId");
                Mobilephone = bundle.getString("Phone");
                break;
            case 4://兑换
                ProductUnitId = bundle.getInt("PuId");
                IsList = bundle.getBoolean("IsList");
                // Exchange mode uses the first coupon in the list as the item being redeemed, so
                // its id is preset here rather than chosen by the user.
                if (commodityConfirmData != null && commodityConfirmData.getCouponUnitList() != null &&
                commodityConfirmData.getCouponUnitList().size() > 0){
                    CouponUnitId = String.valueOf(commodityConfirmData.getCouponUnitList().get(0).getId());
                }
                break;

        }

    }

    /**
     * Binds each view field to its layout id; it must run before initViewAfter and initListeners,
     * which use these fields.
     */
    @Override
    public void initViews() {

        confirmOrderRay = (RelativeLayout) getView(R.id.confirmOrderRay);

        TitleRay        = (RelativeLayout) getView(R.id.TitleRay);

        TitleTextView   = (CustomFontTextView) getView(R.id.TitleTextView);

        BackImageButton = (ImageButton) getView(R.id.BackImageButton);


        confirmOrderReceiverInfoLay = (LinearLayout) getView(R.id.confirmOrderReceiverInfoLay);
        confirmOrderReceiverPeopleInfoLay = (LinearLayout) getView(R.id.confirmOrderReceiverPeopleInfoLay);
        confirmOrderReceiverInfoNameText = (CustomFontTextView) getView(R.id.confirmOrderReceiverInfoNameText);
        confirmOrderReceiverInfoMobileNoText = (CustomFontTextView) getView(R.id.confirmOrderReceiverInfoMobileNoText);
        confirmOrderReceiverInfoAddressHintText = (CustomFontTextView) getView(R.id.confirmOrderReceiverInfoAddressHintText);
        confirmOrderReceiverInfoAddressText = (CustomFontTextView) getView(R.id.confirmOrderReceiverInfoAddressText);

        confirmOrderCommodityMyListView = (MyListView) getView(R.id.confirmOrderCommodityMyListView);
        confirmOrderFreightText = (CustomFontTextView) getView(R.id.confirmOrderFreightText);
        confirmOrderInvoiceLay = (LinearLayout) getView(R.id.confirmOrderInvoiceLay);
        confirmOrderInvoiceHintText = (CustomFontTextView) getView(R.id.confirmOrderInvoiceHintText);
        confirmOrderLeaveAMessageEditText = (EditText) getView(R.id.confirmOrderLeaveAMessageEditText);
        confirmOrderCommodityNubText = (CustomFontTextView) getView(R.id.confirmOrderCommodityNubText);
        confirmOrderCommodityTotalPriceText = (CustomFontTextView) getView(R.id.confirmOrderCommodityTotalPriceText);

        confirmOrderFuBiPayLay = (LinearLayout) getView(R.id.confirmOrderFuBiPayLay);
        confirmOrderFuBiPayHintText = (CustomFontTextView) getView(R.id.confirmOrderFuBiPayHintText);
        confirmOrderCheckBox_1 = (CheckBox) getView(R.id.confirmOrderCheckBox_1);
        confirmOrderOtherPayLay = (LinearLayout) getView(R.id.confirmOrderOtherPayLay);
        confirmOrderCheckBox_2 = (CheckBox) getView(R.id.confirmOrderCheckBox_2);

        confirmOrderPayHintLay = (LinearLayout) getView(R.id.confirmOrderPayHintLay);
        confirmOrderPayHint = (CustomFontTextView) getView(R.id.confirmOrderPayHint);

        confirmOrderSettlementAmountText = (CustomFontTextView) getView(R.id.confirmOrderSettlementAmountText);
        confirmOrderFuBiUnitsHint = (CustomFontTextView) getView(R.id.confirmOrderFuBiUnitsHint);

        confirmOrderSubmitText = (CustomFontTextView) getView(R.id.confirmOrderSubmitText);

        controlsModuleLay_1 = (LinearLayout) getView(R.id.controlsModuleLay_1);
        controlsModuleLay_2 = (LinearLayout) getView(R.id.controlsModuleLay_2);

        confirmOrderBottomLay = (LinearLayout) getView(R.id.confirmOrderBottomLay);
        confirmOrderExchangeSubmitText = (CustomFontTextView) getView(R.id.confirmOrderExchangeSubmitText);

        confirmOrderAvailableVouchersHintText = (CustomFontTextView) getView(R.id.confirmOrderAvailableVouchersHintText);
        confirmOrderDiscountAmountHintText = (CustomFontTextView) getView(R.id.confirmOrderDiscountAmountHintText);

        selectCouponLay = (LinearLayout) getView(R.id.selectCouponLay);
        selectCouponInfoLay = (LinearLayout) getView(R.id.selectCouponInfoLay);

    }

    /**
     * Fills the views from commodityConfirmData and picks the default payment mode, coupon text
     * and exchange layout.
     */
    @Override
    public void initViewAfter() {

        // The title bar is 44dp tall on Android M and later and 38dp on older versions, plus the
        // status bar height; the matching top padding keeps the title below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , DensityUtil.dip2px(this, 38.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("确认订单");

        //获取默认的收货地址
        ReceiverInfoBean = commodityConfirmData.getReceiverInfo();

        //默认的收货地址表示有
        if (ReceiverInfoBean != null) {// 有默认的收货地址
            confirmOrderReceiverInfoNameText.setText(ReceiverInfoBean.getReceiverName());//姓名
            confirmOrderReceiverInfoMobileNoText.setText(ReceiverInfoBean.getPhoneNo());//电话
            confirmOrderReceiverPeopleInfoLay.setVisibility(View.VISIBLE);
            confirmOrderReceiverInfoAddressHintText.setText("收货地址:");
            confirmOrderReceiverInfoAddressText.setText(ReceiverInfoBean.getAddress());//收货地址
        } else {//没有有默认的收货地址
            confirmOrderReceiverInfoAddressHintText.setText("请选择收货地址");//收货地址
        }

        // The adapter is given JoinType so it can render rows for the entry mode.
        confirmOrderCommodityAdapter = new ConfirmOrderCommodityAdapter(this,commodityConfirmData.getGoodsList(), JoinType);

        confirmOrderCommodityMyListView.setAdapter(confirmOrderCommodityAdapter);

        // Delivery method 0 means free shipping; any other value shows the delivery price
        // formatted as RMB.
        if (commodityConfirmData.getDeliveryMethod() == 0){//包邮
            confirmOrderFreightText.setText("快递\t" + "包邮");
        }else {
            //运费
            confirmOrderFreightText.setText("快递\t" + CurrencyUtil.formatDoubleRmb(commodityConfirmData.getDeliveryPrice()));
        }

        confirmOrderInvoiceHintText.setText("不开发票");

        // Shows the total goods count, e.g. 3 becomes "共3件商品".
        confirmOrderCommodityNubText.setText("共" + commodityConfirmData.getGoodsAccount() + "件商品");

        confirmOrderCommodityTotalPriceText.setText(CurrencyUtil.formatDouble(commodityConfirmData.getOrderAmount()));

        // The hint shows the fubi balance and the server's cash amount still due after fubi.
        confirmOrderPayHint.setText("福币余额" + CurrencyUtil.formatDouble(commodityConfirmData.getFubiBalance())
        + "，抵扣后需支付" + CurrencyUtil.formatDouble(commodityConfirmData.getCashPay()) + "元");

        //福币无余额
        if (Math.abs(commodityConfirmData.getFubiBalance()) == 0.00){
            // A zero balance hides the fubi box, selects other payment and shows the invoice row,
            // since the whole amount is paid another way.
            confirmOrderCheckBox_1.setVisibility(View.GONE);
            confirmOrderCheckBox_2.setChecked(true);
            confirmOrderFuBiPayHintText.setTextColor(0xFF969696);
            confirmOrderFuBiPayHintText.setText("福币支付\t(无可用福币)");
            confirmOrderPayHintLay.setVisibility(View.GONE);
            //不使用福币
            UseFubi = 0;
            //显示可以选择发票按钮
            confirmOrderInvoiceLay.setVisibility(View.VISIBLE);
        }else {
            // With a balance, fubi is the default; the invoice row is hidden when the balance
            // covers the order, e.g. balance 120 against amount 100 hides it, while 80 against 100
            // shows it.
            confirmOrderCheckBox_1.setChecked(true);
            confirmOrderCheckBox_2.setChecked(false);
            //使用福币
            UseFubi = 1;
            //是否显示可以选择发票按钮
            if (commodityConfirmData.getFubiBalance() >= commodityConfirmData.getOrderAmount()){
                confirmOrderInvoiceLay.setVisibility(View.GONE);
            }else {
                confirmOrderInvoiceLay.setVisibility(View.VISIBLE);
            }
        }

        //判断付款
        if (Math.abs(commodityConfirmData.getCashPay()) > 0){
            // If cash is still due, e.g. cashPay 30, it is shown as RMB 30 with the units hint
            // hidden; if cashPay is 0, the order amount is shown as a fubi figure with the units
            // hint visible.
            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(Math.abs(commodityConfirmData.getCashPay())));
            confirmOrderFuBiUnitsHint.setVisibility(View.GONE);
        }else {
            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDouble(commodityConfirmData.getOrderAmount()));
            confirmOrderFuBiUnitsHint.setVisibility(View.VISIBLE);
        }


        // Each message closes any open important dialog and shows a fresh one, so at most one is
        // on screen.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (customImportantHintDialog !=null && customImportantHintDialog.isShowing()){
                    customImportantHintDialog.dismiss();
                }

                customImportantHintDialog = new CustomImportantHintDialog(
                        ConfirmOrderActivity.this, R.style.mystyle,
                        R.layout.customimportantdialog,"订单创建后会保留30分钟，请尽快支付","放弃支付","继续支付",
                        OnClickListener);
                // Back and outside touches are blocked so the user must pick one of the two
                // buttons.
                customImportantHintDialog.setCanceledOnTouchOutside(false);
                customImportantHintDialog.setCancelable(false);
                customImportantHintDialog.show();
            }
        };


        //兑换
        if (JoinType == 4){
            // Exchange mode hides the payment, coupon and bottom controls and shows only the
            // exchange submit button.
            controlsModuleLay_1.setVisibility(View.GONE);
            controlsModuleLay_2.setVisibility(View.GONE);
            confirmOrderPayHintLay.setVisibility(View.GONE);
            confirmOrderBottomLay.setVisibility(View.GONE);
            confirmOrderExchangeSubmitText.setVisibility(View.VISIBLE);
            // Shows the title of the first coupon, the same one whose id was preset in
            // initViewBefore.
            if (commodityConfirmData.getCouponUnitList() != null && commodityConfirmData.getCouponUnitList().size() > 0){
                confirmOrderAvailableVouchersHintText.setText(commodityConfirmData.getCouponUnitList().get(0).getTitle());
            }
        }else {
            // Normal modes show how many coupons can be used, e.g. "2张可用"; with none, the detail
            // area is hidden.
            if (commodityConfirmData.getCouponUnitList() != null && commodityConfirmData.getCouponUnitList().size() > 0){
                confirmOrderAvailableVouchersHintText.setText(commodityConfirmData.getCouponUnitList().size() + "张可用");
            }else {
                confirmOrderAvailableVouchersHintText.setText("无可用优惠券");
                selectCouponInfoLay.setVisibility(View.GONE);
            }
        }

        // No coupon is applied at start, so the discount shows zero until one is chosen in the
        // popup.
        confirmOrderDiscountAmountHintText.setText("- ¥ 0.00");

    }

    /**
     * Wires the click targets and the two payment checkboxes; the checkbox listeners are where the
     * totals are redone.
     */
    @Override
    public void initListeners() {

        //返回
        BackImageButton.setOnClickListener(this);

        //收货人信息
        confirmOrderReceiverInfoLay.setOnClickListener(this);

        //选择发票
        confirmOrderInvoiceLay.setOnClickListener(this);

        //福币支付
        confirmOrderFuBiPayLay.setOnClickListener(this);

        // Checking box 1 switches to fubi. Unchecking it directly re-checks box 2, so the screen
        // is never left with neither mode.
        confirmOrderCheckBox_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Clearing box 2 fires its listener with false; since box 1 now has a balance
                    // above 0, that listener's re-check of box 1 makes no change and fires no
                    // further event.
                    confirmOrderCheckBox_2.setChecked(false);

                    //显示断提示
                    confirmOrderPayHintLay.setVisibility(View.VISIBLE);

                    //判断是否需要支付（优惠券抵扣后福币足够时不需要）
                    if (Math.abs(commodityConfirmData.getCashPay()) > (CouponUnitId != null ? bean.getDiscountAmount() : 0)){
                        // Reached when the cash due exceeds the coupon discount, e.g. cashPay 30
                        // and discount 10 shows RMB 20; with no coupon, RMB 30 is shown.
                        if (CouponUnitId != null){
                            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(Math.abs(commodityConfirmData.getCashPay()),
                                    bean.getDiscountAmount())));
                        }else {
                            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(Math.abs(commodityConfirmData.getCashPay())));
                        }
                        confirmOrderFuBiUnitsHint.setVisibility(View.GONE);
                    }else {
                        // Fubi plus coupon covers everything, e.g. cashPay 5 and discount 10, so
                        // the order amount less the discount is shown as fubi, e.g. 100 - 10 = 90.
                        if (CouponUnitId != null) {
                            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDouble(CurrencyUtil.sub(commodityConfirmData.getOrderAmount(),
                                    bean.getDiscountAmount())));
                        }else {
                            confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDouble(commodityConfirmData.getOrderAmount()));
                        }

                        confirmOrderFuBiUnitsHint.setVisibility(View.VISIBLE);
                    }

                    // Marks fubi use for the submit call; the invoice row follows the same
                    // balance-versus-amount rule as initViewAfter.
                    UseFubi = 1;
                    if (commodityConfirmData.getFubiBalance() >= commodityConfirmData.getOrderAmount()){
                        confirmOrderInvoiceLay.setVisibility(View.GONE);
                    }else {
                        confirmOrderInvoiceLay.setVisibility(View.VISIBLE);
                    }
                } else {

                    // Box 1 was cleared by the user, so other payment is selected to keep one mode
                    // active; if box 2 is already checked, no event fires.
                    confirmOrderCheckBox_2.setChecked(true);

                }
            }
        });

        confirmOrderOtherPayLay.setOnClickListener(this);

        // Checking box 2 switches to other payment, using the full order amount less any coupon.
        confirmOrderCheckBox_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Clearing box 1 runs its listener with false, which calls setChecked(true) on
                    // box 2; box 2 is already checked, so no loop occurs.
                    confirmOrderCheckBox_1.setChecked(false);

                    //不显示断提示
                    confirmOrderPayHintLay.setVisibility(View.GONE);
                    //实付金额

                    if (CouponUnitId != null){
                        // With no fubi, the coupon is taken off the full order amount, e.g. 100 -
                        // 10 shows RMB 90.
                        confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(Math.abs(commodityConfirmData.getOrderAmount()),
                                bean.getDiscountAmount())));
                    }else {
                        confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(Math.abs(commodityConfirmData.getOrderAmount())));
                    }

                    confirmOrderFuBiUnitsHint.setVisibility(View.GONE);

                    // Marks other payment for the submit call and shows the invoice row.
                    UseFubi = 0;
                    //显示可以选择发票按钮
                    confirmOrderInvoiceLay.setVisibility(View.VISIBLE);

                } else {

                    // If box 2 is cleared with a balance, the user is moved to fubi; with no
                    // balance, box 2 re-checks itself. That fires this listener again with true
                    // and reruns the checked branch.
                    if (Math.abs(commodityConfirmData.getFubiBalance()) > 0){
                        confirmOrderCheckBox_1.setChecked(true);
                    }else {
                        confirmOrderCheckBox_2.setChecked(true);
                    }
                }
            }
        });

        //提交订单按钮
        confirmOrderSubmitText.setOnClickListener(this);

        confirmOrderExchangeSubmitText.setOnClickListener(this);

        //优惠券
        selectCouponLay.setOnClickListener(this);

    }

    /**
     * Handles clicks on the views wired in initListeners; the coupon popup and dialogs use the
     * separate listeners below.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Needs both the snapshot and a receiver; an empty message is sent as a null Remark
            // rather than an empty string.
            case R.id.confirmOrderSubmitText://提交订单

                if (commodityConfirmData != null){
                    if (ReceiverInfoBean != null) {
                        String Remark = null;
                        if (confirmOrderLeaveAMessageEditText.getText().toString().length() > 0){
                            Remark = confirmOrderLeaveAMessageEditText.getText().toString();
                        }

                        // Arguments differ by mode: cart checkout sends the cart item ids with 0
                        // for product and count; buy-now and gift send the product unit id and
                        // goods count. Gift also sends the phone and no coupon. JoinType 4 uses
                        // the exchange button, so it has no case here.
                        switch (JoinType){
                            case 1://购物车立即去结算
                                if (netConnect){
                                    mPresenter.SubmitOrder(this, JoinType, ReceiverInfoBean.getId(), SpliceCartItemId,
                                            0,0,UseFubi,Remark,InvoiceId,commodityConfirmData.getDeliveryMethod(),null,CouponUnitId);
                                }else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                                break;
                            case 2://列表立即购买
                                if (netConnect){
                                    mPresenter.SubmitOrder(this, JoinType, ReceiverInfoBean.getId(), null,
                                            ProductUnitId,commodityConfirmData.getGoodsAccount(),UseFubi,Remark,InvoiceId,commodityConfirmData.getDeliveryMethod(),null,CouponUnitId);
                                }else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                                break;
                            case 3://好友赠送
                                if (netConnect){
                                    mPresenter.SubmitOrder(this, JoinType, ReceiverInfoBean.getId(), null,
                                            ProductUnitId,commodityConfirmData.getGoodsAccount(),UseFubi,Remark,InvoiceId,commodityConfirmData.getDeliveryMethod(),Mobilephone,null);
                                }else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                                break;
                        }

                    } else {
                        ToastUtil.showShortToast(this, "请选择收货地址");
                    }
                }
                break;

            // Exchange submit sends the product unit id, goods count and preset coupon id,
            // following the same receiver and network checks.
            case R.id.confirmOrderExchangeSubmitText://兑换提交

                if (commodityConfirmData != null){
                    if (ReceiverInfoBean != null) {
                        String Remark = null;
                        if (confirmOrderLeaveAMessageEditText.getText().toString().length() > 0){
                            Remark = confirmOrderLeaveAMessageEditText.getText().toString();
                        }

                        if (netConnect){
                            mPresenter.SubmitOrder(this, JoinType, ReceiverInfoBean.getId(), null,
                                    ProductUnitId,commodityConfirmData.getGoodsAccount(),UseFubi,Remark,InvoiceId,commodityConfirmData.getDeliveryMethod(),null,CouponUnitId);
                        }else {
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }

                    } else {
                        ToastUtil.showShortToast(this, "请选择收货地址");
                    }
                }
                break;

            // The chosen address comes back in onActivityResult under REQUEST_CODE_SELECT_ADDRESS.
            case R.id.confirmOrderReceiverInfoLay://收货人信息

                Intent Intent_SelectAddress = new Intent(this, SelectAddressActivity.class);
                startActivityForResult(Intent_SelectAddress, REQUEST_CODE_SELECT_ADDRESS);
                break;

            // Coupons cannot be changed in exchange mode; the popup only opens when coupons exist,
            // and the keyboard is hidden first so it does not cover the popup.
            case R.id.selectCouponLay://选择优惠券
                if (JoinType == 4){
                    return;
                }

                if (commodityConfirmData != null && commodityConfirmData.getCouponUnitList() != null && commodityConfirmData.getCouponUnitList().size() > 0){
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    selectCouponPopupWindow = new SelectCouponPopupWindow(this, commodityConfirmData.getCouponUnitList(), onClickListener);
                    selectCouponPopupWindow.showAtLocation(confirmOrderRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;

            // Passes the previous invoice choice, which is null on first use, so the invoice
            // screen can start from it.
            case R.id.confirmOrderInvoiceLay://发票

                Intent Intent_Invoice = new Intent(this, InvoiceActivity.class);
                Bundle bundle_Invoice = new Bundle();
                bundle_Invoice.putSerializable("InvoiceInfoBean", invoiceInfoBean);
                Intent_Invoice.putExtras(bundle_Invoice);
                startActivityForResult(Intent_Invoice, REQUEST_CODE_INVOICE);
                break;

            // The fubi row only selects fubi when the balance is not zero; the checkbox listener
            // then updates the totals.
            case R.id.confirmOrderFuBiPayLay://福币支付

                //当福币大于0的时候才可以选择
                if (Math.abs(commodityConfirmData.getFubiBalance()) > 0){
                    if (!confirmOrderCheckBox_1.isChecked()) {
                        confirmOrderCheckBox_1.setChecked(true);
                    }
                }

                break;

            // Other payment can always be selected; the row only checks the box if it is not
            // already checked.
            case R.id.confirmOrderOtherPayLay://其他方式支付

                if (!confirmOrderCheckBox_2.isChecked()) {
                    confirmOrderCheckBox_2.setChecked(true);
                }

                break;

            // The back button closes the screen without submitting.
            case R.id.BackImageButton://返回

                ConfirmOrderActivity.this.finish();

                break;
        }
    }

    /**
     * Code 0 stores the order code, then either fetches payment info or, in exchange mode, opens
     * the result screen. Codes 190 and 191 send exchange success or failure to the result screen.
     * Code 192 shows the server's error text. Any other code is ignored.
     */
    @Override
    public void SubmitOrder(SubmitOrderRoot Root) {
        if (Root != null){
            switch (Root.getCode()){
                case 0:
                    OrderSn = Root.getData().getOrderCode();
                    if (JoinType != 4){
                        mPresenter.OrderPayInfo(this,OrderSn);
                    }else {
                        Intent intent = new Intent(this,PayResultActivity.class);
                        intent.putExtra("OrderSn",OrderSn);
                        intent.putExtra("JoinType",JoinType);
                        intent.putExtra("ExchangeResult",Root.getCode());
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 190:
                case 191:
                    //兑换成功与失败
                    Intent intent = new Intent(this,PayResultActivity.class);
                    intent.putExtra("JoinType",JoinType);
                    intent.putExtra("ExchangeResult",Root.getCode());
                    intent.putExtra("IsList",IsList);
                    startActivity(intent);
                    finish();
                    break;
                case 192:
                    if (customHintDialog !=null && customHintDialog.isShowing()){
                        customHintDialog.dismiss();
                    }
                    // ClickListener only dismisses, so the user stays on this screen and can
                    // submit again.
                    customHintDialog = new CustomHintDialog(this, R.style.mystyle, R.layout.customhintdialog,
                            Root.getError(), ClickListener);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;

            }
        }
    }

    /**
     * Stores the pay info for use after a password payment. With UseFubi 0, the cash payment
     * screen opens with pay type 0; with UseFubi 1, the next step checks whether a payment
     * password exists.
     */
    @Override
    public void OrderPayInfo(OrderPayInfoRoot Root) {
        if (Root != null && Root.getCode() == 0){
            orderPayInfoBean = Root.getData();
            switch (UseFubi){
                case 0://不使用福币直接跳转支付页面
                    Intent intent = new Intent(this, OrderPayActivity.class);
                    intent.putExtra("OrderSn",OrderSn);
                    intent.putExtra("OrderPayType",0);
                    startActivity(intent);
                    finish();

                    break;
                case 1://弹出福币支付
                    mPresenter.IfSetPaymentCode(this);
                    break;
            }

        }
    }

    /**
     * With a payment password set, the password popup opens over the screen. Without one, the
     * password setup screen opens with JoinType 1 and this screen stays open with OrderSn kept.
     */
    @Override
    public void IfSetPaymentCode(IfSetPaymentCodeRoot Root) {
        if (Root != null){
            if (Root.getCode() == 0){
                if (Root.getData().isHavePpwd()){

                    //收起键盘
                    inputMethodManager.hideSoftInputFromWindow(confirmOrderSubmitText.getWindowToken(), 0);
                    // Mode 0 and textWatcher are passed in; the watcher submits the password once
                    // six characters are typed.
                    payPasswordPopupWindow = new PayPasswordPopupWindow(this, 0, textWatcher);
                    payPasswordPopupWindow.showAtLocation(confirmOrderRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }else{

                    Intent i = new Intent(this, SetPasswordActivity.class);
                    Bundle bundle = new Bundle();
                    //1：设置支付密码
                    bundle.putInt("JoinType",1);
                    i.putExtras(bundle);
                    startActivity(i);

                }
            }
        }
    }

    /**
     * Code 0 means the fubi charge succeeded, and code 171 means a wrong password; other codes do
     * nothing.
     */
    @Override
    public void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root) {
        if (Root != null){
            if (Root.getCode() == 0){//付款成功

                if (orderPayInfoBean != null){
                    if (payPasswordPopupWindow !=null && payPasswordPopupWindow.isShowing()){
                        payPasswordPopupWindow.dismiss();
                    }

                    // If the balance covers the order, e.g. 120 against 100, the order is fully
                    // paid and order details opens. Otherwise the cash payment screen opens with
                    // pay type 1, the fubi used and the order total.
                    if (orderPayInfoBean.getFubiBalance() >= orderPayInfoBean.getOrderAmount()){//福币付款成功

                        Intent intent = new Intent(this, OrderDetailsActivity.class);
                        intent.putExtra("OrderSn",OrderSn);
                        startActivity(intent);

                    }else {

                        Intent intent = new Intent(this, OrderPayActivity.class);
                        intent.putExtra("OrderSn",OrderSn);
                        intent.putExtra("OrderPayType",1);
                        intent.putExtra("ActuallyPaidFuBi",orderPayInfoBean.getFubiBalance());//福币支付成功，需要支付余额
                        intent.putExtra("OrderAmount",orderPayInfoBean.getOrderAmount());//订单中需要支付的总福币数
                        startActivity(intent);
                    }
                }

                // On success this screen closes even when no pay info was stored.
                finish();

            }else if (Root.getCode() == 171){//支付密码错误

                if (payPasswordPopupWindow !=null && payPasswordPopupWindow.isShowing()){
                    // Clearing the input runs afterTextChanged with length 0, so clearing never
                    // resubmits.
                    payPasswordPopupWindow.payPopPasswordInputView.setText("");
                }

                // Attempts count down from 3. The first two errors show "还可以输入2次" and then "1次";
                // the third reaches 0 and shows the final failure text, after which OnClick sends
                // the user to order details.
                PasswordErr = PasswordErr - 1;

                if (PasswordErr == 0){
                    customHintDialog = new CustomHintDialog(this, R.style.mystyle, R.layout.customhintdialog,
                            "密码连续3次输入错误，订单支付失败", OnClick);
                }else {
                    customHintDialog = new CustomHintDialog(this, R.style.mystyle, R.layout.customhintdialog,
                            "密码输入错误，您还可以输入" + PasswordErr + "次", OnClick);
                }

                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();

            }
        }
    }

    /**
     * A fubi payment failure shows a dialog whose button, via Click, closes everything and opens
     * the order details.
     */
    @Override
    public void PayFubiErr() {
        customHintDialog = new
                CustomHintDialog(this, R.style.mystyle, R.layout.customhintdialog, "福币支付失败，稍后再试", Click);
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();

    }

    /**
     * Splits the seconds left into minutes and seconds, e.g. 1325 gives 1325 % 60 = 5 seconds and
     * (1325 - 5) / 60 = 22 minutes, then shows them in a retention dialog.
     */
    @Override
    public void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root) {
        if (Root != null && Root.getCode() == 0){
            long Second = Root.getData().getTimeLeft() % 60;
            long Minute = (Root.getData().getTimeLeft()-Second) / 60;
            System.out.println("时间：" + Minute + "分" + Second + "秒");

            if (customImportantHintDialog !=null && customImportantHintDialog.isShowing()){
                customImportantHintDialog.dismiss();
            }

            // Uses OnClickListener, so cancel goes to order details and the "重新支付" button only
            // closes the dialog.
            customImportantHintDialog = new CustomImportantHintDialog(
                    ConfirmOrderActivity.this, R.style.mystyle,
                    R.layout.customimportantdialog,"订单会保留" + Minute + "分" + Second + "秒,请尽快支付","放弃支付","重新支付",
                    OnClickListener);
            customImportantHintDialog.setCanceledOnTouchOutside(false);
            customImportantHintDialog.setCancelable(false);
            customImportantHintDialog.show();

        }
    }

    /**
     * -1 means no network; any other value counts as connected and re-enables submitting.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);

        if(netMobile == -1){
            netConnect = false;
        }else{
            netConnect = true;
        }
    }

    /**
     * Branches only on the request code; a null data intent, such as when the user backs out,
     * leaves the current choice unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDRESS://选择地址

                if(data!=null){
                    // The returned receiver replaces the current one; a null value from the extras
                    // clears it, which blocks submission until an address is picked again.
                    ReceiverInfoBean = (CommodityConfirmReceiverInfoBean) data.getExtras().getSerializable("ReceiverInfoBean");
                    if (ReceiverInfoBean != null){
                        confirmOrderReceiverInfoNameText.setText(ReceiverInfoBean.getReceiverName());//姓名
                        confirmOrderReceiverInfoMobileNoText.setText(ReceiverInfoBean.getPhoneNo());//电话
                        confirmOrderReceiverPeopleInfoLay.setVisibility(View.VISIBLE);
                        confirmOrderReceiverInfoAddressHintText.setText("收货地址:");
                        confirmOrderReceiverInfoAddressText.setText(ReceiverInfoBean.getAddress());//收货地址
                    }
                }
                break;

            case REQUEST_CODE_INVOICE://选择发票

                if(data!=null){
                    invoiceInfoBean = (InvoiceInfoBean) data.getExtras().getSerializable("InvoiceInfoBean");
                    if (invoiceInfoBean != null){
                        // Type 0 resets the id to 0, meaning no invoice. Types 1 and 2 share one
                        // branch that stores the returned invoice id and shows the same label;
                        // other types leave InvoiceId unchanged.
                        switch (invoiceInfoBean.getType()){
                            case 0://不开发票
                                InvoiceId = 0;
                                confirmOrderInvoiceHintText.setText("不开发票");
                                break;
                            case 1://普通发票

                            case 2://专业发票
                                //发票id
                                InvoiceId = invoiceInfoBean.getInvoiceId();

                                confirmOrderInvoiceHintText.setText("普通发票");
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The first back press, not a key repeat, closes the screen; the method returns false for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ConfirmOrderActivity.this.finish();
        }
        return false;

    }

    /**
     * Watches the payment password input, where only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submits only at exactly six characters. The password is sent as an MD5 hash with
            // OrderSn, and when offline a toast is shown and the input is left as it is.
            if (payPasswordPopupWindow.payPopPasswordInputView.getText().toString().length() == 6){//密码为6位数的情况下执行
                if (netConnect){
                    mPresenter.ConfirmOrderPassWrodPay(ConfirmOrderActivity.this,Md5Util.getMD5Str(payPasswordPopupWindow.payPopPasswordInputView.getText().toString()),OrderSn);
                }else {
                    ToastUtil.showShortToast(ConfirmOrderActivity.this,R.string.not_net );
                }

            }
        }
    };


    /**
     * Handles the coupon popup's confirm button: applies the selected coupon, or clears it when
     * none is selected, and redoes the totals for the current payment mode.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.confirmSelectBtn://使用优惠券按钮
                    if (selectCouponPopupWindow != null && selectCouponPopupWindow.isShowing() &&
                            selectCouponPopupWindow.selectCouponAdapter != null) {

                        // The adapter returns null when no coupon is selected, which takes the
                        // clearing branch below.
                        bean = selectCouponPopupWindow.selectCouponAdapter.getSelectCoupon();

                        if (bean != null) {
                            confirmOrderAvailableVouchersHintText.setText(bean.getTitle());
                            confirmOrderDiscountAmountHintText.setText("- ¥ " + CurrencyUtil.formatDouble(bean.getDiscountAmount()));

                            CouponUnitId = String.valueOf(bean.getId());

                            //折扣后的总金额
                            Double preferencialPrice = CurrencyUtil.sub(Math.abs(commodityConfirmData.getOrderAmount()),
                                    bean.getDiscountAmount());

                            //判断是否使用福币
                            if (confirmOrderCheckBox_1.isChecked()) {
                                //福币足够抵扣就直接显示福币金额，否则显示还需支付的金额
                                if (commodityConfirmData.getFubiBalance() >= preferencialPrice) {
                                    // Fubi covers the discounted total, e.g. amount 100, discount
                                    // 10, balance 120: 90 is shown as a fubi figure.
                                    confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDouble(preferencialPrice));
                                } else {
                                    // Fubi falls short, e.g. balance 50 against 90, so the hint
                                    // and settlement both show 90 - 50 = 40 due in RMB.
                                    confirmOrderPayHint.setText("福币余额" + CurrencyUtil.formatDouble(commodityConfirmData.getFubiBalance()) +
                                            "，抵扣后需支付" + CurrencyUtil.formatDouble(CurrencyUtil.sub(preferencialPrice, commodityConfirmData.getFubiBalance())) + "元");
                                    confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(preferencialPrice,
                                            commodityConfirmData.getFubiBalance())));
                                }
                            } else {
                                // Other payment takes the coupon off the full amount, e.g. 100 -
                                // 10 shows RMB 90.
                                confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(
                                        Math.abs(commodityConfirmData.getOrderAmount()), bean.getDiscountAmount())));
                            }

                        } else {
                            // No coupon selected: the count or none text returns, the discount
                            // goes back to zero and CouponUnitId is cleared, so nothing is sent on
                            // submit.
                            if (commodityConfirmData.getCouponUnitList() != null && commodityConfirmData.getCouponUnitList().size() > 0) {
                                confirmOrderAvailableVouchersHintText.setText(commodityConfirmData.getCouponUnitList().size() + "张可用");
                            } else {
                                confirmOrderAvailableVouchersHintText.setText("无可用优惠券");
                            }

                            confirmOrderDiscountAmountHintText.setText("- ¥ 0.00");

                            CouponUnitId = null;

                            if (confirmOrderCheckBox_1.isChecked()) {
                                //福币大于  实际支付
                                if (commodityConfirmData.getFubiBalance() >= commodityConfirmData.getOrderAmount()) {
                                    // Balance covers the full order, so the order amount is shown
                                    // as a fubi figure.
                                    confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDouble(Math.abs(commodityConfirmData.getOrderAmount())
                                    ));
                                } else {
                                    // The hint uses the server's cashPay, while the settlement
                                    // amount is worked out as amount minus balance, e.g. 100 - 50
                                    // = RMB 50.
                                    confirmOrderPayHint.setText("福币余额" + CurrencyUtil.formatDouble(commodityConfirmData.getFubiBalance()) +
                                            "，抵扣后需支付" + CurrencyUtil.formatDouble(commodityConfirmData.getCashPay()) + "元");
                               confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(commodityConfirmData.getOrderAmount(),
                                       commodityConfirmData.getFubiBalance())));
                                }

                            } else {
                                confirmOrderSettlementAmountText.setText(CurrencyUtil.formatDoubleRmb(Math.abs(
                                        commodityConfirmData.getOrderAmount()
                                )));
                            }

                        }
                        // The popup closes only after a confirm while it is showing with an
                        // adapter; otherwise the click is ignored.
                        selectCouponPopupWindow.dismiss();
                    }
                    break;

            }
        }
    };


    /**
     * Used by the submit error dialog for code 192; it only closes the dialog and leaves the user
     * on this screen.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (customHintDialog !=null && customHintDialog.isShowing()){
                customHintDialog.dismiss();
            }
        }
    };


    /**
     * Used by the password error dialogs. When PasswordErr is 0 it closes the dialog and popup and
     * opens the order details; otherwise it only closes the dialog so the user can retry in the
     * popup that is still open.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (PasswordErr == 0){

                if (customHintDialog !=null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                if (payPasswordPopupWindow !=null && payPasswordPopupWindow.isShowing()){
                    payPasswordPopupWindow.dismiss();
                }

                Intent intent = new Intent(ConfirmOrderActivity.this,OrderDetailsActivity.class);
                //订单号
                intent.putExtra("OrderSn",OrderSn);
                startActivity(intent);
                finish();

            }else {

                if (customHintDialog !=null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }

            }

        }
    };

    /**
     * Used by the fubi failure dialog; it always closes the dialog and popup, opens the order
     * details and closes this screen.
     */
    View.OnClickListener Click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (customHintDialog !=null && customHintDialog.isShowing()){
                customHintDialog.dismiss();
            }
            if (payPasswordPopupWindow !=null && payPasswordPopupWindow.isShowing()){
                payPasswordPopupWindow.dismiss();
            }

            Intent intent = new Intent(ConfirmOrderActivity.this, OrderDetailsActivity.class);
            //订单号
            intent.putExtra("OrderSn",OrderSn);
            startActivity(intent);
            ConfirmOrderActivity.this.finish();

        }
    };


    /**
     * Used by both important dialogs. Cancel ("放弃支付") closes the dialog and popup and opens order
     * details; confirm only closes the dialog so payment can continue.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()) {
                        payPasswordPopupWindow.dismiss();
                    }
                    Intent intent = new Intent(ConfirmOrderActivity.this, OrderDetailsActivity.class);
                    //订单号
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.confirm_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    break;
            }
        }
    };


}

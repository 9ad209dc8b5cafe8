/*
 * Shows one order's details, loaded by the order number passed in the launching Intent, and drives
 * the actions on it: cancel, delete, confirm receipt, view logistics and pay. Each network request
 * goes through mPresenter, and the answers come back through the OrderDetailsContract.View
 * callbacks in this class. getOrderDetails fills the screen and picks the buttons to show, while
 * the other callbacks chain into further requests or screens. Paying with fubi runs
 * OrderStatusInfo, then QueryOrderPayInfo, then IfSetPaymentCode, then a password popup whose text
 * watcher submits ConfirmOrderPassWrodPay; third-party payment goes from OrderStatusInfo straight
 * to OrderPayActivity. State shared across these steps is the OtherPay flag, netConnect, the
 * cached OrderPayInfoBean, the PasswordErr countdown and the dialog fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.adapter.OrderDetailsCardAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.adapter.OrderDetailsCommodityAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity.OrderDetailsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.LogisticsDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.pay.OrderPayActivity;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.popupwindow.PayPasswordPopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

public class OrderDetailsActivity extends BaseMvpActivity<OrderDetailsPresenter, OrderDetailsModel> implements View.OnClickListener, OrderDetailsContract.View {

    /**
     * Root layout of the screen; IfSetPaymentCode uses its window token to hide the keyboard and
     * anchors the password popup on it.
     */
    private LinearLayout orderDetailsLay;

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    /**
     * Reused only by the logistics button; each click overwrites it with a fresh Intent before
     * startActivity.
     */
    private Intent intent;

    private CustomFontTextView orderDetailsReceiverInfoNameText;//收货人名
    private CustomFontTextView orderDetailsReceiverInfoMobileNoText;//收货人手机号
    private CustomFontTextView orderDetailsReceiverInfoAddressText;//收货人地址
    private CustomFontTextView orderDetailsStateText;//订单状态

    private MyListView orderDetailsMyListView;
    /**
     * Rebuilt on every successful details load, because getOrderDetails creates a new adapter each
     * time the goods list is present.
     */
    private OrderDetailsCommodityAdapter orderDetailsCommodityAdapter;//优惠券和福币订单

    private CustomFontTextView orderDetailsOrderSnText;//订单编号
    private CustomFontTextView orderDetailsOrderTimeText;//下单时间
    private CustomFontTextView orderDetailsIsFubiPayText;//是否福币支付
    private CustomFontTextView orderDetailsIsCashPayText;//现金支付方式
    private CustomFontTextView orderDetailsTotalCommoditiesText;//商品合计
    private CustomFontTextView orderDetailsFreightText;//运费
    private CustomFontTextView orderDetailsPreferentialText;//优惠
    private CustomFontTextView orderDetailsActualPaymentsText;//实付合计

    private LinearLayout orderDetailsButtonAreaLay;
    private CustomFontTextView orderDetailsShowLogisticsHintText;//查看物流
    private CustomFontTextView orderDetailsConfirmReceivingHintText;//确认收货
    private CustomFontTextView orderDetailsDeleteOrderHintText;//删除订单
    private CustomFontTextView orderDetailsCancelOrderHintText;//取消订单

    private CustomFontTextView orderDetailsOtherPayHintText;//第三方支付
    private CustomFontTextView orderDetailsFubiPayHintText;//福币支付

    private LinearLayout orderDetailsCardLay;
    private MyListView orderDetailsCardMyListView;//划扣优惠券
    /**
     * Filled only when the order's card list is non-empty; the card section stays GONE until then.
     */
    private OrderDetailsCardAdapter orderDetailsCardAdapter;

    private LinearLayout orderDetailsTopUpLay;//充值
    private CustomFontTextView orderDetailsTopUpHintText;//充值号码

    private LinearLayout orderDetailsInvoiceInfoLay;//发票
    private CustomFontTextView orderDetailsInvoiceInfoTaiTouText;//发票抬头
    private CustomFontTextView orderDetailsInvoiceInfoTypeHintText;//发票类型

    private CustomFontTextView fubiActuallyPaidHintText;//福币订单实际支付福币
    private CustomFontTextView cashActuallyPaidHintText;//福币订单 实际支付现金

    /**
     * Hidden together with actualPaymentsLineView when the loaded order has coupon type 1, so that
     * order shows no payment breakdown.
     */
    private LinearLayout orderDetailsHint_1;//划扣优惠券专用字段
    private View actualPaymentsLineView;//划扣优惠券专用字段

    /**
     * Holds 0 until the first details response arrives, because Java defaults int fields to 0; the
     * logistics button reads it, so a click before loading sends no Type extra.
     */
    private int CouponType;//-1:非福币和优惠券的订单 0:福币订单 1:优惠券订单

    /**
     * Starts as a snapshot taken in initViewBefore and is then kept current by onNetChange. Every
     * request in this class checks it first and shows the not_net toast instead of calling the
     * presenter when it is false.
     */
    private boolean netConnect = false;

    /**
     * Comes from the "OrderSn" extra of the launching Intent and is passed to every presenter call
     * and to every screen this one opens; it is null if the extra is absent.
     */
    private String OrderSn;

    /**
     * Both are overwritten from the order info on each successful details load.
     */
    private boolean UseFubi;//是否使用过福币支付
    private double PaidByFubi = 0; //支付福币数量

    /**
     * Read from the "JoinType" extra, and 0 when the extra is missing.
     */
    private int JoinType;

    /**
     * Used only to close the soft keyboard before the payment-password popup appears.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Holds the most recent yes/no confirmation dialog for receive, delete and cancel; each button
     * click builds a new one into this field.
     */
    private CustomImportantDialog customImportantDialog;

    /**
     * Shared by every single-button hint dialog: password errors, fubi failure, queue-cancel
     * failure and the 181–184 status notices. Some builders dismiss the one still showing before
     * replacing it.
     */
    private CustomHintDialog customHintDialog;

    /**
     * Shared by the two-button dialogs: the pay reminder, the remaining-time prompt and the "order
     * in processing" prompt. Each builder dismisses any one still showing before assigning a new
     * one.
     */
    private CustomImportantHintDialog customImportantHintDialog;


    @Override
    public int setLayoutId() {
        return (R.layout.activity_orderdetails);
    }

    @Override
    public void initViewBefore() {
        // Taken before the views exist, so the buttons and onResume can rely on a value before the
        // first onNetChange arrives.
        netConnect = isNetConnect();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        OrderSn = getIntent().getStringExtra("OrderSn");
        // getIntExtra returns the default 0 when the caller did not supply JoinType.
        JoinType = getIntent().getIntExtra("JoinType",0);
    }

    @Override
    public void initViews() {

        orderDetailsLay = (LinearLayout) getView(R.id.orderDetailsLay);

        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        orderDetailsReceiverInfoNameText = (CustomFontTextView) getView(R.id.orderDetailsReceiverInfoNameText);
        orderDetailsReceiverInfoMobileNoText = (CustomFontTextView) getView(R.id.orderDetailsReceiverInfoMobileNoText);
        orderDetailsReceiverInfoAddressText = (CustomFontTextView) getView(R.id.orderDetailsReceiverInfoAddressText);

        orderDetailsStateText = (CustomFontTextView) getView(R.id.orderDetailsStateText);

        orderDetailsMyListView = (MyListView) getView(R.id.orderDetailsMyListView);

        orderDetailsOrderSnText = (CustomFontTextView) getView(R.id.orderDetailsOrderSnText);
        orderDetailsOrderTimeText = (CustomFontTextView) getView(R.id.orderDetailsOrderTimeText);
        orderDetailsIsFubiPayText = (CustomFontTextView) getView(R.id.orderDetailsIsFubiPayText);
        orderDetailsIsCashPayText = (CustomFontTextView) getView(R.id.orderDetailsIsCashPayText);
        orderDetailsTotalCommoditiesText = (CustomFontTextView) getView(R.id.orderDetailsTotalCommoditiesText);
        orderDetailsFreightText = (CustomFontTextView) getView(R.id.orderDetailsFreightText);
        orderDetailsPreferentialText = (CustomFontTextView) getView(R.id.orderDetailsPreferentialText);
        orderDetailsActualPaymentsText = (CustomFontTextView) getView(R.id.orderDetailsActualPaymentsText);

        orderDetailsButtonAreaLay = (LinearLayout) getView(R.id.ButtonAreaLay);
        orderDetailsShowLogisticsHintText = (CustomFontTextView) getView(R.id.ShowLogisticsHintText);
        orderDetailsConfirmReceivingHintText = (CustomFontTextView) getView(R.id.ConfirmReceivingHintText);
        orderDetailsDeleteOrderHintText = (CustomFontTextView) getView(R.id.DeleteOrderHintText);
        orderDetailsCancelOrderHintText = (CustomFontTextView) getView(R.id.CancelOrderHintText);

        orderDetailsOtherPayHintText = (CustomFontTextView) getView(R.id.OtherPayHintText);

        orderDetailsFubiPayHintText = (CustomFontTextView) getView(R.id.FubiPayHintText);

        orderDetailsCardLay = (LinearLayout) getView(R.id.orderDetailsCardLay);

        orderDetailsCardMyListView = (MyListView) getView(R.id.orderDetailsCardMyListView);

        orderDetailsTopUpLay = (LinearLayout) getView(R.id.orderDetailsTopUpLay);

        orderDetailsTopUpHintText = (CustomFontTextView) getView(R.id.orderDetailsTopUpHintText);

        orderDetailsInvoiceInfoLay = (LinearLayout) getView(R.id.orderDetailsInvoiceInfoLay);

        orderDetailsInvoiceInfoTaiTouText = (CustomFontTextView) getView(R.id.orderDetailsInvoiceInfoTaiTouText);

        orderDetailsInvoiceInfoTypeHintText = (CustomFontTextView) getView(R.id.orderDetailsInvoiceInfoTypeHintText);

        fubiActuallyPaidHintText = (CustomFontTextView) getView(R.id.fubiActuallyPaidHintText);

        cashActuallyPaidHintText = (CustomFontTextView) getView(R.id.cashActuallyPaidHintText);

        orderDetailsHint_1 = (LinearLayout) getView(R.id.orderDetailsHint_1);
        actualPaymentsLineView = getView(R.id.actualPaymentsLineView);

    }

    @Override
    public void initViewAfter() {
        // On API 23 and above the title bar is 44dp tall, below that 38dp, and in both cases the
        // status-bar height is added. The same height is used as top padding so the title text
        // sits below the status bar rather than under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Height);
            TitleRay.setLayoutParams(Params);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this));
            TitleRay.setLayoutParams(Params);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        // The screen title text is fixed in code here, not taken from the layout.
        TitleTextView.setText("订单详情");

        // The card, top-up, invoice and button sections start hidden. getOrderDetails only ever
        // turns the first three on, so they stay hidden for orders without that data.
        orderDetailsCardLay.setVisibility(View.GONE);
        orderDetailsTopUpLay.setVisibility(View.GONE);
        orderDetailsInvoiceInfoLay.setVisibility(View.GONE);

        orderDetailsButtonAreaLay.setVisibility(View.GONE);


        // Assigns the public static handler, so any message posted to it reaches the most recently
        // initialised instance of this screen. The message contents are ignored: every message
        // replaces any showing reminder with the thirty-minute pay prompt, and its buttons are
        // handled by OnClickListener.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                    customImportantHintDialog.dismiss();
                }
                customImportantHintDialog = new CustomImportantHintDialog(
                        OrderDetailsActivity.this,
                        R.style.mystyle,
                        R.layout.customimportantdialog,
                        "订单创建后会保留30分钟,请尽快支付",
                        "放弃支付",
                        "继续支付",
                        OnClickListener
                );
                // Touching outside and the back key are both disabled, so the dialog closes only
                // through one of its two buttons.
                customImportantHintDialog.setCanceledOnTouchOutside(false);
                customImportantHintDialog.setCancelable(false);
                customImportantHintDialog.show();
            }
        };
    }

    @Override
    public void initListeners() {
        // Every click target is routed to this activity's onClick, which tells them apart by
        // resource id.
        BackImageButton.setOnClickListener(this);//返回

        orderDetailsShowLogisticsHintText.setOnClickListener(this);//查看物流
        orderDetailsConfirmReceivingHintText.setOnClickListener(this);//确认收货
        orderDetailsDeleteOrderHintText.setOnClickListener(this);//删除订单
        orderDetailsCancelOrderHintText.setOnClickListener(this);//取消订单
        orderDetailsOtherPayHintText.setOnClickListener(this);//第三方支付
        orderDetailsFubiPayHintText.setOnClickListener(this);//福币支付
    }

    @Override
    public void onClick(View v) {
        // The switch matches layout ids (ShowLogisticsHintText and so on) rather than the field
        // names, so renaming an id in the layout means changing the matching case here.
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.ShowLogisticsHintText://查看物流
                intent = new Intent(this, LogisticsDetailsActivity.class);
                intent.putExtra("OrderSn", OrderSn);
                // Only coupon-type-1 orders add Type = 4. Every other order opens the logistics
                // screen with just the order number.
                if (CouponType == 1)
                    intent.putExtra("Type", 4);
                startActivity(intent);
                break;
            case R.id.ConfirmReceivingHintText://确认收货
                // One listener serves both buttons of the dialog. Only confirm_btn sends the
                // request, but any click, confirm or cancel, falls through to the dismiss below.
                customImportantDialog = new CustomImportantDialog(this,
                        R.style.mystyle,
                        R.layout.customdialog,
                        "您确定已经收到商品了吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.confirm_btn:
                                        // netConnect is checked when the user confirms, not when
                                        // the dialog opened, so a connection lost in between still
                                        // gives the toast.
                                        if (netConnect)
                                            mPresenter.ConfirmTheGoods(OrderDetailsActivity.this, OrderSn);
                                        else
                                            ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
                                        break;
                                }
                                if (customImportantDialog != null) {
                                    customImportantDialog.dismiss();
                                }
                            }
                        }
                );
                customImportantDialog.show();
                break;
            case R.id.DeleteOrderHintText://删除订单
                // A successful delete is answered in DeleteOrder, which closes this screen because
                // the order no longer exists to show.
                customImportantDialog = new CustomImportantDialog(this,
                        R.style.mystyle,
                        R.layout.customdialog,
                        "您确定删除此订单吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.confirm_btn:
                                        if (netConnect) {
                                            mPresenter.DeleteOrder(OrderDetailsActivity.this, OrderSn);
                                        } else {
                                            ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
                                        }
                                        if(customImportantDialog != null) {
                                            customImportantDialog.dismiss();
                                        }
                                        break;
                                }
                                if (customImportantDialog != null) {
                                    customImportantDialog.dismiss();
                                }
                            }
                        }
                );
                customImportantDialog.show();
                break;
            case R.id.CancelOrderHintText://取消订单
                // A successful cancel is answered in CancelOrder, which reloads the details so the
                // status text and buttons update.
                customImportantDialog = new CustomImportantDialog(this,
                        R.style.mystyle,
                        R.layout.customdialog,
                        "您确定要取消此订单吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.confirm_btn:
                                        if (netConnect)
                                            mPresenter.CancelOrder(OrderDetailsActivity.this, OrderSn);
                                        else
                                            ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
                                        break;
                                }
                                if (customImportantDialog != null) {
                                    customImportantDialog.dismiss();
                                }
                            }
                        }
                );
                customImportantDialog.show();
                break;
            case R.id.OtherPayHintText://第三方支付
                // OtherPay must be set before the status request, because OrderStatusInfo and
                // SwitchingPayMode read it when their responses arrive to decide which payment
                // path to take.
                OtherPay = true;
                if (netConnect) {
                    mPresenter.OrderStatusInfo(this, OrderSn);
                } else {
                    ToastUtil.showShortToast(this, R.string.not_net);
                }

                break;
            case R.id.FubiPayHintText://福币支付
                // false selects the fubi path: status check, then pay info, then the password
                // check.
                OtherPay = false;
                if (netConnect) {
                    mPresenter.OrderStatusInfo(this, OrderSn);
                } else {
                    ToastUtil.showShortToast(this, R.string.not_net);
                }

                break;
        }
    }

    @Override
    public void getOrderDetails(OrderDetailsRoot Root) {
        if (Root != null && Root.getCode() == 0 && Root.getData() != null) {
            if (Root.getData().getAddressInfo() != null) {
                orderDetailsReceiverInfoNameText.setText(Root.getData().getAddressInfo().getReceiverName());
                orderDetailsReceiverInfoMobileNoText.setText(Root.getData().getAddressInfo().getPhoneNo());
                orderDetailsReceiverInfoAddressText.setText(Root.getData().getAddressInfo().getAddress());
            }
            if (Root.getData().getGoodsList() != null) {
                // The adapter gets the order's coupon type along with the goods, so it can draw
                // rows according to the order type.
                orderDetailsCommodityAdapter = new OrderDetailsCommodityAdapter(this, Root.getData().getGoodsList(), Root.getData().getOrderInfo().getCouponType());
                orderDetailsMyListView.setAdapter(orderDetailsCommodityAdapter);

            }
            // The card list shows only when it has at least one entry; a null or empty list leaves
            // the section as it was.
            if (Root.getData().getCardList() != null && Root.getData().getCardList().size() > 0) {
                orderDetailsCardLay.setVisibility(View.VISIBLE);
                orderDetailsCardAdapter = new OrderDetailsCardAdapter(this, Root.getData().getCardList());
                orderDetailsCardMyListView.setAdapter(orderDetailsCardAdapter);
            }

            // The recharge phone counts as present only if it is non-null, non-empty and not the
            // literal text "null". For example, a value of "null" leaves the top-up section
            // hidden.
            if (Root.getData().getOrderInfo() != null && Root.getData().getOrderInfo().getRechangePhone() != null && !Root.getData().getOrderInfo().getRechangePhone().equals("") && !Root.getData().getOrderInfo().getRechangePhone().equals("null")) {
                orderDetailsTopUpLay.setVisibility(View.VISIBLE);
                orderDetailsTopUpHintText.setText("充值号码：" + Root.getData().getOrderInfo().getRechangePhone());
            }

            if (Root.getData().getInvoiceInfo() != null && Root.getData().getInvoiceInfo().getInvoiceBaseInfo() != null) {
                orderDetailsInvoiceInfoLay.setVisibility(View.VISIBLE);
                orderDetailsInvoiceInfoTaiTouText.setText("发票抬头：" + Root.getData().getInvoiceInfo().getInvoiceBaseInfo().getTitle());
                // Content type 0 shows goods details and 1 shows goods categories. Any other value
                // leaves the previous text in place.
                switch (Root.getData().getInvoiceInfo().getInvoiceBaseInfo().getInvoiceContentType()) {
                    case 0:
                        orderDetailsInvoiceInfoTypeHintText.setText("发票内容：商品明细");
                        break;
                    case 1:
                        orderDetailsInvoiceInfoTypeHintText.setText("发票内容：商品类别");
                        break;
                }
            }


            if (Root.getData().getOrderInfo() != null) {
                UseFubi = Root.getData().getOrderInfo().isUseFubi();
                PaidByFubi = Root.getData().getOrderInfo().getPaidByFubi();
                orderDetailsStateText.setText(Root.getData().getOrderInfo().getStatusStr());
                orderDetailsOrderSnText.setText("订单编号：" + Root.getData().getOrderInfo().getOrderCode());
                orderDetailsOrderTimeText.setText("下单时间：" + Root.getData().getOrderInfo().getCreateTime());
                if (Root.getData().getOrderInfo().isUseFubi()) {
                    orderDetailsIsFubiPayText.setText("是否福币支付：是");
                } else {
                    orderDetailsIsFubiPayText.setText("是否福币支付：未选择");
                }
                orderDetailsIsCashPayText.setText("现金支付方式：" + Root.getData().getOrderInfo().getPayCashMethodStr());

                // The goods total adds the promotion discount back onto the order amount. For
                // example, an amount of 90 with a discount of 10 shows 100, formatted by
                // CurrencyUtil.formatDoubleRmb.
                orderDetailsTotalCommoditiesText.setText("商品合计：" + CurrencyUtil.formatDoubleRmb(Root.getData().getOrderInfo().getOrderAmount() + Root.getData().getOrderInfo().getOrderPromotionDiscount()));
                orderDetailsFreightText.setText("运费：" + CurrencyUtil.formatDoubleRmb(Root.getData().getOrderInfo().getDeliveryFee()));

                // Status 0 shows a paid total of 0 and hides both breakdown lines. Statuses 1, 2,
                // 4 and 10 show fubi paid, cash paid and their sum via CurrencyUtil.add; for
                // example, 30 fubi plus 20.5 cash shows 50.5. Any other status leaves these views
                // unchanged.
                switch (Root.getData().getOrderInfo().getStatus()) {
                    case 0:
                        fubiActuallyPaidHintText.setVisibility(View.GONE);
                        cashActuallyPaidHintText.setVisibility(View.GONE);
                        orderDetailsActualPaymentsText.setText("实付合计：" + CurrencyUtil.formatDoubleRmb(0.00));
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 10:
                        fubiActuallyPaidHintText.setText("福币实付：" + CurrencyUtil.formatDoubleRmb(Root.getData().getOrderInfo().getPaidByFubi()));
                        cashActuallyPaidHintText.setText(Root.getData().getOrderInfo().getPayCashMethodStr() + "实付：" + CurrencyUtil.formatDoubleRmb(Root.getData().getOrderInfo().getPaidByCash()));
                        orderDetailsActualPaymentsText.setText("实付合计：" + CurrencyUtil.formatDoubleRmb(CurrencyUtil.add(Root.getData().getOrderInfo().getPaidByFubi(), Root.getData().getOrderInfo().getPaidByCash())));
                        fubiActuallyPaidHintText.setVisibility(View.VISIBLE);
                        cashActuallyPaidHintText.setVisibility(View.VISIBLE);
                        break;
                }
                // operateStatus picks the button set. 0: cancel plus both pay buttons. 1: cancel
                // only. 2: logistics plus confirm receipt. 3: logistics plus delete. 4: delete
                // only. Any other value hides the whole button area.
                switch (Root.getData().getOrderInfo().getOperateStatus()) {
                    case 0://未支付
                        orderDetailsButtonAreaLay.setVisibility(View.VISIBLE);
                        orderDetailsShowLogisticsHintText.setVisibility(View.GONE);
                        orderDetailsConfirmReceivingHintText.setVisibility(View.GONE);
                        orderDetailsDeleteOrderHintText.setVisibility(View.GONE);
                        orderDetailsCancelOrderHintText.setVisibility(View.VISIBLE);
                        orderDetailsOtherPayHintText.setVisibility(View.VISIBLE);
                        orderDetailsFubiPayHintText.setVisibility(View.VISIBLE);
                        break;
                    case 1://已过期
                        orderDetailsButtonAreaLay.setVisibility(View.VISIBLE);
                        orderDetailsShowLogisticsHintText.setVisibility(View.GONE);
                        orderDetailsConfirmReceivingHintText.setVisibility(View.GONE);
                        orderDetailsDeleteOrderHintText.setVisibility(View.GONE);
                        orderDetailsCancelOrderHintText.setVisibility(View.VISIBLE);
                        orderDetailsOtherPayHintText.setVisibility(View.GONE);
                        orderDetailsFubiPayHintText.setVisibility(View.GONE);
                        break;
                    case 2://物流送货
                        orderDetailsButtonAreaLay.setVisibility(View.VISIBLE);
                        orderDetailsShowLogisticsHintText.setVisibility(View.VISIBLE);
                        orderDetailsConfirmReceivingHintText.setVisibility(View.VISIBLE);
                        orderDetailsDeleteOrderHintText.setVisibility(View.GONE);
                        orderDetailsCancelOrderHintText.setVisibility(View.GONE);
                        orderDetailsOtherPayHintText.setVisibility(View.GONE);
                        orderDetailsFubiPayHintText.setVisibility(View.GONE);
                        break;
                    case 3://可退货
                        orderDetailsButtonAreaLay.setVisibility(View.VISIBLE);
                        orderDetailsShowLogisticsHintText.setVisibility(View.VISIBLE);
                        orderDetailsConfirmReceivingHintText.setVisibility(View.GONE);
                        orderDetailsDeleteOrderHintText.setVisibility(View.VISIBLE);
                        orderDetailsCancelOrderHintText.setVisibility(View.GONE);
                        orderDetailsOtherPayHintText.setVisibility(View.GONE);
                        orderDetailsFubiPayHintText.setVisibility(View.GONE);
                        break;
                    case 4:
                        orderDetailsButtonAreaLay.setVisibility(View.VISIBLE);
                        orderDetailsShowLogisticsHintText.setVisibility(View.GONE);
                        orderDetailsConfirmReceivingHintText.setVisibility(View.GONE);
                        orderDetailsDeleteOrderHintText.setVisibility(View.VISIBLE);
                        orderDetailsCancelOrderHintText.setVisibility(View.GONE);
                        orderDetailsOtherPayHintText.setVisibility(View.GONE);
                        orderDetailsFubiPayHintText.setVisibility(View.GONE);
                        break;
                    default:
                        orderDetailsButtonAreaLay.setVisibility(View.GONE);
                        break;
                }

                // The coupon-type switch runs after the status switch, so for type 1 it overrides
                // the breakdown visibility chosen above and replaces the paid total with the
                // exchange-voucher label.
                CouponType = Root.getData().getOrderInfo().getCouponType();
                switch (CouponType) {
                    case -1://非优惠券 非福币订单
                        orderDetailsPreferentialText.setVisibility(View.GONE);
                        break;
                    case 0://福币订单
                        // The break inside the if skips the GONE line below, so the discount row
                        // shows only when the discount is non-zero. A discount of exactly 0 hides
                        // it.
                        if (Root.getData().getOrderInfo().getOrderPromotionDiscount() != 0) {
                            orderDetailsPreferentialText.setText("优惠券：- ¥ " + CurrencyUtil.formatDouble(Root.getData().getOrderInfo().getOrderPromotionDiscount()));
                            orderDetailsPreferentialText.setVisibility(View.VISIBLE);
                            break;
                        }
                        orderDetailsPreferentialText.setVisibility(View.GONE);
                        break;
                    case 1://兑换券订单
                        orderDetailsHint_1.setVisibility(View.GONE);
                        fubiActuallyPaidHintText.setVisibility(View.GONE);
                        cashActuallyPaidHintText.setVisibility(View.GONE);
                        actualPaymentsLineView.setVisibility(View.GONE);
                        orderDetailsActualPaymentsText.setText("兑换券购买");
                        break;
                }
            }
        }
    }

    @Override
    public void DeleteOrder(DeleteOrderRoot Root) {
        // Any non-success code leaves the screen open with no message.
        if (Root != null && Root.getCode() == 0) {
            finish();
        }
    }

    @Override
    public void CancelOrder(CancelOrderRoot Root) {
        // On success the screen reloads from the server, or shows the offline toast if the network
        // is down.
        if (Root != null && Root.getCode() == 0) {
            if (netConnect)
                mPresenter.getOrderDetails(OrderDetailsActivity.this, OrderSn);
            else
                ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
        }
    }

    @Override
    public void ConfirmTheGoods(ConfirmTheGoodsRoot Root) {
        // Reloads like CancelOrder so that, after receipt is confirmed, the new operate status
        // replaces the logistics and confirm buttons.
        if (Root != null && Root.getCode() == 0) {
            if (netConnect)
                mPresenter.getOrderDetails(OrderDetailsActivity.this, OrderSn);
            else
                ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
        }
    }

    /**
     * Set by the two pay buttons and read in OrderStatusInfo and SwitchingPayMode. It keeps its
     * last value until the next pay button click.
     */
    private boolean OtherPay = false;//判断当前支付是第三方支付还是福币支付  False.福币 True第三方支付

    @Override
    public void OrderStatusInfo(OrderIsPayRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (Root.getData().getPayStatus() == 0) {
                        if (!Root.getData().isOrderInQueue()) {
                            if (OtherPay) {
                                Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                                intent.putExtra("OrderSn", OrderSn);
                                // OrderPayType 0 opens the pay screen for the full amount;
                                // ConfirmOrderPassWrodPay uses 1 when fubi covered only part of
                                // it.
                                intent.putExtra("OrderPayType",0);
                                startActivity(intent);
                            } else {
                                if (netConnect)
                                    mPresenter.QueryOrderPayInfo(this,OrderSn);
                                else
                                    ToastUtil.showShortToast(this, R.string.not_net);
                            }
                        } else {
                            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                                customImportantHintDialog.dismiss();
                            }
                            // The "cancel payment" button leads to SwitchingPayMode and "keep
                            // waiting" reloads the details; both are handled by ClickListener.
                            customImportantHintDialog = new CustomImportantHintDialog(
                                    this,
                                    R.style.mystyle,
                                    R.layout.customimportantdialog,
                                    "订单正在处理中,是否继续等待？",
                                    "取消支付",
                                    "继续等待",
                                    ClickListener
                            );
                            customImportantHintDialog.setCanceledOnTouchOutside(false);
                            customImportantHintDialog.setCancelable(false);
                            customImportantHintDialog.show();
                        }
                    } else {
                        ToastUtil.showShortToast(this,Root.getError());
                    }
                    break;
                default:
                    OtherCircumstance(Root.getCode());
                    break;
            }
        }
    }

    @Override
    public void QueryOrderPayInfo(OrderPayInfoRoot Root) {
        if (Root != null) {
            if (Root.getCode() == 0) {
                orderPayInfoBean = Root.getData();
                if (orderPayInfoBean != null){
                    if (orderPayInfoBean.getFubiBalance() > 0){
                        mPresenter.IfSetPaymentCode(this);
                    }else{
                        Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                        intent.putExtra("OrderSn", OrderSn);
                        intent.putExtra("OrderPayType",0);
                        startActivity(intent);
                    }
                }
            }else{
                ToastUtil.showShortToast(this,Root.getError());
            }
        }
    }

    /**
     * Created each time IfSetPaymentCode confirms that a password exists. Several listeners
     * dismiss it when it is still showing.
     */
    private PayPasswordPopupWindow payPasswordPopupWindow;

    private OrderPayInfoBean orderPayInfoBean;

    /**
     * Reads the popup's static input view rather than the Editable argument. It submits once the
     * text reaches exactly six characters, sending only the MD5 of the entry and never the plain
     * text.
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
            // When the input is cleared after a wrong password, this fires again with length 0 and
            // sends nothing, so the user must type six new characters.
            if (PayPasswordPopupWindow.payPopPasswordInputView.getText().toString().length() == 6) {
                if (netConnect)
                    mPresenter.ConfirmOrderPassWrodPay(OrderDetailsActivity.this,
                            Md5Util.getMD5Str(PayPasswordPopupWindow.payPopPasswordInputView.getText().toString()),
                            OrderSn);
                else
                    ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
            }
        }
    };

    @Override
    public void IfSetPaymentCode(IfSetPaymentCodeRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData().isHavePpwd()) {
                inputMethodManager.hideSoftInputFromWindow(orderDetailsLay.getWindowToken(), 0);
                payPasswordPopupWindow = new PayPasswordPopupWindow(OrderDetailsActivity.this, 2, textWatcher);
                payPasswordPopupWindow.showAtLocation(orderDetailsLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                Intent intent = new Intent(OrderDetailsActivity.this, SetPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("JoinType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Counts the password attempts left. Each code-171 response lowers it by one, so the third
     * wrong entry brings it to 0. Nothing in this class resets it; a new instance of the screen
     * starts at 3 again.
     */
    private int PasswordErr = 3;

    @Override
    public void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            if (orderPayInfoBean != null){
                if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                    payPasswordPopupWindow.dismiss();
                }
                if (orderPayInfoBean.getFubiBalance() >= orderPayInfoBean.getOrderAmount()){
                    Intent intent = new Intent(OrderDetailsActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                    intent.putExtra("OrderSn", OrderSn);
                    intent.putExtra("OrderPayType",1);
                    intent.putExtra("ActuallyPaidFuBi",orderPayInfoBean.getFubiBalance());
                    intent.putExtra("OrderAmount",orderPayInfoBean.getOrderAmount());
                    startActivity(intent);
                }
            }
            finish();
        } else if (Root != null && Root.getCode() == 171) {
            if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()) {
                PayPasswordPopupWindow.payPopPasswordInputView.setText("");
            }
            --PasswordErr;
            if (PasswordErr == 0) {
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "密码连续3次输入错误，订单支付失败",
                        OnClick
                );
            } else {
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "密码输入错误，您还可以输入" + PasswordErr + "次",
                        OnClick
                );
            }
            customHintDialog.setCanceledOnTouchOutside(false);
            customHintDialog.setCancelable(false);
            customHintDialog.show();
        }
    }

    @Override
    public void PayFubiErr() {
        customHintDialog = new CustomHintDialog(
                this,
                R.style.mystyle,
                R.layout.customhintdialog,
                "福币支付失败，稍后再试",
                Click
        );
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();
    }

    /**
     * At 0 attempts it closes the dialog and popup and replaces this screen with a fresh details
     * screen for the same order. With attempts left it only closes the dialog, keeping the popup
     * open for another try.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PasswordErr == 0) {
                if (customHintDialog != null && customHintDialog.isShowing())
                    customHintDialog.dismiss();
                if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing())
                    payPasswordPopupWindow.dismiss();
                Intent intent = new Intent(OrderDetailsActivity.this, OrderDetailsActivity.class);
                intent.putExtra("OrderSn", OrderSn);
                startActivity(intent);
                finish();
            } else {
                if (customHintDialog != null && customHintDialog.isShowing())
                    customHintDialog.dismiss();
            }
        }
    };

    /**
     * Only closes the hint dialog and password popup and stays on the order, without reloading it.
     */
    View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()) {
                customHintDialog.dismiss();
            }
            if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()) {
                payPasswordPopupWindow.dismiss();
            }
        }
    };


    @Override
    public void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            long Second = Root.getData().getTimeLeft() % 60;
            long Minute = (Root.getData().getTimeLeft() - Second) / 60;
            System.out.println("时间：" + Minute + "分" + Second + "秒");
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                customImportantHintDialog.dismiss();
            }
            customImportantHintDialog = new CustomImportantHintDialog(
                    this,
                    R.style.mystyle,
                    R.layout.customimportantdialog,
                    "订单会保留" + Minute + "分" + Second + "秒,请尽快支付",
                    "放弃支付",
                    "重新支付",
                    OnClickListener
            );
            customImportantHintDialog.setCanceledOnTouchOutside(false);
            customImportantHintDialog.setCancelable(false);
            customImportantHintDialog.show();
        }
    }

    /**
     * Public and static, so code outside this instance can post to it; it is reassigned each time
     * initViewAfter runs.
     */
    public static Handler handler;

    @Override
    public void SwitchingPayMode(SwitchingPayModeRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            ToastUtil.showShortToast(this, "取消支付成功");
            if (OtherPay) {
                Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
                intent.putExtra("OrderSn", OrderSn);
                intent.putExtra("OrderPayType",0);
                startActivity(intent);
            }
        }
    }

    @Override
    public void CancelQueueError() {
        if (customHintDialog != null && customHintDialog.isShowing()) {
            customHintDialog.dismiss();
        }
        customHintDialog = new CustomHintDialog(
                this,
                R.style.mystyle,
                R.layout.customhintdialog,
                "取消支付失败",
                ClickOn
        );
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();
    }

    /**
     * Starts a new details screen before finishing this one, so the user lands on a freshly loaded
     * copy of the order.
     */
    View.OnClickListener ClickOn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing())
                customHintDialog.dismiss();

            Intent intent = new Intent(OrderDetailsActivity.this, OrderDetailsActivity.class);
            intent.putExtra("OrderSn", OrderSn);
            startActivity(intent);
            finish();
        }
    };


    /**
     * cancel_btn also closes the password popup if it is open; confirm_btn closes only the dialog
     * and leaves the user on this screen.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing())
                        payPasswordPopupWindow.dismiss();
                    break;
                case R.id.confirm_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Closes the notice and reloads the details, so the buttons match the order's new state after
     * a 181–184 response.
     */
    View.OnClickListener OnClickHint = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing())
                customHintDialog.dismiss();
            if (netConnect)
                mPresenter.getOrderDetails(OrderDetailsActivity.this, OrderSn);
            else
                ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
        }
    };

    /**
     * The dialog closes first whichever button was pressed. Cancel asks the server to switch the
     * pay mode, which is answered in SwitchingPayMode or CancelQueueError; keep waiting reloads
     * the details.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                customImportantHintDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (netConnect)
                        mPresenter.SwitchingPayMode(OrderDetailsActivity.this, OrderSn);
                    else
                        ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
                    break;
                case R.id.confirm_btn:
                    if (netConnect)
                        mPresenter.getOrderDetails(OrderDetailsActivity.this, OrderSn);
                    else
                        ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
                    break;
            }
        }
    };

    /**
     * 180 shows the same wait-or-cancel dialog as a queued order in OrderStatusInfo. 181 to 184
     * show single-button notices (order paid, cancelled, refunded, payment timed out and
     * cancelled), each closed through OnClickHint, which reloads the details. Any other code gives
     * no feedback.
     */
    private void OtherCircumstance(int Code) {
        switch (Code) {
            case 180:
                if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                    customImportantHintDialog.dismiss();
                }
                customImportantHintDialog = new CustomImportantHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customimportantdialog,
                        "订单正在处理中,是否继续等待？",
                        "取消支付",
                        "继续等待",
                        ClickListener
                );
                customImportantHintDialog.setCanceledOnTouchOutside(false);
                customImportantHintDialog.setCancelable(false);
                customImportantHintDialog.show();
                break;
            case 181:
                if (customHintDialog != null && customHintDialog.isShowing()) {
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "订单已支付",
                        OnClickHint
                );
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 182:
                if (customHintDialog != null && customHintDialog.isShowing()) {
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "订单已取消",
                        OnClickHint
                );
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 183:
                if (customHintDialog != null && customHintDialog.isShowing()) {
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "订单已退款",
                        OnClickHint
                );
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 184:
                if (customHintDialog != null && customHintDialog.isShowing()) {
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(
                        this,
                        R.style.mystyle,
                        R.layout.customhintdialog,
                        "支付超时,订单已取消",
                        OnClickHint
                );
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (netConnect)
            mPresenter.getOrderDetails(OrderDetailsActivity.this, OrderSn);
        else
            ToastUtil.showShortToast(OrderDetailsActivity.this, R.string.not_net);
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);

        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }


}

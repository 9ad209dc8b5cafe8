/*
 * Runs the payment page for one order, named by the "OrderSn" intent extra. It asks the presenter
 * for the order's payment state, shows the amount and a countdown, lets the user pick WeChat Pay
 * or Alipay, and starts the chosen payment with a signature fetched from the server. Presenter
 * replies come back through the OrderPayContract.View callbacks, and their result codes decide
 * whether the page updates, a dialog opens, or the app moves to OrderDetailsActivity and finishes.
 * Messages 0 or 1 posted to the public static handler show a blocking loading dialog; three
 * seconds later, message 2 asks the presenter whether the order is paid, and IsPay handles the
 * answer.
 */
package com.sysano.cn.welfareplus.egeo.pay;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.pay.alipay.AliPay;
import com.sysano.cn.welfareplus.egeo.pay.entity.AliPaySignatureRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.CashPayCancelRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.WeChatSignatureRoot;
import com.sysano.cn.welfareplus.egeo.pay.wxpay.WeChatPay;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.WideLoadingDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.Tasktimer;

import java.util.Timer;
import java.util.TimerTask;

public class OrderPayActivity extends BaseMvpActivity<OrderPayPresenter, OrderPayModel> implements View.OnClickListener, OrderPayContract.View {
    private RelativeLayout TitleRay;
    private ImageButton BackImageButton;
    private CustomFontTextView TitleTextView;
    /**
     * Countdown view that shows how long is left to pay. OrderPayRemainingTime fills it from the
     * server reply and restarts it.
     */
    private Tasktimer orderPayTimeTasktimer;
    private CustomFontTextView orderPayInfoHint;
    private CustomFontTextView orderPayInfoMoneyHint;
    private CheckBox wechatPayCheckBox;
    private CheckBox aliPayCheckBox;
    private CustomFontButton orderPayConfirmBtn;
    /**
     * Blocking loading dialog shown while a payment result is being checked. It is created by
     * handler messages 0 and 1 and dismissed in IsPay or when message 2 finds no network.
     */
    private WideLoadingDialog wideLoadingDialog;
    /**
     * Order number read from the intent. It is sent with every presenter call and passed on to
     * OrderDetailsActivity each time this page leaves.
     */
    private String OrderSn;
    private int OrderPayType;//0全款支付,1补差价
    private double ActuallyPaidFuBi;//补差价已支付额度
    private double OrderAmount;//订单支付额度
    /**
     * One-button notice dialog for final order states (already paid, cancelled, refunded, timed
     * out) and for a failed cancel. Every instance is built with the OnClick listener, so
     * dismissing it always leads to the order details.
     */
    private CustomHintDialog customHintDialog;
    /**
     * Two-button dialog used both for the "give up payment" prompt and for the "order is being
     * processed" prompt. Each use swaps in a different listener: Listener, ClickListener or
     * OnClickListener.
     */
    private CustomImportantHintDialog customImportantHintDialog;
    /**
     * Set to true by handler message 1 and to false by message 0. Nothing else in this class
     * changes it.
     */
    private boolean IsPayWin = false;
    /**
     * Marks that the pending SwitchingPayMode call came from ClickListener. When it is set, a
     * successful reply reloads the pay info and countdown and then clears the flag. The
     * OnClickListener path leaves it false, so its success only shows a toast.
     */
    private boolean CancelQueueFirst = false;
    private int selectCheckBox = 0;
    /**
     * Network state: taken from isNetConnect at start, then updated by onNetChange. Most presenter
     * calls check it first and show the not_net toast instead when it is false.
     */
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_orderpay;
    }

    @Override
    public void initViewBefore() {
        // The network state is read before any request so that the first OrderIsPay call can be
        // gated on it.
        netConnect = isNetConnect();
        OrderSn = getIntent().getStringExtra("OrderSn");
        OrderPayType = getIntent().getIntExtra("OrderPayType", 0);
        // The already-paid amount and the order total come only from the intent, and only for pay
        // type 1. Otherwise both stay 0.0.
        if (OrderPayType == 1) {
            ActuallyPaidFuBi = getIntent().getDoubleExtra("ActuallyPaidFuBi", 0);
            OrderAmount = getIntent().getDoubleExtra("OrderAmount", 0);
        }
        // Full payment first asks whether the order is already paid or queued, and OrderIsPay then
        // loads the info and countdown. Pay type 1 goes straight to the remaining-time request,
        // and its amount text is filled in OrderPayRemainingTime from the intent values.
        if (OrderPayType != 1) {
            if (netConnect) {
                mPresenter.OrderIsPay(OrderPayActivity.this, OrderSn);
            } else {
                ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
            }
        } else {
            mPresenter.OrderPayRemainingTime(OrderPayActivity.this, OrderSn);
        }
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        orderPayTimeTasktimer = (Tasktimer) getView(R.id.orderPayTimeTasktimer);
        orderPayInfoHint = (CustomFontTextView) getView(R.id.orderPayInfoHint);
        orderPayInfoMoneyHint = (CustomFontTextView) getView(R.id.orderPayInfoMoneyHint);
        wechatPayCheckBox = (CheckBox) getView(R.id.wechatPayCheckBox);
        aliPayCheckBox = (CheckBox) getView(R.id.aliPayCheckBox);
        orderPayConfirmBtn = (CustomFontButton) getView(R.id.orderPayConfirmBtn);
    }

    @Override
    public void initViewAfter() {
        // The title bar is the bar height plus the status bar height, with top padding equal to
        // the status bar. This keeps the title below a status bar that overlaps the layout. For
        // example, if dip2px gives 132 for 44 dp and the status bar is 72 px, the bar is 204 px
        // tall with 72 px of padding. Older versions use 38 dp instead of 44 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("支付订单");
        // The handler is created here and not where the field is declared. Until this method runs,
        // the static field is null and nothing can be posted to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Messages 0 and 1 behave the same except for IsPayWin. Each replaces any
                    // visible loading dialog with a new one that neither a touch outside nor the
                    // back key can dismiss, then schedules message 2.
                    case 0:
                        IsPayWin = false;
                        if (wideLoadingDialog != null && wideLoadingDialog.isShowing()) {
                            wideLoadingDialog.dismiss();
                        }
                        wideLoadingDialog = new WideLoadingDialog(OrderPayActivity.this, R.style.mystyle, R.layout.wide_loading);
                        wideLoadingDialog.setCanceledOnTouchOutside(false);
                        wideLoadingDialog.setCancelable(false);
                        wideLoadingDialog.show();
                        initializeTimerTask();
                        break;
                    case 1:
                        IsPayWin = true;
                        if (wideLoadingDialog != null && wideLoadingDialog.isShowing()) {
                            wideLoadingDialog.dismiss();
                        }
                        wideLoadingDialog = new WideLoadingDialog(OrderPayActivity.this, R.style.mystyle, R.layout.wide_loading);
                        wideLoadingDialog.setCanceledOnTouchOutside(false);
                        wideLoadingDialog.setCancelable(false);
                        wideLoadingDialog.show();
                        initializeTimerTask();
                        break;
                    case 2:
                        // Message 2 is the delayed follow-up posted by initializeTimerTask.
                        // Without a network it shows a toast and closes the loading dialog.
                        if (netConnect) {
                            mPresenter.IsPay(OrderPayActivity.this, OrderSn);
                        } else {
                            if (wideLoadingDialog != null && wideLoadingDialog.isShowing()) {
                                wideLoadingDialog.dismiss();
                            }
                            ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // Posts message 2 after 3 seconds so the payment status gets queried
    public void initializeTimerTask() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 3000);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        wechatPayCheckBox.setOnClickListener(this);
        aliPayCheckBox.setOnClickListener(this);
        orderPayConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When WeChat is not checked, the page pays with Alipay. That includes the case where
            // neither box is checked. WeChat also requires the WeChat client to be installed
            // before a signature is requested.
            case R.id.orderPayConfirmBtn:
                if (wechatPayCheckBox.isChecked()) {
                    if (AppInfoUtil.isWeixinAvilible(this)) {
                        if (netConnect) {
                            mPresenter.getWeChatSignature(OrderPayActivity.this, OrderSn);
                        } else {
                            ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                        }
                    } else {
                        ToastUtil.showShortToast(this, "请先安装微信客户端");
                    }
                } else {
                    if (netConnect) {
                        mPresenter.getAliPaySignature(OrderPayActivity.this, OrderSn);
                    } else {
                        ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                    }
                }
                break;
            // A click has already toggled the box, so forcing it back to checked keeps exactly one
            // method selected. Clicking the checked box leaves it checked, and clicking the other
            // box moves the selection.
            case R.id.wechatPayCheckBox:
                wechatPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                break;
            case R.id.aliPayCheckBox:
                wechatPayCheckBox.setChecked(false);
                aliPayCheckBox.setChecked(true);
                break;
            // The back button and the hardware back key show the same confirmation, handled by
            // Listener.
            case R.id.BackImageButton:
                if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                    customImportantHintDialog.dismiss();
                }
                customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "确认放弃支付？", "确认", "取消", Listener);
                customImportantHintDialog.setCanceledOnTouchOutside(false);
                customImportantHintDialog.setCancelable(false);
                customImportantHintDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reply to the first paid-status query. With code 0 and payStatus 0, a queued order gets the
     * "keep waiting?" dialog, driven by ClickListener. An order that is not queued loads its
     * amount and countdown as two separate requests. payStatus 1 or 2 leaves for the details page.
     * A code 0 reply with null data does nothing.
     */
    @Override
    public void OrderIsPay(OrderIsPayRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (Root.getData() != null) {
                        switch (Root.getData().getPayStatus()) {
                            case 0://无支付行为
                                //判断订单是否处于队列拉起支付中
                                if (Root.getData().isOrderInQueue()) {
                                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                                        customImportantHintDialog.dismiss();
                                    }
                                    customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "订单正在处理中,是否继续等待？", "取消支付", "继续等待", ClickListener);
                                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                                    customImportantHintDialog.setCancelable(false);
                                    customImportantHintDialog.show();
                                } else {
                                    mPresenter.OrderPayInfo(OrderPayActivity.this, OrderSn);
                                    mPresenter.OrderPayRemainingTime(OrderPayActivity.this, OrderSn);
                                }
                                break;
                            case 1://支付完成
                                Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                                intent.putExtra("OrderSn", OrderSn);
                                startActivity(intent);
                                finish();
                                break;
                            case 2://退款
                                Intent mintent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                                mintent.putExtra("OrderSn", OrderSn);
                                startActivity(mintent);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Code 180 shows the same "still processing" prompt as a queued order. Codes 181
                // to 184 each show a one-button notice (paid, cancelled, refunded, payment timed
                // out), and its button always leads to the details page. Any other code is
                // ignored.
                case 180:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "订单正在处理中,是否继续等待？", "取消支付", "继续等待", ClickListener);
                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                    customImportantHintDialog.setCancelable(false);
                    customImportantHintDialog.show();
                    break;
                case 181:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已支付", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 182:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已取消", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 183:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已退款", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 184:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "支付超时,订单已取消", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the amount text. Type 0 shows the goods count and the server's order amount. Type 1
     * shows the paid amount and the server amount minus it. For example, an order amount of 100.00
     * with 30.00 already paid shows 70.00 still due. Codes other than 0 leave the text unchanged.
     */
    @Override
    public void OrderPayInfo(OrderPayInfoRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    switch (OrderPayType) {
                        case 0:
                            orderPayInfoHint.setText("共" + Root.getData().getGoodsAccount() + "件商品  合计:");
                            orderPayInfoMoneyHint.setText(CurrencyUtil.formatDoubleRmb(Root.getData().getOrderAmount()));
                            break;
                        case 1:
                            orderPayInfoHint.setText("已支付" + CurrencyUtil.formatDouble(ActuallyPaidFuBi) + "福币，您还需要支付");
                            orderPayInfoMoneyHint.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(Root.getData().getOrderAmount(), ActuallyPaidFuBi)));
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    orderPayTimeTasktimer.initTime(Root.getData().getTimeLeft());
                    orderPayTimeTasktimer.start();
                    // When the countdown ends, the remaining time is requested again rather than
                    // the page being closed. The server's reply then decides, through the codes
                    // below, which dialog appears.
                    orderPayTimeTasktimer.setOnTimeCompleteListener(new Tasktimer.OnTimeCompleteListener() {
                        @Override
                        public void onTimeComplete() {
                            if (netConnect) {
                                mPresenter.OrderPayRemainingTime(OrderPayActivity.this, OrderSn);
                            } else {
                                ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                            }
                        }
                    });
                    // Here the pay type 1 amount uses OrderAmount from the intent. OrderPayInfo
                    // instead uses the amount returned by the server.
                    switch (OrderPayType) {
                        case 1:
                            orderPayInfoHint.setText("已支付" + CurrencyUtil.formatDouble(ActuallyPaidFuBi) + "福币，您还需要支付");
                            orderPayInfoMoneyHint.setText(CurrencyUtil.formatDoubleRmb(CurrencyUtil.sub(OrderAmount, ActuallyPaidFuBi)));
                            break;
                        default:
                            break;
                    }
                    break;
                // The codes match those in OrderIsPay, but 180 uses OnClickListener here. A
                // successful cancel from this dialog only shows a toast and does not reload the
                // page.
                case 180:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "订单正在处理中,是否继续等待？", "取消支付", "继续等待", OnClickListener);
                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                    customImportantHintDialog.setCancelable(false);
                    customImportantHintDialog.show();
                    break;
                case 181:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已支付", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 182:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已取消", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 183:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "订单已退款", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                case 184:
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "支付超时,订单已取消", OnClick);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getWeChatSignature(WeChatSignatureRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    if (Root.getData() != null) {
                        WeChatPay weChatPay = new WeChatPay(OrderPayActivity.this, Root.getData());
                        weChatPay.Pay();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getAliPaySignature(AliPaySignatureRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    if (Root.getData() != null) {
                        AliPay aliPay = new AliPay(OrderPayActivity.this, Root.getData().getSignResult());
                        aliPay.Pay();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void SwitchingPayMode(SwitchingPayModeRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    ToastUtil.showShortToast(OrderPayActivity.this, "取消支付成功");
                    if (CancelQueueFirst) {
                        mPresenter.OrderPayInfo(OrderPayActivity.this, OrderSn);
                        mPresenter.OrderPayRemainingTime(OrderPayActivity.this, OrderSn);
                        CancelQueueFirst = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void CancelQueueError() {
        if (customHintDialog != null && customHintDialog.isShowing()) {
            customHintDialog.dismiss();
        }
        customHintDialog = new CustomHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customhintdialog, "取消支付失败", OnClick);
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();
    }

    @Override
    public void IsPay(OrderIsPayRoot Root) {
        if (wideLoadingDialog != null && wideLoadingDialog.isShowing()) {
            wideLoadingDialog.dismiss();
        }
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (Root.getData() != null) {
                        switch (Root.getData().getPayStatus()) {
                            case 0://无支付行为
                                //判断订单是否处于队列拉起支付中
                                if (Root.getData().isOrderInQueue()) {
                                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                                        customImportantHintDialog.dismiss();
                                    }
                                    customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "订单正在处理中,是否继续等待？", "取消支付", "继续等待", ClickListener);
                                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                                    customImportantHintDialog.setCancelable(false);
                                    customImportantHintDialog.show();
                                }
                                break;
                            case 1://支付完成
                                Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                                intent.putExtra("OrderSn", OrderSn);
                                startActivity(intent);
                                finish();
                                break;
                            case 2://退款
                                Intent mintent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                                mintent.putExtra("OrderSn", OrderSn);
                                startActivity(mintent);
                                finish();
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void CashPayCancel(CashPayCancelRoot Root) {
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listener for the "give up payment?" dialog. confirm_btn only closes it, leaving the user on
     * this page. cancel_btn closes it, opens the order details and finishes this activity.
     */
    View.OnClickListener Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    break;
                case R.id.cancel_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listener for the "order is processing" dialog opened from OrderIsPay and IsPay. The dialog
     * is closed whichever button is pressed. confirm_btn leaves for the details page. cancel_btn
     * asks the server to cancel the queued payment and sets CancelQueueFirst, so that success
     * reloads the amount and countdown.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                customImportantHintDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.confirm_btn:
                    Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.cancel_btn:
                    if (netConnect) {
                        // The flag is set before the request so that it is already true when the
                        // SwitchingPayMode reply arrives. Without a network it is never set.
                        CancelQueueFirst = true;
                        mPresenter.SwitchingPayMode(OrderPayActivity.this, OrderSn);
                    } else {
                        ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Same as ClickListener except that cancel_btn leaves CancelQueueFirst alone. This copy is
     * used by the code 180 reply to the remaining-time request.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                customImportantHintDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.confirm_btn:
                    Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
                    intent.putExtra("OrderSn", OrderSn);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.cancel_btn:

                    if (netConnect) {
                        mPresenter.SwitchingPayMode(OrderPayActivity.this, OrderSn);
                    } else {
                        ToastUtil.showShortToast(OrderPayActivity.this, R.string.not_net);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by every notice dialog: any click closes it, opens the order details and finishes
     * this page. The user is never returned to payment from these notices.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()) {
                customHintDialog.dismiss();
            }
            Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);    //跳转界面
            intent.putExtra("OrderSn", OrderSn);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Public and static, so code outside this activity can post messages 0 and 1 to it. In this
     * class, only message 2 is posted, from initializeTimerTask.
     */
    public static Handler handler = null;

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
        // Only the first back-key event builds the dialog, so holding the key does not rebuild it
        // on every repeat. The method does not call super and returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                customImportantHintDialog.dismiss();
            }
            customImportantHintDialog = new CustomImportantHintDialog(OrderPayActivity.this, R.style.mystyle, R.layout.customimportantdialog, "确认放弃支付？", "确认", "取消", Listener);
            customImportantHintDialog.setCanceledOnTouchOutside(false);
            customImportantHintDialog.setCancelable(false);
            customImportantHintDialog.show();
        }
        return false;
    }
}

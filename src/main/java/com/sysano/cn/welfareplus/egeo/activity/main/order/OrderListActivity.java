/*
 * Shows the user's orders in five status tabs, pages through them with pull-to-refresh and
 * load-more, and drives the per-order actions and the payment flow from the list. Tab taps,
 * refresh gestures and item buttons call the presenter, and the presenter answers through the
 * contract callbacks further down, which update the shared list, post stop messages to the handler
 * or open dialogs. The currently handled order number, the pay-route flag, the fetched pay info
 * and the password attempt counter are fields that each click sets and the later callbacks read,
 * so the most recent click decides which order a callback acts on. The payment path checks the
 * order status first, then either opens the online pay screen or fetches the pay info and goes
 * through the pay-password popup. Every request is skipped with a toast while the cached network
 * flag is false.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.adapter.OrderListAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderUseFubiBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.LogisticsDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.pay.OrderPayActivity;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.popupwindow.PayPasswordPopupWindow;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseMvpActivity<OrderListPresenter, OrderListModel> implements View.OnClickListener,  OrderListContract.View {
    /**
     * Root layout; its window token is used to hide the soft keyboard, and it is the anchor for
     * the pay-password popup.
     */
    private LinearLayout OrderListLay;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;//标题
    private ImageButton BackImageButton;//返回

    /**
     * Tab labels 0 to 4, matching the values of currIndex; Selected gives the chosen one a
     * different text colour from the rest.
     */
    private CustomFontTextView orderListType_0,orderListType_1,orderListType_2,orderListType_3,orderListType_4;//订单类型
    /**
     * Underline image under the tabs; Selected slides it horizontally by multiples of offset.
     */
    private ImageView orderListTypeLineImg;//订单类型下划线
    private RefreshView orderListRefreshView;//下拉上拉刷新

    private MyListView orderListMyListView;//我的订单
    private OrderListAdapter orderListAdapter;//我的订单适配器

    private PercentRelativeLayout defaultLayout;//暂无相关订单
    private ImageView defaultHintImg;//暂无相关订单背景
    private CustomFontTextView defaultHintText;//暂无相关订单提示

    /**
     * Selected tab, 0 to 4; it picks the status argument of every list request (0→-99, 1→0, 2→1,
     * 3→2, 4→4) and changes only in Selected, when a different tab is tapped.
     */
    private int currIndex = 0;//当前选中的订单类型
    /**
     * One tab width in pixels, the screen width divided by the five tabs; the underline for tab n
     * sits at n * offset.
     */
    private int offset = 0;//动画图片偏移量
    private Intent intent;

    /**
     * Page last requested; reset to 1 by refresh and InitData, raised by load-more, and rolled
     * back when a load fails or would pass TotalPage.
     */
    public static int PageNo = 1;//当前页面
    /**
     * Set only from page-1 responses; load-more compares the next page number against it.
     */
    private int TotalPage;//总页数
    /**
     * Created in initViewAfter and must exist before any refresh or list response posts to it;
     * what 0 stops the refresh, 1 stops load-more, 2 shows the 30-minute payment notice.
     */
    public static Handler handler;
    /**
     * Starts from isNetConnect and is then kept current by onNetChange; every request below first
     * checks it.
     */
    private boolean netConnect = false;

    /**
     * The same list instance is handed to the adapter, so the code changes it in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<OrderListItemBean> orderList = new ArrayList<OrderListItemBean>();//我的订单数据

    //操作确认提示
    private CustomImportantDialog customImportantDialog;
    //支付重要提示
    private CustomImportantHintDialog customImportantHintDialog;
    //确认密码支付
    private PayPasswordPopupWindow payPasswordPopupWindow;
    //普通提示
    private CustomHintDialog customHintDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Password attempts left for the current popup; reset to 3 each time the popup is shown and
     * lowered on each wrong-password response.
     */
    private int PasswordErr = 3;
    //订单支付信息Model
    private OrderPayInfoBean orderPayInfoBean;
    //订单号
    private String OrderSn;
    /**
     * True after the "other pay" button and false after the Fubi button; OrderStatusInfo and
     * SwitchingPayMode branch on it.
     */
    private boolean OtherPay = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_orderlist;
    }

    /**
     * Runs before the views are looked up; it caches the network state and the tab width that
     * Selected needs.
     */
    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: a 1080-pixel-wide screen gives offset 216, so tab 3's underline position is
        // 648.
        offset = screenW / 5;//动画图片偏移量
    }

    @Override
    public void initViews() {
        OrderListLay = getView(R.id.OrderListLay);
        TitleRay = getView(R.id.TitleRay);
        TitleTextView = getView(R.id.TitleTextView);
        BackImageButton = getView(R.id.BackImageButton);

        orderListType_0 = getView(R.id.orderListType_0);
        orderListType_1 = getView(R.id.orderListType_1);
        orderListType_2 = getView(R.id.orderListType_2);
        orderListType_3 = getView(R.id.orderListType_3);
        orderListType_4 = getView(R.id.orderListType_4);
        orderListTypeLineImg = getView(R.id.orderListTypeLineImg);
        orderListRefreshView = getView(R.id.orderListRefreshView);

        orderListMyListView = getView(R.id.orderListMyListView);

        defaultLayout = getView(R.id.defaultLayout);
        defaultHintImg = getView(R.id.defaultHintImg);
        defaultHintText = getView(R.id.defaultHintText);
    }

    /**
     * Sizes the title bar, binds the adapter to the shared list and creates the handler the
     * refresh and list callbacks depend on.
     */
    @Override
    public void initViewAfter() {
        // From Android M the bar is 44dp plus the status bar height, otherwise 38dp plus it; the
        // top padding equal to the status bar height keeps the title below the status bar.
        // Example: 44dp at 3x density is 132 px, plus a 72 px status bar gives 204 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(OrderListActivity.this,44) + ImmersedStatusbarUtils.getStatusBarHeight(OrderListActivity.this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Height);
            TitleRay.setLayoutParams(layoutParams);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(OrderListActivity.this), 0, 0);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(OrderListActivity.this,38) + ImmersedStatusbarUtils.getStatusBarHeight(OrderListActivity.this));
            TitleRay.setLayoutParams(layoutParams);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(OrderListActivity.this), 0, 0);
        }

        TitleTextView.setText("我的订单");
        // The activity is passed as the third argument; onClick below handles item-level ids and
        // reads their tags, so those tags must hold the types it casts or converts them to.
        orderListAdapter = new OrderListAdapter(OrderListActivity.this,orderList,OrderListActivity.this);
        orderListMyListView.setAdapter(orderListAdapter);

        defaultHintImg.setImageResource(R.mipmap.icon_default_order);
        defaultHintText.setText("还没有相关订单");

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages are posted with removeMessages first, so at most one pending message of
                // each kind is ever queued.
                switch (msg.what){
                    case 0:
                        orderListRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        orderListRefreshView.stopLoadMore(true);
                        break;
                    case 2:
                        if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                            customImportantHintDialog.dismiss();
                        }
                        // The cancel button of this dialog opens the order details; its confirm
                        // button only closes the dialog.
                        customImportantHintDialog = new CustomImportantHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customimportantdialog,"订单创建后会保留30分钟,请尽快支付","放弃支付","继续支付",OnClickListener);
                        // Both outside taps and the back key are blocked, so the dialog closes
                        // only through one of its buttons.
                        customImportantHintDialog.setCanceledOnTouchOutside(false);
                        customImportantHintDialog.setCancelable(false);
                        customImportantHintDialog.show();
                        break;
                }
            }
        };
    }

    /**
     * Wires the tabs and the back button to onClick, the refresh view to page loading, and list
     * rows to the order details screen.
     */
    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);

        orderListType_0.setOnClickListener(this);
        orderListType_1.setOnClickListener(this);
        orderListType_2.setOnClickListener(this);
        orderListType_3.setOnClickListener(this);
        orderListType_4.setOnClickListener(this);

        //刷新
        orderListRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always starts again from page 1; getOrderAllList clears the list
                // when a page-1 response arrives.
                PageNo = 1;
                if (netConnect){
                    // The status argument for each tab is the same mapping used by load-more and
                    // InitData.
                    switch (currIndex){
                        case 0:
                            //所有订单信息
                            mPresenter.getOrderAllList(OrderListActivity.this,-99,PageNo);
                            break;
                        case 1:
                            //待支付订单信息
                            mPresenter.getOrderAllList(OrderListActivity.this,0,PageNo);
                            break;
                        case 2:
                            //待发货列表信息
                            mPresenter.getOrderAllList(OrderListActivity.this,1,PageNo);
                            break;
                        case 3:
                            //待收货列表信息
                            mPresenter.getOrderAllList(OrderListActivity.this,2,PageNo);
                            break;
                        case 4:
                            //已完成
                            mPresenter.getOrderAllList(OrderListActivity.this,4,PageNo);
                            break;
                    }
                }else {
                    //提示网络不给,请检查网络
                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                    // Without a network no response will arrive to stop the spinner, so a stop
                    // message is posted straight away.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,0);
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the check. Example: TotalPage 3 and PageNo 3 gives 4,
                // which is over 3, so it drops back to 3 and only the load-more spinner is
                // stopped.
                PageNo ++;
                if (PageNo > TotalPage){
                    PageNo --;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                }else {
                    if (netConnect){
                        switch (currIndex){
                            case 0:
                                //所有订单信息
                                mPresenter.getOrderAllList(OrderListActivity.this,-99,PageNo);
                                break;
                            case 1:
                                //待支付订单信息
                                mPresenter.getOrderAllList(OrderListActivity.this,0,PageNo);
                                break;
                            case 2:
                                //待发货列表信息
                                mPresenter.getOrderAllList(OrderListActivity.this,1,PageNo);
                                break;
                            case 3:
                                //待收货列表信息
                                mPresenter.getOrderAllList(OrderListActivity.this,2,PageNo);
                                break;
                            case 4:
                                //已完成列表信息
                                mPresenter.getOrderAllList(OrderListActivity.this,4,PageNo);
                                break;
                        }
                    }else {
                        //提示网络不给,请检查网络
                        ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                        // Rolled back so that the next load-more asks for the same page again.
                        PageNo --;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1,0);
                    }
                }
            }
        });
        orderListMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order number is read from the tag of a text view inside the row; toString()
                // throws if that tag is null.
                String OrderSn = view.findViewById(R.id.orderListItemOrderReferenceHintText).getTag().toString();
                // The literal "null" is excluded along with the empty string, so a row without an
                // order number does nothing.
                if (OrderSn != null && !OrderSn.equals("") && !OrderSn.equals("null")){
                    //订单详情
                    Intent intent = new Intent(OrderListActivity.this,OrderDetailsActivity.class);
                    intent.putExtra("OrderSn",OrderSn);
                    intent.putExtra("JoinType",1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles the tabs and the back button, plus the action buttons inside list rows, whose tags
     * carry the order or item they belong to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.orderListType_0:
                Selected(0);
                break;
            case R.id.orderListType_1:
                Selected(1);
                break;
            case R.id.orderListType_2:
                Selected(2);
                break;
            case R.id.orderListType_3:
                Selected(3);
                break;
            case R.id.orderListType_4:
                Selected(4);
                break;
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.ShowLogisticsHintText:
                // The logistics button's tag is the whole item bean, while the other action
                // buttons carry the order number or an OrderUseFubiBean.
                OrderListItemBean orderListItemBean = (OrderListItemBean) v.getTag();
                if (orderListItemBean != null && orderListItemBean.getOrderCode() != null && !orderListItemBean.getOrderCode().equals("") && !orderListItemBean.getOrderCode().equals("null")){
                    //查看物流
                    intent = new Intent(this, LogisticsDetailsActivity.class);
                    intent.putExtra("OrderSn",orderListItemBean.getOrderCode());
                    // Only items whose coupon type is 1 add the Type extra, set to 4; all others
                    // open the logistics screen without it.
                    if (orderListItemBean.getCouponType() == 1){
                        intent.putExtra("Type",4);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ConfirmReceivingHintText:
                // Stored in the field, not a local, because the dialog listener reads OrderSn when
                // confirm is tapped.
                OrderSn = v.getTag().toString();
                customImportantDialog = new CustomImportantDialog(OrderListActivity.this, R.style.mystyle, R.layout.customdialog, "您确定已经收到商品了吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any button closes the dialog, but only confirm_btn sends the request;
                        // the reply arrives in ConfirmTheGoods, which reloads the list.
                        switch (v.getId()){
                            case R.id.confirm_btn:
                                if (netConnect){
                                    //确认收货
                                    mPresenter.ConfirmTheGoods(OrderListActivity.this,OrderSn);
                                }else {
                                    //提示网络不给,请检查网络
                                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                                }
                                break;
                        }
                        if (customImportantDialog != null){
                            customImportantDialog.dismiss();
                        }
                    }
                });
                customImportantDialog.show();
                break;
            case R.id.DeleteOrderHintText:
                // The result of the delete comes back through DeleteOrder, which reloads the
                // current tab on success.
                OrderSn = v.getTag().toString();
                customImportantDialog = new CustomImportantDialog(OrderListActivity.this, R.style.mystyle, R.layout.customdialog, "您确定删除此订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.confirm_btn:
                                if (netConnect){
                                    //删除订单
                                    mPresenter.DeleteOrder(OrderListActivity.this,OrderSn);
                                }else {
                                    //提示网络不给,请检查网络
                                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                                }
                                if (customImportantDialog != null){
                                    customImportantDialog.dismiss();
                                }
                                break;
                        }
                        if (customImportantDialog != null){
                            customImportantDialog.dismiss();
                        }
                    }
                });
                customImportantDialog.show();
                break;
            case R.id.CancelOrderHintText:
                // The result of the cancel comes back through CancelOrder, which reloads the
                // current tab on success.
                OrderSn = v.getTag().toString();
                customImportantDialog = new CustomImportantDialog(OrderListActivity.this, R.style.mystyle, R.layout.customdialog, "您确定要取消此订单吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.confirm_btn:
                                if (netConnect){
                                    //取消订单
                                    mPresenter.CancelOrder(OrderListActivity.this,OrderSn);
                                }else {
                                    //提示网络不给,请检查网络
                                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                                }
                                break;
                        }
                        if (customImportantDialog != null){
                            customImportantDialog.dismiss();
                        }
                    }
                });
                customImportantDialog.show();
                break;
            case R.id.OtherPayHintText:
                // Setting OtherPay before the status check makes OrderStatusInfo open the online
                // pay screen directly instead of fetching Fubi pay info.
                OtherPay = true;
                // Here the tag is an OrderUseFubiBean, unlike the Fubi pay button, whose tag is
                // turned into the order number by toString().
                OrderUseFubiBean orderUseFubiBean = (OrderUseFubiBean) v.getTag();
                OrderSn = orderUseFubiBean.getOrderSn();
                if (netConnect){
                    //检查订单状态
                    mPresenter.OrderStatusInfo(OrderListActivity.this,OrderSn);
                }else {
                    //提示网络不给,请检查网络
                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                }
                break;
            case R.id.FubiPayHintText:
                // With OtherPay false, a payable order goes on to QueryOrderPayInfo and may end in
                // the pay-password popup.
                OtherPay = false;
                OrderSn = v.getTag().toString();
                if (netConnect){
                    //检查订单状态
                    mPresenter.OrderStatusInfo(OrderListActivity.this,OrderSn);
                }else {
                    //提示网络不给,请检查网络
                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                }
                break;
        }
    }

    /**
     * 点击不同Type 切换不同颜色
     */
    private void Selected(int pageId){
        Animation animation = null;
        switch (pageId){
            case 0:
                if (currIndex == 1){
                    // TranslateAnimation moves from offset * currIndex to offset * pageId.
                    // Example: going from tab 3 to tab 1 with offset 216 moves from 648 to 216.
                    animation = new TranslateAnimation(offset,0,0,0);
                }else if (currIndex == 2){
                    animation = new TranslateAnimation(offset * 2,0,0,0);
                }else if (currIndex == 3){
                    animation = new TranslateAnimation(offset * 3,0,0,0);
                }else if (currIndex == 4){
                    animation = new TranslateAnimation(offset * 4,0,0,0);
                }
                break;
            case 1:
                if (currIndex == 0){
                    animation = new TranslateAnimation(0,offset,0,0);
                }else if (currIndex == 2){
                    animation = new TranslateAnimation(offset * 2,offset,0,0);
                }else if (currIndex == 3){
                    animation = new TranslateAnimation(offset * 3,offset,0,0);
                }else if (currIndex == 4){
                    animation = new TranslateAnimation(offset * 4,offset,0,0);
                }
                break;
            case 2:
                if (currIndex == 0){
                    animation = new TranslateAnimation(0, offset * 2,0,0);
                }else if (currIndex == 1){
                    animation = new TranslateAnimation(offset,offset * 2,0,0);
                }else if (currIndex == 3){
                    animation = new TranslateAnimation(offset * 3,offset * 2,0,0);
                }else if (currIndex == 4){
                    animation = new TranslateAnimation(offset * 4,offset * 2,0,0);
                }
                break;
            case 3:
                if (currIndex == 0){
                    animation = new TranslateAnimation(0, offset * 3,0,0);
                }else if (currIndex == 1){
                    animation = new TranslateAnimation(offset,offset * 3,0,0);
                }else if (currIndex == 2){
                    animation = new TranslateAnimation(offset * 2,offset * 3,0,0);
                }else if (currIndex == 4){
                    animation = new TranslateAnimation(offset * 4,offset * 3,0,0);
                }
                break;
            case 4:
                if (currIndex == 0){
                    animation = new TranslateAnimation(0, offset * 4,0,0);
                }else if (currIndex == 1){
                    animation = new TranslateAnimation(offset,offset * 4,0,0);
                }else if (currIndex == 2){
                    animation = new TranslateAnimation(offset * 2,offset * 4,0,0);
                }else if (currIndex == 3){
                    animation = new TranslateAnimation(offset * 3,offset * 4,0,0);
                }
                break;
        }
        if (animation != null){
            // currIndex changes only when a different tab was tapped, because only then is the
            // animation non-null.
            currIndex = pageId;
            // The animation does not move the view's layout, so without fill-after the underline
            // would jump back to tab 0 when the animation ends.
            animation.setFillAfter(true);
            animation.setDuration(300);
            orderListTypeLineImg.startAnimation(animation);

            // The selected label gets 0xffff8546 and the other four get 0xff646464.
            switch (pageId){
                case 0:
                    orderListType_0.setTextColor(0xffff8546);
                    orderListType_1.setTextColor(0xff646464);
                    orderListType_2.setTextColor(0xff646464);
                    orderListType_3.setTextColor(0xff646464);
                    orderListType_4.setTextColor(0xff646464);
                    break;
                case 1:
                    orderListType_0.setTextColor(0xff646464);
                    orderListType_1.setTextColor(0xffff8546);
                    orderListType_2.setTextColor(0xff646464);
                    orderListType_3.setTextColor(0xff646464);
                    orderListType_4.setTextColor(0xff646464);
                    break;
                case 2:
                    orderListType_0.setTextColor(0xff646464);
                    orderListType_1.setTextColor(0xff646464);
                    orderListType_2.setTextColor(0xffff8546);
                    orderListType_3.setTextColor(0xff646464);
                    orderListType_4.setTextColor(0xff646464);
                    break;
                case 3:
                    orderListType_0.setTextColor(0xff646464);
                    orderListType_1.setTextColor(0xff646464);
                    orderListType_2.setTextColor(0xff646464);
                    orderListType_3.setTextColor(0xffff8546);
                    orderListType_4.setTextColor(0xff646464);
                    break;
                case 4:
                    orderListType_0.setTextColor(0xff646464);
                    orderListType_1.setTextColor(0xff646464);
                    orderListType_2.setTextColor(0xff646464);
                    orderListType_3.setTextColor(0xff646464);
                    orderListType_4.setTextColor(0xffff8546);
                    break;
            }
        }
        // Runs even when the same tab is tapped again, so a re-tap reloads that tab from page 1.
        InitData();
    }

    /**
     * Page-1 responses replace the list and set TotalPage, later pages are appended; on failure
     * both spinners are stopped and the page number is rolled back.
     */
    @Override
    public void getOrderAllList(OrderListRoot Root) {
        if (Root != null && Root.getCode() == 0){
            // Branches on the page number in the response, not on PageNo.
            if (Root.getData().getPageNo() == 1){
                orderList.clear();
                TotalPage = Root.getData().getTotalPage();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,0);

                //没有相关订单
                if (Root.getData().getList().size() == 0){
                    orderListRefreshView.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
            }
            // Items are appended for every page, and the clear above has already emptied the list
            // for page 1, so a refresh does not duplicate rows.
            for (OrderListItemBean ItemBean : Root.getData().getList()) {
                orderList.add(ItemBean);
            }
            orderListAdapter.notifyDataSetChanged();
        }else {
            // Both stop messages are sent because a failed response does not say whether it
            // answered a refresh or a load-more.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0,0);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
            // Example: if page 2 fails, PageNo returns to 1 so the next load-more asks for page 2
            // again; page 1 is never lowered.
            if (PageNo > 1) PageNo--;
        }
    }

    /**
     * On success the current tab is reloaded from page 1 so the deleted order disappears; a failed
     * or null response changes nothing here.
     */
    @Override
    public void DeleteOrder(DeleteOrderRoot Root) {
        if (Root != null && Root.getCode() == 0){
            //重新请求
            InitData();
        }
    }

    /**
     * On success the current tab is reloaded so the order shows its new status; failure is ignored
     * here.
     */
    @Override
    public void CancelOrder(CancelOrderRoot Root) {
        if (Root != null && Root.getCode() == 0){
            //重新请求
            InitData();
        }
    }

    /**
     * On success the current tab is reloaded; failure is ignored here.
     */
    @Override
    public void ConfirmTheGoods(ConfirmTheGoodsRoot Root) {
        if (Root != null && Root.getCode() == 0){
            //重新请求
            InitData();
        }
    }

    /**
     * Decides the next payment step from the order status. With code 0 and pay status 0, a queued
     * order gets the wait-or-cancel dialog, and otherwise the OtherPay flag chooses the online pay
     * screen or the pay-info request. Any other pay status shows the error text, and a non-zero
     * code goes to OtherCircumstance. Code 0 with no data does nothing.
     */
    @Override
    public void OrderStatusInfo(OrderIsPayRoot Root) {
        if (Root != null){
            switch (Root.getCode()){
                case 0:
                    if (Root.getData() != null){
                        if (Root.getData().getPayStatus() == 0){
                            //是否在队列中
                            if (Root.getData().isOrderInQueue()){
                                if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                                    customImportantHintDialog.dismiss();
                                }
                                // Its buttons are handled by ClickListener: cancel ends the queue
                                // and may go on to pay, confirm opens the order details.
                                customImportantHintDialog = new CustomImportantHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customimportantdialog,"订单正在处理中,是否继续等待？","取消支付","继续等待",ClickListener);
                                customImportantHintDialog.setCanceledOnTouchOutside(false);
                                customImportantHintDialog.setCancelable(false);
                                customImportantHintDialog.show();
                            }else {
                                if (OtherPay){
                                    //跳转支付界面
                                    Intent intent = new Intent(OrderListActivity.this,OrderPayActivity.class);
                                    intent.putExtra("OrderSn",OrderSn);
                                    // OrderPayType 0 is the value used whenever the pay screen is
                                    // opened without any Fubi applied.
                                    intent.putExtra("OrderPayType",0);
                                    startActivity(intent);
                                }else {
                                    if (netConnect){
                                        //获取订单支付信息
                                        mPresenter.QueryOrderPayInfo(OrderListActivity.this,OrderSn);
                                    }else {
                                        //提示网络不给,请检查网络
                                        ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                                    }
                                }
                            }
                        }else {
                            ToastUtil.showShortToast(OrderListActivity.this,Root.getError());
                        }
                    }
                    break;
                default:
                    //其他情况
                    OtherCircumstance(Root.getCode());
                    break;
            }
        }

    }

    /**
     * Saves the pay info for later steps. A positive Fubi balance leads to the pay-password check,
     * and a zero or negative balance goes straight to the online pay screen with OrderPayType 0. A
     * failed response shows the error, and a null bean does nothing.
     */
    @Override
    public void QueryOrderPayInfo(OrderPayInfoRoot Root) {
        if (Root != null){
            if (Root.getCode() == 0){
                orderPayInfoBean = Root.getData();
                if (orderPayInfoBean != null){
                    if (orderPayInfoBean.getFubiBalance() > 0){
                        //检查是否设置支付密码
                        mPresenter.IfSetPaymentCode(OrderListActivity.this);
                    }else {
                        Intent intent = new Intent(OrderListActivity.this,OrderPayActivity.class);
                        intent.putExtra("OrderSn",OrderSn);
                        intent.putExtra("OrderPayType",0);
                        startActivity(intent);
                    }
                }
            }else {
                ToastUtil.showShortToast(OrderListActivity.this,Root.getError());
            }
        }
    }

    /**
     * If a pay password exists, hides the keyboard, resets the attempt counter and shows the
     * password popup, whose text watcher sends the payment; otherwise it opens the set-password
     * screen with JoinType 1. A failed response is ignored.
     */
    @Override
    public void IfSetPaymentCode(IfSetPaymentCodeRoot Root) {
        if (Root != null && Root.getCode() == 0){
            //是否设置支付密码
            if (Root.getData().isHavePpwd()) {
                //显示支付密码弹窗
                inputMethodManager.hideSoftInputFromWindow(OrderListLay.getWindowToken(), 0);
                PasswordErr = 3;
                // A new popup is built on every call and receives textWatcher, which is what
                // submits the password.
                payPasswordPopupWindow = new PayPasswordPopupWindow(OrderListActivity.this,1,textWatcher);
                payPasswordPopupWindow.showAtLocation(OrderListLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }else {
                //进入设置支付密码页面
                Intent intent = new Intent(OrderListActivity.this, SetPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("JoinType", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Code 0 means the Fubi payment went through. It then opens the details if the balance covered
     * the amount, or the online pay screen for the rest, and finishes this screen in either case.
     * Code 171 is the wrong-password branch, which clears the input and counts down the attempts.
     */
    @Override
    public void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root) {
        if (Root != null){
            switch (Root.getCode()){
                case 0:
                    if (orderPayInfoBean != null){
                        if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                            payPasswordPopupWindow.dismiss();
                        }
                        // Example: balance 50 and amount 80 opens the pay screen with OrderPayType
                        // 1, ActuallyPaidFuBi 50 and OrderAmount 80; balance 100 opens the order
                        // details.
                        if (orderPayInfoBean.getFubiBalance() >= orderPayInfoBean.getOrderAmount()){
                            //福币支付成功,跳转订单详情页面
                            Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("OrderSn",OrderSn);
                            startActivity(intent);
                        }else {
                            //福币不足,跳转 在线支付页面
                            Intent intent = new Intent(OrderListActivity.this,OrderPayActivity.class);
                            intent.putExtra("OrderSn",OrderSn);
                            intent.putExtra("OrderPayType",1);
                            intent.putExtra("ActuallyPaidFuBi",orderPayInfoBean.getFubiBalance());
                            intent.putExtra("OrderAmount",orderPayInfoBean.getOrderAmount());
                            startActivity(intent);
                        }
                    }
                    // Runs for every code-0 response, even when orderPayInfoBean is null and no
                    // new screen was started.
                    finish();
                    break;
                case 171:
                    if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                        // The input field is a static member of PayPasswordPopupWindow; clearing
                        // it makes textWatcher run with length 0, so nothing is sent again.
                        PayPasswordPopupWindow.payPopPasswordInputView.setText("");
                    }
                    // Example: 3 becomes 2 and the message says 2 tries are left; the third wrong
                    // entry reaches 0 and shows the final failure message.
                    PasswordErr --;
                    if (PasswordErr == 0){
                        customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog, "密码连续3次输入错误，订单支付失败",OnClick);
                    }else {
                        customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"密码输入错误，您还可以输入" + PasswordErr + "次",OnClick);
                    }
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
            }
        }
    }

    /**
     * Shown when the Fubi payment request fails; its button closes the dialog and popup and opens
     * the order details.
     */
    @Override
    public void PayFubiErr() {
        customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"福币支付失败，稍后再试",Click);
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();
    }

    /**
     * Formats the remaining pay time into a "keep paying" dialog on success. Any other code closes
     * the dialog and the popup, shows the error and reloads the list.
     */
    @Override
    public void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root) {
        if (Root != null){
            switch (Root.getCode()){
                case 0:
                    // timeLeft is split into minutes and seconds. Example: 754 gives Second 34 and
                    // Minute (754 - 34) / 60 = 12.
                    long Second = Root.getData().getTimeLeft() % 60;
                    long Minute = (Root.getData().getTimeLeft() - Second) / 60;
                    System.out.println("时间：" + Minute + "分" + Second + "秒");
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                        customImportantHintDialog.dismiss();
                    }
                    // Uses OnClickListener like the 30-minute notice, so cancel opens the details
                    // and confirm just closes the dialog.
                    customImportantHintDialog = new CustomImportantHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customimportantdialog,"订单会保留"+Minute+"分"+Second+"秒,请尽快支付","放弃支付","重新支付",OnClickListener);
                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                    customImportantHintDialog.setCancelable(false);
                    customImportantHintDialog.show();
                    break;
                default:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                        customImportantHintDialog.dismiss();
                    }
                    if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                        payPasswordPopupWindow.dismiss();
                    }
                    ToastUtil.showShortToast(OrderListActivity.this,Root.getError());
                    InitData();
                    break;
            }
        }
    }

    /**
     * On success it toasts, then opens the online pay screen only when the flow began from the
     * other-pay button; on the Fubi route only the toast is shown.
     */
    @Override
    public void SwitchingPayMode(SwitchingPayModeRoot Root) {
        if (Root != null && Root.getCode() == 0){
            ToastUtil.showShortToast(OrderListActivity.this,"支付队列取消成功");
            if (OtherPay){
                //跳转支付界面
                Intent intent = new Intent(OrderListActivity.this,OrderPayActivity.class);
                intent.putExtra("OrderSn",OrderSn);
                intent.putExtra("OrderPayType",0);
                startActivity(intent);
            }
        }
    }

    /**
     * Replaces any open hint dialog with a failure notice whose button, ClickOn, opens the order
     * details and finishes this screen.
     */
    @Override
    public void CancelQueueError() {
        if (customHintDialog != null && customHintDialog.isShowing()){
            customHintDialog.dismiss();
        }
        customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"支付队列取消失败",ClickOn);
        customHintDialog.setCanceledOnTouchOutside(false);
        customHintDialog.setCancelable(false);
        customHintDialog.show();
    }

    /**
     * 其他情况
     */
    private void OtherCircumstance(int Code){
        switch (Code){
            case 180:
                //订单正在处理中
                if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                    customImportantHintDialog.dismiss();
                }
                customImportantHintDialog = new CustomImportantHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customimportantdialog,"订单正在处理中,是否继续等待？","取消支付","继续等待",ClickListener);
                customImportantHintDialog.setCanceledOnTouchOutside(false);
                customImportantHintDialog.setCancelable(false);
                customImportantHintDialog.show();
                break;
            case 181:
                //订单已支付
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"订单已支付",OnClickHint);
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 182:
                //订单已取消
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"订单已取消",OnClickHint);
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 183:
                //订单已退款
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"订单已退款",OnClickHint);
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
            case 184:
                //支付超时
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                customHintDialog = new CustomHintDialog(OrderListActivity.this, R.style.mystyle, R.layout.customhintdialog,"支付超时,订单已取消",OnClickHint);
                customHintDialog.setCanceledOnTouchOutside(false);
                customHintDialog.setCancelable(false);
                customHintDialog.show();
                break;
        }
    }

    //取消支付 继续等待监听
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                customImportantHintDialog.dismiss();
            }
            switch (v.getId()){
                case R.id.cancel_btn:
                    if (netConnect){
                        //支付队列取消 并跳转支付界面
                        mPresenter.SwitchingPayMode(OrderListActivity.this,OrderSn);
                    }else {
                        //提示网络不给,请检查网络
                        ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                    }
                    break;
                case R.id.confirm_btn:
                    //跳转订单详情页面
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("OrderSn",OrderSn);
                    startActivity(intent);
                    break;
            }
        }
    };

    //支付队列取消失败后跳转订单详情
    View.OnClickListener ClickOn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()){
                customHintDialog.dismiss();
            }
            //跳转订单详情页面
            Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
            intent.putExtra("OrderSn",OrderSn);
            startActivity(intent);
            finish();
        }
    };

    //放弃支付 继续支付
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.cancel_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                        customImportantHintDialog.dismiss();
                    }
                    if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                        payPasswordPopupWindow.dismiss();
                    }
                    //跳转订单详情页面
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("OrderSn",OrderSn);
                    startActivity(intent);
                    break;
                case R.id.confirm_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()){
                        customImportantHintDialog.dismiss();
                    }
                    break;
            }
        }
    };

    //支付密码输入错误提示
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PasswordErr == 0){
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
                if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                    payPasswordPopupWindow.dismiss();
                }
                //跳转订单详情页面
                Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                intent.putExtra("OrderSn",OrderSn);
                startActivity(intent);
                finish();
            }else {
                if (customHintDialog != null && customHintDialog.isShowing()){
                    customHintDialog.dismiss();
                }
            }
        }
    };

    //福币支付失败提示
    View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()){
                customHintDialog.dismiss();
            }
            if (payPasswordPopupWindow != null && payPasswordPopupWindow.isShowing()){
                payPasswordPopupWindow.dismiss();
            }
            //跳转订单详情页面
            Intent intent = new Intent(OrderListActivity.this,OrderDetailsActivity.class);
            intent.putExtra("OrderSn",OrderSn);
            startActivity(intent);
        }
    };

    /**
     * Used by the paid, cancelled, refunded and timed-out notices; reloading lets the list show
     * the order's new state.
     */
    View.OnClickListener OnClickHint = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()){
                customHintDialog.dismiss();
            }
            InitData();
        }
    };

    /**
     * Only afterTextChanged does anything; the other two callbacks are empty.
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
            // Sends the payment each time the input reaches exactly 6 characters; the MD5 hash of
            // the input is sent, not the text itself, and the reply arrives in
            // ConfirmOrderPassWrodPay.
            if (PayPasswordPopupWindow.payPopPasswordInputView.getText().toString().length() == 6){
                if (netConnect){
                    //确认密码支付
                    mPresenter.ConfirmOrderPassWrodPay(OrderListActivity.this,Md5Util.getMD5Str(PayPasswordPopupWindow.payPopPasswordInputView.getText().toString()),OrderSn);
                }else {
                    //提示网络不给,请检查网络
                    ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
                }
            }
        }
    };

    /**
     * Reloads the current tab from page 1 and makes the list visible again in place of the
     * placeholder. Offline, it only shows a toast, and the page number and visibility are left as
     * they were. It is called on resume, on tab taps, after successful order actions and after
     * some payment notices.
     */
    private void InitData(){
        if (netConnect){
            PageNo = 1;
            orderListRefreshView.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            switch (currIndex){
                case 0:
                    //所有订单信息
                    mPresenter.getOrderAllList(OrderListActivity.this,-99,PageNo);
                    break;
                case 1:
                    //待支付订单信息
                    mPresenter.getOrderAllList(OrderListActivity.this,0,PageNo);
                    break;
                case 2:
                    //待发货列表信息
                    mPresenter.getOrderAllList(OrderListActivity.this,1,PageNo);
                    break;
                case 3:
                    //待收货列表信息
                    mPresenter.getOrderAllList(OrderListActivity.this,2,PageNo);
                    break;
                case 4:
                    //已完成
                    mPresenter.getOrderAllList(OrderListActivity.this,4,PageNo);
                    break;
            }
        }else {
            //提示网络不给,请检查网络
            ToastUtil.showShortToast(OrderListActivity.this,R.string.not_net);
        }
    }

    /**
     * A value of -1 marks the network as lost; any other value counts as connected.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == -1){
            netConnect = false;
        }else {
            netConnect = true;
        }
    }

    /**
     * Reloads whenever the screen comes back to the front, so changes made on the pay, details or
     * logistics screens show up in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        InitData();
    }

    /**
     * A first back press, not a key-repeat, finishes the screen; the method returns false for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

/*
 * Shows the packages and shipment tracking of one order. initViewBefore reads the order serial and
 * a type from the Intent and, when online, asks the presenter for the order's packages.
 * OrderPackageMessage numbers the packages, picks the first and posts to the handler built in
 * initViewAfter, so that handler must exist before the response arrives. Each handler message
 * redraws status, carrier, waybill and goods from packageMessageBean and, when a carrier code and
 * waybill are present, requests tracking nodes, which PackageLogistics feeds into the StepView
 * with mobile numbers underlined but not dialable. Because packageMessageBean and handler are
 * public static, any code can replace the shown package and post to redraw.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.adapter.ConfirmOrderCommodityAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.LogisticsBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.OrderPackageMessageRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageLogisticsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageMessageBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.SelectPackagePopWindow;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;
import com.sysano.cn.welfareplus.egeo.widget.views.step.StepView;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @function 物流详情
 */
public class LogisticsDetailsActivity extends BaseMvpActivity<LogisticsDetailsPresenter,LogisticsDetailsModel> implements View.OnClickListener,LogisticsDetailsContract.View{

    //手机号正则
    private static final String PATTERN_PHONE = "((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}";
    //电话拨号协议头
    private static final String SCHEME_TEL = "tel:";

    //全局控件
    private LinearLayout logisticsDetailsLay;
    private RelativeLayout      TitleRay;                       //标题布局
    private CustomFontTextView  TitleTextView;                  //标题
    private ImageButton         BackImageButton;                //返回按钮
    private LinearLayout        switchPackageLogisticsLay;      //切换包裹
    private CustomFontTextView  parcelCodingText;               //包裹
    private CustomFontTextView  packageStateHint;               //包裹状态
    private CustomFontTextView  logisticsCompanyHintText;       //承运公司
    private CustomFontTextView  logisticsSingleNumberHintText;  //订单编号
    private MyListView logisticsDetailsCommodityMyListView;     //商品 MyListView
    private StepView            logisticsStepView;             //物流 StepView

    //订单编号
    private String OrderSn;
    /**
     * Read from the Intent extra Type, defaulting to 0, and only handed on to
     * ConfirmOrderCommodityAdapter.
     */
    private int type;
    /**
     * Set at start from isNetConnect and updated by onNetChange; while it is false, both network
     * requests are skipped and a toast is shown instead.
     */
    private boolean netConnect = false;
    //商品列表适配器
    private ConfirmOrderCommodityAdapter confirmOrderCommodityAdapter;
    //键盘管理
    private InputMethodManager inputMethodManager;
    //包裹集合
    private List<PackageMessageBean> packageList;

    /**
     * Package currently displayed; the handler reads it on every message, and it stays null until
     * the package list arrives.
     */
    public static PackageMessageBean packageMessageBean;
    /**
     * Created in initViewAfter; the message content is ignored, and each message just redraws from
     * packageMessageBean.
     */
    public static Handler handler;

    //弹框
    private SelectPackagePopWindow selectPackagePopWindow;

    @Override
    public int setLayoutId() {
        return R.layout.activity_logisticsdetails;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        //键盘管理
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getStringExtra yields null when the extra is absent, and that null is sent on as the
        // order code.
        OrderSn = getIntent().getStringExtra("OrderSn");
        type = getIntent().getIntExtra("Type",0);
        if(netConnect){
            // Starts the package request before the views are bound; the result comes back through
            // OrderPackageMessage.
            mPresenter.GetOrderPackageMessage(this,OrderSn);
        }else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    @Override
    public void initViews() {
        logisticsDetailsLay = (LinearLayout) getView(R.id.logisticsDetailsLay);
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)getView(R.id.BackImageButton);
        switchPackageLogisticsLay = (LinearLayout)getView(R.id.switchPackageLogisticsLay);

        parcelCodingText = (CustomFontTextView)getView(R.id.parcelCodingText);
        packageStateHint = (CustomFontTextView)getView(R.id.packageStateHint);
        logisticsCompanyHintText = (CustomFontTextView)getView(R.id.logisticsCompanyHintText);
        logisticsSingleNumberHintText = (CustomFontTextView)getView(R.id.logisticsSingleNumberHintText);
        logisticsDetailsCommodityMyListView = (MyListView)getView(R.id.logisticsDetailsCommodityMyListView);
        logisticsStepView = (StepView)getView(R.id.logisticsStepView);
    }

    @Override
    public void initViewAfter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Title bar height is 44dp converted to pixels plus the status bar height; for
            // example, 88px from dip2px and a 50px status bar give 138px.
            int Height = DensityUtil.dip2px(this,44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    Height
            ));
            // Top padding equal to the status bar height keeps the title content below the status
            // bar while the bar itself extends behind it.
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else {
            // Below API 23 the same layout is used, with a 38dp base instead of 44dp.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this,38) + ImmersedStatusbarUtils.getStatusBarHeight(this)
            ));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("物流详情");
        logisticsCompanyHintText.setText("承运公司:  ");
        logisticsSingleNumberHintText.setText("运单编号:  ");

        // A Handler made with no Looper argument binds to the creating thread's Looper, so
        // handleMessage runs on the UI thread and may touch views.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message posted before any package is chosen leaves the screen unchanged.
                if(packageMessageBean != null){
                    parcelCodingText.setText(packageMessageBean.getRemarks());
                    //发货状态0:待发货 1：分拣中 2：已发货 3：已签收
                    switch (packageMessageBean.getDeliveryStatus()){
                        case 0:
                            packageStateHint.setText("待发货");
                            break;
                        case 1:
                            packageStateHint.setText("分拣中");
                            break;
                        case 2:
                            packageStateHint.setText("已发货");
                            break;
                        case 3:
                            packageStateHint.setText("已签收");
                            break;
                    }
                    // Null, empty and the literal string null all count as no carrier, leaving
                    // only the label; the waybill check below follows the same rule.
                    if(packageMessageBean.getDeliveryCompanyName() != null && !packageMessageBean.getDeliveryCompanyName().equals("") && !packageMessageBean.getDeliveryCompanyName().equals("null")){
                        logisticsCompanyHintText.setText("承运公司:  "+packageMessageBean.getDeliveryCompanyName());
                    }else {
                        logisticsCompanyHintText.setText("承运公司:  ");
                    }
                    if(packageMessageBean.getWaybillNum() != null && !packageMessageBean.getWaybillNum().equals("") && !packageMessageBean.getWaybillNum().equals("null")){
                        logisticsSingleNumberHintText.setText("运单编号:  "+packageMessageBean.getWaybillNum());
                    }else {
                        logisticsSingleNumberHintText.setText("运单编号:  ");
                    }
                    // A new adapter is built on each redraw, so switching packages replaces the
                    // goods list instead of appending to it.
                    confirmOrderCommodityAdapter = new ConfirmOrderCommodityAdapter(LogisticsDetailsActivity.this, packageMessageBean.getGoodsList(),type);
                    logisticsDetailsCommodityMyListView.setAdapter(confirmOrderCommodityAdapter);
                    // Tracking needs both a carrier code and a waybill number. If either is
                    // missing, the StepView is cleared so nodes of a previously shown package do
                    // not linger.
                    if(packageMessageBean.getShipCompanyCode() == null || packageMessageBean.getShipCompanyCode().equals("") || packageMessageBean.getShipCompanyCode().equals("null") || packageMessageBean.getWaybillNum() == null || packageMessageBean.getWaybillNum().equals("") || packageMessageBean.getWaybillNum().equals("null")){
                        logisticsStepView.clearData();
                    }else {
                        // Uses the cached flag, so a change reported by onNetChange takes effect
                        // on the next redraw.
                        if(netConnect){
                            mPresenter.GetPackageLogistics(LogisticsDetailsActivity.this,packageMessageBean.getWaybillNum(),packageMessageBean.getShipCompanyCode());
                        }else {
                            ToastUtil.showShortToast(LogisticsDetailsActivity.this,R.string.not_net);
                        }
                    }
                }
            }
        };

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        switchPackageLogisticsLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        switch (i){
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.switchPackageLogisticsLay:    //切换包裹
                //隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
                // The popup gets the current packageList; this row is only made visible when there
                // is more than one package.
                selectPackagePopWindow = new SelectPackagePopWindow(LogisticsDetailsActivity.this,packageList);
                selectPackagePopWindow.showAtLocation(logisticsDetailsLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * @function 与 OrderPackageMessageRoot 交互触发事件
     * @param Root 数据
     */
    @Override
    public void OrderPackageMessage(OrderPackageMessageRoot Root) {
        // Only code 0 is handled; any other code or an empty package list is dropped without a
        // message and the screen stays blank.
        if(Root != null && Root.getCode() == 0){
            if(Root.getData() != null && Root.getData().getPackageList() != null && Root.getData().getPackageList().size() > 0){
                if(Root.getData().getPackageList().size() > 1){ //包裹数大于一的时候，显示切换包裹
                    switchPackageLogisticsLay.setVisibility(View.VISIBLE);
                }
                packageList = Root.getData().getPackageList();
                // Numbering is 1-based: three packages become 包裹1, 包裹2 and 包裹3 with ids 1, 2 and
                // 3, overwriting whatever remarks and ids the response held.
                int i = 0;
                for (PackageMessageBean bean : packageList){
                    i++;
                    bean.setRemarks("包裹"+i);
                    bean.setPackageId(i);
                }
                // The first package is shown by default and flagged as selected.
                packageMessageBean = packageList.get(0);
                packageList.get(0).setSelect(true);
                // Drawing happens in the handler, not here; this relies on initViewAfter having
                // created it.
                handler.sendMessage(new Message());
            }
        }
    }

    /**
     * @function 与 PackageLogisticsRoot 交互触发事件
     * @param Root 数据
     */
    @Override
    public void PackageLogistics(PackageLogisticsRoot Root) {
        if(Root != null && Root.getCode() == 0){
            //Datas : 物流节点集合
            logisticsStepView.setDatas(Root.getData());
            //BindViewListener : 绑定view事件传递
            logisticsStepView.setBindViewListener(new StepView.BindViewListener() {
                    @Override
                    public void onBindView(TextView itemMsg, TextView itemDate, Object data) {
                        // Each node is cast to LogisticsBean, so the data list must hold
                        // LogisticsBean objects or binding throws ClassCastException.
                        LogisticsBean logistics = (LogisticsBean) data;
                        //手机号标记
                        itemMsg.setText(formatPhoneNumber(itemMsg, logistics.getRemark()));
                        itemDate.setText(logistics.getAcceptTime());
                    }
                });
        }
    }

    //重新构建文本添加点击事件
    private SpannableStringBuilder formatPhoneNumber(TextView textView, String htmlStr) {
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps at all.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlStr);
        // Matches 11-digit mobile numbers with the listed prefixes, e.g. 13812345678 as 138 plus
        // eight digits; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile(PATTERN_PHONE);
        // Linkify wraps each match in a URLSpan whose URL starts with tel:, which the loop below
        // locates.
        Linkify.addLinks(spannableStringBuilder, pattern, SCHEME_TEL);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            // Each tel span is swapped for a ClickableSpan over the same range, so the number
            // keeps link styling but a tap no longer opens the dialer.
            if (urlSpan.getURL().startsWith(SCHEME_TEL)) {
                int start = spannableStringBuilder.getSpanStart(urlSpan);
                int end = spannableStringBuilder.getSpanEnd(urlSpan);
                spannableStringBuilder.removeSpan(urlSpan);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //点击不拨号
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link colour #3f8de2 replaces the theme link colour.
                        ds.setColor(Color.parseColor("#3f8de2"));
                        ds.setUnderlineText(true);       //显示下划线
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableStringBuilder;
    }

    /**
     * @function 网络状态改变
     * @param netMobile 网络状态
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network; any other value counts as connected.
        if (netMobile == -1){
            netConnect = false;
        }else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity; repeats are ignored, and false is
        // returned for every key without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }
}

/*
 * Shows the result screen after a payment or a voucher exchange and sends the user onward.
 * initViewBefore reads the intent extras and initViews binds the widgets. initViewAfter sizes the
 * title bar under the status bar, then fills the title, icon and hint texts from JoinType and
 * ExchangeResult. onClick reads the same fields to choose which screens to open and which to
 * close. JoinType 0 is a payment and 4 is an exchange; exchange codes 0, 190 and 191 each have
 * their own layout and button behaviour.
 */
package com.sysano.cn.welfareplus.egeo.pay.result;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.MyCouponActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class PayResultActivity extends BaseMvpActivity<PayResultPresenter, PayResultModel> implements View.OnClickListener,
        PayResultContract.View{

    //断网
    private boolean netConnect = false;

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private ImageView resultHintImg;
    private CustomFontTextView resultHintText;
    private LinearLayout resultAreaHint_1;
    private CustomFontTextView checkCrderHintText;


    private CustomFontTextView backToHomeHintText;
    private CustomFontTextView otherHintText;

    /**
     * Exchange outcome code from the intent; it stays 0, the success layout, unless JoinType is 4.
     */
    private int ExchangeResult;
    /**
     * Chooses where the low-stock button leads: back to the product list when true, to the voucher
     * screen when false. It is read only for JoinType 4.
     */
    private boolean IsList;
    //订单号
    private String OrderSn;
    /**
     * Entry mode from the intent, defaulting to 0 (payment) when the extra is missing; 4 selects
     * the exchange layouts.
     */
    private int JoinType;

    @Override
    public int setLayoutId() {
        return R.layout.activity_payresult;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // May be null if the extra is absent; it is passed on unchanged to OrderDetailsActivity.
        OrderSn = getIntent().getStringExtra("OrderSn");
        JoinType = getIntent().getIntExtra("JoinType",0);
        if(JoinType == 4){
            ExchangeResult = getIntent().getIntExtra("ExchangeResult",0);
            IsList = getIntent().getBooleanExtra("IsList",false);
        }
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        resultHintImg = (ImageView) getView(R.id.resultHintImg);
        resultHintText = (CustomFontTextView) getView(R.id.resultHintText);
        resultAreaHint_1 = (LinearLayout) getView(R.id.resultAreaHint_1);
        checkCrderHintText = (CustomFontTextView) getView(R.id.checkCrderHintText);
        backToHomeHintText = (CustomFontTextView) getView(R.id.backToHomeHintText);
        otherHintText = (CustomFontTextView) getView(R.id.otherHintText);
    }

    @Override
    public void initViewAfter() {

        // Both branches add the status bar height to the bar and pad its top by the same amount.
        // The title row therefore keeps 44dp of visible height (38dp below Android 6.0) beneath
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上：标题栏高度加上状态栏高度
            int Height = DensityUtil.dip2px(this,44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        // JoinType values other than 0 and 4 leave the title and hints as the layout defines them.
        switch (JoinType){
            case 0:// 付款----------------------------------------------------------------------
                TitleTextView.setText("付款结果");
                break;
            case 4:// 兑换----------------------------------------------------------------------

                // Exchange codes other than 0, 190 and 191 set nothing, not even the title.
                switch (ExchangeResult){
                    case 0:
                        TitleTextView.setText("兑换成功");
                        resultHintImg.setImageResource(R.mipmap.icon_exchange_succeed);
                        resultHintText.setText("兑换成功");

                        break;
                    case 190://兑换券已失效
                        TitleTextView.setText("兑换失败");
                        resultHintImg.setImageResource(R.mipmap.icon_exchange_succeed);
                        resultHintText.setText("该兑换券已失效");
                        // On failure, resultAreaHint_1 is hidden and otherHintText becomes the
                        // only way onward; its click handling below uses the same codes.
                        resultAreaHint_1.setVisibility(View.GONE);
                        otherHintText.setText("返回我的兑换券");
                        otherHintText.setVisibility(View.VISIBLE);

                        break;
                    case 191://该商品库存不足

                        TitleTextView.setText("兑换失败");
                        resultHintImg.setImageResource(R.mipmap.icon_exchange_succeed);
                        resultHintText.setText("该商品库存不足！");
                        resultAreaHint_1.setVisibility(View.GONE);
                        if(IsList){
                            otherHintText.setText("返回商品列表");
                        }else{
                            otherHintText.setText("返回我的兑换券");
                        }
                        otherHintText.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        checkCrderHintText.setOnClickListener(this);
        backToHomeHintText.setOnClickListener(this);
        otherHintText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.BackImageButton:
                finish();
                break;

            // Calling finish after starting the details screen keeps this result page off the back
            // stack, so pressing back from details skips it.
            case R.id.checkCrderHintText://查看订单
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("OrderSn",OrderSn);
                startActivity(intent);
                finish();
                break;
            case R.id.backToHomeHintText://返回首页
                ActivityStack.finishAll("com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity");
                break;
            case R.id.otherHintText:
                // otherHintText acts only for exchanges with code 190 or 191; in every other case
                // the click does nothing.
                if(JoinType == 4){
                    switch (ExchangeResult){
                        case 190://兑换券已失效
                            startActivity(new Intent(PayResultActivity.this, MyCouponActivity.class));
                            // These activities are closed by fully qualified name strings, so the
                            // compiler will not catch a rename or move of ExchangeListActivity or
                            // ProductDetailActivity.
                            if(IsList){
                                ActivityStack.finishOne("com.sysano" +
                                        ".cn.welfareplus.egeo.activity.main.exchangelist." +
                                        "ExchangeListActivity");//兑换列表界面

                            }
                            ActivityStack.finishOne("com.sysano.cn" +
                                    ".welfareplus.egeo.activity.main.productlist.details" +
                                    ".ProductDetailActivity");//兑换商品界面
                            finish();
                            break;
                        case 191://该商品库存不足
                            // With IsList, closing the detail screen and this one returns the user
                            // to the list. Without it, the voucher screen opens first, which
                            // matches the button text set in initViewAfter.
                            if(IsList){
                                ActivityStack.finishOne("com.sysano.cn" +
                                        ".welfareplus.egeo.activity.main.productlist.details" +
                                        ".ProductDetailActivity");//兑换商品界面
                                finish();
                            }else {
                                startActivity(new Intent(PayResultActivity.this, MyCouponActivity.class));
                                ActivityStack.finishOne("com.sysano.cn" +
                                        ".welfareplus.egeo.activity.main.productlist.details" +
                                        ".ProductDetailActivity");//兑换商品界面
                                finish();
                            }
                            break;
                    }
                }



                break;
        }
    }

    /**
     * 网络连接状态监听
     *
     * @param netMobile -1：无网络
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Any value other than -1 counts as connected.
        if (netMobile == -1) {
            //无网络
            netConnect = false;
        } else {
            //有网络
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen. Repeats from a held key, and every
        // other key, return false without calling super, so the base activity never sees them.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return false;
    }
}

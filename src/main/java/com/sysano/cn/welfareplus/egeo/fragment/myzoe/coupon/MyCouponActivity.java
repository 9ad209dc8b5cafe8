/*
 * Shows the user's coupons in a two-tab, pull-to-refresh, paged list, where the selected tab
 * (currIndex) picks the coupon type and CouponUnitStatus picks valid or expired ones. Every reload
 * starts with setAutoRefresh on the refresh view. onRefresh and onLoadMore then ask the presenter
 * for a page of 10 using currIndex, CouponUnitStatus and PageNo, and the presenter answers through
 * MyCouponList. That method fills the shared datalist or switches to the empty-state layout.
 * PageNo and TotalPage are shared between the refresh listener and MyCouponList, and a Handler
 * posts messages 0 and 1 to stop the refresh or load-more indicator.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.exchangelist.ExchangeListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.VouchersCenterActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.adapter.CouponAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseMvpActivity<MyCouponPresenter, MyCouponModel>
        implements View.OnClickListener, MyCouponContract.View {

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private RefreshView myCouponRefreshView;
    private MyListView myCouponMyListView;
    private ImageButton BackImageButton;
    /**
     * Set from isNetConnect at start and then by onNetChange; when false, refresh and load-more
     * send no request and only stop their indicator with a toast.
     */
    private boolean netConnect = false;

    private CustomFontTextView titleSkipText;

    private ImageView myCouponTopLineImg;
    private CustomFontTextView myCouponHintText;
    private CustomFontTextView myCoinCertificateHintText;
    /**
     * Half the screen width in pixels, which is the distance the tab indicator slides between the
     * two tabs.
     */
    private int offset = 0;
    private int screenW;
    /**
     * Either 0 or 1; besides placing the indicator, it is sent as the coupon type of every request
     * and chooses the empty-state text.
     */
    private int currIndex = 0;// 当前界面

    private int MarginsLeft;

    /**
     * Page last requested; onLoadMore increments it before checking, and it is stepped back when
     * there is no network, it passes TotalPage, or the response fails, so it ends up naming the
     * last page that loaded.
     */
    private int PageNo = 1;
    /**
     * Updated only from successful page-1 responses; while it is still 0, every load-more is
     * stepped back without a request.
     */
    private int TotalPage = 0;

    private CouponAdapter couponAdapter;

    /**
     * The same list object is given to CouponAdapter, so MyCouponList clears and fills it in place
     * before notifyDataSetChanged; assigning a new list here would detach it from the adapter.
     */
    private List<CouponBean> datalist = new ArrayList<>();

    private RelativeLayout showOtherCouponRay;
    private CustomFontTextView showOtherCouponHintText;

    private PercentRelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;
    private CustomFontButton defaultHintBtn;

    private Drawable DrawableBlank;//占位图标
    private Drawable DrawableLeft;
    private Drawable DrawableRight;
    private Resources res;

    /**
     * Toggled by showOtherCouponRay and reset to 0 on every tab click.
     */
    private int CouponUnitStatus=0;//0可用，1失效
    private final int Intype=0;//0优惠券，1兑换券

    private Handler handler;


    @Override
    public int setLayoutId() {
        return R.layout.activity_mycoupon;
    }

    @Override
    public void initViewBefore() {
        // Read here so the first refresh already knows the network state, before any onNetChange
        // call arrives.
        netConnect = isNetConnect();
        // 获取手机分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        offset = screenW / 2;
        // With a 1080-pixel screen, offset is 540; if dip2px(this, 49) returned 147, MarginsLeft
        // is (540 - 147) / 2 = 196 after integer division, which centres the indicator under the
        // first tab.
        MarginsLeft = (offset - DensityUtil.dip2px(this, 49)) / 2;

        // initViews loads its drawables through res, so this method has to run before initViews.
        res = getResources();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);

        myCouponHintText = (CustomFontTextView) getView(R.id.myCouponHintText);
        myCoinCertificateHintText = (CustomFontTextView) getView(R.id.myCoinCertificateHintText);
        myCouponTopLineImg = (ImageView) getView(R.id.myCouponTopLineImg);
        myCouponRefreshView = (RefreshView) getView(R.id.myCouponRefreshView);
        myCouponMyListView = (MyListView) getView(R.id.myCouponMyListView);

        showOtherCouponRay = (RelativeLayout) getView(R.id.showOtherCouponRay);
        showOtherCouponHintText = (CustomFontTextView) getView(R.id.showOtherCouponHintText);

        defaultLayout = (PercentRelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);
        defaultHintBtn = (CustomFontButton) getView(R.id.defaultHintBtn);

        DrawableBlank = res.getDrawable(R.mipmap.icon_blank);
        DrawableLeft = res.getDrawable(R.mipmap.icon_highlight_left);
        DrawableRight = res.getDrawable(R.mipmap.icon_highlight_right);

        // setCompoundDrawables draws a drawable within its own bounds, so each one needs bounds
        // set once here, or it would draw with empty bounds.
        DrawableBlank.setBounds(0, 0, DrawableBlank.getMinimumWidth(), DrawableBlank.getMinimumHeight());
        DrawableLeft.setBounds(0, 0, DrawableLeft.getMinimumWidth(), DrawableLeft.getMinimumHeight());
        DrawableRight.setBounds(0, 0, DrawableRight.getMinimumWidth(), DrawableRight.getMinimumHeight());
    }

    @Override
    public void initViewAfter() {
        // On 6.0 and above the status bar padding sits inside a fixed 58dp bar; below that the bar
        // grows to 38dp plus the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0以上沉浸式
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("我的优惠券");
        titleSkipText.setText("领券中心");

        // The indicator is 48dp by 2dp and starts at MarginsLeft; after that it moves only by
        // TranslateAnimation, never by changing these params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 48),
                DensityUtil.dip2px(this, 2));
        lp.setMargins(MarginsLeft, 0, 0, 0);
        myCouponTopLineImg.setLayoutParams(lp);// 滚动条对齐

        defaultHintImg.setImageResource(R.mipmap.icon_default_coupon);
        defaultHintBtn.setText("去领券中心");
        defaultHintBtn.setVisibility(View.VISIBLE);

        showOtherCouponHintText.setText("查看失效券");
        // Starts in the valid state to match CouponUnitStatus 0, with the arrow drawable on the
        // right.
        showOtherCouponHintText.setCompoundDrawables(DrawableBlank, null, DrawableRight, null);

        // A Handler built without a looper binds to the thread that creates it. Callers always
        // remove pending messages of the same what before posting with zero delay, so at most one
        // stop of each kind is queued, and it runs after the current callback returns.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        myCouponRefreshView.stopRefresh(true);
                        break;

                    case 1:
                        myCouponRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };

        // onClickListener is a field initialised at construction, so it is already set when the
        // adapter receives it here.
        couponAdapter = new CouponAdapter(this, datalist ,Intype,  onClickListener);
        myCouponMyListView.setAdapter(couponAdapter);

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        titleSkipText.setOnClickListener(this);

        myCouponHintText.setOnClickListener(this);
        myCoinCertificateHintText.setOnClickListener(this);

        myCouponRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (netConnect) {
                    // A refresh always reloads from page 1; MyCouponList replaces the list for it.
                    PageNo = 1;

                    mPresenter.MyCouponList(MyCouponActivity.this, currIndex, CouponUnitStatus, PageNo, 10);

                } else {
                    // Offline, the refresh indicator is still stopped through message 0, so the
                    // pull gesture does not stay spinning.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(MyCouponActivity.this, R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {
                PageNo = PageNo + 1;
                // Example: with TotalPage 3 and PageNo 3, PageNo becomes 4, fails this check, is
                // set back to 3, and only the load-more indicator is stopped.
                if (PageNo <= TotalPage) {
                    if (netConnect) {
                        mPresenter.MyCouponList(MyCouponActivity.this, currIndex, CouponUnitStatus, PageNo, 10);
                    } else {
                        // Undo the increment so the next load-more asks for the same page again.
                        PageNo = PageNo - 1;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                        ToastUtil.showShortToast(MyCouponActivity.this, R.string.not_net);
                    }
                } else {
                    PageNo = PageNo - 1;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }

            }
        });

        defaultHintBtn.setOnClickListener(this);
        showOtherCouponRay.setOnClickListener(this);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myCouponHintText:
                Selected(0);
                break;
            case R.id.myCoinCertificateHintText:
                Selected(1);
                break;

            case R.id.showOtherCouponRay:

                // Switches between valid and expired coupons and flips the label and its arrow
                // side to match.
                switch (CouponUnitStatus){
                    case 0:
                        CouponUnitStatus=1;
                        showOtherCouponHintText.setText("查看有效券");
                        showOtherCouponHintText.setCompoundDrawables(DrawableLeft, null, DrawableBlank, null);
                        break;

                    case 1:
                        CouponUnitStatus=0;
                        showOtherCouponHintText.setText("查看失效券");
                        showOtherCouponHintText.setCompoundDrawables(DrawableBlank, null, DrawableRight, null);
                        break;
                }

                // DefaultView may have hidden the list, so it is shown again before the reload;
                // PageNo is not reset here because onRefresh sets it to 1.
                myCouponRefreshView.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                myCouponRefreshView.setAutoRefresh(true);


                break;

            case R.id.BackImageButton:
                finish();
                break;

            case R.id.titleSkipText:
            case R.id.defaultHintBtn:
                // The title link and the empty-state button both open the voucher centre with
                // JoinType 0.
                Intent intent = new Intent(this, VouchersCenterActivity.class);
                intent.putExtra("JoinType", 0);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 头部切换
     *
     * @param pageId
     */
    private void Selected(int pageId) {
        Animation animation = null;
        switch (pageId) {
            case 0:
                //脚标滚动
                if (currIndex == 1) {
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                }
                break;
            case 1:
                //脚标滚动
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, offset, 0, 0);
                }
                break;
            default:
                break;
        }
        if (animation != null) {
            // currIndex changes only together with an animation, so it always matches where the
            // indicator ends.
            currIndex = pageId;

            // TranslateAnimation moves only the drawing and not the layout position, so without
            // fillAfter the indicator would jump back to MarginsLeft when the animation ends.
            animation.setFillAfter(true);// 动画终止时停在最后一帧
            animation.setDuration(300);// 动画时间
            myCouponTopLineImg.startAnimation(animation);
            switch (pageId) {
                case 0:
                    myCouponHintText.setTextColor(0xFFFF8546);
                    myCoinCertificateHintText.setTextColor(0xFF323232);
                    break;

                case 1:
                    myCouponHintText.setTextColor(0xFF323232);
                    myCoinCertificateHintText.setTextColor(0xFFFF8546);
                    break;
            }
        }

        myCouponRefreshView.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        // Any tab click returns to valid coupons and resets the label and arrow to that state.
        CouponUnitStatus=0;
        showOtherCouponHintText.setText("查看失效券");
        showOtherCouponHintText.setCompoundDrawables(DrawableBlank, null, DrawableRight, null);
        myCouponRefreshView.setAutoRefresh(true);
    }


    /**
     * 展示优惠券列表
     * @param Root
     */
    @Override
    public void MyCouponList(CouponRoot Root) {
        // Page 1 replaces the list and later pages are appended; failed or null responses only
        // stop the refresh indicator and step a load-more page back.
        if (Root != null && Root.getCode() == 0
                && PageNo!=1) {
            // A later page succeeded: stop load-more and hand the rows to the adapter; TotalPage
            // is not changed here, and a null list only stops the indicator.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
            if (Root.getData()!=null && Root.getData().getList()!=null){
                couponAdapter.addMyData(Root.getData().getList());
            }
        } else if (Root != null && Root.getCode() == 0) {

            // A successful page-1 response replaces all rows, including after a refresh, tab
            // change or status change.
            datalist.clear();
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);

            if (Root.getData()!=null){
                TotalPage=Root.getData().getTotalPage();

                if (Root.getData().getList()!=null
                        && Root.getData().getList().size()>0){
                    // The voucher-centre link shows only when there are rows; DefaultView hides it
                    // for an empty page 1.
                    titleSkipText.setVisibility(View.VISIBLE);
                    datalist.addAll(Root.getData().getList());
                }else {
                    DefaultView();
                }

            }else {
                DefaultView();
            }


            // Called on the empty path too, so rows left from the previous tab or status
            // disappear.
            couponAdapter.notifyDataSetChanged();
        } else {
            // Example: if page 2 fails, what is 1 so load-more stops, and PageNo drops to 1 so the
            // next load-more asks for page 2 again; a failed page 1 stops the refresh and leaves
            // PageNo at 1.
            int what = PageNo != 1 ? 1 : 0;
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, 0);
            if (PageNo > 1) PageNo--;
        }
    }


    /**
     * 默认呈现
     */
    private void DefaultView(){
        // Replaces the list with the empty-state layout; the text depends on the current tab and
        // status.
        titleSkipText.setVisibility(View.GONE);
        myCouponRefreshView.setVisibility(View.GONE);
        switch (currIndex){
            case 0:
                switch (CouponUnitStatus){
                    case 0:
                        defaultHintText.setText("没有可用的优惠券");
                        break;

                    case 1:
                        defaultHintText.setText("没有失效的优惠券");
                        break;
                }
                break;

            case 1:
                switch (CouponUnitStatus){
                    case 0:
                        defaultHintText.setText("没有可用的兑换券");
                        break;

                    case 1:
                        defaultHintText.setText("没有失效的兑换券");
                        break;
                }

                break;
        }

        defaultLayout.setVisibility(View.VISIBLE);

    }


    //条转到对应区
    View.OnClickListener onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tapped item carries its CouponBean as the view tag; a missing tag makes the
            // click do nothing.
            CouponBean couponBean = (CouponBean) v.getTag();
            if (couponBean != null) {

                // Only usable coupons (status 0) lead anywhere, and only for jump type 1 or 2;
                // expired coupons and other jump types ignore the tap.
                switch (couponBean.getCouponUnitStatus()){
                    case 0: //可用
                        switch (couponBean.getJumpType()){
                            case 1://专属
                                switch (couponBean.getCouponType()){
                                    case 0: //优惠券
                                        // An exclusive coupon opens the product detail, passing
                                        // the commodity template id as DetailType.
                                        Intent intent = new Intent(MyCouponActivity.this, ProductDetailActivity.class);
                                        intent.putExtra("DetailType", couponBean.getCommodityTemplateId());//专属商品模板id
                                        intent.putExtra("SuID", couponBean.getGoodsId());//SuID
                                        startActivity(intent);
                                        break;

                                    case 1: //兑换券
                                        // An exclusive exchange voucher opens the same detail
                                        // screen with DetailType 4 and the voucher id as a string.
                                        Intent intent1 = new Intent(MyCouponActivity.this, ProductDetailActivity.class);
                                        intent1.putExtra("DetailType", 4);
                                        intent1.putExtra("CouponUnitId", String.valueOf(couponBean.getId()));//券ID
                                        intent1.putExtra("SuID", couponBean.getGoodsId());//SuID
                                        startActivity(intent1);
                                        break;
                                }
                                break;

                            case 2://全场
                                switch (couponBean.getCouponType()){
                                    case 0: //优惠券
                                        // A store-wide coupon opens the product list in type 3,
                                        // passing the whole bean as a Serializable extra.
                                        Intent intent = new Intent(MyCouponActivity.this, ProductListActivity.class);
                                        intent.putExtra("Type", 3);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CouponBean", couponBean);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;

                                    case 1: //兑换券
                                        Intent intent1 = new Intent(MyCouponActivity.this, ExchangeListActivity.class);
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putSerializable("CouponBean", couponBean);
                                        intent1.putExtras(bundle1);
                                        startActivity(intent1);
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }
        }
    };


    @Override
    protected void onResume() {

        // Runs on first start and on every return to this screen, so the list reloads each time
        // the activity comes back to the front.
        myCouponRefreshView.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        myCouponRefreshView.setAutoRefresh(true);
        super.onResume();
    }


    /******************************
     * 网络状态监听
     ****************************/
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // The code treats -1 as offline and every other value as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            finish();

        } else {

            return false;

        }

        return false;

    }
}

/*
 * Shows one product's detail screen: a two-page pager with a product page and a rich-text or web
 * detail page, an image carousel, prices, available coupons, purchase limits, and a bottom bar
 * that opens a spec popup to buy now or add to cart. initViewBefore reads the intent extras and
 * starts four presenter requests. The view-contract callbacks fill fields and views as each
 * response arrives, in any order. The listeners handed to the popups pass the chosen product unit
 * id and count to the presenter, and commodityConfirm then opens order confirmation. Spec
 * selection lives in public static fields shared with the popups; each instance saves them in
 * onPause and puts them back in onResume.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.exchangelist.ExchangeListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.adapter.MyPagerAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter.GoodsAvailableCouponsAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter.MyViewPager;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.AddToCartRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.GoodsAvailableCouponsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseDataBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailParameterBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecData;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.RestrictionBuyInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.CommodityParameterPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.GoodsAvailableCouponsPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.LimitBuyPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.SpecificationPopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.HtmlImageGetter;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter, ProductDetailModel> implements View.OnClickListener, ProductDetailContract.View {

    private LinearLayout ProductDetailTitleLay;//导航栏
    private ImageButton ProductDetailBackImageButton;//返回键

    private RelativeLayout shoppingtrolleyProductDetailTitleRay;//导航栏-购物车

    private CustomFontTextView detailProductTitleText;//商品导航项
    private CustomFontTextView detailOInformationTitleText;//详情导航项
    private ImageView ProductDetailCursorImg;//标签下划线
    private ViewPager ProductDetailMyViewPager;//商品，详情ViewPager

    private View DetailProductView, DetailInformationView;//商品，详情
    private List<View> listViews;

    private ViewPager ProductDetailImgsViewPager;//商品图片ViewPager
    private CustomFontTextView ProductDetailImgsNubText;//商品图片张数
    private MyViewPager myViewPager;//商品图片轮播
    private CustomFontTextView ProductDetailNameText;//商品名
    private LinearLayout ProductDetailPriceAreaLay;//商品价格
    private CustomFontTextView productDetailCurrentPriceText;//商品现价
    private CustomFontTextView productDetailOriginalPriceText;//商品原价
    private CustomFontTextView productDetailSalesVolumeNubText;//销量
    private LinearLayout productDetailSpecSelectionLay;//规格选择
    private CustomFontTextView productDetailSpecCandidateText;//规格备选
    private RelativeLayout productDetailCommodityParameterRay;//商品参数
    private CustomFontTextView productDetailPostageExplainText;//邮费说明
    private CustomFontTextView productDetailAboutTheDeliveryText;//发货说明
    private LinearLayout goodsAvailableCouponsLay;//商品可用优惠券选择
    private LinearLayout restrictionBuyLay;//限制购买
    private CustomFontTextView restrictionBuyHintInfoText;//限制购买提示信息

    private ScrollView productDetailSpecifyScrollView;//商品规格,详情，富文本
    private CustomFontTextView productDetailSpecifyText;
    private WebView productDetailSpecifyWebView;//商品内容URL

    private CustomFontTextView soldOutHintText;//已售罄提示
    private CustomFontTextView buyNowText;//立即购买按钮
    private CustomFontTextView addToCartText;//加入购物车按钮

    private InputMethodManager inputMethodManager;//输入法状态

    /**
     * Index of the page the cursor underline currently sits under, 0 for the product page and 1
     * for the detail page. Only Selected changes it, and only when it actually runs an animation.
     */
    private int currIndex = 0;//当当前页的下标，从0开始
    /**
     * Horizontal distance in pixels that the underline slides between the two titles.
     * initViewBefore sets it from 48dp.
     */
    private int offset = 0;//下划线偏移量

    /**
     * Zero serves as both the intent-extra default and the "no value" marker: a ProductID of 0
     * skips every request, and a cart count of 0 hides the badge.
     */
    private static final int DefalutID = 0;

    /**
     * Read once in initViewBefore and then changed only by onNetChange. It gates most presenter
     * calls, but the coupon refetch in ToReceiveCoupon and the cart-count refresh in AddToCart run
     * without checking it.
     */
    private boolean netConnect = false;

    //装配图片工具
    private ImageLoader imageLoader;
    /**
     * Built in initViewBefore: it shows the default product background while an image loads and
     * caches images in memory and on disc.
     */
    private DisplayImageOptions options;

    /**
     * A new coupon popup is created on every open. The field keeps the latest one so that the
     * coupon listener and GoodsAvailableCoupons can test isShowing, dismiss it, or push fresh data
     * into it.
     */
    private GoodsAvailableCouponsPopupWindow goodsAvailableCouponsPopupWindow;//可用优惠券
    /**
     * Recreated on each spec, buy-now or add-to-cart tap. onClickListener reads this field to
     * check that the popup is still showing before acting on its selection.
     */
    private SpecificationPopupWindow specificationPopupWindow;//规格弹出框
    /**
     * These statics are shared by every instance of this screen, including ones opened from the
     * coupon flow below. Each instance keeps its own copy (saved in onPause, put back in onResume).
     */
    public static int PuId = 0;//记录玩选中的规格ID
    /**
     * Handed to every new SpecificationPopupWindow. This class writes it only when restoring it in
     * onResume and clearing it in onDestroy.
     */
    public static ProductSpecGroupItemBean selectHintBean = null;//记录选中的规格
    private CommodityParameterPopupWindow commodityParameterPopupWindow;//商品参数弹出框
    private LimitBuyPopupWindow limitBuyPopupWindow;//限制购买弹出框
    /**
     * Filled from getAttList only when the detail status is 3 or 4. Until then it stays null and
     * is passed as-is to the parameter popup.
     */
    private List<ProductDetailParameterBean> CommodityParameterList;//商品参数

    /**
     * Taken from the "SuID" extra; 0 (the default) means none of the load requests are made.
     */
    private int ProductID;//商品ID
    /**
     * From the "DetailType" extra. Type 4, the coupon-exchange zone, also reads CouponUnitId and
     * IsList, hides prices, coupons and limits, and passes the coupon unit to commodityConfirm.
     * Type 3 hides only the add-to-cart button.
     */
    private int DetailType;//商品详情类型
    /**
     * Records which control opened the spec popup: 0 for the spec row, 1 for buy now, 2 for add to
     * cart. The popup's bottom button uses it to choose its action.
     */
    private int Type;//规格弹框类型

    /**
     * Points at the handler of whichever instance last resumed. Its handleMessage rebuilds the
     * spec summary line from the static PuId, selectHint and CommodityNumber, so those must be set
     * before a message is sent.
     */
    public static Handler selectHandler;//规格选择结果刷新
    public static String selectHint;//已选规格提示
    private BadgeView badgeView;//购物车数量
    public static int CommodityNumber;//规格选择数量
    /**
     * Per-instance copies of the static selection state. They let this page get its own handler
     * and selection back after another ProductDetailActivity on top has overwritten the statics.
     */
    private Handler mSelectHandler;//本页的规格选择状态（静态字段的本页副本）
    private ProductSpecGroupItemBean mSelectHintBean;
    private String mSelectHint;
    private int mPuId, mCommodityNumber;

    /**
     * Stays null until a successful detail response arrives. The spec row, buy-now and add-to-cart
     * taps do nothing while it is null.
     */
    private ProductDetailBaseDataBean ProductDetailBase;
    /**
     * Stays null until a successful spec response arrives, which gates the same three taps as
     * ProductDetailBase.
     */
    private ProductSpecData productSpecData;

    /**
     * Holds at most one dialog at a time: each code-192 confirm response dismisses the old dialog
     * before creating a new one.
     */
    private CustomHintDialog customHintDialog;

    private RecyclerView couponsHorizontalrecyclerview;
    private GoodsAvailableCouponsAdapter goodsAvailableCouponsAdapter;

    /**
     * Root layout used as the anchor for every bottom popup on this screen.
     */
    private LinearLayout productdetailLay;


    @Override
    public int setLayoutId() {
        return R.layout.activity_productdetail;
    }

    @Override
    public void initViewBefore() {
        // Captures connectivity once. Later changes arrive through onNetChange, but requests
        // already skipped here are not resent.
        netConnect = isNetConnect();

        //网络图片装配
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so it is configured only the first time any
        // screen needs it.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.product_detail_defalt_bg).cacheInMemory()
                .cacheOnDisc().build();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Missing extras fall back to 0. A missing SuID therefore leaves the page unfilled,
        // because the requests below are skipped.
        DetailType = getIntent().getIntExtra("DetailType", DefalutID);
        ProductID = getIntent().getIntExtra("SuID", DefalutID);
        // Only the coupon-exchange type reads these two extras. For other types CouponUnitId stays
        // null and IsList stays false.
        if (DetailType == 4) {
            CouponUnitId = getIntent().getStringExtra("CouponUnitId");
            IsList = getIntent().getBooleanExtra("IsList", false);
        }

        //抓去view
        listViews = new ArrayList<View>();
        // The two pages are inflated here with no parent because MyPagerAdapter attaches them.
        // initViews looks up child views inside them, so this method must run before initViews.
        // The list order fixes page 0 as the product page and page 1 as the detail page, which the
        // title listeners and Selected rely on.
        LayoutInflater mInflater = getLayoutInflater();
        DetailProductView = mInflater.inflate(R.layout.tab_detailproductview, null);
        DetailInformationView = mInflater.inflate(R.layout.tab_detailinformationview, null);
        listViews.add(DetailProductView);
        listViews.add(DetailInformationView);


        // With the underline starting under the product title, Selected slides it from 0 to offset
        // when moving to page 1, and from offset back to 0 when returning.
        offset = DensityUtil.dip2px(this, 48);//偏移量

        // All four requests are started together and their callbacks can arrive in any order.
        // Purchase taps stay inert until both the detail and spec callbacks have stored their
        // data.
        if (netConnect) {
            if (ProductID != DefalutID) {
                mPresenter.getProductDetail(ProductDetailActivity.this, ProductID);
                mPresenter.ProductSpecInfo(ProductDetailActivity.this, ProductID);
                mPresenter.GoodsAvailableCoupons(ProductDetailActivity.this, ProductID);
                mPresenter.RestrictionBuyInfo(ProductDetailActivity.this, ProductID);
            }
        } else {
            ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
        }

    }

    @Override
    public void initViews() {
        // Activity-level views come through getView. Views inside the two pager pages are found
        // through the inflated page views, because those pages are not yet part of the activity
        // layout.
        productdetailLay = (LinearLayout) getView(R.id.productdetailLay);
        //第一部分，导航栏部分
        ProductDetailTitleLay = (LinearLayout) getView(R.id.ProductDetailTitleLay);
        ProductDetailBackImageButton = (ImageButton) getView(R.id.ProductDetailBackImageButton);
        shoppingtrolleyProductDetailTitleRay = (RelativeLayout) getView(R.id.shoppingtrolleyProductDetailTitleRay);

        detailProductTitleText = (CustomFontTextView) getView(R.id.detailProductTitleText);
        detailOInformationTitleText = (CustomFontTextView) getView(R.id.detailOInformationTitleText);
        ProductDetailCursorImg = (ImageView) getView(R.id.ProductDetailCursorImg);

        ProductDetailMyViewPager = (ViewPager) getView(R.id.ProductDetailMyViewPager);
        //第二部分，商品详情组件
        ProductDetailImgsViewPager = (ViewPager) DetailProductView.findViewById(R.id.ProductDetailImgsViewPager);
        ProductDetailImgsNubText = (CustomFontTextView) DetailProductView.findViewById(R.id.ProductDetailImgsNubText);
        ProductDetailNameText = (CustomFontTextView) DetailProductView.findViewById(R.id.ProductDetailNameText);
        ProductDetailPriceAreaLay = (LinearLayout) DetailProductView.findViewById(R.id.ProductDetailPriceAreaLay);

        // Wraps the image pager and the "n / total" counter text. Images are added to it later in
        // getProductDetail, followed by show.
        myViewPager = new MyViewPager(ProductDetailActivity.this, ProductDetailImgsViewPager, ProductDetailImgsNubText);
        productDetailCurrentPriceText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailCurrentPriceText);//商品现价
        productDetailOriginalPriceText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailOriginalPriceText);//商品原价
        productDetailSalesVolumeNubText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailSalesVolumeNubText);//销量
        productDetailSpecSelectionLay = (LinearLayout) DetailProductView.findViewById(R.id.productDetailSpecSelectionLay);//规格选择
        productDetailSpecCandidateText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailSpecCandidateText);//规格备选
        productDetailCommodityParameterRay = (RelativeLayout) DetailProductView.findViewById(R.id.productDetailCommodityParameterRay);//商品参数选择
        productDetailPostageExplainText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailPostageExplainText);//邮费说明
        productDetailAboutTheDeliveryText = (CustomFontTextView) DetailProductView.findViewById(R.id.productDetailAboutTheDeliveryText);//发货说明
        goodsAvailableCouponsLay = (LinearLayout) DetailProductView.findViewById(R.id.goodsAvailableCouponsLay);//商品可用优惠券选择
        restrictionBuyLay = (LinearLayout) DetailProductView.findViewById(R.id.restrictionBuyLay);//限制购买
        restrictionBuyHintInfoText = (CustomFontTextView) DetailProductView.findViewById(R.id.restrictionBuyHintInfoText);//限制购买提示信息

        //第三部分，商品详情，富文本
        productDetailSpecifyScrollView = (ScrollView) DetailInformationView.findViewById(R.id.productDetailSpecifyScrollView);
        productDetailSpecifyText = (CustomFontTextView) DetailInformationView.findViewById(R.id.productDetailSpecifyText);//商品规格
        productDetailSpecifyWebView = (WebView) DetailInformationView.findViewById(R.id.productDetailSpecifyWebView);//商品规格

        //第四部分，底部操作栏部分
        soldOutHintText = (CustomFontTextView) getView(R.id.soldOutHintText);
        buyNowText = (CustomFontTextView) getView(R.id.buyNowText);//定义立即购买按钮
        addToCartText = (CustomFontTextView) getView(R.id.addToCartText);//定义加入购物车按钮

        // The horizontal coupon strip uses the same MyList as the popup; its adapter is attached
        // in initViewAfter.
        couponsHorizontalrecyclerview = (RecyclerView) DetailProductView.findViewById(R.id.couponsHorizontalrecyclerview);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponsHorizontalrecyclerview.setLayoutManager(linearLayoutManager1);

    }

    @Override
    public void initViewAfter() {

        // The title bar is drawn under the status bar. Its height is the bar height (44dp from M,
        // 38dp below) plus the status-bar height, and its top padding equals the status-bar
        // height. For example, a 72 px status bar with 44dp giving 132 px yields a 204 px layout
        // with 132 px left for the title content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(ProductDetailActivity.this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(ProductDetailActivity.this);
            ProductDetailTitleLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Height));
            ProductDetailTitleLay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(ProductDetailActivity.this), 0, 0);
        } else {
            ProductDetailTitleLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(ProductDetailActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(ProductDetailActivity.this)));
            ProductDetailTitleLay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(ProductDetailActivity.this), 0, 0);
        }


        // Starts on page 0 with the product title highlighted, matching the initial currIndex of 0
        // so that the first swipe animates correctly.
        ProductDetailMyViewPager.setAdapter(new MyPagerAdapter(listViews));//绑定适配器
        ProductDetailMyViewPager.setCurrentItem(currIndex);//设置初始显示页
        detailProductTitleText.setTextColor(0xFFFF8546);
        detailOInformationTitleText.setTextColor(0xFF323232);

        // The badge is attached to the cart button and starts hidden. getShoppingtrolleyNub shows
        // it only when the count is non-zero.
        badgeView = new BadgeView(this, shoppingtrolleyProductDetailTitleRay);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.WHITE);//文字颜色
        badgeView.setBadgeBackgroundColor(0xFFEE3124);//背景颜色
        badgeView.setTextSize(8);//文字大小
        badgeView.setBadgeMargin(10, 20);//横向间距,纵向间距
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);

        // An alpha of 125 out of 255 leaves the counter background about half transparent.
        ProductDetailImgsNubText.getBackground().setAlpha(125);//图片张数背景半透明

        // The web view skips its cache and fits wide pages to the screen width through the wide
        // viewport and overview mode.
        productDetailSpecifyWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        productDetailSpecifyWebView.getSettings().setUseWideViewPort(true);
        productDetailSpecifyWebView.getSettings().setLoadWithOverviewMode(true);
        productDetailSpecifyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Detail types other than 3 and 4 keep the layout's default bottom bar with both buttons.
        switch (DetailType) {
            case 3:
                addToCartText.setVisibility(View.GONE);
                buyNowText.setText(R.string.Buy_It_Now);
                buyNowText.setBackgroundColor(0xFFFF5400);//定义立即购买按钮(FF5400)
                break;
            case 4://优惠券专区兑换
                ProductDetailPriceAreaLay.setVisibility(View.GONE);
                goodsAvailableCouponsLay.setVisibility(View.GONE);
                addToCartText.setVisibility(View.GONE);
                buyNowText.setText("立即兑换");
                buyNowText.setBackgroundColor(0xFFFF5400);//定义立即购买按钮(FF5400)
                break;
        }

        // The handler is stored both in the static field and in the per-instance copy, so onResume
        // can restore it after another instance has replaced the static one. For example, with
        // PuId 5, selectHint "红色" and CommodityNumber 2 the line reads "已选择：红色\t2件"; with PuId 0
        // it shows the placeholder.
        selectHandler = mSelectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (PuId != 0) {
                    productDetailSpecCandidateText.setText("已选择：" + selectHint + "\t" + CommodityNumber + "件");
                } else {
                    productDetailSpecCandidateText.setText("规格数量选择");
                }
            }
        };

        // Hidden until RestrictionBuyInfo receives at least one rule.
        restrictionBuyLay.setVisibility(View.GONE);

        // The adapter shares MyList. GoodsAvailableCoupons refills that same list in place, so
        // notifyDataSetChanged is enough, and the list must not be replaced by a new object. Field
        // initializers run before this method, so the list is non-null here.
        goodsAvailableCouponsAdapter = new GoodsAvailableCouponsAdapter(this, MyList);
        couponsHorizontalrecyclerview.setAdapter(goodsAvailableCouponsAdapter);

        // Hidden until GoodsAvailableCoupons receives a non-empty list for a non-exchange type.
        goodsAvailableCouponsLay.setVisibility(View.GONE);

    }

    @Override
    public void initListeners() {
        // goodsAvailableCouponsAdapter is created in initViewAfter, so this method must run after
        // it or the item-listener call below would hit null.
        ProductDetailBackImageButton.setOnClickListener(this);

        // The indices 0 and 1 match the page order built in initViewBefore.
        detailProductTitleText.setOnClickListener(new MyOnClickListener(0));
        detailOInformationTitleText.setOnClickListener(new MyOnClickListener(1));

        shoppingtrolleyProductDetailTitleRay.setOnClickListener(this);

        ProductDetailMyViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        productDetailSpecSelectionLay.setOnClickListener(this);
        productDetailCommodityParameterRay.setOnClickListener(this);

        buyNowText.setOnClickListener(this);
        addToCartText.setOnClickListener(this);

        goodsAvailableCouponsLay.setOnClickListener(this);
        couponsHorizontalrecyclerview.setOnClickListener(this);
        // Tapping any coupon item opens the full coupon popup over the whole list; the tapped
        // position is not used.
        goodsAvailableCouponsAdapter.setOnItemClickLitener(new GoodsAvailableCouponsAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                goodsAvailableCouponsPopupWindow = new GoodsAvailableCouponsPopupWindow(ProductDetailActivity.this, MyList, onClick);
                goodsAvailableCouponsPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        restrictionBuyLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The spec-row, buy-now and add-to-cart branches require that the product is not sold out
        // and that both the detail and spec data are loaded; otherwise the tap is silently
        // ignored. Each of these branches records Type before opening the popup.
        switch (v.getId()) {
            case R.id.ProductDetailBackImageButton://返回键
                finish();
                break;
            case R.id.shoppingtrolleyProductDetailTitleRay://购物车
                startActivity(new Intent(this, ShoppingTrolleyActivity.class));
                break;
            case R.id.buyNowText://立即购买
                if (!productSoldOut && ProductDetailBase != null && productSpecData != null) {
                    Type = 1;
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    specificationPopupWindow = new SpecificationPopupWindow(this, ProductDetailBase, productSpecData, selectHintBean, Type, DetailType, onClickListener);
                    specificationPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.addToCartText://加入购物车
                if (!productSoldOut && ProductDetailBase != null && productSpecData != null) {
                    Type = 2;
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    specificationPopupWindow = new SpecificationPopupWindow(this, ProductDetailBase, productSpecData, selectHintBean, Type, DetailType, onClickListener);
                    specificationPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // Both the coupon row and the strip open the same popup with MyList and the coupon
            // listener.
            case R.id.goodsAvailableCouponsLay:
            case R.id.couponsHorizontalrecyclerview://点击优惠券
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                goodsAvailableCouponsPopupWindow = new GoodsAvailableCouponsPopupWindow(this, MyList, onClick);
                goodsAvailableCouponsPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // limitRuleList is empty unless RestrictionBuyInfo has received rules, and the row
            // stays hidden in that case.
            case R.id.restrictionBuyLay://限制购买列表
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                limitBuyPopupWindow = new LimitBuyPopupWindow(this, limitRuleList);
                limitBuyPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.productDetailSpecSelectionLay://规格选择
                if (!productSoldOut && ProductDetailBase != null && productSpecData != null) {
                    Type = 0;
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    specificationPopupWindow = new SpecificationPopupWindow(this, ProductDetailBase, productSpecData, selectHintBean, Type, DetailType, onClickListener);
                    specificationPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // CommodityParameterList is still null if the detail has not loaded or its status was
            // neither 3 nor 4.
            case R.id.productDetailCommodityParameterRay://商品参数
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                commodityParameterPopupWindow = new CommodityParameterPopupWindow(this, CommodityParameterList);
                commodityParameterPopupWindow.showAtLocation(productdetailLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }

    //添加规格弹框监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        // Handles clicks inside the spec popup. The chosen unit and count come from
        // SpecificationPopupWindow's static fields. Every branch requires the popup to be showing
        // and a spec to be chosen, or it shows a toast asking for a spec. When offline it shows a
        // toast and leaves the popup open.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buyNowText://立即购买
                    if (specificationPopupWindow != null && specificationPopupWindow.isShowing()) {
                        if (SpecificationPopupWindow.productSpecGroupItemBean != null) {
                            if (netConnect) {
                                // Only the coupon-exchange type sends its coupon unit id; every
                                // other type sends null.
                                if (DetailType == 4) {
                                       mPresenter.commodityConfirm(ProductDetailActivity.this, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId(), SpecificationPopupWindow.CommodityNumber, DetailType, CouponUnitId);
                                } else {
                                       mPresenter.commodityConfirm(ProductDetailActivity.this, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId(), SpecificationPopupWindow.CommodityNumber, DetailType, null);
                                }
                                // The popup closes only after the request has started. The outcome
                                // arrives later in commodityConfirm.
                                specificationPopupWindow.dismiss();
                            } else {
                                ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
                            }
                        } else {
                            ToastUtil.showShortToast(ProductDetailActivity.this, "请选择商品规格");
                        }
                    }
                    break;
                case R.id.addToCartText://加入购物车
                    if (specificationPopupWindow != null && specificationPopupWindow.isShowing()) {
                        if (SpecificationPopupWindow.productSpecGroupItemBean != null) {
                            if (netConnect) {
                                // The result arrives in AddToCart, which shows the server's
                                // message and refreshes the cart badge.
                                mPresenter.AddToCart(ProductDetailActivity.this, SpecificationPopupWindow.CommodityNumber, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId());
                                specificationPopupWindow.dismiss();
                            } else {
                                ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
                            }
                        } else {
                            ToastUtil.showShortToast(ProductDetailActivity.this, "请选择商品规格");
                        }
                    }
                    break;
                // The bottom button acts on Type, which was recorded when the popup opened: 1
                // confirms the order, 2 adds to the cart, and 0 (opened from the spec row) only
                // closes the popup.
                case R.id.specificationPopBtn://底部按钮
                    if (specificationPopupWindow != null && specificationPopupWindow.isShowing()) {
                        if (SpecificationPopupWindow.productSpecGroupItemBean != null) {
                            if (netConnect) {
                                switch (Type) {
                                    case 1://立即购买
                                        if (DetailType == 4) {
                                               mPresenter.commodityConfirm(ProductDetailActivity.this, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId(), SpecificationPopupWindow.CommodityNumber, DetailType, CouponUnitId);
                                        } else {
                                               mPresenter.commodityConfirm(ProductDetailActivity.this, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId(), SpecificationPopupWindow.CommodityNumber, DetailType, null);
                                        }
                                        break;
                                    case 2://加入购物车
                                           mPresenter.AddToCart(ProductDetailActivity.this, SpecificationPopupWindow.CommodityNumber, SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId());
                                        break;
                                }
                                specificationPopupWindow.dismiss();
                            } else {
                                ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
                            }
                        } else {
                            ToastUtil.showShortToast(ProductDetailActivity.this, "请选择商品规格");
                        }
                    }
                    break;
            }
        }
    };

    //优惠券弹框监听：领取或跳转使用
    View.OnClickListener onClick = new View.OnClickListener() {
        // The clicked view's tag carries the CouponBean. Batch status 0 claims the coupon and
        // status 2 uses it; any other status, or a missing tag, does nothing.
        @Override
        public void onClick(View v) {
            CouponBean couponBean = (CouponBean) v.getTag();
            if (couponBean != null) {
                switch (couponBean.getCouponBatchStatus()) {
                    case 0://领取
                        // A successful claim reaches ToReceiveCoupon, which refetches the coupon
                        // list so that the open popup shows the new status.
                        if (netConnect) {
                            mPresenter.ToReceiveCoupon(ProductDetailActivity.this, couponBean.getId());
                        } else {
                            ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
                        }
                        break;
                    case 2://去使用
                        // The popup is closed before navigating away so it is not left showing on
                        // this page.
                        if (goodsAvailableCouponsPopupWindow != null && goodsAvailableCouponsPopupWindow.isShowing()) {
                            goodsAvailableCouponsPopupWindow.dismiss();
                        }
                        switch (couponBean.getJumpType()) {
                            case 1://跳转商品详情
                                switch (couponBean.getCouponType()) {
                                    case 0: {
                                        // Opening another detail screen replaces the static
                                        // selection handler and state. This page's copies, saved
                                        // in onPause, put them back when the user returns.
                                        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                                        // Coupon type 0 uses the coupon's commodity template id as
                                        // the new page's DetailType, while coupon type 1 below
                                        // forces the exchange type 4.
                                        intent.putExtra("DetailType", couponBean.getCommodityTemplateId());
                                        intent.putExtra("SuID", couponBean.getGoodsId());
                                        startActivity(intent);
                                        break;
                                    }
                                    case 1: {
                                        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                                        intent.putExtra("DetailType", 4);
                                        intent.putExtra("SuID", couponBean.getGoodsId());
                                        startActivity(intent);
                                        break;
                                    }
                                }
                                break;
                            // Jump type 2 leads to a list instead of a single product: coupon type
                            // 0 opens the product list with Type 3, and coupon type 1 opens the
                            // exchange list. Both receive the serialized coupon.
                            case 2://跳转商品列表
                                switch (couponBean.getCouponType()) {
                                    case 0: {
                                        Intent intent = new Intent(ProductDetailActivity.this, ProductListActivity.class);
                                        intent.putExtra("Type", 3);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CouponBean", couponBean);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;
                                    }
                                    case 1: {
                                        Intent intent = new Intent(ProductDetailActivity.this, ExchangeListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CouponBean", couponBean);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        }
    };

    //滚动选中页
    private void Selected(int pageId) {
        // Animates the underline only when moving between the two different pages. Asking for the
        // page already current builds no animation, so currIndex and the title colors stay as they
        // are. For example, with currIndex 0 and pageId 1 it slides 0→offset over 300 ms and swaps
        // the title colors.
        Animation animation = null;
        switch (pageId) {
            case 0:
                if (currIndex == 1) {
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, offset, 0, 0);
                }
                break;
        }
        if (animation != null) {
            currIndex = pageId;
            // Because fillAfter keeps the underline drawn at offset, the reverse animation
            // starting from offset lines up with it.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            ProductDetailCursorImg.startAnimation(animation);
            switch (pageId) {
                case 0:
                    detailProductTitleText.setTextColor(0xFFFF8546);
                    detailOInformationTitleText.setTextColor(0xFF323232);
                    break;
                case 1:
                    detailProductTitleText.setTextColor(0xFF323232);
                    detailOInformationTitleText.setTextColor(0xFFFF8546);
                    break;
            }
        }
    }

    /**
     * Set only for status 4 and never reset. It blocks the spec, buy-now and add-to-cart taps.
     */
    private boolean productSoldOut = false;//记录商品是否已售罄
    /**
     * Copied into the ConfirmOrderActivity bundle only for the coupon-exchange type.
     */
    private boolean IsList;//从列表进来
    private String CouponUnitId;

     //购物车数量
    @Override
    public void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root) {
        // A count other than 0 shows the badge with that number, for example 3 shows "3". A count
        // of 0 hides the badge, and a non-zero response code leaves it unchanged.
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (Root.getData() != DefalutID) {
                    badgeView.setText(String.valueOf(Root.getData()));
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setText(String.valueOf(DefalutID));
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Shared by the coupon adapter and every coupon popup; it is only ever cleared and refilled in
     * place.
     */
    private List<CouponBean> MyList = new ArrayList<>();
    /**
     * Filled by RestrictionBuyInfo and shown in full by the purchase-limit popup.
     */
    private List<String> limitRuleList = new ArrayList<>();

    //商品详情
    @Override
    public void getProductDetail(ProductDetailBaseRoot Root) {
        // ProductDetailBase is stored whatever the status, which unlocks the purchase taps. The
        // views are filled only for status 3 or 4; any other status leaves them empty.
        if (Root != null) {
            if (Root.getCode() == 0) {
                ProductDetailBase = Root.getData();
                if (ProductDetailBase != null) {
                    switch (ProductDetailBase.getStatus()) {
                        case 3:
                        case 4://已经售罄
                            if (ProductDetailBase.getPictureList() != null) {
                                List<String> PictureList = ProductDetailBase.getPictureList();//存放商品详情背景图片
                                // The counter starts at the first image, for example "1 / 4" for
                                // four pictures. An empty list shows "1 / 0" with no images.
                                ProductDetailImgsNubText.setText("1 / " + PictureList.size());//设置商品详情背景图片标题
                                for (String PictureUrl : PictureList) {
                                    ImageView ProductDetailimg = new ImageView(this);//定义背景ImageView
                                    ProductDetailimg.setScaleType(ImageView.ScaleType.CENTER_CROP);//指定显示的图片从图片的中间开始缩放，并位于图片中间
                                    // A blank URL or the literal text "null" falls back to the
                                    // default image instead of loading.
                                    if (PictureUrl != null && !PictureUrl.trim().equals("") && !PictureUrl.trim().equals("null")) {
                                        imageLoader.displayImage(PictureUrl, ProductDetailimg, options);//网络加载图片
                                    } else {
                                        ProductDetailimg.setImageResource(R.mipmap.product_detail_defalt_bg);
                                    }
                                    myViewPager.addImageView(ProductDetailimg);//添加图片
                                }
                                myViewPager.show();
                            }
                            ProductDetailNameText.setText(ProductDetailBase.getStandardUnitName());//商品名称
                            productDetailCurrentPriceText.setText("福币价：" + CurrencyUtil.formatDouble(ProductDetailBase.getSalePrice()));//商品现价
                            productDetailOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//商品原价中划线
                            productDetailOriginalPriceText.setText(CurrencyUtil.formatDoubleRmb(ProductDetailBase.getMarketPrice()));//商品原价
                            productDetailSalesVolumeNubText.setText(String.valueOf(ProductDetailBase.getSalesVolume()));//销量
                            productDetailPostageExplainText.setText(ProductDetailBase.getFreightExplain());//邮费说明
                            productDetailAboutTheDeliveryText.setText(ProductDetailBase.getShipmentsExplain());//发货说明
                            // An http(s) content URL loads in the WebView and hides the text
                            // view's scroll container. Otherwise the HTML content is rendered into
                            // the text view with an image getter, and its links are made
                            // clickable.
                            if (ProductDetailBase.getContentUrl() != null && ProductDetailBase.getContentUrl().startsWith("http")) {//判断是否存在商品详情链接
                                productDetailSpecifyScrollView.setVisibility(View.GONE);
                                productDetailSpecifyWebView.setVisibility(View.VISIBLE);
                                productDetailSpecifyWebView.loadUrl(ProductDetailBase.getContentUrl());
                            } else {
                                productDetailSpecifyText.setText(Html.fromHtml(ProductDetailBase.getContent(), new HtmlImageGetter(ProductDetailActivity.this, productDetailSpecifyText), null));//商品规格
                                productDetailSpecifyText.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            CommodityParameterList = ProductDetailBase.getAttList();
                            break;
                    }
                    //售罄的商品底部按钮要灰色。不可点击
                    if (ProductDetailBase.getStatus() == 4) {
                        productSoldOut = true;
                        soldOutHintText.setVisibility(View.VISIBLE);
                        buyNowText.setBackgroundColor(0xFFF7DEB8);
                        addToCartText.setBackgroundColor(0xFFF7C4AA);
                    }
                }
            }
        }
    }

    //规格
    @Override
    public void ProductSpecInfo(ProductSpecRoot Root) {
        // A non-zero code leaves productSpecData null, so the purchase taps stay inert.
        if (Root != null) {
            if (Root.getCode() == 0) {
                productSpecData = Root.getData();
            }
        }
    }

    //加入购物车
    @Override
    public void AddToCart(AddToCartRoot Root) {
        if (Root != null) {
            if (Root.getCode() == 0) {
                // Shows the server's message text, then asks for the cart count so that the badge
                // updates.
                ToastUtil.showShortToast(ProductDetailActivity.this, Root.getData());
                mPresenter.getShoppingtrolleyNub(ProductDetailActivity.this);
            }
        }
    }

    //立即购买和优惠券兑换
    @Override
    public void commodityConfirm(CommodityConfirmRoot Root) {
        // Code 0 with data opens ConfirmOrderActivity. TypeJoin is 4 plus IsList for the
        // coupon-exchange type and 2 otherwise, and PuId is read from the popup's static
        // selection. Code 192 shows a non-cancelable dialog with the server's error text that only
        // ClickListener closes. Any other code is ignored.
        if (Root != null) {
            switch (Root.getCode()) {
                case 0:
                    if (Root.getData() != null) {
                        Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CommodityConfirmData", Root.getData());
                        if(DetailType == 4){
                            bundle.putInt("TypeJoin", DetailType);
                            bundle.putBoolean("IsList",IsList);
                        }else{
                            bundle.putInt("TypeJoin", 2);
                        }
                        bundle.putInt("PuId", SpecificationPopupWindow.productSpecGroupItemBean.getProductUnitId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 192:
                    // Any earlier dialog is closed first so that only one is ever on screen.
                    if (customHintDialog != null) {
                        if (customHintDialog.isShowing()) {
                            customHintDialog.dismiss();
                        }
                    }
                    customHintDialog = new CustomHintDialog(ProductDetailActivity.this, R.style.mystyle, R.layout.customhintdialog, Root.getError(), ClickListener);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
            }
        }
    }

    //商品可用优惠券
    @Override
    public void GoodsAvailableCoupons(GoodsAvailableCouponsRoot Root) {
        // A null or empty list leaves the previous coupons and the row's visibility untouched. The
        // coupon-exchange type keeps the row hidden even when coupons exist. An open popup
        // receives the new data through UpdateData.
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (Root.getData() != null && Root.getData().size() > 0) {
                    MyList.clear();
                    MyList.addAll(Root.getData());
                    goodsAvailableCouponsAdapter.notifyDataSetChanged();
                    if (DetailType == 4) {
                        goodsAvailableCouponsLay.setVisibility(View.GONE);
                    } else {
                        goodsAvailableCouponsLay.setVisibility(View.VISIBLE);
                    }

                    if (goodsAvailableCouponsPopupWindow != null && goodsAvailableCouponsPopupWindow.isShowing()) {
                        goodsAvailableCouponsPopupWindow.UpdateData(Root.getData());
                    }
                }
            }
        }
    }

    //限制购买
    @Override
    public void RestrictionBuyInfo(RestrictionBuyInfoRoot Root) {
        // The row shows the first rule, and the full list is kept for the popup. The
        // coupon-exchange type never shows the row.
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (DetailType != 4 && Root.getData() != null && Root.getData().getLimitRuleList() != null && Root.getData().getLimitRuleList().size() > 0) {
                    restrictionBuyHintInfoText.setText(Root.getData().getLimitRuleList().get(0));
                    restrictionBuyLay.setVisibility(View.VISIBLE);
                    limitRuleList.clear();
                    limitRuleList.addAll(Root.getData().getLimitRuleList());
                }
            }
        }
    }

    //领取成功
    @Override
    public void ToReceiveCoupon(ToReceiveCouponRoot Root) {
        // A successful claim refetches the coupons so that the changed batch status reaches the
        // strip and any open popup.
        if (Root != null) {
            if (Root.getCode() == 0) {
                mPresenter.GoodsAvailableCoupons(ProductDetailActivity.this, ProductID);
            }
        }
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

    /**
     * 监听Back键按下事件。注意:返回值表示是否能完全处理该事件，此处返回false，所以会继续传播该事件。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press finishes the screen; repeat events from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }

        return false;
    }

    /**
     * Saves the shared static selection into this instance before another screen can overwrite it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPuId = PuId;
        mSelectHintBean = selectHintBean;
        mSelectHint = selectHint;
        mCommodityNumber = CommodityNumber;
    }

    /**
     * Puts this page's handler and selection back into the statics, then refreshes the cart count,
     * for example after returning from the shopping cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectHandler = mSelectHandler;
        PuId = mPuId;
        selectHintBean = mSelectHintBean;
        selectHint = mSelectHint;
        CommodityNumber = mCommodityNumber;
        if (netConnect) {
            mPresenter.getShoppingtrolleyNub(ProductDetailActivity.this);
        } else {
            ToastUtil.showShortToast(ProductDetailActivity.this, R.string.not_net);
        }
    }

    /**
     * 关闭提示框。
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        // Button listener for the code-192 dialog; because that dialog cannot be cancelled
        // otherwise, this is its only way to close.
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()) {
                customHintDialog.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // This is cleared before super.onDestroy; the page below puts its own selection back in
        // onResume.
        selectHintBean = null;
        super.onDestroy();
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The scroll-state and scroll-offset callbacks are unused; only a completed page change
         * moves the underline.
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Covers swipes; tapping a title also reaches Selected through MyOnClickListener.
            Selected(position);
        }

    }

    /**
     * 导航栏头标点击
     */
    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Fixed at construction: 0 targets the product page and 1 the detail page.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // If the pager reports the change through onPageSelected first, this second call finds
            // currIndex already equal and does nothing. Selected's guard makes the double call
            // harmless.
            ProductDetailMyViewPager.setCurrentItem(index);
            Selected(index);
        }
    }
}

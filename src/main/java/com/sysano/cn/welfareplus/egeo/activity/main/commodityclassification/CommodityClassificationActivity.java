/*
 * Shows a two-pane product category screen: a list of top-level categories on the left and, on the
 * right, either a grid of subcategories or a paged, sortable list of products, depending on the
 * SeriesType that arrives with the category list. Requests go out through mPresenter, and the
 * results come back through the getCategoryList, getCategoryNode, getCategorySuList,
 * getShoppingtrolleyNub, getExternalLink and getExternalLinkUrl callbacks. The click handlers, the
 * load-more listener and the product callback share the sort flags, PageNo, totalPage and
 * CategoryNodeId, so every reload sets these before it calls getCategorySuList. The netConnect
 * flag, which onNetChange keeps current, guards every request; when it is false a toast is shown
 * instead. Taps on banners and products are routed by numeric type codes to detail, top-up, web or
 * in-app screens.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.SearchActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter.DirectlyCategoryMyGridViewAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter.DirectlyCategoryMyListViewAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter.OneCategoryAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.adapter.SubordinateCategoryAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.CategoryNodeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.CategoryNodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.ClassificationBean;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.ClassificationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.IdleExchangeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.LikeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.ReadingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.VouchersCenterActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.FiltratePopwindow;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */

public class CommodityClassificationActivity extends BaseMvpActivity<CommodityClassificationPresenter, CommodityClassificationModel> implements View.OnClickListener, CommodityClassificationContract.View {

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private ImageView titleSearchImg;
    private RelativeLayout shoppingtrolleyTitleRay;
    /**
     * Created in initViewAfter on top of the cart icon; it stays hidden until
     * getShoppingtrolleyNub reports a nonzero count.
     */
    private BadgeView badgeView;

    private ListView classificationListView;//一级目录

    private RelativeLayout categoryContentRightRay;

    private RelativeLayout categoryContentTopRay;//右侧顶部分类介绍
    private ImageView categoryContentTopRImg;//右侧顶部分类图片
    private View categoryContentTopLineView;//右侧顶部分类介绍分割线

    private LinearLayout subordinateCategoryLay;//下级目录
    private CustomFontTextView subordinateCategoryTitleCustomFontText;//下级分类标题
    private MyGridView subordinateCategoryMyGridView;//下级目录列表

    private LinearLayout directlyCategoryLay;//直属目录
    private LinearLayout salesFiltrateLay;//商品分类-右侧数据筛选（销量）
    private CustomFontTextView salesFiltrateText;
    private LinearLayout priceFiltrateLay;//商品分类-右侧数据筛选（价格）
    private CustomFontTextView priceFiltrateText;
    private ImageView priceFiltrateImg;
    private LinearLayout switchViewLay;//商品分类-右侧数据筛选（视图切换）
    private ImageView switchViewImg;
    private LinearLayout conditionFiltrateLay;//商品分类-右侧数据筛选（筛选）
    private CustomFontTextView conditionFiltrateText;
    private ImageView conditionFiltrateImg;
    private RefreshView directlyCategoryRefreshView;
    private FiltratePopwindow filtratePopwindow;//商品分类-筛选Pop
    private MyGridView directlyCategoryMyGridView;
    private MyListView directlyCategoryMyListView;

    //DisplayImageOptions
    private DisplayImageOptions bannerOptions;

    //InputMethodManager
    private InputMethodManager inputMethodManager;

    //DisplayMetrics
    private DisplayMetrics metrics;

    private OneCategoryAdapter oneCategoryAdapter;//商品一级分类适配器
    private DirectlyCategoryMyGridViewAdapter directlyCategoryMyGridViewAdapter;//直属目录商品适配器（GridView）
    private DirectlyCategoryMyListViewAdapter directlyCategoryMyListViewAdapter;//直属目录商品适配器（ListView）

    /**
     * Handles only message 1, which ends the load-more indicator of the product list; other
     * messages are ignored.
     */
    private Handler handler;
    /**
     * Set from isNetConnect at start-up and then updated by onNetChange; every presenter call in
     * this class checks it first.
     */
    private boolean netConnect = false;
    /**
     * Holds the most recent "complete your profile" prompt so the dialog button listener can
     * dismiss it.
     */
    private CustomImportantDialog nullInfoDialog;

    /**
     * Width in pixels requested for the banner image after a category tap: 72% of the screen
     * width, truncated. For example, a 1080 px wide screen gives 777.
     */
    private int actX;

    /**
     * Page number of the last product request. It is reset to 1 for every fresh query, incremented
     * by load-more, and decremented again when the next page cannot be fetched.
     */
    private int PageNo = 1;
    /**
     * False while the grid form of the product list is visible and true while the list form is
     * visible; switchViewLay flips it.
     */
    private boolean defaultListView = false;

    private int PriceFiltrate = 0;//默认价格排序（无）   1：升序    2：降序
    /**
     * The handlers below set SalesFiltrate and MoneyFiltrate so that at most one is true; together
     * they choose sort kind 1 (sales), 2 (price) or 0 (none) for every product request.
     */
    private boolean SalesFiltrate = false;//默认销量筛选（关闭）
    private boolean MoneyFiltrate = false;//默认金额筛选（关闭）
    /**
     * Follows the checkbox in the filter popup and is sent as the first flag (0 or 1) of every
     * product request.
     */
    private boolean ConditionFiltrate = false;//默认条件筛选（关闭）

    /**
     * Top-level categories from the last successful getCategoryList; the category-tap listener
     * iterates it and expects it to be set.
     */
    private List<ClassificationBean> CategoryList;
    /**
     * One list shared by both product adapters, so switching between grid and list form shows the
     * same items without a reload. A page-1 response clears it and later pages append to it.
     */
    private List<SuProductBean> SuList = new ArrayList<>();

    /**
     * The highlighted top-level category; its banner is shown at the top of the right pane and its
     * link data drives BannerSkipModule.
     */
    private ClassificationBean selectClassificationBean;
    /**
     * Layout mode from the category response: 1 shows products directly with the filter bar, 2
     * shows the subcategory grid.
     */
    private int SeriesType;
    /**
     * Category node id sent with every getCategorySuList call, including load-more and re-sorting.
     */
    private int CategoryNodeId;

    //总页数
    private int totalPage;

    //ImageLoader
    private ImageLoader imageLoader;

    @Override
    public int setLayoutId() {
        return R.layout.activity_commodityclassification;
    }

    @Override
    public void initViewBefore() {
        // Connectivity is read here because the category request below is the first request the
        // screen makes.
        netConnect = isNetConnect();
        metrics = getResources().getDisplayMetrics();
        // Multiplying by 0.72 and truncating to int gives the pixel width used for the banner
        // image request in the category-tap listener.
        actX = (int) (metrics.widthPixels * 0.72);

        //去初始化ImageLoader
        imageLoader = ImageLoader.getInstance();
        // ImageLoader.getInstance returns a shared instance; the isInited check keeps a
        // configuration that has already been set and only creates a default one the first time.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        // The default category image is shown while a banner loads, and banners are cached in
        // memory and on disc so that showing the same URL again can be served from the cache.
        bannerOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.bg_category_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // The callback getCategoryList then selects the first category and starts the request for
        // the right pane.
        if (netConnect) {
            mPresenter.getCategoryList(this);
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    @Override
    public void initViews() {
        // Each view is looked up once here and kept in a field; the listeners and presenter
        // callbacks use these references later.
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        titleSearchImg = (ImageView) getView(R.id.titleSearchImg);
        shoppingtrolleyTitleRay = (RelativeLayout) getView(R.id.shoppingtrolleyTitleRay);

        classificationListView = (ListView) getView(R.id.classificationListView);

        categoryContentRightRay = (RelativeLayout) getView(R.id.categoryContentRightRay);

        categoryContentTopRay = (RelativeLayout) getView(R.id.categoryContentTopRay);
        categoryContentTopRImg = (ImageView) getView(R.id.categoryContentTopRImg);
        categoryContentTopLineView = getView(R.id.categoryContentTopLineView);

        subordinateCategoryLay = (LinearLayout) getView(R.id.subordinateCategoryLay);
        subordinateCategoryMyGridView = (MyGridView) getView(R.id.subordinateCategoryMyGridView);

        directlyCategoryLay = (LinearLayout) getView(R.id.directlyCategoryLay);
        subordinateCategoryTitleCustomFontText = (CustomFontTextView) getView(R.id.subordinateCategoryTitleCustomFontText);
        salesFiltrateLay = (LinearLayout) getView(R.id.salesFiltrateLay);
        salesFiltrateText = (CustomFontTextView) getView(R.id.salesFiltrateText);
        priceFiltrateLay = (LinearLayout) getView(R.id.priceFiltrateLay);
        priceFiltrateText = (CustomFontTextView) getView(R.id.priceFiltrateText);
        priceFiltrateImg = (ImageView) getView(R.id.priceFiltrateImg);
        switchViewLay = (LinearLayout) getView(R.id.switchViewLay);
        switchViewImg = (ImageView) getView(R.id.switchViewImg);
        conditionFiltrateLay = (LinearLayout) getView(R.id.conditionFiltrateLay);
        conditionFiltrateText = (CustomFontTextView) getView(R.id.conditionFiltrateText);
        conditionFiltrateImg = (ImageView) getView(R.id.conditionFiltrateImg);
        directlyCategoryRefreshView = (RefreshView) getView(R.id.directlyCategoryRefreshView);
        directlyCategoryMyGridView = (MyGridView) getView(R.id.directlyCategoryMyGridView);
        directlyCategoryMyListView = (MyListView) getView(R.id.directlyCategoryMyListView);
    }

    @Override
    public void initViewAfter() {
        // Used only to hide the soft keyboard before the filter popup opens.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The title bar is sized to 38dp plus the status bar height, and its top padding equals
        // the status bar height, so its contents sit below a status bar drawn over it. Both
        // branches apply the same size and padding.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 38.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 38.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        // Only the search icon and the cart icon are made visible; the rest of the title bar keeps
        // its layout defaults.
        TitleTextView.setText("商品分类");
        titleSearchImg.setVisibility(View.VISIBLE);
        shoppingtrolleyTitleRay.setVisibility(View.VISIBLE);
        badgeView = new BadgeView(this, shoppingtrolleyTitleRay);
        badgeView.setGravity(Gravity.CENTER);//设置Badgetext的位置
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setBadgeBackgroundColor(0xFFEE3124);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(8, 16);
        // After the toggle call the badge is forced to GONE, so no count shows until the cart
        // count arrives in getShoppingtrolleyNub.
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);

        // The Handler is created with this thread's looper, so stopLoadMore runs on that thread.
        // Message 1 is posted with a zero delay, which runs it after the current callback has
        // returned.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        directlyCategoryRefreshView.stopLoadMore(true);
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
        titleSearchImg.setOnClickListener(this);
        shoppingtrolleyTitleRay.setOnClickListener(this);

        // Tapping a top-level category marks only that row as selected, updates the banner, and
        // reloads the right pane according to SeriesType.
        classificationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < CategoryList.size(); i++) {
                    if (i == position) {
                        CategoryList.get(i).setSelectClassification(true);
                        selectClassificationBean = CategoryList.get(i);

                        // The banner changes only when the URL is non-null, non-empty and not the
                        // literal text "null"; otherwise the previous category's banner stays on
                        // screen.
                        if (selectClassificationBean.getBannerUrl() != null && !selectClassificationBean.getBannerUrl().equals("") && !selectClassificationBean.getBannerUrl().equals("null")) {
                            // Unlike the first load in getCategoryList, the URL here carries a
                            // size suffix: actX as the width and 100dp converted to pixels as the
                            // height, for example w/777 on a 1080 px wide screen.
                            imageLoader.displayImage(selectClassificationBean.getBannerUrl() + "?imageView2/1/w/" + actX + "/h/" + DensityUtil.dipToPixels(CommodityClassificationActivity.this, 100), categoryContentTopRImg, bannerOptions);
                        }
                        // In mode 1 every sort and filter flag, label colour and icon goes back to
                        // its default, so the new category's first page is requested unsorted and
                        // without the condition filter.
                        switch (SeriesType) {
                            case 1:
                                salesFiltrateText.setTextColor(0xFF323232);
                                SalesFiltrate = false;
                                MoneyFiltrate = false;
                                priceFiltrateText.setTextColor(0xFF323232);
                                priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_default);
                                PriceFiltrate = 0;
                                conditionFiltrateText.setTextColor(0xFF323232);
                                conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_defaul);
                                ConditionFiltrate = false;
                                if (selectClassificationBean != null) {
                                    if (netConnect) {
                                        PageNo = 1;
                                        CategoryNodeId = selectClassificationBean.getCategoryTreeNodeId();
                                        // Arguments after the node id are the condition flag, the
                                        // sort kind, the price order, the page and the page size
                                        // of 10. A fresh category therefore asks for (0, 0, 0,
                                        // page 1, size 10).
                                        mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 0, 0, PageNo, 10);
                                    } else {
                                        ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                                    }
                                }
                                break;
                            // In mode 2 only the subcategory title and the grid are refreshed; the
                            // sort and filter state is left as it is.
                            case 2:
                                subordinateCategoryTitleCustomFontText.setText(selectClassificationBean.getCategoryName() + "分类");
                                if (netConnect) {
                                    mPresenter.getCategoryNode(CommodityClassificationActivity.this, selectClassificationBean.getCategoryTreeNodeId());
                                } else {
                                    ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        CategoryList.get(i).setSelectClassification(false);
                    }
                    // The adapter is redrawn on every pass through the loop, so the highlight
                    // shown matches the selection flags set so far.
                    if (oneCategoryAdapter != null) {
                        oneCategoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        categoryContentTopRImg.setOnClickListener(this);

        subordinateCategoryMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stores the subcategory bean as a tag on the item image view. Without
                // a tag, the tap does nothing.
                CategoryNodeBean categoryNodeBean = (CategoryNodeBean) view.findViewById(R.id.subordinateCategoryItemImg).getTag();
                if (categoryNodeBean != null) {
                    Intent intent = new Intent(CommodityClassificationActivity.this, ProductListActivity.class);
                    // Type 2 together with CategoryNodeID asks the product list screen for a
                    // category node; the banner path below uses Type 1 with SuId instead.
                    intent.putExtra("Type", 2);
                    intent.putExtra("CategoryNodeID", categoryNodeBean.getCategoryTreeNodeId());
                    startActivity(intent);
                }
            }
        });

        conditionFiltrateLay.setOnClickListener(this);
        salesFiltrateLay.setOnClickListener(this);
        priceFiltrateLay.setOnClickListener(this);
        switchViewLay.setOnClickListener(this);

        // Pull-to-refresh has no action on this screen; only load-more at the bottom does
        // anything.
        directlyCategoryRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is incremented before the bound check. For example, with
                // totalPage 3 and PageNo 3 it becomes 4, fails the check and goes back to 3, and
                // the indicator is stopped.
                PageNo++;
                if (PageNo <= totalPage) {
                    if (netConnect) {
                        // The next page is requested with the same query as the current one:
                        // condition flag 0 or 1, then sort kind 1 for sales, 2 for price with its
                        // PriceFiltrate order, or 0 for none.
                        if (SalesFiltrate) {
                            if (ConditionFiltrate) {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, 1, 0, PageNo, 10);
                            } else {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 1, 0, PageNo, 10);
                            }
                        } else if (MoneyFiltrate) {
                            if (ConditionFiltrate) {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, 2, PriceFiltrate, PageNo, 10);
                            } else {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 2, PriceFiltrate, PageNo, 10);
                            }
                        } else {
                            if (ConditionFiltrate) {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, 0, PriceFiltrate, PageNo, 10);
                            } else {
                                mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 0, PriceFiltrate, PageNo, 10);
                            }
                        }
                    } else {
                        // Offline: the page was not loaded, so the increment is undone.
                        PageNo--;
                        // Even when offline, the indicator must be stopped through the handler, or
                        // the list stays in its loading state.
                        handler.sendEmptyMessageDelayed(1, 0);
                        ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                    }
                } else {
                    // All pages are already loaded. Any pending stop message is removed first so
                    // exactly one stop is posted.
                    PageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        });

        directlyCategoryMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid and list items keep the product bean on different image views, so each
                // listener reads the tag from its own layout's id; both then go through the same
                // routing.
                SuProductBean suProductBean = (SuProductBean) view.findViewById(R.id.directlyCategoryMyGridViewItemImg).getTag();
                SuSkipModule(suProductBean);
            }
        });

        directlyCategoryMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuProductBean suProductBean = (SuProductBean) view.findViewById(R.id.directlyCategoryMyListViewItemGoodsImg).getTag();
                SuSkipModule(suProductBean);
            }
        });
    }

    /**
     * 子商品跳转
     */
    private void SuSkipModule(SuProductBean suProductBean) {
        // The route depends on the product's template id: 1 opens the e-card screen, 2 and 3 open
        // product details with the template id sent as DetailType, and 4 opens top-up. For 0, any
        // other value or a null bean, nothing happens. Each screen gets the standard unit id under
        // its own extra key.
        if (suProductBean != null) {
            if (suProductBean.getCommodityTemplateId() != 0) {
                switch (suProductBean.getCommodityTemplateId()) {
                    case 1:
                        Intent intent1 = new Intent(CommodityClassificationActivity.this, ECardDetailsActivity.class);//跳转到电子卡详情页面
                        intent1.putExtra("CardId", suProductBean.getStandardUnitId());
                        startActivity(intent1);
                        break;
                    case 2:
                    case 3:
                        Intent intent = new Intent(CommodityClassificationActivity.this, ProductDetailActivity.class);//跳转到商品详情页面
                        intent.putExtra("DetailType", suProductBean.getCommodityTemplateId());
                        intent.putExtra("SuID", suProductBean.getStandardUnitId());
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent3 = new Intent(CommodityClassificationActivity.this, TopUpActivity.class);
                        intent3.putExtra("TopUpId", suProductBean.getStandardUnitId());
                        startActivity(intent3);
                        break;
                }
            }
        }
    }

    /**
     * 顶部Banner跳转模块
     */
    private void BannerSkipModule(ClassificationBean classificationBean) {
        // Routes a banner tap by link_type; values outside 1 to 5, or a null category, do nothing.
        if (classificationBean != null) {
            Intent intent = null;
            switch (classificationBean.getLink_type()) {
                case 1://平台模块跳转
                    // For type 1, link_id is read as a local module number and handled by
                    // LocalSkipModule.
                    LocalSkipModule(classificationBean.getLink_id());
                    break;
                case 2://H5跳转
                    intent = new Intent(CommodityClassificationActivity.this, WebViewActivity.class);
                    intent.putExtra("Url", classificationBean.getLink_url());
                    // Type 0 marks a plain H5 link for the web screen; the external-link path in
                    // getExternalLinkUrl passes 1 instead.
                    intent.putExtra("Type", 0);
                    startActivity(intent);
                    break;
                case 3://外联活动跳转
                    // An external link takes two requests: getExternalLink returns an address,
                    // then getExternalLinkUrl returns the page to open.
                    if (netConnect) {
                        mPresenter.getExternalLink(CommodityClassificationActivity.this, classificationBean.getLink_id());
                    } else {
                        ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                    }
                    break;
                case 4://商品列表跳转
                    intent = new Intent(CommodityClassificationActivity.this, ProductListActivity.class);
                    intent.putExtra("Type", 1);
                    intent.putExtra("SuId", classificationBean.getLink_id());
                    startActivity(intent);
                    break;
                case 5://商品跳转
                    // Uses the same template-to-screen mapping as SuSkipModule, but with link_id
                    // as the id. The intent stays null for templates outside 1 to 4, so nothing is
                    // started in that case.
                    if (classificationBean.getCommodityTemplateId() != 0) {
                        switch (classificationBean.getCommodityTemplateId()) {
                            case 1:
                                intent = new Intent(CommodityClassificationActivity.this, ECardDetailsActivity.class);
                                intent.putExtra("CardId", classificationBean.getLink_id());
                                break;
                            case 2:
                            case 3:
                                intent = new Intent(CommodityClassificationActivity.this, ProductDetailActivity.class);
                                intent.putExtra("DetailType", classificationBean.getCommodityTemplateId());
                                intent.putExtra("SuID", classificationBean.getLink_id());
                                break;
                            case 4:
                                intent = new Intent(CommodityClassificationActivity.this, TopUpActivity.class);
                                intent.putExtra("TopUpId", classificationBean.getLink_id());
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 平台模块跳转
     */
    private void LocalSkipModule(int SkipID) {
        //本地跳转模块(根据id跳转)，部分模块需先完善个人信息
        UserInfoBean userInfoBean = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        // The stored user is looked up by the id from MyApplication.getRec(). Modules 1, 3 and 4
        // need a complete profile, modules 2, 5 and 6 open directly, and any other id does
        // nothing.
        switch (SkipID) {
            case 1:
                // When no user record is found, modules 1, 3 and 4 open nothing and show no
                // prompt.
                if (userInfoBean != null) {
                    // A profile counts as complete when the name is non-null, non-empty and not
                    // the literal "null", departmentId is nonzero, sex is not -1 and birthday is
                    // nonzero.
                    if (userInfoBean.getName() != null && !userInfoBean.getName().equals("") && !userInfoBean.getName().equals("null") && userInfoBean.getDepartmentId() != 0 && userInfoBean.getSex() != -1 && userInfoBean.getBirthday() != 0) {
                        Intent intent = new Intent(CommodityClassificationActivity.this, BriskWalkingActivity.class);
                        startActivity(intent);
                    } else {
                        // The dialog's cancel and confirm buttons are handled by the
                        // OnClickListener field; the message names the module that needs the
                        // profile.
                        nullInfoDialog = new CustomImportantDialog(CommodityClassificationActivity.this, R.style.mystyle, R.layout.customdialog
                                , "\"健步走\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    }
                }
                break;
            case 2:
                Intent intent = new Intent(CommodityClassificationActivity.this, ReadingActivity.class);
                startActivity(intent);
                break;
            case 3:
                if (userInfoBean != null) {
                    if (userInfoBean.getName() != null && !userInfoBean.getName().equals("") && !userInfoBean.getName().equals("null") && userInfoBean.getDepartmentId() != 0 && userInfoBean.getSex() != -1 && userInfoBean.getBirthday() != 0) {
                        Intent intent1 = new Intent(CommodityClassificationActivity.this, LikeActivity.class);
                        startActivity(intent1);
                    } else {
                        nullInfoDialog = new CustomImportantDialog(CommodityClassificationActivity.this, R.style.mystyle, R.layout.customdialog
                                , "\"给你点赞\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    }
                }
                break;
            case 4:
                if (userInfoBean != null) {
                    if (userInfoBean.getName() != null && !userInfoBean.getName().equals("") && !userInfoBean.getName().equals("null") && userInfoBean.getDepartmentId() != 0 && userInfoBean.getSex() != -1 && userInfoBean.getBirthday() != 0) {
                        Intent intent1 = new Intent(CommodityClassificationActivity.this, IdleExchangeActivity.class);
                        startActivity(intent1);
                    } else {
                        nullInfoDialog = new CustomImportantDialog(CommodityClassificationActivity.this, R.style.mystyle, R.layout.customdialog
                                , "\"闲置交换\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    }
                }
                break;
            case 5:
                // Module 5 starts a new instance of this same screen on top of the current one.
                Intent intent2 = new Intent(CommodityClassificationActivity.this, CommodityClassificationActivity.class);
                startActivity(intent2);
                break;
            case 6:
                Intent intent4 = new Intent(CommodityClassificationActivity.this, VouchersCenterActivity.class);
                // JoinType 1 is passed on to VouchersCenterActivity; its meaning is defined by
                // that screen.
                intent4.putExtra("JoinType", 1);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Listener for the profile prompt: cancel only closes it, and confirm closes it and opens the
     * user info screen. The isShowing check avoids dismissing a dialog that is not shown.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (nullInfoDialog != null && nullInfoDialog.isShowing()) {
                        nullInfoDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    if (nullInfoDialog != null && nullInfoDialog.isShowing()) {
                        nullInfoDialog.dismiss();
                    }
                    Intent intent1 = new Intent(CommodityClassificationActivity.this, UserInfoActivity.class);
                    startActivity(intent1);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A banner tap uses whichever category is currently selected.
            case R.id.categoryContentTopRImg:
                BannerSkipModule(selectClassificationBean);
                break;
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.salesFiltrateLay:
                // Choosing sales sort highlights the sales label, resets price sorting and its
                // icon to their defaults, and reloads from page 1 with sort kind 1, keeping the
                // condition flag.
                salesFiltrateText.setTextColor(0xFFFF8546);
                priceFiltrateText.setTextColor(0xFF323232);
                priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_default);
                PriceFiltrate = 0;
                SalesFiltrate = true;
                MoneyFiltrate = false;
                if (netConnect) {
                    PageNo = 1;
                    if (ConditionFiltrate) {
                        mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, 1, 0, PageNo, 10);
                    } else {
                        mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 1, 0, PageNo, 10);
                    }
                } else {
                    ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                }
                break;
            case R.id.priceFiltrateLay:
                salesFiltrateText.setTextColor(0xFF323232);
                priceFiltrateText.setTextColor(0xFFFF8546);
                SalesFiltrate = false;
                MoneyFiltrate = true;
                // Price order cycles 0 to 1, then alternates between 2 and 1, so the first tap
                // sorts ascending and later taps flip the direction; it never returns to 0 here.
                // Example: taps give 1, 2, 1, 2.
                switch (PriceFiltrate) {
                    case 0:
                        PriceFiltrate = 1;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_ascending);
                        break;
                    case 1:
                        PriceFiltrate = 2;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_desc);
                        break;
                    case 2:
                        PriceFiltrate = 1;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_ascending);
                        break;
                }
                // The reload keeps the condition flag and sends sort kind 2 with the new order.
                // PageNo is reset only when a request is actually sent.
                if (ConditionFiltrate) {
                    if (netConnect) {
                        PageNo = 1;
                        mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1,2, PriceFiltrate, PageNo, 10);
                    } else {
                        ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                    }
                } else {
                    if (netConnect) {
                        PageNo = 1;
                        mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 2,PriceFiltrate, PageNo, 10);
                    } else {
                        ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                    }
                }
                break;
            case R.id.switchViewLay:
                // Only visibility and the icon change here. Both adapters are always fed from
                // SuList, so the other form is already up to date.
                if (defaultListView) {
                    defaultListView = false;
                    directlyCategoryMyListView.setVisibility(View.GONE);
                    switchViewImg.setImageResource(R.mipmap.icon_liststyle);
                    directlyCategoryMyGridView.setVisibility(View.VISIBLE);
                } else {
                    defaultListView = true;
                    directlyCategoryMyGridView.setVisibility(View.GONE);
                    switchViewImg.setImageResource(R.mipmap.icon_gridviewstyle);
                    directlyCategoryMyListView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.conditionFiltrateLay:
                // The popup gets the combined measured height of the title bar and the banner
                // area, which is read at click time when layout has happened.
                int Height = TitleRay.getMeasuredHeight() + categoryContentTopRay.getMeasuredHeight();
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The popup receives both listener fields and the current ConditionFiltrate so it
                // can show the checkbox state.
                filtratePopwindow = new FiltratePopwindow(CommodityClassificationActivity.this, Height, onClick, onChecked, ConditionFiltrate);
                // priceFiltrateLay only supplies the window to attach to; the popup is placed at
                // the bottom centre of that window.
                filtratePopwindow.showAtLocation((View) findViewById(R.id.priceFiltrateLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.titleSearchImg:
                startActivity(new Intent(CommodityClassificationActivity.this, SearchActivity.class));
                break;
            case R.id.shoppingtrolleyTitleRay:
                startActivity(new Intent(CommodityClassificationActivity.this, ShoppingTrolleyActivity.class));
                break;
        }
    }

    @Override
    public void getCategoryList(ClassificationRoot Root) {
        // Only a response with code 0 is used; any other response leaves the screen empty.
        if (Root != null && Root.getCode() == 0) {
            CategoryList = Root.getData().getCategoryList();

            if (CategoryList != null && CategoryList.size() > 0) {
                // The first category is marked selected before the adapter is created below, so
                // its row appears highlighted on the first draw.
                CategoryList.get(0).setSelectClassification(true);
                selectClassificationBean = CategoryList.get(0);
                if (selectClassificationBean.getBannerUrl() != null && !selectClassificationBean.getBannerUrl().equals("") && !selectClassificationBean.getBannerUrl().equals("null")) {
                    // On this first load the banner URL is used without the size suffix that the
                    // category-tap path appends.
                    imageLoader.displayImage(selectClassificationBean.getBannerUrl(), categoryContentTopRImg, bannerOptions);
                }
            }

            SeriesType = Root.getData().getSeriesType();
            switch (SeriesType) {
                case 1:
                    categoryContentRightRay.setBackgroundColor(0xFFF4F4F4);
                    // Mode 1 pads the banner 28 px on every side and shows a divider above the
                    // filter bar and product list.
                    categoryContentTopRay.setPadding(28, 28, 28, 28);
                    categoryContentTopLineView.setVisibility(View.VISIBLE);
                    subordinateCategoryLay.setVisibility(View.GONE);
                    directlyCategoryLay.setVisibility(View.VISIBLE);
                    if (selectClassificationBean != null) {
                        CategoryNodeId = selectClassificationBean.getCategoryTreeNodeId();
                        if (netConnect) {
                            // PageNo is still 1 here unless a load-more has already run, so this
                            // fetches the first unsorted page.
                            mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 0, 0, PageNo, 10);
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    }
                    break;
                case 2:
                    categoryContentRightRay.setBackgroundColor(0xFFFFFFFF);
                    // Mode 2 removes the bottom padding and the divider so the banner sits
                    // directly above the subcategory grid.
                    categoryContentTopRay.setPadding(28, 28, 28, 0);
                    categoryContentTopLineView.setVisibility(View.GONE);
                    subordinateCategoryLay.setVisibility(View.VISIBLE);
                    directlyCategoryLay.setVisibility(View.GONE);
                    if (selectClassificationBean != null) {
                        subordinateCategoryTitleCustomFontText.setText(selectClassificationBean.getCategoryName() + "分类");
                        if (netConnect) {
                            mPresenter.getCategoryNode(CommodityClassificationActivity.this, selectClassificationBean.getCategoryTreeNodeId());
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    } else {
                        // With an empty category list, the grid title says there are no categories
                        // and no request is made.
                        subordinateCategoryTitleCustomFontText.setText("暂无分类");
                    }
                    break;
            }
            oneCategoryAdapter = new OneCategoryAdapter(CommodityClassificationActivity.this, CategoryList);
            classificationListView.setAdapter(oneCategoryAdapter);
        }
    }

    @Override
    public void getCategoryNode(CategoryNodeRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // A new adapter is built from each successful response, so each call replaces the
            // previous subcategory grid.
            SubordinateCategoryAdapter subordinateCategoryAdapter = new SubordinateCategoryAdapter(CommodityClassificationActivity.this, Root.getData());//商品二级分类适配器
            subordinateCategoryMyGridView.setAdapter(subordinateCategoryAdapter);
        }
    }

    @Override
    public void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // A nonzero count is shown on the badge; zero hides the badge and resets its text to
            // "0".
            if (Root.getData() != 0) {
                badgeView.setText(String.valueOf(Root.getData()));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setText(String.valueOf(0));
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getCategorySuList(ProductSuListRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // totalPage comes from every response, so the load-more bound follows the latest
            // query.
            totalPage = Root.getData().getTotalPage();
            // Replace or append is decided by the page number in the response, not by PageNo.
            // Example: page 1 with 10 items leaves SuList at 10; page 2 with 10 more brings it to
            // 20.
            if (Root.getData().getPageNo() == 1) {//第一页数据
                SuList.clear();
                for (SuProductBean SuBean : Root.getData().getList()) {
                    SuList.add(SuBean);
                }
                // Fresh adapters are set on both views so that a re-sort or a new category scrolls
                // back to the top with the new items.
                directlyCategoryMyGridViewAdapter = new DirectlyCategoryMyGridViewAdapter(CommodityClassificationActivity.this, SuList);
                directlyCategoryMyGridView.setAdapter(directlyCategoryMyGridViewAdapter);

                directlyCategoryMyListViewAdapter = new DirectlyCategoryMyListViewAdapter(CommodityClassificationActivity.this, SuList);
                directlyCategoryMyListView.setAdapter(directlyCategoryMyListViewAdapter);
            } else {//更多数据
                for (SuProductBean SuBean : Root.getData().getList()) {
                    SuList.add(SuBean);
                }
                // Only the append path stops the load-more indicator, after the new items are
                // added.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
                if (directlyCategoryMyGridViewAdapter != null) {
                    directlyCategoryMyGridViewAdapter.notifyDataSetChanged();
                }
                if (directlyCategoryMyListViewAdapter != null) {
                    directlyCategoryMyListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getExternalLink(ExternalLinkRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                if (netConnect) {
                    // The address from the response is written to the shared
                    // Global.Post_DynamicApi field just before the second request; that request's
                    // result arrives in getExternalLinkUrl.
                    Global.Post_DynamicApi = Root.getData().getExtUrl();
                    mPresenter.getExternalLinkUrl(CommodityClassificationActivity.this);
                } else {
                    ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                }
            }
        }
    }

    @Override
    public void getExternalLinkUrl(ExternalLinkUrlRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                Intent intent = new Intent(CommodityClassificationActivity.this, WebViewActivity.class);
                intent.putExtra("Url", Root.getData().getUrl());
                // Type 1 marks an external-activity page for the web screen, as opposed to the
                // plain H5 banner link, which uses Type 0.
                intent.putExtra("Type", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Passed to the popup: while it is showing, this toggles the popup's shared checkbox, so a tap
     * on the row behaves like a tap on the box.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (filtratePopwindow != null && filtratePopwindow.isShowing()) {
                if (FiltratePopwindow.popFiltrateCheckBox.isChecked()) {
                    FiltratePopwindow.popFiltrateCheckBox.setChecked(false);
                } else {
                    FiltratePopwindow.popFiltrateCheckBox.setChecked(true);
                }
            }
        }
    };

    CheckBox.OnCheckedChangeListener onChecked = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checkbox changes made while the popup is not showing are ignored, so the popup state
            // and ConditionFiltrate change only through the visible popup.
            if (filtratePopwindow != null && filtratePopwindow.isShowing()) {
                // The popup is dismissed before the reload. The new request keeps the current
                // sort: sales (1) if SalesFiltrate is set, price (2) with the current PriceFiltrate
                // if MoneyFiltrate is set, otherwise none (0).
                ConditionFiltrate = isChecked;
                // Both the popup label and the filter bar label and icon follow the checkbox, so
                // the bar shows an active condition filter after the popup closes.
                if (isChecked) {
                    FiltratePopwindow.popFiltrateText.setTextColor(0xFFFF8546);
                    conditionFiltrateText.setTextColor(0xFFFF8546);
                    conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_select);
                } else {
                    FiltratePopwindow.popFiltrateText.setTextColor(0xFF323232);
                    conditionFiltrateText.setTextColor(0xFF323232);
                    conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_defaul);
                }
                filtratePopwindow.dismiss();
                if (ConditionFiltrate) {
                    if (SalesFiltrate) {
                        if (netConnect) {
                            PageNo = 1;
                            mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, 1, 0, PageNo, 10);
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    } else {
                        if (netConnect) {
                            PageNo = 1;
                            // Example: price sorting ascending with the filter turned on sends
                            // condition 1, sort kind 2, order 1, page 1 and page size 10.
                            mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 1, MoneyFiltrate ? 2 : 0, PriceFiltrate, PageNo, 10);
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    }
                } else {
                    if (SalesFiltrate) {
                        if (netConnect) {
                            PageNo = 1;
                            mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, 1, 0, PageNo, 10);
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    } else {
                        if (netConnect) {
                            PageNo = 1;
                            mPresenter.getCategorySuList(CommodityClassificationActivity.this, CategoryNodeId, 0, MoneyFiltrate ? 2 : 0, PriceFiltrate, PageNo, 10);
                        } else {
                            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no connection; any other value sets the flag to connected for later requests.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press finishes the screen; the method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is requested on every resume, so the badge updates after returning from
        // the cart or a detail screen.
        if (netConnect) {
            mPresenter.getShoppingtrolleyNub(CommodityClassificationActivity.this);
        } else {
            ToastUtil.showShortToast(CommodityClassificationActivity.this, R.string.not_net);
        }
    }
}

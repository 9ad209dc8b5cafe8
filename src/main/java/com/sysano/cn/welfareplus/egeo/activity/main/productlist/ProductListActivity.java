/*
 * Shows a paged list of products as a grid or a list, and lets the user sort by sales or by price
 * and toggle a condition filter. The Type extra picks the source: a standard unit id, a category
 * node, a coupon's goods id together with its coupon id, or a search keyword. Each source maps to
 * one presenter request, and the results come back through getCategorySuList, getSuCombinationList
 * or SearchList. Every sort or filter change resets PageNo to 1, and load-more raises it up to
 * totalPage. Page-1 results replace SuList, later pages are appended, and handler message 1 ends
 * the load-more spinner.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.SearchActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.adapter.CategoryProductListAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.adapter.CategoryProductListMyListViewAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.FiltratePopwindow;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for header and toolbar taps, and ProductListContract.View so the
 * presenter can hand back list and cart-count results. SalesFiltrate, MoneyFiltrate and
 * PriceFiltrate stay in step: MoneyFiltrate is true exactly when PriceFiltrate is 1 or 2, and
 * SalesFiltrate and MoneyFiltrate are never both true. A sales click zeroes PriceFiltrate and
 * clears MoneyFiltrate, a price click clears SalesFiltrate, and a returned search clears all
 * three.
 */
public class ProductListActivity extends BaseMvpActivity<ProductListPresenter, ProductListModel> implements View.OnClickListener, ProductListContract.View {

    /**
     * Header views. TitleRay is resized in initViewAfter, and its measured height is passed to the
     * filter popup.
     */
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;//返回
    private ImageView titleSearchImg,defaultHintImg;//搜索
    private RelativeLayout shoppingtrolleyTitleRay;
    private LinearLayout titleSearchLay;
    private ClearEditText titleSearchClearEditText;
    private LinearLayout vouchersHintLay;
    /**
     * vouchersHintTimeText shows the coupon time range, and defaultHintText shows the empty-state
     * message chosen from JoinType.
     */
    private CustomFontTextView vouchersHintTimeText,defaultHintText;
    private ImageView vouchersHintCloseImg;
    private LinearLayout switchViewLay;//视图切换 GridView  ListView
    private ImageView switchViewImg; //布局切换  样式
    private LinearLayout salesFiltrateLay;//销量筛选
    private CustomFontTextView salesFiltrateText;
    private LinearLayout priceFiltrateLay;//价格筛选
    private CustomFontTextView priceFiltrateText;
    private ImageView priceFiltrateImg;
    private LinearLayout conditionFiltrateLay;//条件筛选
    private CustomFontTextView conditionFiltrateText;
    private ImageView conditionFiltrateImg;

    /**
     * Request code used when opening SearchActivity and matched again in onActivityResult. Only a
     * result for this code can switch the screen into search mode.
     */
    public static final int REQUEST_CODE_SEARCH = 1001;//搜索入口返回搜索

    private RefreshView productlistRefreshView;
    private MyGridView productListCategoryMyGridView;
    private MyListView productListCategoryMyListView;
    /**
     * Both adapters are rebuilt on each page-1 response and are never replaced on later pages.
     */
    private CategoryProductListAdapter categoryProductListAdapter;//category product list----grid adapter
    private CategoryProductListMyListViewAdapter categoryProductListMyListViewAdapter;//product list----list  adapter
    /**
     * Shown in place of the refresh view when a page-1 response brings no items.
     */
    private PercentRelativeLayout defaultLayout;//default    layout

    /**
     * Created in initViewAfter. It must exist before any load-more or later-page callback runs,
     * since those post message 1 to it to stop the load-more spinner.
     */
    private Handler handler;
    /**
     * Page count from the latest successful response, or 0 when that response had no data.
     * onLoadMore sends nothing once PageNo would go past it.
     */
    private int totalPage;
    /**
     * Read once in initViewBefore and afterwards kept current only by onNetChange. Every request
     * path checks it and shows the not_net toast instead of sending when it is false.
     */
    private boolean netConnect = false;//网络是否连接

    private BadgeView badgeView;//购物车数量角标
    /**
     * Set from the SuId extra for Type 1, or from the coupon's goods id for Type 3. While it stays
     * 0, neither of those types sends any request.
     */
    private int SuID=0;//标准单元ID
    private int CategoryNodeID=0;//分类节点ID
    /**
     * One-based page sent with every request. Each sort, filter or new search sets it back to 1.
     * Load-more raises it by one and undoes the step when nothing is sent, whether for lack of
     * pages or of network.
     */
    private int PageNo=1;//加载页码
    /**
     * false means the grid is showing and true means the list. Only the switch button changes it.
     */
    private boolean defaultListView=false;//默认商品列表样式   GridView

    /**
     * Price clicks cycle it through 1, 2, 1, 2. It goes back to 0 only on a sales click or a
     * returned search. It is sent as the price-order argument, and every sales request sends 0 in
     * that place instead.
     */
    private int PriceFiltrate=0;//价格筛选   0：默认；1：升序；2：降序
    /**
     * Mirrors the popup check box. It becomes the 1 or 0 third argument of every request after the
     * id, so it carries across sort changes and load-more.
     */
    private boolean ConditionFiltrate=false;//条件筛选
    private boolean SalesFiltrate=false;//销量筛选
    private boolean MoneyFiltrate=false;//价格筛选
    private String SearchContent;//搜索内容
    /**
     * A new popup is built on each condition-filter tap. The onClick and onChecked listeners below
     * act only while this popup is showing.
     */
    private FiltratePopwindow filtratePopwindow;

    /**
     * A single list instance shared by both adapters. The callbacks clear and refill it, or append
     * to it, in place and never replace it.
     */
    private List<SuProductBean> SuList=new ArrayList<>();//product  list

    /**
     * Read only for Type 3. Its goods id becomes SuID, its id is sent as text with every request,
     * and its effect time range fills the voucher hint.
     */
    private CouponBean couponBean;//优惠券数据
    /**
     * Not fixed for the screen's life: onActivityResult overwrites it with the Type that
     * SearchActivity returns.
     */
    private int JoinType;//类型  1：标准单元列表ID获取商品列表；2：分类id：CategoryNodeID获取商品列表；3：优惠券；4：搜索
    private InputMethodManager inputMethodManager;

    @Override
    public int setLayoutId() {
        return R.layout.activity_productlist;
    }

    /**
     * Reads the launch extras into the source fields for the given Type, then sends the first
     * page-1 request with no sort and no condition. A missing or unknown Type (0), or a zero id
     * for Types 1 to 3, means no list request is made at start.
     */
    @Override
    public void initViewBefore() {
        // Captures the network state before the first request is decided.
        netConnect = isNetConnect();
        JoinType=getIntent().getIntExtra("Type",0);
        switch (JoinType){
            case 1:
                SuID=getIntent().getIntExtra("SuId",0);
                break;
            case 2:
                CategoryNodeID=getIntent().getIntExtra("CategoryNodeID",0);
                break;
            case 3:
                // The coupon arrives as a Serializable under the CouponBean key. Without it, SuID
                // stays 0 and the Type 3 branch below sends nothing.
                couponBean=(CouponBean)getIntent().getExtras().getSerializable("CouponBean");
                if(couponBean!=null){
                    SuID=couponBean.getGoodsId();
                }
                break;
            case 4:
                SearchContent=getIntent().getStringExtra("SearchContent");
                break;
            default:
                break;
        }
        if(JoinType==1&&SuID!=0){
            if(netConnect){
                // The arguments after the id are: condition 0, sort kind 0, price order 0, page 1,
                // the fixed 10, and no coupon id. Across the class the sort kind is 1 on every
                // sales request and 2 on every price request. Type 3 below differs only by passing
                // the coupon id as text.
                mPresenter.getSuCombinationList(this,SuID,0,0,0,PageNo,10,null);
            }else{
                ToastUtil.showShortToast(this,R.string.not_net);
            }
        }else if(JoinType==2&&CategoryNodeID!=0){
            if(netConnect){
                mPresenter.getCategorySuList(this,CategoryNodeID,0,0,0,PageNo,10);
            }else{
                ToastUtil.showShortToast(this,R.string.not_net);
            }
        }else if(JoinType==3&&SuID!=0){
            if(couponBean!=null){
                if(netConnect){
                    mPresenter.getSuCombinationList(this,SuID,0,0,0,PageNo,10,String.valueOf(couponBean.getId()));
                }else{
                    ToastUtil.showShortToast(this,R.string.not_net);
                }
            }
        }else if(JoinType==4){
            if(netConnect){
                mPresenter.SearchList(this,SearchContent,0,0,0,PageNo,10);
            }else{
                ToastUtil.showShortToast(this,R.string.not_net);
            }
        }
    }

    @Override
    public void initViews() {
        TitleRay=(RelativeLayout)getView(R.id.TitleRay);
        TitleTextView=(CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton=(ImageButton)getView(R.id.BackImageButton);
        titleSearchImg=(ImageView)getView(R.id.titleSearchImg);//搜索
        shoppingtrolleyTitleRay=(RelativeLayout)getView(R.id.shoppingtrolleyTitleRay);
        titleSearchLay=(LinearLayout)getView(R.id.titleSearchLay);
        titleSearchClearEditText=(ClearEditText)getView(R.id.titleSearchClearEditText);
        vouchersHintLay=(LinearLayout)getView(R.id.vouchersHintLay);
        vouchersHintTimeText=(CustomFontTextView)getView(R.id.vouchersHintTimeText);
        vouchersHintCloseImg=(ImageView)getView(R.id.vouchersHintCloseImg);
        switchViewLay=(LinearLayout)getView(R.id.switchViewLay);//视图切换   ListView  GridView
        switchViewImg=(ImageView)getView(R.id.switchViewImg);//视图切换。  样式
        salesFiltrateLay=(LinearLayout)getView(R.id.salesFiltrateLay);//销量筛选
        salesFiltrateText=(CustomFontTextView)getView(R.id.salesFiltrateText);
        priceFiltrateLay=(LinearLayout)getView(R.id.priceFiltrateLay);//价格筛选
        priceFiltrateText=(CustomFontTextView)getView(R.id.priceFiltrateText);
        priceFiltrateImg=(ImageView)getView(R.id.priceFiltrateImg);
        conditionFiltrateLay=(LinearLayout)getView(R.id.conditionFiltrateLay);//条件筛选
        conditionFiltrateText=(CustomFontTextView)getView(R.id.conditionFiltrateText);
        conditionFiltrateImg=(ImageView)getView(R.id.conditionFiltrateImg);
        productlistRefreshView=(RefreshView)getView(R.id.productlistRefreshView);
        productListCategoryMyGridView=(MyGridView)getView(R.id.productListCategoryMyGridView);
        productListCategoryMyListView=(MyListView)getView(R.id.productListCategoryMyListView);
        defaultLayout=(PercentRelativeLayout)getView(R.id.defaultLayout);
        defaultHintImg=(ImageView)getView(R.id.defaultHintImg);
        defaultHintText=(CustomFontTextView)getView(R.id.defaultHintText);
    }

    /**
     * Sizes the title bar around the status bar, sets up the cart badge, and picks the empty-state
     * hint and the header mode from JoinType. It also creates the handler that stops load-more.
     */
    @Override
    public void initViewAfter() {
        //适配状态栏
        inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The bar height is a content height in dp, converted to pixels, plus the status bar
        // height. The status bar height is also used as top padding so the title sits below it.
        // For example, with 44 dp converting to 132 px and a 72 px status bar, the bar is 204 px
        // tall with 72 px of top padding.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//6.0以上
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else{//6.0以下
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));//38是去掉状态栏的高度
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("商品列表");

        titleSearchImg.setVisibility(View.VISIBLE);
        shoppingtrolleyTitleRay.setVisibility(View.VISIBLE);

        // The badge is attached to the cart layout and stays hidden until getShoppingtrolleyNub
        // reports a non-zero count.
        badgeView=new BadgeView(this,shoppingtrolleyTitleRay);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(0xffee3124);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(8, 16);
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);

        // Type 4 gets the search empty-state image and text. Every other Type, including 0, gets
        // the commodity one. This is chosen only here, so a later switch to search keeps the
        // earlier hint.
        switch (JoinType){
            case 4:
                defaultHintImg.setImageResource(R.mipmap.icon_default_search);
                defaultHintText.setText("抱歉，没有找到相关商品");
                break;
            default:
                defaultHintImg.setImageResource(R.mipmap.icon_default_commodity);
                defaultHintText.setText("商品正在上架中");
                break;
        }

        // Only Type 3 shows the voucher hint, with the coupon's time range when a coupon was
        // passed. Type 4 swaps the search icon for the editable search box. Other Types leave the
        // hint as the layout defines it.
        switch (JoinType){
            case 1:
            case 2:
                vouchersHintLay.setVisibility(View.GONE);
                break;
            case 3:
                if(couponBean!=null){
                    vouchersHintTimeText.setText("优惠券"+couponBean.getEffectTimeRange());
                }
                vouchersHintLay.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleSearchImg.setVisibility(View.GONE);
                titleSearchLay.setVisibility(View.VISIBLE);
                vouchersHintLay.setVisibility(View.GONE);
                // This text equals SearchContent, so the title TextWatcher does not close the
                // screen because of it.
                titleSearchClearEditText.setText(SearchContent);
                StringUtil.setEditTextCursorLocation(titleSearchClearEditText);
                break;
            default:
                break;
        }

        // Message 1 is the only message handled: it ends the load-more state with true. Most
        // senders remove pending 1s before posting, so repeated completions do not queue extra
        // stops.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        productlistRefreshView.stopLoadMore(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);//后退键
        titleSearchImg.setOnClickListener(this);
        shoppingtrolleyTitleRay.setOnClickListener(this);
        switchViewLay.setOnClickListener(this);//视图切换。  ListView  GridView
        salesFiltrateLay.setOnClickListener(this);//销量筛选
        priceFiltrateLay.setOnClickListener(this);//价格筛选
        conditionFiltrateLay.setOnClickListener(this);//条件筛选
        titleSearchClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the title search text closes this screen, except the keyword
                // set by a search returned to onActivityResult.
                if(!s.toString().equals(SearchContent)){
                    finish();
                }
            }
        });
        vouchersHintCloseImg.setOnClickListener(this);

        // Pull-to-refresh does nothing here. Only load-more fetches data.
        productlistRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // PageNo is raised first and then checked. For example, with totalPage 3 and
                // PageNo 3 it becomes 4 and fails the check, and the else branch puts it back to 3
                // and stops the spinner.
                PageNo++;
                if(PageNo<=totalPage){
                    if(netConnect){
                        // Each source rebuilds the current sort and filter. Sales sends sort kind
                        // 1 with price order 0. Price sends sort kind 2 with PriceFiltrate. No
                        // sort sends 0 with PriceFiltrate, which is then 0 by the class invariant.
                        // The condition argument is 1 or 0 from ConditionFiltrate.
                        if(JoinType==1&&SuID!=0){
                            if(SalesFiltrate) {//销量筛选
                                if(ConditionFiltrate){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 1, 1, 0, PageNo, 10, null);
                                }else{
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 1, 0, PageNo, 10, null);
                                }
                            }else if(MoneyFiltrate){//价格筛选
                                if(ConditionFiltrate){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 1, 2, PriceFiltrate, PageNo, 10, null);
                                }else{
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 2, PriceFiltrate, PageNo, 10, null);
                                }
                            }else{
                                if(ConditionFiltrate){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 1, 0, PriceFiltrate, PageNo, 10, null);
                                }else{
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 0, PriceFiltrate, PageNo, 10, null);
                                }
                            }
                        }else if(JoinType==2&&CategoryNodeID!=0){
                            if(SalesFiltrate) {//销量筛选
                                if(ConditionFiltrate){
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 1, 1, 0, PageNo, 10);
                                }else{
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 0, 1, 0, PageNo, 10);
                                }
                            }else if(MoneyFiltrate){//价格筛选
                                if(ConditionFiltrate){
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 1, 2, PriceFiltrate, PageNo, 10);
                                }else{
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 0, 2, PriceFiltrate, PageNo, 10);
                                }
                            }else{
                                if(ConditionFiltrate){
                                    mPresenter.getCategorySuList(ProductListActivity.this,CategoryNodeID,1,0,PriceFiltrate,PageNo,10);
                                }else{
                                    mPresenter.getCategorySuList(ProductListActivity.this,CategoryNodeID,0,0,PriceFiltrate,PageNo,10);
                                }
                            }
                        }else if(JoinType==3&&SuID!=0){
                            if(couponBean!=null){
                                if(SalesFiltrate) {//销量筛选
                                    if(ConditionFiltrate){
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 1, 1, 0, PageNo, 10,String.valueOf(couponBean.getId()));
                                    }else{
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 1, 0, PageNo, 10,String.valueOf(couponBean.getId()));
                                    }
                                }else if(MoneyFiltrate){//价格筛选
                                    if(ConditionFiltrate){
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 1, 2, PriceFiltrate, PageNo, 10,String.valueOf(couponBean.getId()));
                                    }else{
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 2, PriceFiltrate, PageNo, 10,String.valueOf(couponBean.getId()));
                                    }
                                }else{
                                    if(ConditionFiltrate){
                                        mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,0,PriceFiltrate,PageNo,10,String.valueOf(couponBean.getId()));
                                    }else{
                                        mPresenter.getSuCombinationList(ProductListActivity.this,SuID,0,0,PriceFiltrate,PageNo,10,String.valueOf(couponBean.getId()));
                                    }
                                }
                            }
                        }else if(JoinType==4){
                            if(SalesFiltrate) {//销量筛选
                                if(ConditionFiltrate){
                                    mPresenter.SearchList(ProductListActivity.this, SearchContent, 1, 1, 0, PageNo, 10);
                                }else{
                                    mPresenter.SearchList(ProductListActivity.this, SearchContent, 0, 1, 0, PageNo, 10);
                                }
                            }else if(MoneyFiltrate){//价格筛选
                                if(ConditionFiltrate){
                                    mPresenter.SearchList(ProductListActivity.this, SearchContent, 1, 2, PriceFiltrate, PageNo, 10);
                                }else{
                                    mPresenter.SearchList(ProductListActivity.this, SearchContent, 0, 2, PriceFiltrate, PageNo, 10);
                                }
                            }else{
                                if(ConditionFiltrate){
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,1,0,PriceFiltrate,PageNo,10);
                                }else{
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,0,0,PriceFiltrate,PageNo,10);
                                }
                            }
                        }
                    }else{
                        // Offline: the page was not loaded, so the increment is undone.
                        PageNo--;
                        handler.sendEmptyMessageDelayed(1,0);
                        ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                    }
                }else{
                    // No pages are left: the step is undone and the spinner is stopped without a
                    // request.
                    PageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                }
            }
        });

        // Grid taps read the product from the tag on the item's image view. Template 1 opens the
        // e-card screen, 2 and 3 open the product detail screen with the template as DetailType,
        // and 4 opens the top-up screen. A null bean, template 0 or any other value does nothing.
        // Each screen gets the standard unit id under its own extra key.
        productListCategoryMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//商品列表---商品详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View v=view.findViewById(R.id.categoryProductListMyGridViewItemImg);
                SuProductBean suProductBean=(SuProductBean)v.getTag();
                if(suProductBean!=null&&suProductBean.getCommodityTemplateId()!=0){
                    switch (suProductBean.getCommodityTemplateId()){
                        case 1:
                            Intent intent1=new Intent(ProductListActivity.this, ECardDetailsActivity.class);
                            intent1.putExtra("CardId",suProductBean.getStandardUnitId());
                            startActivity(intent1);
                            break;
                        case 2:
                        case 3:
                            Intent intent=new Intent(ProductListActivity.this, ProductDetailActivity.class);
                            intent.putExtra("DetailType",suProductBean.getCommodityTemplateId());
                            intent.putExtra("SuID",suProductBean.getStandardUnitId());
                            startActivity(intent);
                            break;
                        case 4:
                            Intent intent2=new Intent(ProductListActivity.this, TopUpActivity.class);
                            intent2.putExtra("TopUpId",suProductBean.getStandardUnitId());
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Same routing as the grid, but the bean is read from the tag on the list item's image
        // view.
        productListCategoryMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//商品列表---商品详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View v=view.findViewById(R.id.productListFourItemGoodsImg);
                SuProductBean suProductBean=(SuProductBean)v.getTag();
                if(suProductBean!=null&&suProductBean.getCommodityTemplateId()!=0){
                    switch (suProductBean.getCommodityTemplateId()){
                        case 1:
                            Intent intent1=new Intent(ProductListActivity.this, ECardDetailsActivity.class);
                            intent1.putExtra("CardId",suProductBean.getStandardUnitId());
                            startActivity(intent1);
                            break;
                        case 2:
                        case 3:
                            Intent intent=new Intent(ProductListActivity.this, ProductDetailActivity.class);
                            intent.putExtra("DetailType",suProductBean.getCommodityTemplateId());
                            intent.putExtra("SuID",suProductBean.getStandardUnitId());
                            startActivity(intent);
                            break;
                        case 4:
                            Intent intent2=new Intent(ProductListActivity.this, TopUpActivity.class);
                            intent2.putExtra("TopUpId",suProductBean.getStandardUnitId());
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.BackImageButton:
                this.finish();
                break;
            case R.id.vouchersHintCloseImg:
                vouchersHintLay.setVisibility(View.GONE);
                break;
            case R.id.salesFiltrateLay://销量筛选   SalesFiltrate
                // The chosen sort label takes the highlight colour and the other label the default
                // colour. The price arrow returns to its neutral icon.
                salesFiltrateText.setTextColor(0xffff8546);
                priceFiltrateText.setTextColor(0xff323232);
                priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_default);
                PriceFiltrate=0;//价格筛选还原为默认
                // A repeat click on sales sort sends nothing, because sales sort is already
                // active. The colours are still reset. A new sort starts again from page 1.
                if(!SalesFiltrate){
                    PageNo=1;
                    if(JoinType==1&&SuID!=0){
                        if(netConnect){
                            if(ConditionFiltrate){
                                mPresenter.getSuCombinationList(this, SuID, 1, 1, 0, PageNo, 10, null);
                            }else{
                                mPresenter.getSuCombinationList(this, SuID, 0, 1, 0, PageNo, 10, null);
                            }
                        }else{
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                    }else if(JoinType==2&&CategoryNodeID!=0){
                        if(netConnect){
                            if(ConditionFiltrate){
                                mPresenter.getCategorySuList(this,CategoryNodeID,1,1,0,PageNo,10);
                            }else{
                                mPresenter.getCategorySuList(this,CategoryNodeID,0,1,0,PageNo,10);
                            }
                        }else{
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                    }else if(JoinType==3&&SuID!=0) {
                        if(couponBean!=null){
                            if (netConnect) {
                                if(ConditionFiltrate){
                                    mPresenter.getSuCombinationList(this, SuID, 1, 1, 0, PageNo, 10,String.valueOf(couponBean.getId()));
                                }else{
                                    mPresenter.getSuCombinationList(this, SuID, 0, 1, 0, PageNo, 10,String.valueOf(couponBean.getId()));
                                }
                            }else{
                                ToastUtil.showShortToast(this, R.string.not_net);
                            }
                        }
                    }else if(JoinType==4){
                        if (netConnect) {
                            if(ConditionFiltrate){
                                mPresenter.SearchList(this, SearchContent, 1, 1, 0, PageNo, 10);
                            }else{
                                mPresenter.SearchList(this, SearchContent, 0, 1, 0, PageNo, 10);
                            }
                        }else{
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    }
                }
                // These assignments come after the request, so the !SalesFiltrate test above saw
                // the state from before this click.
                SalesFiltrate=true;
                MoneyFiltrate=false;
                break;
            case R.id.priceFiltrateLay://价格筛选   升序与降序切换   默认时显示升序
                // Price takes over from sales here, so SalesFiltrate is cleared before the request
                // is built.
                salesFiltrateText.setTextColor(0xff323232);
                priceFiltrateText.setTextColor(0xffff8546);
                SalesFiltrate=false;
                MoneyFiltrate=true;
                // The order toggles. From 0 the first click gives ascending (1), the next gives
                // descending (2), then ascending again, so clicks alone never bring it back to 0.
                switch (PriceFiltrate){
                    case 0:
                        PriceFiltrate=1;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_ascending);
                        break;
                    case 1:
                        PriceFiltrate=2;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_desc);
                        break;
                    case 2:
                        PriceFiltrate=1;
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_ascending);
                        break;
                    default:
                        break;
                }
                // Unlike sales, every price click sends a request, since each click changes the
                // order. A new order starts again from page 1.
                PageNo=1;
                // Every price request sends sort kind 2 with the new PriceFiltrate and keeps the
                // condition from ConditionFiltrate.
                if(JoinType==1&&SuID!=0){
                    if(netConnect){
                        if(ConditionFiltrate){
                            mPresenter.getSuCombinationList(this, SuID, 1, 2, PriceFiltrate, PageNo, 10, null);
                        }else{
                            mPresenter.getSuCombinationList(this, SuID, 0, 2,PriceFiltrate, PageNo, 10, null);
                        }
                    }else{
                        ToastUtil.showShortToast(this,R.string.not_net);
                    }
                }else if(JoinType==2&&CategoryNodeID!=0){
                    if(netConnect){
                        if(ConditionFiltrate){
                            mPresenter.getCategorySuList(this, CategoryNodeID, 1, 2, PriceFiltrate, PageNo, 10);
                        }else{
                            mPresenter.getCategorySuList(this, CategoryNodeID, 0, 2, PriceFiltrate, PageNo, 10);
                        }
                    }else{
                        ToastUtil.showShortToast(this,R.string.not_net);
                    }
                }else if(JoinType==3&&SuID!=0) {
                    if(couponBean!=null){
                        if (netConnect) {
                            if(ConditionFiltrate){
                                mPresenter.getSuCombinationList(this, SuID, 1, 2, PriceFiltrate, PageNo, 10,String.valueOf(couponBean.getId()));
                            }else{
                                mPresenter.getSuCombinationList(this, SuID, 0, 2, PriceFiltrate, PageNo, 10,String.valueOf(couponBean.getId()));
                            }
                        }else{
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    }
                }else if(JoinType==4){
                    if(netConnect){
                        if(ConditionFiltrate){
                            mPresenter.SearchList(this, SearchContent, 1, 2, PriceFiltrate, PageNo, 10);
                        }else{
                            mPresenter.SearchList(this, SearchContent, 0, 2,PriceFiltrate, PageNo, 10);
                        }
                    }else{
                        ToastUtil.showShortToast(this,R.string.not_net);
                    }
                }
                break;
            case R.id.switchViewLay://视图切换。   ListView  GridView    defaultListView
                // Only visibility and the icon change. Both views already hold adapters over
                // SuList, so the other view shows the same rows without a request.
                if(defaultListView){
                    defaultListView=false;
                    productListCategoryMyListView.setVisibility(View.GONE);
                    switchViewImg.setImageResource(R.mipmap.icon_liststyle);//GridView
                    productListCategoryMyGridView.setVisibility(View.VISIBLE);
                }else{
                    defaultListView=true;
                    productListCategoryMyGridView.setVisibility(View.GONE);
                    switchViewImg.setImageResource(R.mipmap.icon_gridviewstyle);//ListView
                    productListCategoryMyListView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.conditionFiltrateLay://条件筛选
                // The keyboard is hidden first. A new popup is then built with the title bar's
                // measured height, the two listeners below and the current ConditionFiltrate.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //popwindow  init
                filtratePopwindow = new FiltratePopwindow(this, TitleRay.getMeasuredHeight(), onClick, onChecked,ConditionFiltrate);
                // The popup is shown through the price filter view, at the bottom and centred
                // horizontally.
                filtratePopwindow.showAtLocation((View) findViewById(R.id.priceFiltrateLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.titleSearchImg:
                // SearchActivity is opened for a result with JoinType 1. onActivityResult later
                // reads the returned Type and keyword.
                Intent intent=new Intent(this,SearchActivity.class);
                intent.putExtra("JoinType",1);
                startActivityForResult(intent,REQUEST_CODE_SEARCH);
                break;
            case R.id.shoppingtrolleyTitleRay:
                // The cart count is read again in onResume when this screen comes back.
                startActivity(new Intent(this,ShoppingTrolleyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A tap on the popup flips its static check box, but only while this screen's popup is open.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (filtratePopwindow!=null&&filtratePopwindow.isShowing()) {
                //按钮点击
                if(FiltratePopwindow.popFiltrateCheckBox.isChecked()){
                    FiltratePopwindow.popFiltrateCheckBox.setChecked(false);
                }else{
                    FiltratePopwindow.popFiltrateCheckBox.setChecked(true);
                }
            }
        }
    };

    /**
     * Reacts to the popup check box. It stores the new state, colours the popup label and the
     * header filter, closes the popup, and requests page 1 with the current sort kept.
     */
    CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (filtratePopwindow!=null&&filtratePopwindow.isShowing()) {
                //按钮点击
                ConditionFiltrate=isChecked;
                if(isChecked){
                    FiltratePopwindow.popFiltrateText.setTextColor(0xffff8546);
                    conditionFiltrateText.setTextColor(0xffff8546);
                    conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_select);
                }else{
                    FiltratePopwindow.popFiltrateText.setTextColor(0xff323232);
                    conditionFiltrateText.setTextColor(0xff323232);
                    conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_defaul);
                }
                // The popup is dismissed before the request is sent, so the header colours and the
                // popup text are updated first. A new filter starts again from page 1.
                filtratePopwindow.dismiss();
                PageNo=1;
                // By the class invariant, the branches below cover the three sorts: no sort when
                // SalesFiltrate is false and PriceFiltrate is 0, sales when SalesFiltrate is set,
                // and price otherwise. The condition argument is 1 throughout this half.
                if(ConditionFiltrate){
                    if(!SalesFiltrate&&PriceFiltrate==0){
                        if(JoinType==1&&SuID!=0){
                            if(netConnect){
                                mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,0,0,PageNo,10,null);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }else if(JoinType==2&&CategoryNodeID!=0){
                            if(netConnect){
                                mPresenter.getCategorySuList(ProductListActivity.this,CategoryNodeID,1,0,0,PageNo,10);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }else if(JoinType==3&&SuID!=0){
                            if(couponBean!=null){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,0,0,PageNo,10,String.valueOf(couponBean.getId()));
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }else if(JoinType==4){
                            if(netConnect){
                                mPresenter.SearchList(ProductListActivity.this,SearchContent,1,0,0,PageNo,10);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }
                    }else{
                        // SalesFiltrate set: sort kind 1 with price order 0, condition 1.
                        if(SalesFiltrate){//销量筛选
                            if(JoinType==1&&SuID!=0){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,1,0,PageNo,10,null);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==2&&CategoryNodeID!=0){
                                if(netConnect){
                                    mPresenter.getCategorySuList(ProductListActivity.this,CategoryNodeID,1,1,0,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==3&&SuID!=0){
                                if(couponBean!=null){
                                    if(netConnect){
                                        mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,1,0,PageNo,10,String.valueOf(couponBean.getId()));
                                    }else{
                                        ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                    }
                                }
                            }else if(JoinType==4){
                                if(netConnect){
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,1,1,0,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }else{//价格筛选
                            if(JoinType==1&&SuID!=0){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,2,PriceFiltrate,PageNo,10,null);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==2&&CategoryNodeID!=0){
                                if(netConnect){
                                    mPresenter.getCategorySuList(ProductListActivity.this,CategoryNodeID,1,2,PriceFiltrate,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==3&&SuID!=0){
                                if(couponBean!=null){
                                    if(netConnect){
                                        mPresenter.getSuCombinationList(ProductListActivity.this,SuID,1,2,PriceFiltrate,PageNo,10,String.valueOf(couponBean.getId()));
                                    }else{
                                        ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                    }
                                }
                            }else if(JoinType==4){
                                if(netConnect){
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,1,2,PriceFiltrate,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }
                    }
                }else{
                    // With the condition cleared, the same three sorts are requested with
                    // condition 0.
                    if(!SalesFiltrate&&PriceFiltrate==0){
                        if(JoinType==1&&SuID!=0){
                            if(netConnect){
                                mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 0, 0, PageNo, 10, null);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }else if(JoinType==2&&CategoryNodeID!=0){
                            if(netConnect){
                                mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 0, 0, 0, PageNo, 10);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }else if(JoinType==3&&SuID!=0){
                            if(couponBean!=null){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 0, 0, PageNo, 10, String.valueOf(couponBean.getId()));
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }else if(JoinType==4){
                            if(netConnect){
                                mPresenter.SearchList(ProductListActivity.this,SearchContent,0,0,0,PageNo,10);
                            }else{
                                ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                            }
                        }
                    }else{
                        if(SalesFiltrate){//销量筛选
                            if(JoinType==1&&SuID!=0){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 1, 0, PageNo, 10, null);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==2&&CategoryNodeID!=0){
                                if(netConnect){
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 0, 1, 0, PageNo, 10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==3&&SuID!=0){
                                if(couponBean!=null){
                                    if(netConnect){
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 1, 0, PageNo, 10, String.valueOf(couponBean.getId()));
                                    }else{
                                        ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                    }
                                }
                            }else if(JoinType==4){
                                if(netConnect){
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,0,1,0,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }else{
                            // Price sort without the condition: sort kind 2, the current order,
                            // condition 0.
                            if(JoinType==1&&SuID!=0){
                                if(netConnect){
                                    mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 2, PriceFiltrate, PageNo, 10, null);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==2&&CategoryNodeID!=0){
                                if(netConnect){
                                    mPresenter.getCategorySuList(ProductListActivity.this, CategoryNodeID, 0, 2, PriceFiltrate, PageNo, 10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }else if(JoinType==3&&SuID!=0){
                                if(couponBean!=null){
                                    if(netConnect){
                                        mPresenter.getSuCombinationList(ProductListActivity.this, SuID, 0, 2, PriceFiltrate, PageNo, 10, String.valueOf(couponBean.getId()));
                                    }else{
                                        ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                    }
                                }
                            }else if(JoinType==4){
                                if(netConnect){
                                    mPresenter.SearchList(ProductListActivity.this,SearchContent,0,2,PriceFiltrate,PageNo,10);
                                }else{
                                    ToastUtil.showShortToast(ProductListActivity.this,R.string.not_net);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void getCategorySuList(ProductSuListRoot Root) {
        if(Root!=null&&Root.getCode()==0){
            // totalPage falls to 0 when data is missing, so the next load-more finds no pages and
            // undoes its step.
            totalPage=Root.getData()!=null?Root.getData().getTotalPage():0;
            if(Root.getData()==null||Root.getData().getPageNo()==1){
                // SuList is cleared in place, not replaced, because both adapters are built around
                // this same list instance. The results view is shown again before the empty check.
                productlistRefreshView.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                SuList.clear();
                if(Root.getData()!=null&&Root.getData().getList()!=null){
                    for(SuProductBean SuBean:Root.getData().getList()){
                        SuList.add(SuBean);
                    }
                }
                // New adapters are bound on each page 1, both over the same SuList, so the grid
                // and the list always show the same rows.
                categoryProductListAdapter=new CategoryProductListAdapter(this,SuList);
                productListCategoryMyGridView.setAdapter(categoryProductListAdapter);

                categoryProductListMyListViewAdapter=new CategoryProductListMyListViewAdapter(this,SuList);
                productListCategoryMyListView.setAdapter(categoryProductListMyListViewAdapter);
                // The empty view is shown when the first page has no items.
                if(Root.getData()!=null){
                    if(Root.getData().getList()!=null){
                        if(Root.getData().getList().size()==0){
                            productlistRefreshView.setVisibility(View.GONE);
                            defaultLayout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        productlistRefreshView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    productlistRefreshView.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }else{
                // Later pages are appended: for example, 10 more rows after a first page of 10
                // gives 20. The spinner is then stopped and both adapters are told to redraw.
                for(SuProductBean SuBean:Root.getData().getList()){
                    SuList.add(SuBean);
                }
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
                // The adapters exist only after a page-1 response has been handled, hence the null
                // checks.
                if(categoryProductListAdapter!=null){
                    categoryProductListAdapter.notifyDataSetChanged();
                }
                if(categoryProductListMyListViewAdapter!=null){
                    categoryProductListMyListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getSuCombinationList(ProductSuListRoot Root) {
        if(Root!=null&&Root.getCode()==0){
            totalPage=Root.getData()!=null?Root.getData().getTotalPage():0;
            if(Root.getData()==null||Root.getData().getPageNo()==1){
                productlistRefreshView.setVisibility(View.VISIBLE);
                defaultLayout.setVisibility(View.GONE);
                SuList.clear();
                if(Root.getData()!=null&&Root.getData().getList()!=null){
                    for(SuProductBean SuBean:Root.getData().getList()){
                        SuList.add(SuBean);
                    }
                }
                categoryProductListAdapter=new CategoryProductListAdapter(this,SuList);
                productListCategoryMyGridView.setAdapter(categoryProductListAdapter);

                categoryProductListMyListViewAdapter=new CategoryProductListMyListViewAdapter(this,SuList);
                productListCategoryMyListView.setAdapter(categoryProductListMyListViewAdapter);
                // Missing data, a missing list or an empty list each show the empty-state layout
                // in place of the results.
                if(Root.getData()!=null){
                    if(Root.getData().getList()!=null){
                        if(Root.getData().getList().size()==0){
                            productlistRefreshView.setVisibility(View.GONE);
                            defaultLayout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        productlistRefreshView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    productlistRefreshView.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }else{
                // Only a later page stops the load-more spinner here. A page-1 response does not
                // send message 1.
                for(SuProductBean SuBean:Root.getData().getList()){
                    SuList.add(SuBean);
                }
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
                if(categoryProductListAdapter!=null){
                    categoryProductListAdapter.notifyDataSetChanged();
                }
                if(categoryProductListMyListViewAdapter!=null){
                    categoryProductListMyListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root) {
        if(Root!=null&&Root.getCode()==0){
            if(Root.getData()!=0){
                badgeView.setText(String.valueOf(Root.getData()));
                badgeView.setVisibility(View.VISIBLE);
            }else{
                badgeView.setText(String.valueOf(0));
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void SearchList(ProductSuListRoot Root) {
        // A null root or a non-zero code is ignored, as in the other callbacks.
        if(Root==null||Root.getCode()!=0){
            return;
        }
        // As in the other callbacks, missing data leaves totalPage at 0 and takes the replace
        // branch, which then shows the empty layout.
        totalPage=Root.getData()!=null?Root.getData().getTotalPage():0;
        if(Root.getData()==null||Root.getData().getPageNo()==1){
            productlistRefreshView.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            SuList.clear();
            if(Root.getData()!=null&&Root.getData().getList()!=null){
                for(SuProductBean SuBean:Root.getData().getList()){
                    SuList.add(SuBean);
                }
            }
            categoryProductListAdapter=new CategoryProductListAdapter(this,SuList);
            productListCategoryMyGridView.setAdapter(categoryProductListAdapter);

            categoryProductListMyListViewAdapter=new CategoryProductListMyListViewAdapter(this,SuList);
            productListCategoryMyListView.setAdapter(categoryProductListMyListViewAdapter);
            if(Root.getData()!=null){
                if(Root.getData().getList()!=null){
                    if(Root.getData().getList().size()==0){
                        productlistRefreshView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    productlistRefreshView.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }else{
                productlistRefreshView.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // Appends a later search page, stops the spinner and redraws both views over the
            // shared list.
            for(SuProductBean SuBean:Root.getData().getList()){
                SuList.add(SuBean);
            }
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
            if(categoryProductListAdapter!=null){
                categoryProductListAdapter.notifyDataSetChanged();
            }
            if(categoryProductListMyListViewAdapter!=null){
                categoryProductListMyListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if(netMobile==-1){
            netConnect=false;
        }else{
            netConnect=true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(netConnect){
            mPresenter.getShoppingtrolleyNub(this);
        }else{
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_SEARCH:
                if(data!=null){
                    // When data is returned, JoinType and SearchContent are overwritten before the
                    // Type check. A result with another Type therefore still changes which branch
                    // later requests take.
                    JoinType=data.getIntExtra("Type",0);
                    SearchContent=data.getStringExtra("SearchContent");
                    if(JoinType==4){//搜索
                        titleSearchImg.setVisibility(View.GONE);
                        titleSearchLay.setVisibility(View.VISIBLE);
                        vouchersHintLay.setVisibility(View.GONE);
                        // SearchContent already holds the new keyword, so the watcher sees equal
                        // text and does not close the screen.
                        titleSearchClearEditText.setText(SearchContent);
                        StringUtil.setEditTextCursorLocation(titleSearchClearEditText);
                        SalesFiltrate=false;
                        MoneyFiltrate=false;
                        PriceFiltrate=0;
                        ConditionFiltrate=false;
                        salesFiltrateText.setTextColor(0xff323232);
                        priceFiltrateText.setTextColor(0xff323232);
                        priceFiltrateImg.setImageResource(R.mipmap.icon_pricefiltrate_default);
                        conditionFiltrateText.setTextColor(0xff323232);
                        conditionFiltrateImg.setImageResource(R.mipmap.icon_filtrate_defaul);
                        if(netConnect){
                            // The search is sent for page 1 with sort kind 0 and condition 0 in
                            // the request.
                            PageNo=1;
                            mPresenter.SearchList(this,SearchContent,0,0,0,PageNo,10);
                        }else{
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode== KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0){
            this.finish();
        }
        return false;
    }
}

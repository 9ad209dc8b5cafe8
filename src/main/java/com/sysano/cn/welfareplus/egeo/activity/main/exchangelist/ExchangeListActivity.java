/*
 * Shows the products that one coupon can be exchanged for, in a grid with pull-to-refresh and
 * load-more, plus a cart button with a count badge. The coupon comes from the launching intent.
 * Refresh and load-more ask the presenter for pages of 10, and the presenter calls back
 * getSuCombinationList, which replaces the list for page 1 or appends for later pages. PageNo,
 * TotalPage and netConnect are shared between the listeners and the callbacks. Every spinner is
 * stopped through the handler's message 0 for refresh or 1 for load-more.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.exchangelist.adapter.ExchangeAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可兑换商品列表
 */

public class ExchangeListActivity extends BaseMvpActivity<ExchangeListPresenter, ExchangeListModel> implements View.OnClickListener, ExchangeListContract.View {
    /**
     * Read once in initViewBefore and changed afterwards only by onNetChange; every network
     * request here is gated on it.
     */
    private boolean netConnect = false;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RelativeLayout shoppingtrolleyTitleRay;

    private LinearLayout vouchersHintLay;
    private CustomFontTextView vouchersHintTimeText;
    private ImageView vouchersHintCloseImg;

    private RefreshView exchangeListRefreshView;
    private MyGridView exchangeListMyGridView;

    private PercentRelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;

    private Handler handler;
    /**
     * Page last requested. Load-more advances it before the request and steps it back when the
     * request cannot be sent or fails.
     */
    private int PageNo = 1;
    /**
     * Set only from a page 1 response; while it is 0, load-more always stops without sending a
     * request.
     */
    private int TotalPage = 0;
    /**
     * May be null; then refresh and load-more only stop their spinners and grid items cannot be
     * opened.
     */
    private CouponBean couponBean;

    private ExchangeAdapter exchangeAdapter;
    /**
     * Backing list shared with the adapter; page 1 results replace its contents in place.
     */
    private List<SuProductBean> list = new ArrayList<>();
    private BadgeView badgeView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_exchangelist;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // The launching intent has to carry extras; a missing CouponBean entry leaves couponBean
        // null, which the later null checks handle.
        couponBean = (CouponBean) getIntent().getExtras().getSerializable("CouponBean");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        shoppingtrolleyTitleRay = (RelativeLayout) getView(R.id.shoppingtrolleyTitleRay);

        vouchersHintLay = (LinearLayout) getView(R.id.vouchersHintLay);
        vouchersHintTimeText = (CustomFontTextView) getView(R.id.vouchersHintTimeText);
        vouchersHintCloseImg = (ImageView) getView(R.id.vouchersHintCloseImg);

        exchangeListRefreshView = (RefreshView) getView(R.id.exchangeListRefreshView);
        exchangeListMyGridView = (MyGridView) getView(R.id.exchangeListMyGridView);

        defaultLayout = (PercentRelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);
    }

    @Override
    public void initViewAfter() {
        // Title bar height is a base height plus the status bar height, with the status bar height
        // as top padding so the title sits below it: 44dp on Android 6.0 and later, 38dp before.
        // For example, if dip2px gives 132px for 44dp and the status bar is 72px, the bar is 204px
        // tall with 72px top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("可兑换商品");
        shoppingtrolleyTitleRay.setVisibility(View.VISIBLE);
        if (couponBean != null) {
            vouchersHintTimeText.setText("兑换券" + couponBean.getEffectTimeRange());
        }
        defaultHintImg.setImageResource(R.mipmap.icon_default_coupon);
        defaultHintText.setText("");
        badgeView = new BadgeView(this, shoppingtrolleyTitleRay);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(0xffee3124);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(8, 20);
        // The badge starts hidden; getShoppingtrolleyNub shows it only for a nonzero count.
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);
        // What 0 stops the refresh spinner and what 1 stops the load-more spinner. Callers remove
        // any pending message before sending, so at most one of each is queued. The 0ms delay runs
        // the stop on a later pass of the looper rather than inside the current call.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        exchangeListRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        exchangeListRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
        // The adapter holds this same list object, so changes to it followed by
        // notifyDataSetChanged show in the grid.
        exchangeAdapter = new ExchangeAdapter(ExchangeListActivity.this, list);
        exchangeListMyGridView.setAdapter(exchangeAdapter);
        exchangeListRefreshView.setAutoRefresh(true);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        shoppingtrolleyTitleRay.setOnClickListener(this);
        vouchersHintCloseImg.setOnClickListener(this);

        exchangeListRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1. Without a coupon or without a network it only
                // stops the spinner, and it shows a toast only when the network is missing.
                if (couponBean != null) {
                    if (netConnect) {
                        PageNo = 1;
                        mPresenter.getSuCombinationList(ExchangeListActivity.this, couponBean.getGoodsId(), couponBean.getId(), PageNo, 10);
                    } else {
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 0);
                        ToastUtil.showShortToast(ExchangeListActivity.this, R.string.not_net);
                    }
                } else {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void onLoadMore() {
                if (couponBean != null) {
                    // PageNo advances first and is stepped back on each path that sends no
                    // request. For example, with TotalPage 3 and PageNo 3 it becomes 4, fails the
                    // check, returns to 3 and the spinner stops.
                    PageNo++;
                    if (PageNo <= TotalPage) {
                        if (netConnect) {
                            mPresenter.getSuCombinationList(ExchangeListActivity.this, couponBean.getGoodsId(), couponBean.getId(), PageNo, 10);
                        } else {
                            PageNo--;
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 0);
                            ToastUtil.showShortToast(ExchangeListActivity.this, R.string.not_net);
                        }
                    } else {
                        PageNo--;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                    }
                } else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        });

        exchangeListMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product comes from the tag on the cell's exchangeItemProductImg view, not
                // from the list by position; a null tag means the click is ignored.
                SuProductBean suProductBean = (SuProductBean) view.findViewById(R.id.exchangeItemProductImg).getTag();
                // Only items with status 3 and stock above 0 open the detail screen; other items
                // ignore the click.
                if (null != suProductBean && suProductBean.getStatus() == 3 && suProductBean.getStockNum() > 0 && couponBean != null) {
                    Intent intent = new Intent(ExchangeListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("DetailType", 4);
                    intent.putExtra("IsList", true);
                    // The coupon id goes as a String while the other extras keep their own types,
                    // so the detail screen has to read it with getStringExtra.
                    intent.putExtra("CouponUnitId", String.valueOf(couponBean.getId()));
                    intent.putExtra("SuID", suProductBean.getStandardUnitId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the close icon hides the coupon time hint for this visit only,
        // and the cart area opens the cart.
        switch (v.getId()) {
            case R.id.BackImageButton:
                ExchangeListActivity.this.finish();
                break;
            case R.id.vouchersHintCloseImg:
                vouchersHintLay.setVisibility(View.GONE);
                break;
            case R.id.shoppingtrolleyTitleRay:
                startActivity(new Intent(ExchangeListActivity.this, ShoppingTrolleyActivity.class));
                break;
        }
    }

    @Override
    public void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root) {
        // A null root or a nonzero code leaves the badge as it was; a count of 0 hides it.
        if (null != Root && Root.getCode() == 0) {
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
    public void getSuCombinationList(ProductSuListRoot Root) {
        // Any failure first stops the spinner that matches the current page, refresh for page 1
        // and load-more otherwise, and then undoes a load-more advance. For example, a failed
        // request for page 2 stops load-more and sets PageNo back to 1, while a failed page 1
        // keeps PageNo at 1.
        if (null == Root || Root.getCode() != 0) {
            handler.removeMessages(PageNo == 1 ? 0 : 1);
            handler.sendEmptyMessageDelayed(PageNo == 1 ? 0 : 1, 0);
            if (PageNo > 1) PageNo--;
        }
        if (null != Root) {
            if (Root.getCode() == 0) {
                // Page 1 replaces the whole list and is the only place TotalPage is updated. The
                // empty-state layout shows when the data block or its list is null or empty.
                if (PageNo == 1) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    defaultLayout.setVisibility(null != Root.getData() && Root.getData().getList() != null && Root.getData().getList().size() > 0 ? View.GONE : View.VISIBLE);
                    if (null != Root.getData()) {
                        TotalPage = Root.getData().getTotalPage();
                        if (Root.getData().getList() != null && Root.getData().getList().size() > 0) {
                            list.clear();
                            list.addAll(Root.getData().getList());
                            exchangeAdapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            exchangeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        list.clear();
                        exchangeAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Later pages only append and leave TotalPage as page 1 set it; an empty page
                    // adds nothing but still stops the spinner.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    if (null != Root.getData() && Root.getData().getList() != null && Root.getData().getList().size() > 0) {
                        // The adapter was built on this same list, so AddMyList alone appends.
                        exchangeAdapter.AddMyList(Root.getData().getList());
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The cart count is fetched again each time the screen comes back to the front, so changes
        // made in the cart screen show in the badge.
        if (netConnect) {
            mPresenter.getShoppingtrolleyNub(ExchangeListActivity.this);
        } else {
            ToastUtil.showShortToast(ExchangeListActivity.this, R.string.not_net);
        }
        super.onResume();
    }


    //智能网络切换
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 counts as offline and any other value as online; the change only affects later
        // requests and reloads nothing by itself.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen and held-key repeats are ignored; returning false
        // for every key reports none as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

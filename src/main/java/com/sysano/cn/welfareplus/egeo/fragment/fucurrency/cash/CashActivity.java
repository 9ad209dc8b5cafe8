/*
 * Shows one account's cash records as a paged list, along with its balance and name, and loads the
 * pages through CashActivityPresenter. The account comes from the starting intent. onResume and
 * pull-to-refresh request page 1, and reaching the bottom of the list requests the next page, each
 * with mode 2 and 10 records per page. The presenter answers through flowRecord, which replaces
 * the list for page 1, appends a page only when it directly follows PageNo, and decides whether
 * the end-of-list footer is shown. A Handler stops the refresh and load-more indicators by posting
 * messages 0 and 1.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.adapter.RecordAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CashActivity extends BaseMvpActivity<CashActivityPresenter, CashActivityModel>
        implements View.OnClickListener, CashActivityContract.View {

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RefreshView cashActivityRefreshView;
    private CustomFontTextView cashActivityNub;
    private CustomFontTextView cashActivityHint;
    private ListView cashRecordListView;
    private LinearLayout footView;
    /**
     * Gates every request; it is read at start-up in initViewBefore and updated afterwards by
     * onNetChange.
     */
    private boolean netConnect = false;
    /**
     * Page last loaded, 1-based. onResume starts again from page 1.
     */
    private int PageNo = 1;
    /**
     * Handed by reference to RecordAdapter, so clearing or filling it here changes what the list
     * shows once notifyDataSetChanged runs.
     */
    private List<FlowRecordBean> list = new ArrayList<>();
    private RecordAdapter recordAdapter;
    private int TotalPage = 0;//总页数
    /**
     * Account whose records are shown; its account id is sent with every request.
     */
    private FuCurrencyBean fuCurrencyBean;
    private Handler handler;

    @Override
    public int setLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // The starting intent must carry extras holding a serializable FuCurrencyBean under the
        // key "FuCurrencyBean".
        fuCurrencyBean = (FuCurrencyBean) getIntent().getExtras().getSerializable("FuCurrencyBean");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        cashActivityRefreshView = (RefreshView) getView(R.id.cashActivityRefreshView);
        cashActivityNub = (CustomFontTextView) getView(R.id.cashActivityNub);
        cashActivityHint = (CustomFontTextView) getView(R.id.cashActivityHint);
        cashRecordListView = (ListView) getView(R.id.cashRecordListView);

        // Inflated once and reused; flowRecord removes it before any add, so it is attached as a
        // footer at most once.
        footView = (LinearLayout) LayoutInflater.from(CashActivity.this).inflate(
                R.layout.layout_bottom_line, null);

        // Created without a Looper, so it handles messages on the thread that runs initViews;
        // message 0 ends a pull-to-refresh, message 1 ends a load-more, and other values are
        // ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        cashActivityRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        cashActivityRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };

    }

    @Override
    public void initViewAfter() {

        // From Android M the bar is a fixed 58dp with the status bar height taken from inside it
        // as top padding; below M it is 38dp plus the status bar height. Both pad the top so the
        // title sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(CashActivity.this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(CashActivity.this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(CashActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(CashActivity.this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(CashActivity.this), 0, 0);
        }

        TitleTextView.setText("现金支出");

        // The adapter gets the same list instance that flowRecord later clears and fills.
        recordAdapter = new RecordAdapter(CashActivity.this, list);
        cashRecordListView.setAdapter(recordAdapter);
    }

    @Override
    public void flowRecord(FlowRecordRoot Data) {
        // The refresh indicator is stopped for every response, including the null the presenter
        // passes on error. Removing pending message 0 first keeps at most one queued, which also
        // holds for the repeats below.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        if (Data != null) {
            // Only code 0 changes the page; any other code, like a null response, leaves the list,
            // TotalPage and PageNo as they were.
            if (Data.getCode() == 0) {
                // A page-1 response is a full reload: it sets TotalPage, the balance and the name,
                // and replaces the list contents rather than appending. PageNo is not written here
                // because every caller sets it to 1 before asking.
                if (Data.getData().getDetailPage().getPageNo() == 1) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    TotalPage = Data.getData().getDetailPage().getTotalPage();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    cashActivityNub.setText(CurrencyUtil.formatDouble(Data.getData().getBalance()));
                    cashActivityHint.setText(Data.getData().getName());
                    list.clear();
                    for (FlowRecordBean data : Data.getData().getDetailPage().getList()) {
                        list.add(data);
                    }
                    recordAdapter.notifyDataSetChanged();
                    // The footer is removed before deciding, so a footer from an earlier load
                    // never lingers after a reload.
                    cashRecordListView.removeFooterView(footView);
                    // With pageSize 10, a total of 1 to 10 records means page 1 holds them all, so
                    // the footer shows at once. For example, 7 records add it, 0 or 15 do not, and
                    // with 15 it appears only after page 2 arrives.
                    if (Data.getData().getDetailPage().getPageNo() == 1 &&
                            Data.getData().getDetailPage().getTotalSize() <= 10 &&
                            Data.getData().getDetailPage().getTotalSize() > 0) {
                        cashRecordListView.addFooterView(footView);
                    }
                } else if (Data.getData().getDetailPage().getPageNo() == PageNo + 1) {
                    PageNo = Data.getData().getDetailPage().getPageNo();
                    recordAdapter.addMyData(Data.getData().getDetailPage().getList());
                    cashRecordListView.removeFooterView(footView);
                    // Reaching TotalPage means no more pages can be requested, so the footer marks
                    // the end.
                    if (PageNo == TotalPage) {
                        cashRecordListView.addFooterView(footView);
                    }
                }
            }
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        cashActivityRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1; without a network no request is
                // sent, so the spinner is stopped here instead of by flowRecord.
                PageNo = 1;
                if (netConnect) {
                    mPresenter.flowRecord(CashActivity.this, PreferencesUtils.getString(CashActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 2, PageNo, 10);
                } else {
                    ToastUtil.showShortToast(CashActivity.this, R.string.not_net);
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches nothing; it only closes its own indicator, since further pages
                // are requested by the scroll listener below.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
            }
        });

        cashRecordListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The top counts when item 0 is visible with its view flush against the list's top
                // edge; that case is only logged.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = cashRecordListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.d("ListView", "##### 滚动到顶部 #####");

                    }
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = cashRecordListView.getChildAt(cashRecordListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == cashRecordListView.getHeight()) {
                        Log.d("ListView", "##### 滚动到底部 ######");
                        if (netConnect) {
                            // Requests the page after the last loaded one while it is within
                            // TotalPage. PageNo moves forward only when that page arrives.
                            if (PageNo + 1 <= TotalPage) {
                                Log.d("ListView", "##### 滚动 ######  " + (PageNo + 1));
                                mPresenter.flowRecord(CashActivity.this, PreferencesUtils.getString(CashActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 2, PageNo + 1, 10);
                            } else {
                                Log.d("ListView", "##### 滚动 ######  " + PageNo);
                            }
                        } else {
                            ToastUtil.showShortToast(CashActivity.this, R.string.not_net);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    /**
     * 网络监听
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is taken as no network and any other value as connected; the flag only affects later
        // requests, and nothing is reloaded here.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1, so pages loaded earlier are replaced once that answer
        // arrives; with no account the request is skipped.
        if (netConnect) {
            if (fuCurrencyBean != null) {
                PageNo = 1;
                mPresenter.flowRecord(CashActivity.this, PreferencesUtils.getString(CashActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 2, PageNo, 10);
            }
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }

    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // A first back press, not a key repeat, finishes the activity; returning false reports the
        // key as unhandled in every case.
        if (KeyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

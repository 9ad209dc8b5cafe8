/*
 * Shows one account's balance and its paged flow records, with the account taken from the
 * FuCurrencyBean in the starting intent. Records are shown under three tabs that ask the presenter
 * for mode 2, 0 or 1. Requests go out from onResume, a tab click and pull-to-refresh (all page 1),
 * and from scrolling to the list bottom (the next page), always with page size 10. Every reply
 * comes back through flowRecord. PageNo, TotalPage, isLoadingMore and currIndex are shared by
 * these paths: a page-1 reply replaces the list and sets TotalPage, and any later page is
 * appended. Each request is skipped with a toast while NetStatus is false, and the handler stops
 * the refresh or load-more indicator.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class FuCurrencyActivity extends BaseMvpActivity<FuCurrencyActivityPresenter,FuCurrencyActivityModel> implements View.OnClickListener,FuCurrencyActivityContract.View {

    private RelativeLayout TitleRay;//顶部布局
    private CustomFontTextView TitleTextView;//顶部标题
    private ImageButton BackImageButton;//返回
    /**
     * Read once in initViewBefore and kept current by onNetChange. When false, each request path
     * shows a not_net toast instead of calling the presenter.
     */
    private boolean NetStatus = false;//网络状态

    private RefreshView fuCurrencyRefreshView;//刷新
    private CustomFontTextView fuCurrencyActivityNub;//余额
    private CustomFontTextView fuCurrencyActivityHint;//余额类型名称
    private CustomFontTextView allCustomFontTextView;
    private CustomFontTextView incomeCustomFontTextView;
    private CustomFontTextView expenditureCustomFontTextView;
    private ImageView CursorImg;
    private ListView recordListView;//福币列表
    private RecordAdapter recordAdapter;

    private PercentRelativeLayout defaultLayout;//默认布局
    private ImageView defaultHintImg;//默认提示图片
    private CustomFontTextView defaultHintText;//默认提示内容
    private FuCurrencyBean fuCurrencyBean;

    /**
     * A third of the screen width. Tab n's cursor position is n * offset, so on a 1080 px wide
     * screen the three stops are 0, 360 and 720.
     */
    private int offset = 0;//动画图片偏移量
    /**
     * 0, 1 or 2, for allCustomFontTextView, incomeCustomFontTextView and
     * expenditureCustomFontTextView. Every request maps it to a mode: 0 to 2, 1 to 0, 2 to 1.
     */
    private int currIndex = 0;//当前页卡编号

    /**
     * The page last requested. Refresh, a tab change and onResume set it back to 1. Scrolling to
     * the bottom moves it up by one.
     */
    private int PageNo = 1;
    /**
     * True while a load-more page request is waiting for its response.
     */
    private boolean isLoadingMore = false;
    /**
     * Backing list handed to RecordAdapter. A page-1 reply clears and refills it in place, and the
     * adapter is then notified.
     */
    private List<FlowRecordBean> list = new ArrayList<FlowRecordBean>();
    /**
     * Set only from a page-1 reply. While it is still 0, a bottom scroll moves PageNo to 2, finds
     * it above 0, and steps back without a request.
     */
    private int TotalPage = 0;
    /**
     * Shown as the list footer once every record is on screen. It is removed before any re-add, so
     * it is never attached twice.
     */
    private LinearLayout footView;
    private Handler handler;

    @Override
    public int setLayoutId() {
        return R.layout.activity_fucurrency;
    }

    @Override
    public void initViewBefore() {
        NetStatus = isNetConnect();
        // The starting intent must carry extras holding this key. getExtras() returns null when
        // there are none, and the call chain would then throw.
        fuCurrencyBean = (FuCurrencyBean) getIntent().getExtras().getSerializable("FuCurrencyBean");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        fuCurrencyRefreshView = (RefreshView) getView(R.id.fuCurrencyRefreshView);
        fuCurrencyActivityNub = (CustomFontTextView) getView(R.id.fuCurrencyActivityNub);
        fuCurrencyActivityHint = (CustomFontTextView) getView(R.id.fuCurrencyActivityHint);

        allCustomFontTextView = (CustomFontTextView) getView(R.id.allCustomFontTextView);
        incomeCustomFontTextView = (CustomFontTextView) getView(R.id.incomeCustomFontTextView);
        expenditureCustomFontTextView = (CustomFontTextView) getView(R.id.expenditureCustomFontTextView);
        CursorImg = (ImageView) getView(R.id.CursorImg);
        recordListView = (ListView) getView(R.id.recordListView);

        defaultLayout = (PercentRelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);

        // Inflated without a parent, so it can be added and removed as a ListView footer later.
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_line, null);

        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;//获取分辨率宽度
        // Integer division: a 1080 px wide screen gives 360, and a 1081 px one also gives 360.
        offset = screenW/3;
        defaultHintImg.setImageResource(R.mipmap.icon_default_fubi);
        defaultHintText.setText("暂时还没有福币明细记录");

        // 停止刷新/加载更多
        handler= new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        fuCurrencyRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        fuCurrencyRefreshView.stopLoadMore(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initViewAfter() {
        // Both branches pad the top by the status bar height. From 6.0 the total height stays
        // 58dp. Below it, the height is 38dp plus that padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0及其以上设置沉浸式标题栏
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else{//6.0以下设置沉浸式标题栏
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }

        TitleTextView.setText("福币");

        // The adapter gets the same list object that flowRecord clears and refills.
        recordAdapter = new RecordAdapter(this,list);
        recordListView.setAdapter(recordAdapter);
    }

    @Override
    public void flowRecord(FlowRecordRoot Data) {
        // Any reply, a failed one too, ends the wait for a load-more page. A failed load-more
        // page is stepped back so it is asked for again; a failed first page ends the refresh.
        if(Data == null || Data.getCode() != 0){
            if(isLoadingMore){
                PageNo--;
            }else{
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,0);
            }
        }
        // Cleared after every reply, including a null one, so the next bottom scroll can ask
        // again.
        isLoadingMore = false;
        if(Data != null){
            if(Data.getCode() == 0){
                // Routed by the page number in the reply, not by PageNo.
                if(Data.getData().getDetailPage().getPageNo() == 1){
                    // The only place TotalPage is updated, so paging limits follow the latest
                    // first page of the current tab.
                    TotalPage = Data.getData().getDetailPage().getTotalPage();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,0);
                    fuCurrencyActivityNub.setText(CurrencyUtil.formatDouble(Data.getData().getBalance()));
                    fuCurrencyActivityHint.setText(Data.getData().getName());
                    list.clear();
                    for(FlowRecordBean bean:Data.getData().getDetailPage().getList()){
                        list.add(bean);
                    }
                    recordAdapter.notifyDataSetChanged();
                    recordListView.removeFooterView(footView);
                    // The footer goes on only when all records fit in the first 10-record page.
                    // With 7 records it is shown. With 25 it waits for the last page. With 0 it
                    // stays off and the empty layout shows instead.
                    if(Data.getData().getDetailPage().getPageNo() == 1 && Data.getData().getDetailPage().getTotalSize() <= 10 && Data.getData().getDetailPage().getTotalSize() > 0){
                        recordListView.addFooterView(footView);
                    }

                    // An empty first page swaps the list for the default hint layout. Selected and
                    // onResume swap them back before their next request.
                    if(Data.getData().getDetailPage().getList().size() == 0){
                        recordListView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Pages after the first go to the adapter's addMyData rather than being
                    // rebuilt through list.clear.
                    recordAdapter.addMyData(Data.getData().getDetailPage().getList());
                    recordListView.removeFooterView(footView);
                    // Compares the requested page with the total. With TotalPage 3, the footer is
                    // added once page 3 arrives.
                    if(PageNo == TotalPage){
                        recordListView.addFooterView(footView);
                    }
                }
            }
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        allCustomFontTextView.setOnClickListener(this);
        incomeCustomFontTextView.setOnClickListener(this);
        expenditureCustomFontTextView.setOnClickListener(this);

        fuCurrencyRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(NetStatus){
                    // A refresh always restarts at page 1 for the current tab and drops any
                    // pending load-more wait.
                    PageNo = 1;
                    isLoadingMore = false;
                    // Same currIndex-to-mode mapping as the scroll listener, Selected and
                    // onResume: 0 asks mode 2, 1 asks 0, 2 asks 1.
                    switch (currIndex){
                        case 0:
                            mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),2,PageNo,10);
                            break;
                        case 1:
                            mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),0,PageNo,10);
                            break;
                        case 2:
                            mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),1,PageNo,10);
                            break;
                    }
                }else{
                    ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);
                    // With no request to wait for, the refresh indicator is stopped at once
                    // through the handler.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,0);
                }
            }

            @Override
            public void onLoadMore() {
                // Only stops the load-more indicator. Further pages are requested by the scroll
                // listener below.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
            }
        });

        recordListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the top only logs; refreshing is left to the refresh view.
                if(firstVisibleItem == 0) {
                    View firstVisibleItemView = recordListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.d("ListView", "##### 滚动到顶部 #####");
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = recordListView.getChildAt(recordListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == recordListView.getHeight()) {
                        Log.d("ListView", "##### 滚动到底部 ######");
                        //滚动到底部
                        if(NetStatus) {
                            // Incremented before the check and undone when it passes TotalPage, so
                            // PageNo never stays above TotalPage. Further scroll events make no
                            // request while a page is still loading.
                            if(isLoadingMore) return;
                            PageNo++;
                            // With TotalPage 3 and PageNo 3, the increment gives 4, the check
                            // fails, and the else branch puts it back to 3.
                            if(PageNo<=TotalPage)
                            {
                                Log.d("ListView", "##### 滚动 ######  " + PageNo);
                                // Set before the request, so scroll events that arrive while it is
                                // out return at the isLoadingMore check.
                                isLoadingMore = true;
                                switch (currIndex){
                                    case 0:
                                        mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),2,PageNo,10);
                                        break;
                                    case 1:
                                        mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),0,PageNo,10);
                                        break;
                                    case 2:
                                        mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),1,PageNo,10);
                                        break;
                                }
                            }
                            else
                            {
                                PageNo--;
                                Log.d("ListView", "##### 滚动 ######  " + PageNo);
                            }
                        }else{
                            ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three tab views share one listener and pass their index to Selected.
        switch (v.getId()){
            case R.id.BackImageButton://返回按钮
                finish();
                break;
            case R.id.allCustomFontTextView:
                Selected(0);
                break;
            case R.id.incomeCustomFontTextView:
                Selected(1);
                break;
            case R.id.expenditureCustomFontTextView:
                Selected(2);
                break;
            default:
                break;
        }
    }


    /**
     * 选中
     */
    private void Selected(int pageId) {
        // Stays null when pageId equals currIndex. Clicking the tab that is already chosen then
        // changes nothing and sends no request.
        Animation animation = null;
        switch (pageId) {
            case 0:
                if (currIndex == 1) {
                    // TranslateAnimation takes x offsets from the cursor's laid-out position.
                    // Going from tab 2 to tab 0 moves it from 2 * offset back to 0.
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(offset * 2, 0, 0, 0);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, offset, 0, 0);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(offset * 2, offset, 0, 0);
                }
                break;
            case 2:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, offset * 2, 0, 0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(offset, offset * 2, 0, 0);
                }
                break;
            default:
                break;
        }
        if (animation != null) {
            // currIndex changes only when a move is made, so the mode used by refresh and
            // scrolling follows the tab just picked.
            currIndex = pageId;
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(300);
            CursorImg.startAnimation(animation);

            // Paging restarts at 1 and the list is shown again, so the page-1 reply replaces the
            // previous tab's records.
            PageNo = 1;
            isLoadingMore = false;
            defaultLayout.setVisibility(View.GONE);
            recordListView.setVisibility(View.VISIBLE);
            switch (pageId){
                case 0:
                    // The chosen tab gets 0xFFFF8546 and the other two get 0xFF323232.
                    allCustomFontTextView.setTextColor(0xFFFF8546);
                    incomeCustomFontTextView.setTextColor(0xFF323232);
                    expenditureCustomFontTextView.setTextColor(0xFF323232);
                    if(NetStatus){mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),2,PageNo,10);}else{ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);}
                    break;
                case 1:
                    allCustomFontTextView.setTextColor(0xFF323232);
                    incomeCustomFontTextView.setTextColor(0xFFFF8546);
                    expenditureCustomFontTextView.setTextColor(0xFF323232);
                    if(NetStatus){mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),0,PageNo,10);}else{ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);}
                    break;
                case 2:
                    allCustomFontTextView.setTextColor(0xFF323232);
                    incomeCustomFontTextView.setTextColor(0xFF323232);
                    expenditureCustomFontTextView.setTextColor(0xFFFF8546);
                    if(NetStatus){mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),1,PageNo,10);}else{ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);}
                    break;
            }
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 counts as disconnected. Any other value sets NetStatus to true.
        if(netMobile==-1) {
            NetStatus = false;

        } else {
            NetStatus = true;
        }
    }

    //按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held back key calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0){
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(NetStatus) {
            // A null bean or an account id of 0 means nothing is requested and the current views
            // are left as they are.
            if(fuCurrencyBean != null && fuCurrencyBean.getAccountId() != 0){
                defaultLayout.setVisibility(View.GONE);
                recordListView.setVisibility(View.VISIBLE);
                // Page 1 again with the mode of the highlighted tab, so the reply replaces the list.
                PageNo = 1;
                isLoadingMore = false;
                // The inline expression gives the same mapping as the switches: currIndex 0 to
                // mode 2, 1 to 0, 2 to 1.
                mPresenter.flowRecord(FuCurrencyActivity.this, PreferencesUtils.getString(FuCurrencyActivity.this,"UserToken"),fuCurrencyBean.getAccountId(),currIndex == 0 ? 2 : currIndex - 1,PageNo,10);
            }
        }else{
            ToastUtil.showShortToast(FuCurrencyActivity.this,R.string.not_net);
        }
    }
}

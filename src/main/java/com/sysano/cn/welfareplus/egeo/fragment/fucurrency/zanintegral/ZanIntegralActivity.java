/*
 * Shows one account's balance, its name and a paged list of flow records in three tabs, ten
 * records per page. A tab tap, a pull-to-refresh, a load-more or onResume calls the presenter's
 * flowRecord with the user token, the account id from the starting Intent, a mode taken from the
 * selected tab, and the page number. The reply comes back through flowRecord(FlowRecordRoot). For
 * page 1 it replaces the list, the balance and the page count. For later pages it appends to the
 * list. A Handler ends the refresh or load-more state. currIndex, PageNo, TotalPage and netConnect
 * are shared by all these paths, so each path resets or restores them.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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

public class ZanIntegralActivity extends BaseMvpActivity<ZanIntegralActivityPresenter,ZanIntegralActivityModel> implements View.OnClickListener, ZanIntegralActivityContract.View{

    // 刷新控件
    private RefreshView zanIntegralRefreshView;

    // ListView
    private ListView recordListView;

    // 点赞积分总数
    private CustomFontTextView zanIntegralActivityNub;

    // 点赞积分提示
    private CustomFontTextView zanIntegralActivityHint;

    // 点赞积分数据实体
    private FuCurrencyBean fuCurrencyBean;

    // 全部点击事件
    private CustomFontTextView allCustomFontTextView;

    // 收益点击事件
    private CustomFontTextView incomeCustomFontTextView;

    // 支出点击事件
    private CustomFontTextView expenditureCustomFontTextView;

    //顶部布局
    private RelativeLayout TitleRay;

    // 顶部标题布局
    private CustomFontTextView TitleTextView;

    //返回按钮
    private ImageButton BackImageButton;


    //下划线
    private ImageView CursorImg;


    //网络状态
    private boolean netConnect = false;

    // 偏移量
    private int offset = 0;
    /**
     * Selected tab, 0, 1 or 2. Only Selected changes it, and requests turn it into mode 2, 0 or 1.
     */
    private int currIndex = 0;
    /**
     * Built in initViews. Message 0 ends the refresh state and message 1 ends the load-more state.
     */
    private Handler handler;
    /**
     * Page of the current tab last asked for, starting at 1. onLoadMore raises it before asking,
     * and a failed reply lowers it again.
     */
    private int PageNo = 1;
    /**
     * The adapter holds this same list. A page-1 reply clears and refills it before the adapter is
     * notified.
     */
    private List<FlowRecordBean> list = new ArrayList<>();
    private RecordAdapter recordAdapter;
    /**
     * The bottom line shown under the list. It is removed before any re-add, so the ListView holds
     * it at most once.
     */
    private LinearLayout footView;
    /**
     * Page count from the last successful page-1 reply. It stays 0 until one arrives, so
     * onLoadMore asks for nothing before then.
     */
    private int TotalPage = 0;
    @Override
    public int setLayoutId() {
        return R.layout.activity_zanintegral;
    }

    @Override
    public void initViewBefore() {
        // Connectivity at start. onNetChange keeps it current after that.
        netConnect = isNetConnect();
        // Precondition: the starting Intent carries extras holding a serializable FuCurrencyBean
        // under this key. Its account id goes into every request.
        fuCurrencyBean = (FuCurrencyBean) this.getIntent().getExtras().getSerializable("FuCurrencyBean");
    }

    @Override
    public void initViews() {

        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        zanIntegralRefreshView = (RefreshView) getView(R.id.zanIntegralRefreshView);
        zanIntegralActivityHint = (CustomFontTextView) getView(R.id.zanIntegralActivityHint);
        zanIntegralActivityNub = (CustomFontTextView) getView(R.id.zanIntegralActivityNub);
        allCustomFontTextView = (CustomFontTextView) getView(R.id.allCustomFontTextView);
        incomeCustomFontTextView = (CustomFontTextView) getView(R.id.incomeCustomFontTextView);
        expenditureCustomFontTextView = (CustomFontTextView) getView(R.id.expenditureCustomFontTextView);
        CursorImg = (ImageView) getView(R.id.CursorImg);
        recordListView = (ListView) getView(R.id.recordListView);

        // listView 底部线
        footView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_bottom_line, null);
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Each tab is a third of the screen width. On a 1080 px screen offset is 360, so the
        // cursor rests at 0, 360 or 720.
        offset = screenW / 3;
        // 结束刷新 / 加载更多
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any what other than 0 or 1 is ignored.
                switch (msg.what) {
                    case 0:
                        zanIntegralRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        zanIntegralRefreshView.stopLoadMore(true);
                        break;
                }
            }

        };

    }

    /**
     * 一些初始化操作
     */
    @Override
    public void initViewAfter() {

        // 沉浸式状态自适应 和 顶部布局自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the bar stays 58 dp tall and puts the status bar height inside it
            // as top padding.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,58));
            TitleRay.setLayoutParams(params);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            // Before Android 6.0 the bar is 38 dp plus the status bar height, with that height
            // again as top padding.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,38) + ImmersedStatusbarUtils.getStatusBarHeight(this));
            TitleRay.setLayoutParams(params);
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        // 标题
        TitleTextView.setText("点赞积分");
        // Binding here means later changes to list show only after notifyDataSetChanged.
        recordAdapter = new RecordAdapter(this,list);
        recordListView.setAdapter(recordAdapter);
    }

    @Override
    public void flowRecord(FlowRecordRoot Data) {
        // A reply counts as success only if it is non-null and has code 0. Any other reply goes to
        // the failure branch, including the null the presenter sends on error.
        if(Data != null && Data.getCode() == 0){
            // Page-1 replies come from a refresh, a tab switch or onResume, and they replace
            // everything shown.
            if(Data.getData().getDetailPage().getPageNo() == 1){
                // TotalPage is set only here, so the load-more limit follows the latest page-1
                // reply.
                TotalPage = Data.getData().getDetailPage().getTotalPage();
                // Removing before sending keeps at most one pending stop message of each kind.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 0);
                zanIntegralActivityNub.setText(CurrencyUtil.formatDouble(Data.getData().getBalance()));
                zanIntegralActivityHint.setText(Data.getData().getName());
                list.clear();
                for (FlowRecordBean bean : Data.getData().getDetailPage().getList()) {
                    list.add(bean);
                }
                recordAdapter.notifyDataSetChanged();
                // Removed first so that both the page-1 check and the last-page check add it only
                // once.
                recordListView.removeFooterView(footView);
                // Example: with totalSize 7, everything fits in one page of 10, so the line shows
                // at once. With 0 items or more than 10, it stays off until the last page is
                // appended.
                if(Data.getData().getDetailPage().getPageNo() == 1 && Data.getData().getDetailPage().getTotalSize() <= 10&&Data.getData().getDetailPage().getTotalSize()>0){
                    recordListView.addFooterView(footView);
                }
            }else{
                // Later pages are appended through the adapter. Items already shown stay in place.
                recordAdapter.addMyData(Data.getData().getDetailPage().getList());
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
                recordListView.removeFooterView(footView);
                // The bottom line goes on once the last page has been appended.
                if(PageNo == TotalPage){
                    recordListView.addFooterView(footView);
                }
             }
        }else{
            // Undoes the increment made by onLoadMore, so the same page is asked for next time.
            // For example, a failed page 3 leaves PageNo at 2, and PageNo 1 stays 1.
            if(PageNo > 1){
                PageNo--;
            }
            // Both stop messages are sent because the failed request may have come from either a
            // refresh or a load-more.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        allCustomFontTextView.setOnClickListener(this);
        incomeCustomFontTextView.setOnClickListener(this);
        expenditureCustomFontTextView.setOnClickListener(this);
        zanIntegralRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(netConnect) {
                    PageNo = 1;
                    // Tab 0 asks mode 2, tab 1 mode 0 and tab 2 mode 1, always from page 1 and
                    // with page size 10.
                    switch (currIndex){
                        case 0:
                            mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(ZanIntegralActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 2, PageNo, 10);
                            break;
                        case 1:
                            mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(ZanIntegralActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 0, PageNo, 10);
                            break;
                        case 2:
                            mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(ZanIntegralActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), 1, PageNo, 10);
                            break;
                    }
                }else{
                    // Offline, the refresh state ends at once and no request is sent.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page of the selected tab; past the last page, or offline, it
                // steps back and only ends the loading state.
                PageNo++;
                // Example: with TotalPage 3, PageNo goes from 3 to 4, which is past the last page,
                // so the else branch puts it back to 3.
                if(netConnect && PageNo <= TotalPage){
                    // This maps currIndex to a mode the same way as the switch in onRefresh.
                    mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(ZanIntegralActivity.this, "UserToken"), fuCurrencyBean.getAccountId(), currIndex == 0 ? 2 : currIndex - 1, PageNo, 10);
                }else{
                    PageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    if(!netConnect){
                        ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
                    }
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // The back button closes the screen, and each tab header passes its index to Selected.
        switch (v.getId()) {
            case R.id.BackImageButton:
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
     * Moves the cursor from the current tab to pageId, recolors the three headers and reloads page
     * 1 for the new tab. Tapping the tab already selected builds no animation, so nothing changes
     * and nothing is fetched.
     */
    private void Selected(int pageId) {
        Animation animation = null;
        // Two tab widths: on a 1080 px screen, offset 360 gives 720, the start of the third tab.
        int one = offset * 2;// 页卡1 -> 页卡3 偏移量
        switch (pageId) {
            case 0:
                if (currIndex == 1) {
                    animation = new TranslateAnimation(offset, 0, 0, 0);
                }
                if (currIndex == 2) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, offset, 0, 0);
                }
                if (currIndex == 2) {
                    animation = new TranslateAnimation(one, offset, 0, 0);
                }
                break;
            case 2:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(0, one, 0, 0);
                }
                if (currIndex == 1) {
                    animation = new TranslateAnimation(offset, one, 0, 0);
                }

                break;
        }
        // animation stays null only when pageId equals currIndex or lies outside 0 to 2.
        if (animation != null) {
            // Set before the request so that later refresh, load-more and onResume calls use the
            // new tab's mode.
            currIndex = pageId;
            // Keeps the cursor at the new position once the 300 ms move ends, instead of snapping
            // back.
            animation.setFillAfter(true);
            animation.setDuration(300);
            CursorImg.startAnimation(animation);
            // A tab switch always starts again from page 1, so the reply takes the replace branch.
            PageNo = 1;
            switch (pageId) {
                case 0:

                    // The selected header gets 0xffff8546 and the other two get 0xff323232. The
                    // same pattern is used in each case.
                    allCustomFontTextView.setTextColor(0xffff8546);
                    incomeCustomFontTextView.setTextColor(0xff323232);
                    expenditureCustomFontTextView.setTextColor(0xff323232);
                    // Same tab-to-mode mapping as the refresh listener, from page 1.
                    if(netConnect) {
                        mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(this, "UserToken"), fuCurrencyBean.getAccountId(), 2, PageNo, 10);
                    }else{
                        ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
                    }
                    break;
                case 1:

                    allCustomFontTextView.setTextColor(0xff323232);
                    incomeCustomFontTextView.setTextColor(0xffff8546);
                    expenditureCustomFontTextView.setTextColor(0xff323232);
                    if(netConnect) {
                        mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(this, "UserToken"), fuCurrencyBean.getAccountId(), 0, PageNo, 10);
                    }else{
                        ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
                    }

                    break;
                case 2:

                    allCustomFontTextView.setTextColor(0xff323232);
                    incomeCustomFontTextView.setTextColor(0xff323232);
                    expenditureCustomFontTextView.setTextColor(0xffff8546);
                    if(netConnect) {
                        mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(this,"UserToken"),fuCurrencyBean.getAccountId(),1,PageNo,10);
                    }else{
                        ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
                    }

                    break;
            }
        }
    }

    // 网络监听
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 marks no connection. Any other value counts as connected, for all later requests.
        if (netMobile == -1) {
           netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        // Runs after creation and on every return to the screen, so page 1 of the highlighted tab
        // is fetched again each time.
        super.onResume();
        if(netConnect) {
            // Asks with the mode of the highlighted tab (tab 0 is mode 2, tab 1 mode 0, tab 2 mode 1).
            if(fuCurrencyBean != null) {
                PageNo = 1;
                mPresenter.flowRecord(ZanIntegralActivity.this, PreferencesUtils.getString(this, "UserToken"), fuCurrencyBean.getAccountId(), currIndex == 0 ? 2 : currIndex - 1, PageNo, 10);
            }
        }else{
            ToastUtil.showShortToast(ZanIntegralActivity.this,R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        // Returning false leaves every key, back included, unconsumed by this method.
        return false;
    }
}

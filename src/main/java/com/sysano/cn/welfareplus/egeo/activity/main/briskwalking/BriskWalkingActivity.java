/*
 * Runs the step-walking screen. It binds and starts StepService to read the current step count,
 * syncs that count to the server, then loads a paged step ranking into a list sized to show every
 * row. The chain goes: service connected, sync request, sync reply, ranking page 1, then the
 * ranking callback, which fills the header with the current user's rank and sets totalPage.
 * Pull-up loads later pages and appends them; pull-down shows the latest service count and repeats
 * the sync. PageNo, totalPage, netConnect and briskwalkingStep are shared by these callbacks, and
 * each path posts a handler message that stops the refresh or load spinner.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.adapter.BriskWalkingAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.SynchronizationStepRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.step.UpdateUiCallBack;
import com.sysano.cn.welfareplus.egeo.step.service.StepService;
import com.sysano.cn.welfareplus.egeo.step.utils.SharedPreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

public class BriskWalkingActivity extends BaseMvpActivity<BriskWalkingPresenter, BriskWalkingModel> implements View.OnClickListener, BriskWalkingContract.View {

    private BriskWalkingAdapter briskWalkingAdapter;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RefreshView briskWalkingRefreshView;
    private CustomFontTextView briskwalkingStepTextView;
    private RoundImageView myBriskwalkingImageView;
    private CustomFontTextView myBriskwalkingNameText;
    private CustomFontTextView myBriskwalkingRankingText;
    private CustomFontTextView myBriskwalkingStepNubText;
    private ListView briskWalkingList;
    private Handler handler;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Set in initViewBefore and then updated by onNetChange. Each request path checks it first and
     * shows a no-network toast instead of sending when it is false.
     */
    private boolean netConnect = false;
    /**
     * The page last requested. It starts at 1, is raised by onLoadMore, and is lowered again when
     * a load is skipped or fails.
     */
    private int PageNo = 1;
    /**
     * Set from each page-1 reply; onLoadMore stops past it.
     */
    private int totalPage;
    /**
     * The latest count from the service callback, also shown as it changes.
     */
    private int briskwalkingStep;
    /**
     * Holds the result of bindService, so onDestroy unbinds only a connection that was made.
     */
    private boolean isBind = false;
    /**
     * Stays null until onServiceConnected runs.
     */
    private StepService stepService;
    private SharedPreferencesUtils sp;

    @Override
    public int setLayoutId() {
        return R.layout.activity_briskwalking;
    }

    @Override
    public void initViewBefore() {
        // The network state is read before the views are built, so the first sync check has a
        // value to use.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        briskWalkingRefreshView = (RefreshView) getView(R.id.briskWalkingRefreshView);
        briskwalkingStepTextView = (CustomFontTextView) getView(R.id.briskwalkingStepTextView);
        myBriskwalkingImageView = (RoundImageView) getView(R.id.myBriskwalkingImageView);
        myBriskwalkingNameText = (CustomFontTextView) getView(R.id.myBriskwalkingNameText);
        myBriskwalkingRankingText = (CustomFontTextView) getView(R.id.myBriskwalkingRankingText);
        myBriskwalkingStepNubText = (CustomFontTextView) getView(R.id.myBriskwalkingStepNubText);
        briskWalkingList = (ListView) getView(R.id.briskWalkingList);
    }


    @Override
    public void initViewAfter() {
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_head_default).cacheInMemory().cacheOnDisc().build();

        // On Android M and above, the status bar height is padded inside a fixed 58dp title bar.
        // On older versions the bar is 38dp plus the status bar height, with the same top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("健步走");

        // 处理拉刷新，拉加载停止
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 ends the pull-down refresh and what 1 ends the pull-up load. Every
                // request outcome sends one of these, so neither spinner is left running.
                switch (msg.what) {
                    case 0:
                        briskWalkingRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        briskWalkingRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
        // This runs last, so the handler and all views exist before binding the service starts the
        // sync-then-ranking chain.
        initData();
    }


    private void initData() {
        sp = new SharedPreferencesUtils(this);
        // 开启Service
        setupService();
    }


    /**
     * 获取排行榜
     */
    @Override
    public void PostMyBillboard(BillboardRoot Data) {
        // A null result or a non-zero code only stops the refresh or load spinner; a failed
        // load-more also steps back to the previous page.
        if (Data != null && Data.getCode() == 0) {
            // Page 1 is a fresh load that rebuilds the header and adapter. A later page appends to
            // the adapter, which must already exist from a page-1 reply.
            if (PageNo == 1) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 0);
                BillboardInfoBean MyBillboardInfo = Data.getData().getHeader().getCurrentUserInfo();
                // If the face URL is null, empty or the text "null", the avatar is skipped and the
                // stub image stays.
                if (MyBillboardInfo.getFace() != null && !MyBillboardInfo.getFace().equals("")
                        && !MyBillboardInfo.getFace().equals("null")) {
                    imageLoader.displayImage(MyBillboardInfo.getFace(), myBriskwalkingImageView, options);
                }
                myBriskwalkingNameText.setText(MyBillboardInfo.getName());
                myBriskwalkingRankingText.setText("第" + MyBillboardInfo.getRank() + "名");
                myBriskwalkingStepNubText.setText(MyBillboardInfo.getStep());

                // totalPage is refreshed on each page-1 reply, and onLoadMore uses it as its upper
                // limit.
                totalPage = Data.getData().getPage().getTotalPage();
                briskWalkingAdapter = new BriskWalkingAdapter(this, Data.getData().getPage().getList());
                briskWalkingList.setAdapter(briskWalkingAdapter);
                // The height is recomputed after every change to the rows, so the fixed list
                // height covers them all.
                setListViewHeight(briskWalkingList);
            } else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
                briskWalkingAdapter.addMyData(Data.getData().getPage().getList());
                setListViewHeight(briskWalkingList);
            }
        } else if (PageNo == 1) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
        } else {
            // A failed load-more undoes the increment so the next pull-up retries the same page;
            // if page 3 fails, PageNo goes back to 2.
            PageNo = PageNo - 1;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }

    @Override
    public void PostSynchronizationStep(SynchronizationStepRoot Data) {
        // The sync reply's content is not checked; any reply leads to reloading ranking page 1,
        // which resets PageNo.
        if (netConnect) {
            PageNo = 1;
            // Each ranking page asks for 10 rows.
            mPresenter.PostMyBillboard(this, PageNo, 10, PreferencesUtils.getString(this, "UserToken"));
        } else {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
            ToastUtil.showShortToast(BriskWalkingActivity.this, R.string.not_net);
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        briskWalkingRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 当下拉刷新时，显示最新步数，并从新获取数据
                briskwalkingStepTextView.setText(String.valueOf(briskwalkingStep));
                // This local String hides the int field and reads back the text just set from it.
                // It is therefore always a decimal number, and parseInt cannot fail on it.
                String briskwalkingStep =  briskwalkingStepTextView.getText().toString();
                if (briskwalkingStep != null && !briskwalkingStep.equals("") && !briskwalkingStep.equals("null")) {
                    if (netConnect) {
                        mPresenter.PostSynchronizationStep(BriskWalkingActivity.this, Integer.parseInt(briskwalkingStep), PreferencesUtils.getString(BriskWalkingActivity.this, "UserToken"));
                    } else {
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 0);
                        ToastUtil.showShortToast(BriskWalkingActivity.this, R.string.not_net);
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // 当上拉加载更多时
                PageNo = PageNo + 1;
                // For example, with totalPage 3 and PageNo 3, the increment gives 4, which is
                // above 3, so the spinner stops and PageNo returns to 3 without a request. Before
                // any page-1 reply, totalPage is 0, so no load-more request is sent.
                if (PageNo > totalPage) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    PageNo = PageNo - 1;
                } else {
                    if (netConnect) {
                        mPresenter.PostMyBillboard(BriskWalkingActivity.this, PageNo, 10, PreferencesUtils.getString(BriskWalkingActivity.this, "UserToken"));
                    } else {
                        PageNo = PageNo - 1;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                        ToastUtil.showShortToast(BriskWalkingActivity.this, R.string.not_net);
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

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is treated as no network; any other value counts as connected.
        if (netMobile == -1) {
           netConnect = false;
        } else {
            netConnect = true;
        }
    }

    /**
     * Measures every row so the list can be given a fixed height that shows them all at once. Each
     * row is built with getView and no recycled view, so the cost grows with the row count. The
     * result is the sum of row heights plus one divider between each pair of rows.
     */
    public void setListViewHeight(ListView siteCommentListView) {
        // 获取listview的适配器 
        BriskWalkingAdapter listAdapter = (BriskWalkingAdapter) siteCommentListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 固定列表高度 
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // rather than one limited by the list.
            View listItem = listAdapter.getView(i, null, siteCommentListView);
            // 计算子项View 的宽高 
            listItem.measure(0, 0);
            // 统计所有子项的总高度 
            totalHeight += listItem.getMeasuredHeight();
        }
        // 加上分隔线的高度 
        ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
        // For example, 10 rows of 120px with a 2px divider give 1200 + 2 × 9 = 1218px.
        params.height = totalHeight + (siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        siteCommentListView.setLayoutParams(params);
    }

    /**
     * 计步服务连接
     */

    ServiceConnection conn = new ServiceConnection() {
        /**
         * 在建立起于Service的连接时会调用该方法
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder comes from StepService's StepBinder, which holds only
            // when the service runs in this process.
            stepService = ((StepService.StepBinder) service).getService();

            //获取当前步数
            int Step = stepService.getStepCount();
            // The first count is shown and cached at the layout's text size; resizing starts only
            // with the first updateUi call. When offline, only a toast appears and no ranking is
            // loaded.
            briskwalkingStepTextView.setText(String.valueOf(Step));
            briskwalkingStep = Step;
            if (netConnect) {
                mPresenter.PostSynchronizationStep(BriskWalkingActivity.this, Step, PreferencesUtils.getString(BriskWalkingActivity.this, "UserToken"));
            } else {
                ToastUtil.showShortToast(BriskWalkingActivity.this, R.string.not_net);
            }
            //注册回调接口来接收步数的变化
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepCount) {
                    // The font shrinks as digits are added: up to 3 digits uses 50, 4 digits 42, 5
                    // digits 34, and 6 or more 26. For example, 12345 steps shows at size 34.
                    if (stepCount <= 999) {
                        briskwalkingStepTextView.setTextSize(50);
                    } else if (stepCount >= 1000 && stepCount <= 9999) {
                        briskwalkingStepTextView.setTextSize(42);
                    } else if (stepCount >= 10000 && stepCount <= 99999) {
                        briskwalkingStepTextView.setTextSize(34);
                    } else {
                        briskwalkingStepTextView.setTextSize(26);
                    }
                    // The count is cached so pull-down refresh can show and sync the latest value.
                    briskwalkingStep = stepCount;
                    briskwalkingStepTextView.setText(String.valueOf(stepCount));
                }
            });
        }

        /**
         * 当与Service之间的连接丢失的时候会运行
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    };

    /*
     * 开启计步服务 
     */
    private void setupService() {
        Intent intent = new Intent(this, StepService.class);
        // Binding creates the service if needed, and startService also keeps it running after
        // onDestroy unbinds.
        isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press finishes the screen; repeat events are ignored. false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            this.unbindService(conn);
        }
        // The service keeps counting; its steps no longer reach this closed screen.
        if (stepService != null) {
            // Clearing the callback stops further updates to the views of this closed screen while
            // the service keeps counting.
            stepService.registerCallback(null);
        }
    }
}

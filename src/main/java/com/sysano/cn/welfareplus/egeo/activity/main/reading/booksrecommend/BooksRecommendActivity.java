/*
 * An activity that shows the "悦读推荐" list of recommended books inside a pull-to-refresh view. On
 * each resume with a network connection it clears the list and asks the presenter for page PageNo
 * with 10 items and the stored "UserToken". The presenter calls back getBooksRecommendList, which
 * appends the books and then resizes the ListView to fit every row. The network flag is read in
 * initViewBefore and updated by onNetChange. Pull-refresh and load-more post delayed messages to a
 * Handler stored in WebViewActivity's static field, and those messages stop the matching indicator
 * after 3 seconds.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend.adapter.BooksRecommendAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendBookBean;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>悦读推荐</p>
 */
public class BooksRecommendActivity extends BaseMvpActivity<BooksRecommendPresenter, BooksRecommendModel> implements View.OnClickListener, BooksRecommendContract.View {
    /**标题栏*/
    private RelativeLayout TitleRay;
    /**标题*/
    private CustomFontTextView TitleTextView;
    /**返回按钮*/
    private ImageButton BackImageButton;
    /**悦读推荐刷新视图*/
    private RefreshView booksRecommendRefreshView;
    /**悦读推荐列表*/
    private MyListView booksRecommendListView;
    /**悦读推荐适配器*/
    private BooksRecommendAdapter booksRecommendAdapter;
    /**悦读推荐数据源集合*/
    private List<ReadingRecommendBookBean> Recommendlist;
    /**当前是否有网络连接标志*/
    private boolean netConnect = false;
    /**分页起始页*/
    private int PageNo = 1;
    /**总页数*/
    private int TotalPage = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_booksrecommend;
    }

    @Override
    public void initViewBefore() {
        // Initial network state; onNetChange keeps it current and onResume reads it before
        // requesting data.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        booksRecommendRefreshView = (RefreshView) getView(R.id.booksRecommendRefreshView);
        booksRecommendListView = (MyListView) getView(R.id.booksRecommendListView);
    }

    @Override
    public void initViewAfter() {
        // From M upward the bar is a fixed 58 dp, and the status bar padding sits inside that
        // height. Below M the status bar height is added on top of 38 dp, with the same top
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(BooksRecommendActivity.this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(BooksRecommendActivity.this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(BooksRecommendActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(BooksRecommendActivity.this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(BooksRecommendActivity.this), 0, 0);
        }
        TitleTextView.setText("悦读推荐");
        // The list is created once and handed to the adapter by reference; onResume and
        // getBooksRecommendList change this same list, so it must exist before either runs.
        Recommendlist = new ArrayList<ReadingRecommendBookBean>();
        booksRecommendAdapter = new BooksRecommendAdapter(BooksRecommendActivity.this, Recommendlist);
        booksRecommendListView.setAdapter(booksRecommendAdapter);
        // Sizes the still-empty list: 0 rows give 0 + divider × (0 − 1) + 120, so a 1 px divider
        // gives 119 px.
        setListViewHeight(booksRecommendListView);

        // The handler is stored in WebViewActivity's static field, replacing any handler set there
        // before. Message 0 ends the refresh animation and message 1 ends the load-more animation.
        WebViewActivity.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:

                        booksRecommendRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        booksRecommendRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
    }

    @Override
    public void getBooksRecommendList(ReadingRecommendRoot Data) {
        // A null response or a code other than 0 leaves the list as it is; a code-0 response is
        // expected to carry a non-null data list.
        if (Data != null) {
            if (Data.getCode()==0) {
                for (ReadingRecommendBookBean BooksRecommend : Data.getData().getList()) {
                    Recommendlist.add(BooksRecommend);
                }
                booksRecommendAdapter.notifyDataSetChanged();
                // Measures again after appending so the list view's height grows to show every
                // row.
                setListViewHeight(booksRecommendListView);
            }
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        booksRecommendRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Removing first keeps only one pending stop message, so another pull within 3 s
                // restarts the 3 s wait instead of queuing a second stop.
                WebViewActivity.handler.removeMessages(0);
                WebViewActivity.handler.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onLoadMore() {
                // Same as for refresh, using message 1 for the load-more indicator.
                WebViewActivity.handler.removeMessages(1);
                WebViewActivity.handler.sendEmptyMessageDelayed(1, 3000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                BooksRecommendActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 动态加载listview
     */
    public void setListViewHeight(ListView siteCommentListView) {
        // The cast requires a BooksRecommendAdapter; with no adapter set, the height stays
        // unchanged.
        BooksRecommendAdapter listAdapter = (BooksRecommendAdapter) siteCommentListView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, siteCommentListView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
        // Rows plus the dividers between them plus 120 px: for example, 10 rows of 150 px with a 2
        // px divider give 1500 + 2 × 9 + 120 = 1638.
        params.height = totalHeight + (siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1)) + 120;
        siteCommentListView.setLayoutParams(params);

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 marks no network; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getBooksRecommendList appends, so the list is cleared and the adapter notified before
        // each new request; otherwise every resume would repeat the rows.
        if (netConnect) {
            Recommendlist.clear();
            booksRecommendAdapter.notifyDataSetChanged();
            mPresenter.getBooksRecommendList(BooksRecommendActivity.this, PageNo, 10, PreferencesUtils.getString(BooksRecommendActivity.this, "UserToken"));
        } else {
            // Without a network no request is made, and the previous rows stay on screen.
            ToastUtil.showShortToast(BooksRecommendActivity.this, R.string.not_net);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back closes the screen; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }

}

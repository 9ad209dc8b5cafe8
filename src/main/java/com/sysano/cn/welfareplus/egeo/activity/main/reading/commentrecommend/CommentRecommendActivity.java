/*
 * Shows a paged list of reading comments with pull-to-refresh and load-more, acting as the View
 * side of CommentRecommendContract. onResume and onRefresh reset to page 1, clear the list and ask
 * mPresenter for 10 items. onLoadMore asks for the next page until TotalPage is passed. Results
 * come back through getCommentRecommendList, which appends them, refreshes the adapter, resizes
 * the ListView and stops the refresh or load-more spinner through the Handler, depending on
 * whether page 1 was loaded. The netConnect flag gates every request, and tapping a row opens the
 * detail screen with that row's bean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.adapter.ReadingCommentAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.ReadingCommentDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 悦评动态
 */

public class CommentRecommendActivity extends BaseMvpActivity<CommentRecommendPresenter, CommentRecommendModel> implements View.OnClickListener,CommentRecommendContract.View {
    /**
     * Set from isNetConnect before the views are built and kept current by onNetChange. Refresh,
     * load-more and onResume all check it before requesting.
     */
    private boolean netConnect = false;

    // 标题布局
    private RelativeLayout TitleRay;
    // 标题
    private CustomFontTextView TitleTextView;
    // 返回按钮
    private ImageButton BackImageButton;


    private RefreshView commentRecommendRefreshView;
    private ListView commentRecommendListView;
    //列表展示的数据
    private List<ReadingCommentBean> CommentList;
    //列表适配器
    private ReadingCommentAdapter readingCommentAdapter;

    private Handler handler;

    /**
     * The page being requested is counted from 1. TotalPage stays 0 until page 1 answers, so a
     * load-more before that stops at once without a request.
     */
    private int PageNo = 1;
    private int TotalPage = 0;

    public int setLayoutId() {
        return R.layout.activity_commentrecommend;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();

    }

    @Override
    public void initViews() {

        // 标题布局
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        // 标题
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        // 返回按钮
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        commentRecommendRefreshView = (RefreshView) getView(R.id.commentRecommendRefreshView);
        commentRecommendListView = (ListView) getView(R.id.commentRecommendListView);

    }

    public void initViewAfter() {
        // 6.0以上标题栏使用固定高度，其它版本加上状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above the bar is a fixed 58dp and the status bar padding is taken out of
            // that height. Below M the bar is 38dp plus the status bar height, so the padding is
            // added on top of the 38dp.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(CommentRecommendActivity.this, 58));
            TitleRay.setLayoutParams(linearParams); //移动设备高度单位转换,将dip或dp值转换为px值
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else { // 其它
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(CommentRecommendActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this));
            TitleRay.setLayoutParams(linearParams); //移动设备高度单位转换,将dip或dp值转换为px值
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("悦评动态");

        CommentList = new ArrayList<>();
        readingCommentAdapter = new ReadingCommentAdapter(CommentRecommendActivity.this, CommentList);
        commentRecommendListView.setAdapter(readingCommentAdapter);


        // Message 0 ends a refresh and message 1 ends a load-more. Callers remove any queued copy
        // first, so at most one stop of each kind waits in the queue. The zero delay still posts
        // the message to the main thread queue instead of running it inline.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:   //完成刷新
                        commentRecommendRefreshView.stopRefresh(true);
                        break;
                    case 1:     //完成加载
                        commentRecommendRefreshView.stopLoadMore(true);

                        break;
                }
            }
        };
    }

    public void initListeners() {
        BackImageButton.setOnClickListener(this);

        // 刷新控件监听器
        commentRecommendRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (netConnect) {
                    // A refresh empties the list before the request is made, so the screen shows
                    // no rows until page 1 arrives.
                    PageNo = 1;
                    CommentList.clear();
                    readingCommentAdapter.notifyDataSetChanged();
                    mPresenter.getCommentRecommendList(CommentRecommendActivity.this, PageNo, 10, PreferencesUtils.getString(CommentRecommendActivity.this, "UserToken"));
                } else {
                    ToastUtil.showShortToast(CommentRecommendActivity.this, R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {
                if (netConnect) {
                    // For example, with TotalPage 3, pulls ask for pages 2 and 3. The next pull
                    // makes PageNo 4, which is past the end, so only the load-more spinner is
                    // stopped and nothing is requested.
                    PageNo = PageNo + 1;
                    if (PageNo > TotalPage) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                    } else {
                        mPresenter.getCommentRecommendList(CommentRecommendActivity.this, PageNo, 10, PreferencesUtils.getString(CommentRecommendActivity.this, "UserToken"));
                    }
                } else {
                    //停止刷新
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    ToastUtil.showShortToast(CommentRecommendActivity.this, R.string.not_net);
                }
            }
        });

        commentRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from the tag of the row's cover image view rather than from
                // CommentList by position, so this depends on the adapter having stored the bean
                // there. It is passed to the detail screen as a Serializable under the key
                // CommentBean.
                ImageView ReadingSubjectItemBackgroundImageView = (ImageView) view.findViewById(R.id.ReadingCommentItemSurfacePlotImg);
                ReadingCommentBean Bean = (ReadingCommentBean) ReadingSubjectItemBackgroundImageView.getTag();

                Intent CurrentIntent = new Intent(CommentRecommendActivity.this, ReadingCommentDetailsActivity.class);
                Bundle myBundle = new Bundle();
                myBundle.putSerializable("CommentBean", Bean);
                CurrentIntent.putExtras(myBundle);
                startActivity(CurrentIntent);
            }
        });



    }

    //获取悠读评论列表
    @Override
    public void getCommentRecommendList(ReadingCommentRoot Data) {
        // Only a response with code 0 is used. Any other response leaves the list and the spinners
        // as they were.
        if (Data != null && Data.getCode() == 0) {
            // TotalPage is read only from the page 1 answer; later pages just append their rows.
            if (PageNo == 1) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 0);
                TotalPage = Data.getData().getTotalPage();
            }
            //加载数据
            else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
            }
            // Rows are always appended here. The reset to an empty list happens before page 1 is
            // requested, not when it arrives.
            for (ReadingCommentBean readingCommentBean : Data.getData().getList()) {
                CommentList.add(readingCommentBean);
            }
            readingCommentAdapter.notifyDataSetChanged();
            //重新设置listview高度
            setListViewHeight(commentRecommendListView);
        }
    }



    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.BackImageButton:
                finish();
                break;

        }
    }

    //改变sitecommentListView的高度
    public void setListViewHeight(ListView siteCommentListView) {
        // 获取ListView对应的Adapter
        ReadingCommentAdapter listAdapter = (ReadingCommentAdapter) siteCommentListView
                .getAdapter();
        // Fixes the ListView to its full content height. Each row is built fresh with getView(i,
        // null, ...), measured with 0 specs (UNSPECIFIED), and the heights are summed; then one
        // divider is added between each pair of rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2*2 = 304px.
        if (listAdapter != null) {
            int totalHeight = 0;
            final int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, siteCommentListView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
            params.height = totalHeight
                    + (siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1));// listAdapter.getCount()小心有0值情况
            siteCommentListView.setLayoutParams(params);

        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 is treated as offline; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 each time the screen comes back to the foreground, such
        // as after returning from the detail screen, and any further pages loaded before are
        // dropped.
        if (netConnect) {
            PageNo = 1;
            CommentList.clear();
            readingCommentAdapter.notifyDataSetChanged();
            mPresenter.getCommentRecommendList(this, PageNo, 10, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back finishes the screen. Returning false leaves the key event
        // unconsumed, so the default handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }
}

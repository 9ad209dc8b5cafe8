/*
 * Reading club home screen that shows a horizontal row of recommended new books and a list of
 * recommended comments inside a pull-to-refresh view. On each resume, and on each pull-down
 * refresh while online, it clears both lists and asks the presenter for page 1 of each (5 books,
 * 10 comments). On resume only, it also asks whether a regulation exists. The presenter calls back
 * into the View methods, which append results, notify the adapters and post a message that stops
 * the refresh animation. The netConnect flag is set at start and updated by onNetChange, and it
 * decides whether requests are sent or a no-network toast is shown.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.adapter.ReadingCommentAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.adapter.ReadingRecommendAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend.BooksRecommendActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.CommentRecommendActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.ReadingCommentDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendBookBean;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingRecommendRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.WhetherExistRegulationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.RegulationActivity;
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

public class ReadingActivity extends BaseMvpActivity<ReadingPresenter,ReadingModel> implements View.OnClickListener,ReadingContract.View{

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    /**
     * This field is bound to the layout's PersonageImageButton id. It opens the regulation screen
     * and is only made visible when the server reports that a regulation exists.
     */
    private ImageButton RegulationImgBtn;
    private RefreshView readingRefreshView;
    private LinearLayout readingRecommendMoreLay;
    private RecyclerView readingHorizontalrecyclerview;
    private LinearLayout readingCommentMoreLay;
    private ListView readingCommentList;


    // 荐读新书
    private ReadingRecommendAdapter readingRecommendAdapter;
    /**
     * Backing list shared with readingRecommendAdapter. It is changed in place and the adapter is
     * then notified, so swapping in a new list object would detach it from the adapter.
     */
    private List<ReadingRecommendBookBean> Recommendlist;

    // 评论推荐
    private ReadingCommentAdapter readingCommentAdapter;
    /**
     * Backing list shared with readingCommentAdapter and sized by setListViewHeight; it is changed
     * in place for the same reason as Recommendlist.
     */
    private List<ReadingCommentBean> CommentList;

    // 是否联网
    private boolean netConnect = false;

    /**
     * Message 0 stops the pull-down refresh and message 1 stops load-more, so both animations end
     * on this Handler's thread.
     */
    private Handler handler;

    @Override
    public int setLayoutId() {
        return R.layout.activity_reading;
    }

    @Override
    public void initViewBefore() {
        // onRefresh and onResume read this flag before sending any request.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)getView(R.id.BackImageButton);
        RegulationImgBtn = (ImageButton)getView(R.id.PersonageImageButton);
        readingRefreshView = (RefreshView)getView(R.id.readingRefreshView);
        readingRecommendMoreLay = (LinearLayout)getView(R.id.readingRecommendMoreLay);
        readingHorizontalrecyclerview = (RecyclerView) getView(R.id.readingHorizontalrecyclerview);
        readingCommentMoreLay = (LinearLayout) getView(R.id.readingCommentMoreLay);
        readingCommentList = (ListView) getView(R.id.readingCommentList);

        // 设置 RecyclerView 管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the recommended books a side-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        readingHorizontalrecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initViewAfter() {
        // On API 23 and above the title bar is 58dp tall, with the status bar height as top
        // padding. Below that it is 38dp plus the status bar height, with the same padding.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }

        TitleTextView.setText("悦读会");

        // The lists and adapters are created here, so initListeners and the View callbacks depend
        // on this method having run before them.
        Recommendlist = new ArrayList<>();
        readingRecommendAdapter = new ReadingRecommendAdapter(this,Recommendlist);
        readingHorizontalrecyclerview.setAdapter(readingRecommendAdapter);

        CommentList = new ArrayList<>();
        readingCommentAdapter = new ReadingCommentAdapter(this,CommentList);
        readingCommentList.setAdapter(readingCommentAdapter);

        // A Handler built with no Looper argument binds to the Looper of the thread that creates
        // it.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what values 0 and 1 are handled; any other message is ignored.
                switch (msg.what) {
                    case 0:
                        readingRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        readingRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        readingRecommendMoreLay.setOnClickListener(this);
        readingCommentMoreLay.setOnClickListener(this);
        RegulationImgBtn.setOnClickListener(this);
        readingRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline refresh keeps the current lists. It only stops the spinner and shows
                // a toast.
                if (netConnect){
                    // Clearing before the requests keeps the new page 1 rows from being appended
                    // after the old ones.
                    Recommendlist.clear();
                    CommentList.clear();
                    readingRecommendAdapter.notifyDataSetChanged();
                    readingCommentAdapter.notifyDataSetChanged();
                    mPresenter.getReadingRecommendList(ReadingActivity.this,1,5, PreferencesUtils.getString(ReadingActivity.this,"UserToken"));
                    mPresenter.getReadingCommentList(ReadingActivity.this,1,10, PreferencesUtils.getString(ReadingActivity.this,"UserToken"));
                }else {
                    // Removing any pending message first leaves at most one stop-refresh message
                    // queued.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(ReadingActivity.this, R.string.not_net);
                }
            }
            @Override
            public void onLoadMore() {
                // No further page is requested; load-more just ends its animation at once.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);

            }
        });
        // Book taps do nothing because the listener body is empty.
        readingRecommendAdapter.setOnItemClickLitener(new ReadingRecommendAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position) {

            }
        });
        readingCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean is read from the tag on its cover image view, so the comment
                // adapter must store the ReadingCommentBean there when it builds each row.
                ReadingCommentBean readingCommentBean = (ReadingCommentBean) view.findViewById(R.id.ReadingCommentItemSurfacePlotImg).getTag();
                Intent intent = new Intent(ReadingActivity.this,ReadingCommentDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The bean is passed as Serializable under the key CommentBean, and the details
                // screen must read that same key.
                bundle.putSerializable("CommentBean",readingCommentBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getReadingRecommendList(ReadingRecommendRoot Data) {
        if(Data != null){
            if (Data.getCode()==0){
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 0);
                for (ReadingRecommendBookBean readingRecommendBookBean:Data.getData().getList()) {
                    Recommendlist.add(readingRecommendBookBean);
                }
                readingRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getReadingCommentList(ReadingCommentRoot Data) {
            // The refresh spinner is stopped before the reply is checked, so it stops even for a
            // null reply or a non-zero code. Only a code 0 reply appends rows and resizes the
            // list.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 0);
            if (Data == null || Data.getCode() != 0) return;
            for (ReadingCommentBean readingCommentBean:Data.getData().getList()) {
                CommentList.add(readingCommentBean);
            }
            readingCommentAdapter.notifyDataSetChanged();
            // This gives the ListView a fixed height equal to all its rows, measured in
            // setListViewHeight.
            setListViewHeight(readingCommentList);
    }

    @Override
    public void isWhetherExistRegulation(WhetherExistRegulationRoot Root) {
        // The regulation button is only ever shown here, never hidden, when the code is 0 and the
        // data flag is true. Otherwise its visibility stays as the layout set it.
        if(Root != null){
            if (Root.getCode()==0){
                if (Root.isData()){
                    RegulationImgBtn.setBackgroundResource(R.mipmap.icon_regulation);
                    RegulationImgBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four registered ids opens its screen or closes this one, and any other id
        // does nothing.
        switch (v.getId()){
            case R.id.readingRecommendMoreLay : //荐读新书更多
                startActivity(new Intent(this,BooksRecommendActivity.class));
                break;
            case R.id.readingCommentMoreLay : //评论推荐更多
                startActivity(new Intent(this,CommentRecommendActivity.class));
                break;
            case R.id.BackImageButton : //返回
                finish();
                break;
            case R.id.PersonageImageButton : //公约
                startActivity(new Intent(this,RegulationActivity.class));
                break;
        }
    }

    // 动态设置列表ListView的高度
    public void setListViewHeight(ListView siteCommentListView) {
        // The cast requires the list's adapter to be a ReadingCommentAdapter; with no adapter the
        // method returns without resizing.
        ReadingCommentAdapter listAdapter = (ReadingCommentAdapter) siteCommentListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        final int len = listAdapter.getCount(); // listAdapter.getCount()返回数据项的数目
        for (int i = 0; i < len; i++) {
            // Passing null as convertView asks the adapter for a new row view just for measuring.
            View listItem = listAdapter.getView(i, null, siteCommentListView);
            // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height with no
            // size limit.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
        // The row heights are summed, then one divider is added between each pair of rows. For
        // example, 3 rows of 120px with a 2px divider give 360 + 2 × 2 = 364px.
        params.height = totalHeight + (siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1));
        siteCommentListView.setLayoutParams(params);
    }
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 means no network, and any other value counts as connected. onRefresh and
        // onResume read the result.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (netConnect) {
            // Only resume checks for a regulation; a pull-down refresh reloads the two lists but
            // not this.
            mPresenter.isWhetherExistRegulation(ReadingActivity.this);
            // Both lists are emptied on every resume, so coming back to the screen reloads page 1
            // instead of adding it again.
            Recommendlist.clear();
            CommentList.clear();
            readingRecommendAdapter.notifyDataSetChanged();
            readingCommentAdapter.notifyDataSetChanged();
            mPresenter.getReadingRecommendList(ReadingActivity.this,1,5, PreferencesUtils.getString(ReadingActivity.this,"UserToken"));
            mPresenter.getReadingCommentList(ReadingActivity.this,1,10, PreferencesUtils.getString(ReadingActivity.this,"UserToken"));
        }else {
            // When offline, the lists stay as they were and no request is sent.
            ToastUtil.showShortToast(ReadingActivity.this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no key repeat closes the screen. False is returned in every case, so
        // the event is never reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            finish();
        return false;
    }


}

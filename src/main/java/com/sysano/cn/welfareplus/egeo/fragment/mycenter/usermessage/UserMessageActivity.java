/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, 10 messages a
 * page. Pages are requested through the presenter using the stored "UserToken" and the current
 * PageNo. Replies come back to UserMessageList, which replaces the list on page 1 and appends on
 * later pages. PageNo, totalPage and netConnect are shared between the listeners, the reply
 * handler and the lifecycle callbacks. Every path that ends a refresh or load-more posts message 0
 * or 1 to a Handler, which stops the matching animation. Tapping a row opens the details screen
 * with that row's bean.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.adapter.UserMessageAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.UserMessageDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListRoot;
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

public class UserMessageActivity extends BaseMvpActivity<UserMessagePresenter, UserMessageModel> implements View.OnClickListener,UserMessageContract.View {
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    private RefreshView userMessageRefreshView;
    private ListView userMessageListView;
    private UserMessageAdapter userMessageAdapter;

    private Handler handler;
    /**
     * Set once in initViewBefore and then kept current by onNetChange. Every request path checks
     * it first.
     */
    private boolean netConnect = false;
    /**
     * The last page asked for. Load-more raises it before sending, and it is stepped back when the
     * page is past the end, the device is offline, or the reply fails.
     */
    private int PageNo= 1;
    /**
     * Stays 0 until the first page-1 reply arrives. Until then a load-more always finds 2 > 0 and
     * only stops the animation.
     */
    private int totalPage = 0;

    /**
     * Shared with the adapter and changed in place before notifyDataSetChanged, so it must never
     * be reassigned.
     */
    private List<UserMessageListBean> list=new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_usermessagelist;
    }

    @Override
    public void initViewBefore() {
        netConnect= isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = getView(R.id.TitleRay);
        TitleTextView = getView(R.id.TitleTextView);
        BackImageButton = getView(R.id.BackImageButton);

        userMessageRefreshView = getView(R.id.userMessageRefreshView);
        userMessageListView = getView(R.id.userMessageListView);

        userMessageAdapter=new UserMessageAdapter(this,list);
        userMessageListView.setAdapter(userMessageAdapter);
    }

    @Override
    public void initViewAfter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the title bar is a fixed 58dp tall, with the status bar height
            // taken inside it as top padding.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58f)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else{
            // Below API 23 the height is 38dp plus the status bar height, so the same top padding
            // leaves 38dp for the title.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38f) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("消息");

        // handler stays null until this method runs, and the refresh callbacks and reply handling
        // all post to it.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What 0 stops the pull-to-refresh and what 1 stops the load-more. Calling
                // removeMessages before each zero-delay send keeps at most one stop of each kind
                // waiting.
                switch (msg.what){
                    case 0:
                        userMessageRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        userMessageRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);

        userMessageRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh always resets to page 1, even when offline, so a later load-more
                // asks for page 2.
                PageNo=1;
                if(netConnect){
                    mPresenter.UserMessageList(UserMessageActivity.this, PreferencesUtils.getString(UserMessageActivity.this,"UserToken"),PageNo,10);
                }else{
                    ToastUtil.showShortToast(UserMessageActivity.this, R.string.not_net);
                    handler.removeMessages(0);
                    // Offline, the refresh animation is stopped right away because no reply will
                    // arrive to stop it.
                    handler.sendEmptyMessageDelayed(0,0);
                }
            }

            @Override
            public void onLoadMore() {
                PageNo=PageNo+1;
                // Example: with PageNo 3 and totalPage 3, PageNo becomes 4, which is past 3. It is
                // set back to 3, the load-more stops, and no request is sent.
                if(PageNo>totalPage){
                    PageNo=PageNo-1;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                }else{
                    if(netConnect){
                        mPresenter.UserMessageList(UserMessageActivity.this, PreferencesUtils.getString(UserMessageActivity.this,"UserToken"),PageNo,10);
                    }else{
                        ToastUtil.showShortToast(UserMessageActivity.this, R.string.not_net);
                        // Stepping back lets the next load-more try the same page again.
                        PageNo=PageNo-1;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1,0);
                    }
                }
            }
        });

        userMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from the tag on the row's title view, not from list by
                // position.
                UserMessageListBean bean= (UserMessageListBean) view.findViewById(R.id.userMessageTitleText).getTag();
                Intent intent=new Intent(UserMessageActivity.this,UserMessageDetailsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("UserMessageBean",bean);
                intent.putExtras(bundle);
                startActivity(intent);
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
    public void UserMessageList(UserMessageListRoot Data) {
        // A null reply or any nonzero code only ends the pending animation and steps a load-more
        // page back.
        if(Data!=null&&Data.getCode()==0){
            // Whether to replace or append is decided by the pageNo in the reply, not by the local
            // PageNo.
            if(Data.getData().getPageNo()==1){
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,0);

                // totalPage is updated only from page-1 replies.
                totalPage=Data.getData().getTotalPage();
                list.clear();
                for (UserMessageListBean bean : Data.getData().getList()){
                    list.add(bean);
                }
                userMessageAdapter.notifyDataSetChanged();
            }else {
                // Later pages are appended and totalPage is left unchanged.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
                for (UserMessageListBean bean : Data.getData().getList()){
                    list.add(bean);
                }
                userMessageAdapter.notifyDataSetChanged();
            }
        }else{
            // Example: if a load-more for page 2 fails, PageNo goes back to 1 and only the
            // load-more animation is stopped.
            if(PageNo>1){
                PageNo=PageNo-1;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,0);
            }else{
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,0);
            }
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network. Any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume runs after the first setup, this is what loads the list when the screen
        // opens.
        if (netConnect) {
            // Reloads from page 1 on every resume, so read flags are refreshed and no page is
            // appended twice.
            PageNo = 1;
            mPresenter.UserMessageList(UserMessageActivity.this, PreferencesUtils.getString(UserMessageActivity.this,"UserToken"),PageNo,10);
        } else {
            ToastUtil.showShortToast(UserMessageActivity.this, R.string.not_net);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes, not its repeats. The method returns false, so the
        // key event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

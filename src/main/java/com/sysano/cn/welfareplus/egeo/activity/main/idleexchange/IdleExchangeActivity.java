/*
 * Shows idle-exchange items in pages of 10, with pull-to-refresh and load-more. initViewAfter
 * builds the list and requests page 1 through the presenter when online. The result comes back to
 * getIdleExchangeList, which replaces the rows for page 1 and appends them for later pages.
 * Messages 0 and 1 on a Handler end the refresh or load-more animation. PageNo is shared state:
 * load-more advances it before asking and rolls it back when past totalPage, offline, or on a
 * failed reply. netConnect is checked before every request and kept current by onNetChange.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.adapter.IdleExchangeAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.DetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.PersonageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.ReleaseIdleActivity;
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

public class IdleExchangeActivity extends BaseMvpActivity<IdleExchangePresenter, IdleExchangeModel> implements View.OnClickListener,  IdleExchangeContract.View {
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton, PersonageImageButton;
    private RefreshView idleExchangeRefreshView;
    private MyListView idleExchangeListView;
    private ImageButton releaseIdleImgBtn;
    private RelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;

    private IdleExchangeAdapter idleExchangeAdapter;
    private List<IdleExchangeBean> idleExchangeList;
    /**
     * Captured when the screen starts and then updated by onNetChange. Each request path checks it
     * before calling the presenter.
     */
    private boolean netConnect = false; // 网络连接状态

    /**
     * PageNo is the last page asked for, starting at 1. totalPage stays 0 until a page-1 reply
     * arrives, so a load-more before then computes 2 > 0 and is stopped.
     */
    private int PageNo = 1, totalPage, pageSize = 10;

    /**
     * Message 0 ends the refresh animation and message 1 ends load-more. Every path that finishes
     * a request posts one of them.
     */
    private Handler handler;

    @Override
    public int setLayoutId() {
        return R.layout.activity_idleexchange;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
    }

    /**
     * 查找各个控件
     */
    @Override
    public void initViews() {
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)getView(R.id.BackImageButton);
        PersonageImageButton = (ImageButton)getView(R.id.PersonageImageButton);

        idleExchangeRefreshView = (RefreshView)getView(R.id.idleExchangeRefreshView);
        idleExchangeListView = (MyListView)getView(R.id.idleExchangeListView);
        releaseIdleImgBtn = (ImageButton)getView(R.id.releaseIdleImgBtn);

        defaultLayout = (RelativeLayout)getView(R.id.defaultLayout);
        defaultHintImg = (ImageView)getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView)getView(R.id.defaultHintText);
    }

    /**
     * 初始化各个指定的控件
     */
    @Override
    public void initViewAfter(){
        // On M and later the title bar is 58dp tall with the status-bar height as top padding
        // inside it. On earlier versions it is 38dp plus the status-bar height, also with that
        // padding.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DensityUtil.dip2px(IdleExchangeActivity.this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(IdleExchangeActivity.this), 0, 0);
        }else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,DensityUtil.dip2px(IdleExchangeActivity.this, 38)+ImmersedStatusbarUtils.getStatusBarHeight(IdleExchangeActivity.this)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(IdleExchangeActivity.this),0,0);
        }

        TitleTextView.setText("闲置交换");
        PersonageImageButton.setVisibility(View.VISIBLE);
        defaultHintImg.setImageResource(R.mipmap.idleexchange_default);
        defaultHintText.setText("还没有可交换的宝贝~");

        // The Handler binds to the looper of the thread running initViewAfter, so the stop calls
        // run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        idleExchangeRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        idleExchangeRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };

        // The adapter holds this same list, so rows are changed through idleExchangeList and then
        // the adapter is notified.
        idleExchangeList = new ArrayList<IdleExchangeBean>();
        idleExchangeAdapter = new IdleExchangeAdapter(IdleExchangeActivity.this, idleExchangeList);
        idleExchangeListView.setAdapter(idleExchangeAdapter);

        if (netConnect){
            // The token is read from preferences under "UserToken" at the time of each request.
            mPresenter.getIdleExchangeList(IdleExchangeActivity.this, PageNo, pageSize,PreferencesUtils.getString(IdleExchangeActivity.this,"UserToken"));
        }else{
            ToastUtil.showShortToast(IdleExchangeActivity.this, R.string.not_net);
        }
    }


    /**
     * 给各个控件添加监听事件
     */
    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        PersonageImageButton.setOnClickListener(this);
        releaseIdleImgBtn.setOnClickListener(this);

        idleExchangeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1. When online, the old rows are cleared at
                // once, before the reply arrives.
                PageNo = 1;
                if (netConnect){
                    idleExchangeList.clear();
                    idleExchangeAdapter.notifyDataSetChanged();
                    mPresenter.getIdleExchangeList(IdleExchangeActivity.this, PageNo, pageSize,PreferencesUtils.getString(IdleExchangeActivity.this,"UserToken"));
                }else{
                    // Pending stop messages are removed first so only one stop is queued, even if
                    // refresh is triggered repeatedly.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(IdleExchangeActivity.this, R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3 and PageNo 3, PageNo becomes 4, which is greater than 3. It is
                // set back to 3 and only the animation stops. The offline branch rolls back the
                // same way, so the next attempt asks for the same page.
                PageNo += 1;
                if(PageNo>totalPage){
                    PageNo -= 1;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }else if (netConnect){
                    mPresenter.getIdleExchangeList(IdleExchangeActivity.this, PageNo, pageSize,PreferencesUtils.getString(IdleExchangeActivity.this,"UserToken"));
                }else{
                    PageNo -= 1;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    ToastUtil.showShortToast(IdleExchangeActivity.this, R.string.not_net);
                }
            }
        });

        idleExchangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from the tag on the row's image view, and its id is sent to the
                // details screen as "IdleID".
                IdleExchangeBean idleExchangeBean = (IdleExchangeBean) view.findViewById(R.id.idleItemSurfacePlotRoundImageView).getTag();
                Intent i = new Intent(IdleExchangeActivity.this, DetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("IdleID", idleExchangeBean.getId());
                i.putExtras(bundle);
                startActivity(i);
            }
        });

    }

    /**
     * 返回闲置交换列表
     * @param Data
     */
    @Override
    public void getIdleExchangeList(IdleExchangeRoot Data) {
        // A null reply or a non-zero code stops the animation that matches PageNo. A PageNo above
        // 1 is then decremented, so a failed load-more retries the same page.
        if (Data != null){
            if (Data.getCode() == 0){
                // The branch follows the page number in the reply, not the PageNo field.
                if (Data.getData().getPageNo() == 1){
                    idleExchangeList.clear();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);

                    // totalPage is only updated from page-1 replies.
                    totalPage = Data.getData().getTotalPage(); // 总页数
                    // An empty first page hides the list and shows the default hint. onResume
                    // relies on this hidden state to fetch again.
                    if (Data.getData().getList() != null && Data.getData().getList().size() > 0){
                        for (IdleExchangeBean idleExchangeBean  : Data.getData().getList()){
                            idleExchangeList.add(idleExchangeBean);
                        }
                        defaultLayout.setVisibility(View.GONE);
                        idleExchangeRefreshView.setVisibility(View.VISIBLE);
                        idleExchangeAdapter.notifyDataSetChanged();
                    }else{
                        idleExchangeRefreshView.setVisibility(View.GONE);
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    // Later pages go through the adapter's addMyData. totalPage and the
                    // empty-state views stay as they are.
                    idleExchangeAdapter.addMyData(Data.getData().getList()); // 添加数据
                }
            }else{
                handler.sendEmptyMessage(PageNo == 1 ? 0 : 1);
                if (PageNo > 1) PageNo--;
            }
        }else{
            handler.sendEmptyMessage(PageNo == 1 ? 0 : 1);
            if (PageNo > 1) PageNo--;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.releaseIdleImgBtn :
                Intent intent = new Intent(this,ReleaseIdleActivity.class);
                // The release screen is opened with Type 0.
                intent.putExtra("Type",0);
                startActivity(intent);
                break;

            case R.id.BackImageButton :
                finish();
                break;

            case R.id.PersonageImageButton :
                startActivity(new Intent(this,PersonageActivity.class));
                break;
        }
    }


    /**
     * 网络变化监听
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no network. Any other value counts as connected.
        if (netMobile == -1){
            netConnect = false;
        }else{
            netConnect = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 空列表时（列表已隐藏）回来重新取第一页，刚发布的宝贝才能出现
        if (idleExchangeRefreshView.getVisibility() == View.GONE && netConnect) {
            // The assignment inside the call resets PageNo to 1 before the request is made.
            mPresenter.getIdleExchangeList(IdleExchangeActivity.this, PageNo = 1, pageSize, PreferencesUtils.getString(IdleExchangeActivity.this, "UserToken"));
        }
    }

    /**
     * 重写系统返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-key repeats are ignored, and only the first back press finishes the screen. The
        // method reports the key as not consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

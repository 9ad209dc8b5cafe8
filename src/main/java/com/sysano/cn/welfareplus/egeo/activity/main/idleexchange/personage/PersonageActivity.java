/*
 * Shows the current user's own posted idle-exchange items in a paged pull-to-refresh list, and
 * lets the user take an item off sale or delete it. Results come from the presenter into
 * getPersonageIdleList, which uses PageNo and totalPage to decide between filling the emptied list
 * and appending a further page. The static UiHandler and selectIdleBean are how code elsewhere
 * asks this screen to act on one item: message 0 takes it off sale, and message 1 asks for
 * confirmation before deleting it. Every request first checks netConnect, which onNetChange keeps
 * current, and every reload from page 1 clears PersonageIdleList first.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.adapter.PersonageIdleAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.PersonageIdleRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class PersonageActivity  extends BaseMvpActivity<PersonagePresenter,PersonageModel> implements View.OnClickListener ,PersonageContract.View {

    /**
     * Starts from isNetConnect() in initViewBefore and is then updated by onNetChange; every
     * request path checks it and shows a no-network toast when it is false.
     */
    private boolean netConnect = false;
    /**
     * Created in initViewAfter. Message 0 sells out selectIdleBean, and message 1 opens the delete
     * confirmation dialog.
     */
    public static Handler UiHandler;
    /**
     * Must be set before a message is sent to UiHandler, because both the sell-out request and the
     * later delete confirmation read its id.
     */
    public static  IdleExchangeBean selectIdleBean ;

    //标题区
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    private RefreshView idlePersonageRefreshView;
    private MyListView idlePersonageListView;
    private PersonageIdleAdapter personageIdleAdapter;

    /**
     * Handed to the adapter in initViewAfter. Page-1 results are added here and then the adapter
     * is notified.
     */
    private List<IdleExchangeBean> PersonageIdleList = new ArrayList<>() ;

    /**
     * Message 0 ends the refresh animation and message 1 ends load-more. Callers remove any
     * pending message of the same kind first, so at most one of each is queued.
     */
    private Handler handler;
    /**
     * One-based page index. Every request uses a page size of 10.
     */
    private int PageNo = 1;
    /**
     * Taken only from a successful page-1 response and 0 until then. With 0, load-more moves
     * PageNo to 2, fails 2 <= 0, steps back and just stops the spinner.
     */
    private  int totalPage;

    /**
     * A new dialog is built for each delete request. It is closed by cancel or after a successful
     * delete.
     */
    private CustomImportantDialog customImportantDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_idlepersonage;
    }

    @Override
    public void initViewBefore() {
       netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        /**
         *        标题区
         */
        TitleRay=(RelativeLayout)this.getView(R.id.TitleRay);
        TitleTextView=(CustomFontTextView)this.getView(R.id.TitleTextView);
        BackImageButton=(ImageButton)this.getView(R.id.BackImageButton);

        idlePersonageRefreshView = (RefreshView)this.getView(R.id.idlePersonageRefreshView);
        idlePersonageListView = (MyListView)this.getView(R.id.idlePersonageListView);

    }

    @Override
    public void initViewAfter() {
        /**
         ***************************************************************************标题区
         */
        //设置标题布局区域高度
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this, 38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        /**
         ***************************************************************************主体区
         */
        TitleTextView.setText("我发布的");
        personageIdleAdapter = new PersonageIdleAdapter(this,PersonageIdleList);
        idlePersonageListView.setAdapter(personageIdleAdapter);

        // Runs on the main thread. The zero-delay sends below still go through the queue, so the
        // stop call happens after the current callback returns.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        idlePersonageRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        idlePersonageRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };

        UiHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0 :
                        // The outcome arrives later in IdleSoldOut.
                        if(netConnect){
                            mPresenter.IdleSoldOut(PersonageActivity.this, selectIdleBean.getId(), PreferencesUtils.getString(PersonageActivity.this,"UserToken"));
                        }else {
                            ToastUtil.showShortToast(PersonageActivity.this,R.string.not_net);
                        }

                        break;
                    case 1 :
                        // This only asks the user. The delete request itself is sent from the
                        // confirm branch of OnClickListener.
                        customImportantDialog = new CustomImportantDialog( PersonageActivity.this ,R.style.mystyle,R.layout.customdialog,"您确定要删除这件商品吗？",OnClickListener );
                        customImportantDialog.show();
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        idlePersonageRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1. When offline, the list is kept and the
                // refresh animation is stopped at once through message 0.
                PageNo = 1;
                if(netConnect){
                    PersonageIdleList.clear();
                    mPresenter.getPersonageIdleList(PersonageActivity.this,PageNo,10, PreferencesUtils.getString(PersonageActivity.this,"UserToken"));
                }else {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,0);
                    ToastUtil.showShortToast(PersonageActivity.this,R.string.not_net);
                }

            }

            @Override
            public void onLoadMore() {
                // Example: with PageNo 2 and totalPage 2, PageNo becomes 3, fails 3 <= 2, drops
                // back to 2 and only the spinner stops. The offline branch also steps back, so a
                // retry asks for the same page.
                PageNo++;
                if(PageNo<=totalPage){
                    if(netConnect){
                        mPresenter.getPersonageIdleList(PersonageActivity.this, PageNo, 10,PreferencesUtils.getString(PersonageActivity.this,"UserToken"));
                    }else {
                        PageNo--;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                        ToastUtil.showShortToast(PersonageActivity.this,R.string.not_net);
                    }
                }else {
                    PageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }

            }
        });

    }

    @Override
    public void getPersonageIdleList(PersonageIdleRoot Data) {
        // Only a non-null response with code 0 changes anything. Otherwise the list, totalPage and
        // the indicators stay as they were.
        if(Data !=null){
            if(Data.getCode() ==0){
                // Page 1 stops the refresh, records totalPage and adds the items to the already
                // emptied list. Any later page is appended through the adapter and stops
                // load-more.
                if(PageNo ==1 ){
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    totalPage = Data.getData().getTotalPage();
                    for(IdleExchangeBean idleExchangeBean :  Data.getData().getList()){
                        PersonageIdleList.add(idleExchangeBean);
                    }
                    personageIdleAdapter.notifyDataSetChanged();
                }else {
                    personageIdleAdapter.addMyData(Data.getData().getList());
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        }




    }

    @Override
    public void IdleSoldOut(IdleFunctionRoot root) {
        if(root !=null){
            if(root.getCode() ==0){
                // A data value of 1 is the only one treated as success, and any other value shows
                // the failure toast. The success toast is shown even when the reload is skipped
                // because the device is offline.
                switch (root.getData()){
                    case 1:
                        if(netConnect){
                            PersonageIdleList.clear();
                            // Reloads from page 1, so the whole list is rebuilt.
                            mPresenter.getPersonageIdleList(this,PageNo = 1,10,PreferencesUtils.getString(this,"UserToken"));
                        }else {
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                        ToastUtil.showShortToast(this,"下架成功");
                        break;
                    default:
                        ToastUtil.showShortToast(this,"下架失败");
                        break;
                }
            }
        }
    }

    @Override
    public void IdleDelete(IdleFunctionRoot root) {
        if(root !=null){
            if(root.getCode() ==0){
                // Same success rule as IdleSoldOut. On success the dialog is closed after the
                // reload is requested, and on failure it stays open with a toast.
                switch (root.getData()){
                    case 1:
                        if(netConnect){
                            PersonageIdleList.clear();
                            mPresenter.getPersonageIdleList(this,PageNo = 1,10,PreferencesUtils.getString(this,"UserToken"));
                        }else {
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                        if(customImportantDialog !=null&&customImportantDialog.isShowing()){
                            customImportantDialog.dismiss();
                        }
                        break;
                    default:
                        ToastUtil.showShortToast(this,"删除失败");
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.BackImageButton:
                finish();
                break;
            default:
                break;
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
        // Each time the screen comes to the front it reloads from page 1 and clears what was
        // shown.
        if(netConnect){
            PersonageIdleList.clear();
            mPresenter.getPersonageIdleList(this,PageNo = 1,10,PreferencesUtils.getString(this,"UserToken"));
        }else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key finishes the screen. Returning false leaves
        // every key event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * Passed into the delete dialog, which tells its two buttons apart by id. Cancel only closes
     * the dialog, and confirm deletes selectIdleBean.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.cancel_btn:
                    if(customImportantDialog !=null&&customImportantDialog.isShowing()){
                        customImportantDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    if(netConnect){
                        mPresenter.IdleDelete(PersonageActivity.this,selectIdleBean.getId(),PreferencesUtils.getString(PersonageActivity.this,"UserToken"));
                    }else {
                        ToastUtil.showShortToast(PersonageActivity.this,R.string.not_net);
                    }
                    break;
            }
        }
    };
}

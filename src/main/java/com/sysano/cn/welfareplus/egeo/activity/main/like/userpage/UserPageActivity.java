/*
 * Shows another user's profile in the like feature. The page has a header with avatar, name,
 * department and like counts, and a paged list of the likes that user received or sent, picked by
 * two tabs. Every load goes through mPresenter, and each reply comes back into the matching View
 * callback here. The header and the current list reload in onResume, on pull-to-refresh and on a
 * tab change. The list callbacks check the shared state in PageNo, TotalPage and the static
 * ReceiveZan flag so that late replies cannot overwrite the list, and a private Handler ends the
 * refresh and load-more spinners.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.DotZanActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.adapter.UserPageZanAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanInfoList;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserPageActivity extends BaseMvpActivity<UserPagePresenter, UserPageModel> implements View.OnClickListener, UserPageContract.View {

    /**
     * Starts from isNetConnect and then follows onNetChange. Every request path checks it first;
     * when it is false, that path only ends spinners and shows a toast.
     */
    private boolean netConnect=false;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private Handler handler;
    /**
     * Static, so code outside this instance can close the page: any message sent to it calls
     * finish. Each initViewAfter reassigns it, so it reaches the most recently built instance.
     */
    public static Handler finishHandler;
    private RefreshView userPageRefreshView;
    private RoundImageView userPageHeadPortraitImageView;
    private CustomFontButton userPageLikeBtn;
    private CustomFontTextView userPageNameTextView;
    private CustomFontTextView userPageDepartmentTextView;
    private CustomFontTextView userPageReceiveZanTextView;
    private CustomFontTextView userPageSendOutZanTextView;
    private RelativeLayout userPageReceiveZanRay;
    private RelativeLayout userPageSendOutZanRay;
    private MyListView userPageListView;
    private UserPageZanAdapter userPageZanAdapter;

    /**
     * Backing list shared with userPageZanAdapter. Page-1 replies clear and refill it in place, so
     * the adapter keeps holding the same list, while later pages are appended through addMyData.
     */
    private List<ZanInfoList> list;
    private RelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;
    /**
     * Profile of the user this page shows, read from the UserInfo extra. Its user id is passed to
     * every presenter call.
     */
    private MyInfoBean InfoBean;
    /**
     * A new instance of the page resets it to the received list in initViewBefore.
     */
    public static boolean ReceiveZan=true; // 标识  true=我收到的 ／ false=我点出去的
    /**
     * 1-based number of the page most recently requested. The list callbacks compare it with the
     * page number in each reply. TotalPage comes from page-1 replies and caps load-more.
     */
    private int PageNo=1;
    private int TotalPage=0;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    @Override
    public int setLayoutId() {
        return R.layout.activity_userpage;
    }

    @Override
    public void initViewBefore() {
        netConnect=isNetConnect();
        imageLoader = ImageLoader.getInstance();
        // Avatar options: a stub image shows while loading, with memory and disk caching on.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)// 默认图片
                .cacheInMemory()// 设置支持内存机制
                .cacheOnDisc()// 设置支持磁盘机制
                .build();
        // The extras must be present and carry a MyInfoBean under UserInfo; otherwise this throws
        // before the page is built.
        InfoBean= (MyInfoBean) getIntent().getExtras().getSerializable("UserInfo");
        ReceiveZan=true; // 新打开的主页从“收到的赞”开始，与默认选中的标签一致
    }

    @Override
    public void initViews() {
        TitleRay= (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView= (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton= (ImageButton) getView(R.id.BackImageButton);
        userPageRefreshView= (RefreshView) getView(R.id.userPageRefreshView);
        userPageHeadPortraitImageView= (RoundImageView) getView(R.id.userPageHeadPortraitImageView);
        userPageLikeBtn= (CustomFontButton) getView(R.id.userPageLikeBtn);
        userPageNameTextView= (CustomFontTextView) getView(R.id.userPageNameTextView);
        userPageDepartmentTextView= (CustomFontTextView) getView(R.id.userPageDepartmentTextView);
        userPageReceiveZanTextView= (CustomFontTextView) getView(R.id.userPageReceiveZanTextView);
        userPageSendOutZanTextView= (CustomFontTextView) getView(R.id.userPageSendOutZanTextView);
        userPageReceiveZanRay= (RelativeLayout) getView(R.id.userPageReceiveZanRay);
        userPageSendOutZanRay= (RelativeLayout) getView(R.id.userPageSendOutZanRay);
        userPageListView= (MyListView) getView(R.id.userPageListView);
        defaultLayout= (RelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg= (ImageView) getView(R.id.defaultHintImg);
        defaultHintText= (CustomFontTextView) getView(R.id.defaultHintText);
    }

    @Override
    public void initViewAfter() {
        // On M and later the bar is 58dp tall and the status bar height is padding inside it.
        // Earlier versions use 38dp plus the status bar height, with the same padding. Example at
        // density 1 with a 24px status bar: M and later give 58px in total, earlier versions give
        // 62px.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("个人主页");
        defaultHintImg.setImageResource(R.mipmap.zan_default);
        // Message what 0 ends the pull-to-refresh animation and what 1 ends load-more. Callers
        // remove pending copies first, so each stop is queued once. A zero delay posts the stop to
        // run after the current callback instead of inside it.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        userPageRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        userPageRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };
        finishHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                finish();
            }
        };
        // The list and adapter must exist before any reply arrives, because the list callbacks
        // write to both.
        list=new ArrayList<ZanInfoList>();
        userPageZanAdapter=new UserPageZanAdapter(this,list);
        userPageListView.setAdapter(userPageZanAdapter);

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        userPageRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and also reloads the header, so the like
                // counts stay current.
                PageNo=1;
                if (netConnect){
                    mPresenter.getUserZanInfo(UserPageActivity.this,InfoBean.getUserId(),PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
                    if (ReceiveZan){
                        mPresenter.getReceiveZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                                PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
                    }else {
                        mPresenter.getSendOutZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                                PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
                    }

                }else {
                    handler.removeMessages(0);
                    // Offline nothing is requested, so the refresh spinner is stopped straight
                    // away.
                    handler.sendEmptyMessageDelayed(0,0);
                    ToastUtil.showShortToast(UserPageActivity.this,"请检查网络");
                }
            }

            @Override
            public void onLoadMore() {
                if (netConnect){
                    // The page number is advanced first and rolled back when it passes TotalPage.
                    // Example: with TotalPage 3, PageNo 3 becomes 4; 4 > 3, so it returns to 3 and
                    // only the spinner stops. While TotalPage is still 0, no further page is ever
                    // requested.
                    PageNo++;
                    if (PageNo>TotalPage){
                        PageNo--;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1,0);
                    }else {
                        if (ReceiveZan){
                            mPresenter.getReceiveZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                                    PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
                        }else {
                            mPresenter.getSendOutZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                                    PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
                        }
                    }

                }else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                    ToastUtil.showShortToast(UserPageActivity.this,"请检查网络");
                }
            }
        });
        userPageLikeBtn.setOnClickListener(this);
        userPageReceiveZanTextView.setOnClickListener(this);
        userPageSendOutZanTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.BackImageButton:  //返回上一界面
                finish();
                break;
            case R.id.userPageLikeBtn: //跳转界面点赞
                if (netConnect){
                    // The profile for the like screen is fetched first; navigation happens in
                    // getBePraisedPersonInfo when the reply returns.
                    mPresenter.getBePraisedPersonInfo(UserPageActivity.this, PreferencesUtils.getString(this, "UserToken"), InfoBean.getUserId());
                }else {
                    ToastUtil.showShortToast(this,"请检查网络");
                }
                break;
            case R.id.userPageReceiveZanTextView: // 收到的点赞条目
                // ReceiveZan is set before the request, so a late reply for the old tab is dropped
                // by its callback. The selected tab gets the orange background and white text.
                ReceiveZan=true;
                userPageReceiveZanRay.setBackgroundColor(0xFFFF8546);
                userPageSendOutZanRay.setBackgroundColor(0xFFFFFFFF);
                userPageReceiveZanTextView.setTextColor(0xFFFFFFFF);
                userPageSendOutZanTextView.setTextColor(0xFF323232);
                PageNo=1;
                if (netConnect){
                    mPresenter.getReceiveZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10, PreferencesUtils.getString(UserPageActivity.this, "UserToken"));
                }else {
                    ToastUtil.showShortToast(this,R.string.not_net);
                }
                break;
            case R.id.userPageSendOutZanTextView: // 点出去的点赞条目
                // Mirror of the received tab: the flag is set first, the colours are swapped and
                // the list restarts at page 1.
                ReceiveZan=false;
                userPageReceiveZanRay.setBackgroundColor(0xFFFFFFFF);
                userPageSendOutZanRay.setBackgroundColor(0xFFFF8546);
                userPageReceiveZanTextView.setTextColor(0xFF323232);
                userPageSendOutZanTextView.setTextColor(0xFFFFFFFF);
                PageNo=1;
                if (netConnect){
                    mPresenter.getSendOutZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                            PreferencesUtils.getString(UserPageActivity.this, "UserToken"));
                }else {
                    ToastUtil.showShortToast(this,R.string.not_net);
                }
                break;
        }
    }

    /*  获取点赞用户信息
    */
    @Override
    public void getUserZanInfo(UserInfoRoot Data) {
        // A null reply or a non-zero code leaves the header unchanged.
        if (Data!=null){
            if (Data.getCode()==0){
                UserInfoBean userInfoBean=Data.getData().getInfo();
                if (userInfoBean!=null){
                    // The like button shows only when the reply allows praising this user.
                    if (userInfoBean.isShowPraiseButton()){
                        userPageLikeBtn.setVisibility(View.VISIBLE);
                    }else {
                        userPageLikeBtn.setVisibility(View.GONE);
                    }
                    // Empty text and the literal string null both count as missing. In that case
                    // no image is requested and the stub stays.
                    if (userInfoBean.getFace()!=null&&!userInfoBean.getFace().equals("")&&!userInfoBean.getFace().equals("null")){
                        imageLoader.displayImage(userInfoBean.getFace(),userPageHeadPortraitImageView, options);
                    }
                    // The name falls back from nickname to real name to an anonymous label, each
                    // checked with the same missing-value test as the avatar.
                    if (userInfoBean.getNickName()!=null&&!userInfoBean.getNickName().equals("")&&!userInfoBean.getNickName().equals("null")){
                        userPageNameTextView.setText(userInfoBean.getNickName());
                    }else if (userInfoBean.getName()!=null&&!userInfoBean.getName().equals("")&&!userInfoBean.getName().equals("null")){
                        userPageNameTextView.setText(userInfoBean.getName());
                    }else {
                        userPageNameTextView.setText("匿名用户");
                    }
                    if (userInfoBean.getDepartmentName()!=null&&!userInfoBean.getDepartmentName().equals("")&&!userInfoBean.getDepartmentName().equals("null")){
                        userPageDepartmentTextView.setText(userInfoBean.getDepartmentName());
                    }else {
                        userPageDepartmentTextView.setText("暂无部门信息");
                    }
                    // The tab labels carry the counts; for example, 5 received likes gives 收到5赞.
                    userPageReceiveZanTextView.setText("收到"+userInfoBean.getReceivePraiseCount()+"赞");
                    userPageSendOutZanTextView.setText("点出"+userInfoBean.getSendPraiseCount()+"赞");
                }
            }
        }
    }
    /*  获取我收到的 点赞条目
    * */
    @Override
    public void getReceiveZanList(ZanRoot Data) {
        // The refresh spinner stops on every reply, whichever request it answers.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,0);
        // A reply for the other tab, or for another page than the one now asked for, comes from
        // an earlier request: it only ends the load-more spinner.
        if (!ReceiveZan||(Data!=null&&Data.getCode()==0&&Data.getData().getPraisePage().getPageNo()!=PageNo)){
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
            return;
        }
        // A failed later page rolls PageNo back, so the next load-more asks for the same page
        // again. For example, a failed page 3 leaves PageNo at 2, and the next scroll requests 3.
        // A failed page 1 leaves the list as it was.
        if ((Data==null||Data.getCode()!=0)&&PageNo>1){
            PageNo--;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
        }
        if (Data!=null){
            if (Data.getCode()==0){
                // Page 1 replaces the whole list and resets TotalPage. An empty result swaps the
                // list for the placeholder, with a hint for this tab.
                if (PageNo==1){
                    if (Data.getData().getPraisePage().getTotalSize()>0){
                        defaultLayout.setVisibility(View.GONE);
                        userPageListView.setVisibility(View.VISIBLE);
                        TotalPage=Data.getData().getPraisePage().getTotalPage();
                        list.clear();
                        for (ZanInfoList infoBean:Data.getData().getPraisePage().getList()){
                            list.add(infoBean);
                        }
                        userPageZanAdapter.notifyDataSetChanged();
                        setListViewHeight(userPageListView);
                    }else {
                        list.clear();
                        userPageZanAdapter.notifyDataSetChanged();
                        setListViewHeight(userPageListView);
                        userPageListView.setVisibility(View.GONE);
                        defaultHintText.setText("TA还没有收到过赞");
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Later pages append to what is shown and end the load-more spinner. The
                    // height is recomputed even when the page is empty.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                    if (Data.getData().getPraisePage().getList().size()>0){
                        userPageZanAdapter.addMyData(Data.getData().getPraisePage().getList());
                    }
                    setListViewHeight(userPageListView);
                }
            }
        }
    }
    /*  获取我点出去的   点赞条目
    * */
    @Override
    public void getSendOutZanList(ZanRoot Data) {
        // Same flow as getReceiveZanList with the tab test reversed, showing the sent-likes hint
        // when the first page is empty.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,0);
        if (ReceiveZan||(Data!=null&&Data.getCode()==0&&Data.getData().getPraisePage().getPageNo()!=PageNo)){
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
            return;
        }
        if ((Data==null||Data.getCode()!=0)&&PageNo>1){
            PageNo--;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,0);
        }
        if (Data!=null){
            if (Data.getCode()==0){
                if (PageNo==1){
                    if (Data.getData().getPraisePage().getTotalSize()>0){
                        defaultLayout.setVisibility(View.GONE);
                        userPageListView.setVisibility(View.VISIBLE);
                        TotalPage=Data.getData().getPraisePage().getTotalPage();
                        list.clear();
                        for (ZanInfoList infoBean:Data.getData().getPraisePage().getList()){
                            list.add(infoBean);
                        }
                        userPageZanAdapter.notifyDataSetChanged();
                        setListViewHeight(userPageListView);
                    }else {
                        list.clear();
                        userPageZanAdapter.notifyDataSetChanged();
                        setListViewHeight(userPageListView);
                        userPageListView.setVisibility(View.GONE);
                        defaultHintText.setText("TA还没有点出去过赞");
                        defaultLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,0);
                    if (Data.getData().getPraisePage().getList().size()>0){
                        userPageZanAdapter.addMyData(Data.getData().getPraisePage().getList());
                    }
                    setListViewHeight(userPageListView);
                }
            }
        }
    }
    /*  主页跳转到   点赞界面
    * */
    @Override
    public void getBePraisedPersonInfo(BePraisedPersonInfoRoot Data) {
       if (Data!=null){
           if (Data.getCode()==0){
               // Opens the like screen with the reply's data as UserInfo and JoInType 1. A null or
               // failed reply does nothing, so the button press has no visible result.
               Intent intent=new Intent(this, DotZanActivity.class);
               Bundle bundle=new Bundle();
               bundle.putSerializable("UserInfo",Data.getData());
               bundle.putString("JoInType",String.valueOf(1));
               intent.putExtras(bundle);
               startActivity(intent);
           }
       }
    }
    /**
     * Sizes the list view so every row shows at once. Each row is built and measured, the heights
     * are summed, and the dividers between rows plus 200dp are added. Example at density 2: 3 rows
     * of 120px with 1px dividers give 360 + 2 + 400 = 762px. The adapter must be a
     * UserPageZanAdapter or the cast throws.
     */
    public void setListViewHeight(ListView siteCommentListView) {
        // 获取ListView对应的Adapter
        UserPageZanAdapter listAdapter = (UserPageZanAdapter) siteCommentListView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, siteCommentListView);
                // A spec of 0 is UNSPECIFIED for both sides, so each row reports its natural size.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();
            params.height = totalHeight
                    + (siteCommentListView.getDividerHeight() * (listAdapter
                    .getCount() - 1)+ DensityUtil.dip2px(this,200));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            siteCommentListView.setLayoutParams(params);
        }
    }
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 from the network callback means no connection; any other value counts as
        // connected.
        if (netMobile==-1){
            netConnect=false;
        }else {
            netConnect=true;
        }
    }

    /**
     * Also runs on first start, so this is where the first load happens. On return it reloads the
     * header and page 1 of the current list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Offline, the page keeps its current content. PageNo is reset only when a reload is sent.
        if (netConnect){
            PageNo=1;
            mPresenter.getUserZanInfo(UserPageActivity.this,InfoBean.getUserId(),PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
            if (ReceiveZan){
                mPresenter.getReceiveZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                        PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
            }else {
                mPresenter.getSendOutZanList(UserPageActivity.this,InfoBean.getUserId(),PageNo,10,
                        PreferencesUtils.getString(UserPageActivity.this,"UserToken"));
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first press finishes the page, so auto-repeats from a held key are
                // ignored. The method returns false for every key.
                if (event.getRepeatCount() == 0) {
                    finish();
                }
                break;
        }
        return false;
    }
}

/*
 * Drives the home screen. On resume or pull-to-refresh it asks the presenter for the user profile,
 * banners and page 1 of the card list, and results come back through the four HomeContract.View
 * callbacks. Those callbacks cache the banner data, rebuild the card list and replace the locally
 * stored profile, whose row id is kept in MyApplication. The profile, banner and card callbacks
 * end the spinners by posting what 0 (refresh) or what 1 (load more) to a handler created in
 * initViews. Menu and banner taps open web pages or activities, and three menu entries first check
 * the stored profile for completeness.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.IdleExchangeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.LikeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.ReadingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.adapter.CardCatalogueAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.home.adapter.ChannelAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.BannerBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.BannerRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.ChannelBean;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.InspectUserInfoRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.AdvertisementComponent;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeModel> implements HomeContract.View {

    private RelativeLayout homeFragmentRay;
    //头部
    private RelativeLayout homeTitleRay;
    //下拉刷新
    private RefreshView homeRefreshView;
    //广告栏
    private AdvertisementComponent advertisementComponent;
    //设置菜单
    private MyGridView homeMyGridView;
    private ChannelAdapter channelAdapter; // 设置菜单栏的Adaper
    //卡片列表
    private MyListView cardCatalogueListView;
    private CardCatalogueAdapter cardCatalogueAdapter; // 卡片列表的Adapter

    /**
     * Gate for every network call from this screen; set in initViews and then kept current by
     * onNetChange.
     */
    private boolean netConnect = false;

    /**
     * Ends the refresh view's spinners: what 0 stops pull-to-refresh and what 1 stops load-more.
     * Callers remove pending messages of the same kind before posting, so at most one stop of each
     * kind is queued.
     */
    private Handler handler;
    /**
     * Shared by the three profile-gated menu entries; OnClickListener dismisses whichever of them
     * was shown last.
     */
    private CustomImportantDialog nullInfoDialog;//完善信息对话框

    /**
     * Kept so a banner tap can map the clicked position back to its BannerBean; replaced only by a
     * banner response with code 0.
     */
    private BannerRoot bannerRoot;// Banner数据
    /**
     * Picture URLs in the same order as bannerRoot's list, so carousel position n is
     * bannerRoot.getData().get(n).
     */
    List<String> mImgPath = new ArrayList<String>(); //广告轮播图URL集合

    /**
     * Last page requested or shown; onLoadMore bumps it before checking, and it is stepped back
     * when a load-more is refused or fails.
     */
    private int PageNo = 1; //页码
    /**
     * Page count from the latest page-1 response; while it is 0, every load-more is refused
     * without a request.
     */
    private int TotalPage = 0; //总共页码
    /**
     * The same list instance is handed to cardCatalogueAdapter, so it is changed in place and the
     * adapter notified rather than the list being replaced.
     */
    private List<CardCatalogueBean> CardCatalogueList = new ArrayList<>();// 卡片列表

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {

        // Initial connectivity snapshot taken before any request; if it stayed false, onResume
        // would only show the no-network toast.
        netConnect = isNetConnect();

        homeFragmentRay = getView(R.id.homeFragmentRay);
        homeTitleRay = getView(R.id.homeTitleRay);
        homeRefreshView = getView(R.id.homeRefreshView);
        advertisementComponent = getView(R.id.advertisementComponent);
        homeMyGridView = getView(R.id.homeMyGridView);
        cardCatalogueListView = getView(R.id.cardCatalogueListView);

        // The title bar sits under the status bar, so its top padding is the status bar height. On
        // API 23 and above, the 58dp total height includes that padding. Below API 23 the height
        // is 38dp plus the status bar height, leaving a full 38dp for content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            homeTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 58)));
            homeTitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()), 0, 0);
        } else {
            homeTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 38) + ImmersedStatusbarUtils.getStatusBarHeight(getActivity())));
            homeTitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }

        // Stops go through the message queue, so they run after the current callback returns
        // rather than inside it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        homeRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        homeRefreshView.stopLoadMore(true);
                        break;
                }
            }
        };

        //设置菜单栏
        List<ChannelBean> list = new ArrayList<>();
        // Nine empty ChannelBeans only set the grid's cell count; the click listener handles
        // positions 0 to 7, and position 8 matches no case.
        for (int i = 0; i < 9; i++) {
            ChannelBean channelBean = new ChannelBean();
            list.add(channelBean);
        }
        channelAdapter = new ChannelAdapter(getActivity(), list);
        homeMyGridView.setAdapter(channelAdapter);

        //卡片列表
        cardCatalogueAdapter = new CardCatalogueAdapter(getActivity(), CardCatalogueList);
        // The adapter shares CardCatalogueList, which getCardCatalogue fills later.
        cardCatalogueListView.setAdapter(cardCatalogueAdapter);
    }

    @Override
    public void initListeners() {
        homeRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and fetches all three sources again, so the
                // page-1 card response replaces the list rather than appending to it.
                if (netConnect) {
                    PageNo = 1;
                    mPresenter.getUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                    mPresenter.getBanner(getActivity());
                    mPresenter.getCardCatalogue(getActivity(), PageNo, 10);
                } else {
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    // Offline, no request is made, so the refresh spinner is stopped here straight
                    // away.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                }
            }

            @Override
            public void onLoadMore() {
                if (netConnect) {
                    // Example: with TotalPage 3 and PageNo 3, PageNo becomes 4, exceeds TotalPage,
                    // is set back to 3 and only the spinner is stopped. With PageNo 2 it becomes 3
                    // and page 3 is requested.
                    PageNo++;
                    if (PageNo > TotalPage) {
                        PageNo = PageNo - 1;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 0);
                    } else {
                        // getCardCatalogue appends the response and stops the load-more spinner;
                        // it also steps PageNo back if the response is missing or its code is not
                        // 0.
                        mPresenter.getCardCatalogue(getActivity(), PageNo, 10);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        });

        // 设置菜单栏点击事件
        homeMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Web entries open WebViewActivity with a path under Global.Host and Type 0, while
                // banner articles pass Type 1.
                switch (position) {
                    case 0: //商城
                        Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                        intent1.putExtra("Url", Global.Host + "/appFgj/#/shop");
                        intent1.putExtra("Type", 0);
                        startActivity(intent1);
                        break;
                    case 1: //保险
                        Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                        intent2.putExtra("Url", Global.Host + "/appFgj/#/insurance");
                        intent2.putExtra("Type", 0);
                        startActivity(intent2);
                        break;
                    case 2: //给你点赞
                        // Looks up the profile row whose id getUserInfo stored through
                        // MyApplication.setRec; if no row is found, the tap does nothing.
                        UserInfoBean Info = UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec());
                        if (Info != null) {
                            // A profile counts as incomplete when the name is null, empty or the
                            // literal text "null", the department id is 0, sex is -1, or birthday
                            // is 0; cases 5 and 6 repeat the same test.
                            if (Info.getName() == null || Info.getName().equals("") || Info.getName().equals("null") ||
                                    Info.getDepartmentId() == 0 || Info.getSex() == -1 || Info.getBirthday() == 0) {
                                // The dialog's confirm button leads to UserInfoActivity through
                                // the OnClickListener field below.
                                nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog,
                                        "\"给你点赞\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                                nullInfoDialog.show();
                            } else {
                                Intent intent3 = new Intent(getActivity(), LikeActivity.class);
                                startActivity(intent3);
                            }
                        }
                        break;
                    case 3: //活动
                        Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                        intent3.putExtra("Url", Global.Host + "/appFgj/#/activity");
                        intent3.putExtra("Type", 0);
                        startActivity(intent3);
                        break;
                    case 4: //健步走
                        // Walking is not opened here: the server check runs first, and
                        // inspectUserInfo(InspectUserInfoRoot) opens BriskWalkingActivity only on
                        // code 0.
                        if (netConnect) {
                            mPresenter.inspectUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                        } else {
                            ToastUtil.showShortToast(getActivity(), R.string.not_net);
                        }
                        break;
                    case 5: //闲置交换
                        UserInfoBean userinfo = UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec());
                        if (userinfo != null) {
                            if (userinfo.getName() == null || userinfo.getName().equals("") || userinfo.getName().equals("null") ||
                                    userinfo.getDepartmentId() == 0 || userinfo.getSex() == -1 || userinfo.getBirthday() == 0) {
                                nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog,
                                        "\"闲置交换\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                                nullInfoDialog.show();
                            } else {
                                Intent intent4 = new Intent(getActivity(), IdleExchangeActivity.class);
                                startActivity(intent4);
                            }
                        }
                        break;
                    case 6: //纪念日
                        UserInfoBean userInfoBean = UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec());
                        if (userInfoBean != null) {
                            if (userInfoBean.getName() == null || userInfoBean.getName().equals("") || userInfoBean.getName().equals("null") ||
                                    userInfoBean.getDepartmentId() == 0 || userInfoBean.getSex() == -1 || userInfoBean.getBirthday() == 0) {
                                nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog,
                                        "\"纪念日\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                                nullInfoDialog.show();
                            } else {
                                Intent intent4 = new Intent(getActivity(), WebViewActivity.class);
                                intent4.putExtra("Url", Global.Host + "/appFgj/#/memorial");
                                intent4.putExtra("Type", 0);
                                startActivity(intent4);
                            }
                        }
                        break;
                    case 7: //阅读
                        Intent intent4 = new Intent(getActivity(), ReadingActivity.class);
                        startActivity(intent4);
                        break;
                }
            }
        });

        //广告栏点击事件
        advertisementComponent.setOnItemClick(new AdvertisementComponent.OnItemClickLister() {
            @Override
            public void onClick(int pos) {
                // pos indexes the carousel, which getBanner built from this same list in the same
                // order.
                BannerBean bannerBean = bannerRoot.getData().get(pos);
                // Type 1 opens a goods page built from the standard unit id, type 3 opens the
                // banner's own path with Type 1, and any other type is ignored.
                switch (bannerBean.getType()) {
                    case 1: //进入商品
                        Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                        intent1.putExtra("Url", Global.Host + "/appFgj/#/shop/goods/" + bannerBean.getStandardUnitId());
                        startActivity(intent1);
                        break;
                    case 3: //图文
                        Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                        intent2.putExtra("Url", bannerBean.getPath());
                        intent2.putExtra("Type", 1);
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /**
     * 校验用户信息，通过后进入健步走
     *
     * @param Data
     */
    @Override
    public void inspectUserInfo(InspectUserInfoRoot Data) {
        // Only a non-null response with code 0 opens the walking screen; otherwise this method
        // leaves the user on the home screen and shows nothing.
        if (Data != null && Data.getCode() == 0) {
            Intent intent4 = new Intent(getActivity(), BriskWalkingActivity.class);
            startActivity(intent4);
        }
    }


    /**
     * 获取个人信息
     *
     * @param Data
     */
    @Override
    public void getUserInfo(UserInfoRoot Data) {
        // Ends the refresh spinner before validating the response, so it stops even when the
        // response carries no data.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        if (Data == null || Data.getData() == null) {
            return;
        }
        //设置CompanyID
        MyApplication.setCompanyID(Data.getData().getCompanyId());

        UserInfoBean userInfoBean = Data.getData();
        //清空个人信息数据库
        UserInfoBean.deleteAll(UserInfoBean.class);

        // A fresh bean is filled field by field and saved after deleteAll, so the store holds this
        // one profile row. The id returned by save() goes to MyApplication.setRec, and the menu
        // checks read it back.
        UserInfoBean user = new UserInfoBean();
        user.setDepartmentName(userInfoBean.getDepartmentName());
        user.setBirthday(userInfoBean.getBirthday());
        user.setIsNullBirthday(userInfoBean.getIsNullBirthday());
        user.setMail(userInfoBean.getMail());
        user.setCompanyName(userInfoBean.getCompanyName());
        user.setDepartmentId(userInfoBean.getDepartmentId());
        user.setSex(userInfoBean.getSex());
        user.setMobile(userInfoBean.getMobile());
        user.setUserId(userInfoBean.getUserId());
        user.setCompanyId(userInfoBean.getCompanyId());
        user.setEntryTime(userInfoBean.getEntryTime());
        user.setIsNotPerfect(userInfoBean.getIsNotPerfect());
        user.setHeadPicUrl(userInfoBean.getHeadPicUrl());
        user.setIsPaymentCode(userInfoBean.getIsPaymentCode());
        user.setName(userInfoBean.getName());
        user.setCompanyLogo(userInfoBean.getCompanyLogo());//公司logo
        user.setBackgrondImg(userInfoBean.getBackgrondImg());//背景图片
        user.setShowOrder(userInfoBean.isShowOrder());  //是否显示订单
        user.setShowInsurance(userInfoBean.isShowInsurance());// 是否显示保险
        user.setShowPhysicalExam(userInfoBean.isShowPhysicalExam()); //是否显示体检
        MyApplication.setRec(user.save());

        //记录用户Email
        SharedPreferences.Editor Editor = MyApplication.EmailSharedPreferences.edit();
        // commit() writes synchronously, so the email is stored before this callback returns.
        Editor.putString("Email", userInfoBean.getMail());
        Editor.commit();
    }

    @Override
    public void getBanner(BannerRoot Data) {
        // As in getUserInfo, the refresh spinner stops whether or not the banner call succeeded.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        // On failure the previous bannerRoot and images stay, so banner taps still match what is
        // shown.
        if (Data != null && Data.getCode() == 0) {
            bannerRoot = Data;
            // Cleared first so a refresh replaces the carousel URLs instead of adding to them.
            mImgPath.clear();
            for (BannerBean bannerBean : Data.getData()) {
                mImgPath.add(bannerBean.getPictureUrl());
            }
            advertisementComponent.setImageUrls(mImgPath);
        }
    }

    @Override
    public void getCardCatalogue(CardCatalogueRoot Data) {
        // Whether a response is page 1 is read from the response's own pageNo, not from the PageNo
        // field.
        if (Data != null && Data.getCode() == 0) {
            // A page-1 response replaces the list and sets TotalPage. Later pages are appended and
            // end the load-more spinner instead. A failed load-more steps the page counter back
            // and ends the load-more spinner.
            if (Data.getData().getPageNo() == 1) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 0);
                CardCatalogueList.clear();
                TotalPage = Data.getData().getTotalPage();
            } else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 0);
            }
            // Example: after page 1 with 10 cards, a page-2 response with 10 cards grows the list
            // to 20. A later page-1 response clears the list first, so a refresh shows 10 again.
            for (CardCatalogueBean cardCatalogueBean : Data.getData().getList()){
                CardCatalogueList.add(cardCatalogueBean);
            }
            // The adapter reads CardCatalogueList directly, so this call is all it needs to
            // redraw.
            cardCatalogueAdapter.notifyDataSetChanged();
        } else if (PageNo > 1) {
            PageNo--;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Any value other than -1 counts as connected. Nothing is fetched again here; the flag
        // only affects the next refresh, load-more, walking tap or resume.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a profile edited in UserInfoActivity is fetched again and stored
        // when the user returns.
        if (netConnect) {
            // Reloads on every resume from page 1, which replaces the list shown.
            PageNo = 1;
            mPresenter.getUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
            mPresenter.getBanner(getActivity());
            mPresenter.getCardCatalogue(getActivity(), PageNo, 10);
        } else {
            ToastUtil.showShortToast(getActivity(), R.string.not_net);
        }
    }

    /**
     * 对话框点击事件
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Serves only the incomplete-profile dialogs and tells their buttons apart by view id.
            switch (v.getId()) {
                case R.id.confirm_btn: //确定按钮
                    // The null and isShowing checks mean a tap dismisses only a dialog that is
                    // actually shown.
                    if (nullInfoDialog != null && nullInfoDialog.isShowing()) {
                        nullInfoDialog.dismiss();
                    }
                    // Confirm always leads to UserInfoActivity, whichever menu entry raised the
                    // dialog.
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;
                case R.id.cancel_btn: //取消按钮
                    if (nullInfoDialog != null && nullInfoDialog.isShowing()) {
                        nullInfoDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}

/*
 * Shows two like-ranking boards, a monthly one and a daily one, as two swipeable pages of a
 * ViewPager. Each board has a three-slot podium, a list of the remaining ranks and a row for the
 * current user. Data arrives from the presenter through getMonthRankingList and getDayRankingList,
 * which are requested in onResume and again by each page's pull-to-refresh and load-more
 * listeners. Each board keeps its own page number, total page count and row list: a first page
 * rebuilds the podium and list, and later pages are appended. A Handler created in initViewAfter
 * stops the indicators of the page in front, and a static Handler lets other code close this
 * screen.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.adapter.AnnouncementAdater;
import com.sysano.cn.welfareplus.egeo.activity.main.like.adapter.MyPagerAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.RankingListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.SelectColleagueActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.UserPageActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.HexagonImageView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞排行（月榜 / 日榜）
 */
public class LikeActivity extends BaseMvpActivity<LikePresenter, LikeModel> implements
        View.OnClickListener, LikeContract.View {

    /**
     * One Intent is reused for every profile opening. Each click puts a new Bundle under
     * "UserInfo" into it before starting UserPageActivity, so the extra always holds the bean
     * clicked last.
     */
    private Intent intent;
    private Bundle bundle;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions optionsHexagon;
    /**
     * Set once in initViewBefore and updated by onNetChange. onResume reads it to decide between
     * requesting both boards and only showing a toast.
     */
    private boolean netConnect = false;

    private View monthAnnouncementView;
    private View dayAnnouncementView;
    private RefreshView monthAnnouncementRefreshView;
    private RefreshView dayAnnouncementRefreshView;
    /**
     * Rows backing each board's list adapter. On a first page the podium entries are taken out, so
     * with 5 rows received the list keeps only the 4th and 5th entries; later pages are appended
     * through the adapter's addMyData.
     */
    private List<MyInfoBean> monthList;
    private List<MyInfoBean> dayList;
    /**
     * The three podium slots per board. Each slot's tag holds the MyInfoBean shown in it, or null
     * when the slot shows a placeholder, and the slot's click listener reads that tag.
     */
    private HexagonImageView monthHexagonTop_1;
    private HexagonImageView monthHexagonTop_2;
    private HexagonImageView monthHexagonTop_3;
    private HexagonImageView dayHexagonTop_1;
    private HexagonImageView dayHexagonTop_2;
    private HexagonImageView dayHexagonTop_3;
    private View monthAnnouncementMyInfoView;
    private View dayAnnouncementMyInfoView;
    private CustomFontTextView TitleTextView;
    private CustomFontTextView monthTop_2NameFontTextView;
    private CustomFontTextView monthTop_1NameFontTextView;
    private CustomFontTextView monthTop_3NameFontTextView;
    private CustomFontTextView monthTop_2ZanNubFontTextView;
    private CustomFontTextView monthTop_1ZanNubFontTextView;
    private CustomFontTextView monthTop_3ZanNubFontTextView;
    private CustomFontTextView dayTop_2NameFontTextView;
    private CustomFontTextView dayTop_1NameFontTextView;
    private CustomFontTextView dayTop_3NameFontTextView;
    private CustomFontTextView dayTop_2ZanNubFontTextView;
    private CustomFontTextView dayTop_1ZanNubFontTextView;
    private CustomFontTextView dayTop_3ZanNubFontTextView;
    private RelativeLayout monthAnnouncementRay;
    private CustomFontTextView monthAnnouncementTitlFTextView;
    private RelativeLayout dayAnnouncementRay;
    private CustomFontTextView dayAnnouncementTitlFTextView;
    private RelativeLayout monthDefaultHint;
    private RelativeLayout dayDefaultHint;
    private ImageView monthDefaultHintImg;
    private ImageView dayDefaultHintImg;
    private CustomFontTextView monthDefaultHintText;
    private CustomFontTextView dayDefaultHintText;
    private RoundImageView monthHeadPortraitItemImageView;
    private RoundImageView dayHeadPortraitItemImageView;
    private CustomFontTextView monthAnnouncementItemNameCFontTextView;
    private CustomFontTextView monthAnnouncementItemRankCFontTextView;
    private CustomFontTextView monthAnnouncementItemRankNubCFontTextView;
    private CustomFontTextView dayAnnouncementItemNameCFontTextView;
    private CustomFontTextView dayAnnouncementItemRankCFontTextView;
    private CustomFontTextView dayAnnouncementItemRankNubCFontTextView;
    private ListView announcementMonthList;
    private ListView announcementDayList;
    private AnnouncementAdater monthAnnouncementAdater;
    private AnnouncementAdater dayAnnouncementAdater;
    private ImageButton BackImageButton,goToZanImgBtn;
    private RelativeLayout TitleRay;

    //ViewPager
    private ViewPager likeMyViewPager;

    /**
     * Ordered month page first, day page second. Positions 0 and 1 here are the values that
     * currIndex, MyOnClickListener and the Handler's switch use for each board.
     */
    private List<View> listViews; //ViewPager的数据源

    /**
     * 当前选择的是第几个ViewPager页面
     */
    private int currIndex = 0;

    /**
     * Public and static so code outside this activity can post to it; any message makes this
     * activity finish. It is replaced each time initViewAfter runs.
     */
    public static Handler finishHandler;
    //排行总页数
    private int monthTotalPage = 0;
    private int dayTotalPage = 0;
    /**
     * Page last requested for each board. The value 1 marks a first-page load, which the response
     * methods treat as a full rebuild rather than an append.
     */
    private int monthPageNo = 1;
    private int dayPageNo = 1;

    /**
     * Message what 0 stops the pull-to-refresh indicator and what 1 stops the load-more indicator.
     * Either stop acts only on the page selected in currIndex when the message is handled.
     */
    private Handler handler;
    /**
     * Wraps the user's praise count; it is shown only when that count is not 0.
     */
    public LinearLayout monthAnnouncementItemRankNubLay;
    public LinearLayout dayAnouncementItemRankNubLay;
    private LinearLayout monthTopspotLay;
    private LinearLayout dayTopspotLay;

    @Override
    public int setLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    public void initViewBefore() {
        // Initial value for netConnect, read in onResume. After this, onNetChange keeps it
        // current.
        netConnect = isNetConnect();
        intent = new Intent(LikeActivity.this, UserPageActivity.class);
        imageLoader = ImageLoader.getInstance();
        // options is used for the round avatar of the user row and optionsHexagon for the podium
        // slots. Each shows its own default image while loading and caches in memory and on disc,
        // so a face shown again can load from cache.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory()
                .cacheOnDisc().build();
        //构建六边形图形加载配置
        optionsHexagon = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_hexagon_default)
                .cacheInMemory().cacheOnDisc().build();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();

        listViews = new ArrayList<>();
        //实例化LayoutInflater，通过不同的布局，来产生不同的View
        LayoutInflater mInflater = getLayoutInflater();
        //需要ViewPager滑动的View
        monthAnnouncementView = mInflater.inflate(R.layout.tab_monthannouncement, null);
        dayAnnouncementView = mInflater.inflate(R.layout.tab_dayannouncement, null);
        //将view放到List中，用于ViewPager滑动
        listViews.add(monthAnnouncementView);
        listViews.add(dayAnnouncementView);
        // Both pages use the same view IDs (topspotLay, hexagonTop_1, defaultLayout and so on), so
        // every lookup is made on its own page view. A lookup through the activity could not tell
        // the two boards apart.
        monthAnnouncementRefreshView = (RefreshView) monthAnnouncementView.findViewById(R.id.monthAnnouncementRefreshView);
        dayAnnouncementRefreshView = (RefreshView) dayAnnouncementView.findViewById(R.id.dayAnnouncementRefreshView);
        monthTopspotLay = (LinearLayout)monthAnnouncementView.findViewById(R.id.topspotLay);
        dayTopspotLay = (LinearLayout)dayAnnouncementView.findViewById(R.id.topspotLay);
        monthHexagonTop_2 = (HexagonImageView)monthAnnouncementView.findViewById(R.id.hexagonTop_2);
        monthHexagonTop_1 = (HexagonImageView)monthAnnouncementView.findViewById(R.id.hexagonTop_1);
        monthHexagonTop_3 = (HexagonImageView)monthAnnouncementView.findViewById(R.id.hexagonTop_3);

        monthTop_2NameFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_2NameFontTextView);
        monthTop_1NameFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_1NameFontTextView);
        monthTop_3NameFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_3NameFontTextView);

        monthTop_2ZanNubFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_2ZanNubFontTextView);
        monthTop_1ZanNubFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_1ZanNubFontTextView);
        monthTop_3ZanNubFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.Top_3ZanNubFontTextView);
        //日排行
        dayHexagonTop_2 = (HexagonImageView)dayAnnouncementView.findViewById(R.id.hexagonTop_2);
        dayHexagonTop_1 = (HexagonImageView)dayAnnouncementView.findViewById(R.id.hexagonTop_1);
        dayHexagonTop_3 = (HexagonImageView)dayAnnouncementView.findViewById(R.id.hexagonTop_3);
        dayTop_2NameFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_2NameFontTextView);
        dayTop_1NameFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_1NameFontTextView);
        dayTop_3NameFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_3NameFontTextView);
        dayTop_2ZanNubFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_2ZanNubFontTextView);
        dayTop_1ZanNubFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_1ZanNubFontTextView);
        dayTop_3ZanNubFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.Top_3ZanNubFontTextView);
        //用户
        monthAnnouncementMyInfoView = monthAnnouncementView.findViewById(R.id.announcementMyInfo);
        monthAnnouncementItemRankNubLay = (LinearLayout)monthAnnouncementView.findViewById(R.id.announcementItemRankNubLay);
        monthHeadPortraitItemImageView = (RoundImageView)monthAnnouncementView.findViewById(R.id.headPortraitItemImageView);
        monthAnnouncementItemNameCFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.announcementItemNameCFontTextView);
        monthAnnouncementItemRankCFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.announcementItemRankCFontTextView);
        monthAnnouncementItemRankNubCFontTextView = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.announcementItemRankNubCFontTextView);
        dayAnnouncementMyInfoView = dayAnnouncementView.findViewById(R.id.announcementMyInfo);
        dayAnouncementItemRankNubLay = (LinearLayout)dayAnnouncementView.findViewById(R.id.announcementItemRankNubLay);
        dayHeadPortraitItemImageView = (RoundImageView)dayAnnouncementView.findViewById(R.id.headPortraitItemImageView);
        dayAnnouncementItemNameCFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.announcementItemNameCFontTextView);
        dayAnnouncementItemRankCFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.announcementItemRankCFontTextView);
        dayAnnouncementItemRankNubCFontTextView = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.announcementItemRankNubCFontTextView);
        //排行列表
        announcementMonthList = (ListView)monthAnnouncementView.findViewById(R.id.announcementMonthList);
        announcementDayList = (ListView)dayAnnouncementView.findViewById(R.id.announcementDayList);
        //默认提示
        monthDefaultHint = (RelativeLayout)monthAnnouncementView.findViewById(R.id.defaultLayout);
        dayDefaultHint = (RelativeLayout)dayAnnouncementView.findViewById(R.id.defaultLayout);
        monthDefaultHintImg = (ImageView)monthAnnouncementView.findViewById(R.id.defaultHintImg);
        dayDefaultHintImg = (ImageView)dayAnnouncementView.findViewById(R.id.defaultHintImg);
        monthDefaultHintText = (CustomFontTextView)monthAnnouncementView.findViewById(R.id.defaultHintText);
        dayDefaultHintText = (CustomFontTextView)dayAnnouncementView.findViewById(R.id.defaultHintText);
        // The empty-board hint's image and text are set once here. The response methods only
        // switch the hint between visible and gone.
        monthDefaultHintImg.setImageResource(R.mipmap.zan_p_default);
        dayDefaultHintImg.setImageResource(R.mipmap.zan_p_default);
        monthDefaultHintText.setText("暂时还没人点赞，快来点赞吧");
        dayDefaultHintText.setText("暂时还没人点赞，快来点赞吧");
    }

    @Override
    public void initViews() {

        // These views belong to the activity's own layout and are found with getView. The page
        // views above come from the two inflated pages instead.
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)getView(R.id.BackImageButton);

        monthAnnouncementRay = (RelativeLayout)getView(R.id.monthAnnouncementRay);
        monthAnnouncementTitlFTextView = (CustomFontTextView)getView(R.id.monthAnnouncementTitlFTextView);

        dayAnnouncementRay = (RelativeLayout)getView(R.id.dayAnnouncementRay);
        dayAnnouncementTitlFTextView = (CustomFontTextView)getView(R.id.dayAnnouncementTitlFTextView);

        goToZanImgBtn = (ImageButton)getView(R.id.goToZanImgBtn);

        likeMyViewPager = (ViewPager)getView(R.id.likeMyViewPager);
    }

    @Override
    public void initViewAfter() {
        // On M and later the title bar is a fixed 58dp tall with the status bar height as top
        // padding, so the padding is taken from inside that height. Below M the height is 38dp
        // plus the status bar height, so the same padding adds to the bar instead of shrinking its
        // content.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,58f)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,38f)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("给你点赞");
        monthAnnouncementTitlFTextView.setText("月榜");
        dayAnnouncementTitlFTextView.setText("日榜");

        // The pager adapter gets listViews in month-then-day order. currIndex is still 0 here, so
        // the month board is shown first.
        likeMyViewPager.setAdapter(new MyPagerAdapter(listViews));
        likeMyViewPager.setCurrentItem(currIndex);

        // The starting tab colors match currIndex 0. The month tab gets the 0xFFFF8546 fill with
        // white text, and the day tab a white fill with 0xFF323232 text; onPageSelected swaps them
        // when the page changes.
        monthAnnouncementRay.setBackgroundColor(0xFFFF8546);
        monthAnnouncementTitlFTextView.setTextColor(0xFFFFFFFF);
        dayAnnouncementRay.setBackgroundColor(0xFFFFFFFF);
        dayAnnouncementTitlFTextView.setTextColor(0xFF323232);

        //月统计
        monthAnnouncementAdater = new AnnouncementAdater(this, monthList);
        announcementMonthList.setAdapter(monthAnnouncementAdater);
        //日统计
        dayAnnouncementAdater = new AnnouncementAdater(this, dayList);
        announcementDayList.setAdapter(dayAnnouncementAdater);

        // Response callbacks post stop messages here rather than stopping indicators directly.
        // Routing uses currIndex at handling time, so a message from the board not in front stops
        // nothing. onPageSelected stops both indicators of the board being left to cover that
        // case.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (currIndex) {
                    case 0:
                        switch (msg.what) {
                            case 0:
                                monthAnnouncementRefreshView.stopRefresh(true);
                                break;
                            case 1:
                                monthAnnouncementRefreshView.stopLoadMore(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
                        switch (msg.what) {
                            case 0:
                                dayAnnouncementRefreshView.stopRefresh(true);
                                break;
                            case 1:
                                dayAnnouncementRefreshView.stopLoadMore(true);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        };

        // Any message, whatever its what value, ends this activity.
        finishHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                finish();
            }
        };
    }

    /**
     * Handles one reply for the month board. A null or failed reply on a later page rolls
     * monthPageNo back by one, so the next load-more asks for the same page again. For example, if
     * page 3 fails, monthPageNo goes from 3 to 2 and the next onLoadMore requests 3. A good first
     * page rebuilds the podium, list and user row, and a good later page appends rows.
     */
    @Override
    public void getMonthRankingList(RankingListRoot Data) {
        // Every reply, good or bad, ends a pull-to-refresh. removeMessages keeps at most one stop
        // queued, and the zero delay posts the stop to the end of the queue instead of running it
        // inline.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        // Only later pages roll back. A null or failed first page falls through both blocks and
        // leaves the board as it was.
        if ((Data == null || Data.getCode() != 0) && monthPageNo > 1) {
            monthPageNo--;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
        }
        if(Data != null){
            if (Data.getCode()== 0) {
                if(monthPageNo == 1){
                    // totalSize decides between an empty and a non-empty board, and totalPage is
                    // kept for the bound check in onLoadMore. With totalPage 3, load-more may ask
                    // for pages 2 and 3 and refuses page 4.
                    if(Data.getData().getPraisePage().getTotalSize() > 0) {
                        monthTotalPage = Data.getData().getPraisePage().getTotalPage();
                        monthTopspotLay.setVisibility(View.VISIBLE);
                        monthDefaultHint.setVisibility(View.GONE);
                        // Cleared before copying, so a refresh replaces the previous rows instead
                        // of adding to them.
                        monthList.clear();
                        for (MyInfoBean infoBean : Data.getData().getPraisePage().getList()) {
                            monthList.add(infoBean);
                        }
                        // The row count decides how many podium slots get real entries. 1 fills
                        // the first slot, 2 fills two, and any other count fills all three from
                        // indices 0, 1 and 2. Each unfilled slot gets the default hexagon, a null
                        // tag, the 虚位以待 text and a count of 0, which also clears what an earlier
                        // reply put there.
                        switch (monthList.size()) {
                            case 1:
                                MyInfoBean bean = monthList.get(0);
                                // A face is used only when it is non-null, non-empty and not the
                                // literal text "null". Otherwise the default hexagon is set, so a
                                // slot does not keep an earlier person's image.
                                if (bean.getFace() != null && (!bean.getFace().equals("")) && !bean.getFace().equals("null"))
                                    imageLoader.displayImage(bean.getFace(), monthHexagonTop_1, optionsHexagon);
                                else
                                    monthHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                // This tag is what the slot's click listener reads to open the
                                // profile page.
                                monthHexagonTop_1.setTag(bean);

                                // A missing, empty or "null" name shows as 匿名用户.
                                if (bean.getName() != null && (!bean.getName().equals(""))
                                        && !bean.getName().equals("null"))
                                    monthTop_1NameFontTextView.setText(bean.getName());
                                else
                                    monthTop_1NameFontTextView.setText("匿名用户");
                                // Counts above 999 are capped in the label: 1500 shows "999+",
                                // while 999 shows "999".
                                if(bean.getPraiseCount()>999){
                                    monthTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_1ZanNubFontTextView.setText(String.valueOf(bean.getPraiseCount()));
                                }

                                monthHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_2.setTag(null);
                                monthTop_2NameFontTextView.setText("虚位以待");
                                monthTop_2ZanNubFontTextView.setText(String.valueOf(0));

                                monthHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_3.setTag(null);
                                monthTop_3NameFontTextView.setText("虚位以待");
                                monthTop_3ZanNubFontTextView.setText(String.valueOf(0));
                                // With one or two entries everyone is on the podium, so the list
                                // below is emptied.
                                monthList.clear();
                                break;
                            case 2:
                                if (monthList.get(0).getFace() != null && (!monthList.get(0).getFace().equals(""))
                                        && !monthList.get(0).getFace().equals("null"))
                                    imageLoader.displayImage(monthList.get(0).getFace(), monthHexagonTop_1, optionsHexagon);
                                else
                                    monthHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_1.setTag(monthList.get(0));

                                if (monthList.get(0).getName() != null && (!monthList.get(0).getName().equals(""))
                                        && !monthList.get(0).getName().equals("null"))
                                    monthTop_1NameFontTextView.setText(monthList.get(0).getName());
                                else
                                    monthTop_1NameFontTextView.setText("匿名用户");
                                if(monthList.get(0).getPraiseCount()>999){
                                    monthTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_1ZanNubFontTextView.setText(String.valueOf(monthList.get(0).getPraiseCount()));
                                }
                                if (monthList.get(1).getFace() != null && (!monthList.get(1).getFace().equals(""))
                                        && !monthList.get(1).getFace().equals("null"))
                                    imageLoader.displayImage(monthList.get(1).getFace(), monthHexagonTop_2, optionsHexagon);
                                else
                                    monthHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_2.setTag(monthList.get(1));

                                if (monthList.get(1).getName() != null && (!monthList.get(1).getName().equals(""))
                                        && !monthList.get(1).getName().equals("null"))
                                    monthTop_2NameFontTextView.setText(monthList.get(1).getName());
                                else
                                    monthTop_2NameFontTextView.setText("匿名用户");
                                if(monthList.get(1).getPraiseCount()>999){
                                    monthTop_2ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_2ZanNubFontTextView.setText(String.valueOf(monthList.get(1).getPraiseCount()));
                                }

                                monthHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_3.setTag(null);
                                monthTop_3NameFontTextView.setText("虚位以待");
                                monthTop_3ZanNubFontTextView.setText(String.valueOf(0));
                                monthList.clear();
                                break;
                            default:
                                if (monthList.get(0).getFace() != null && (!monthList.get(0).getFace().equals(""))
                                        && !monthList.get(0).getFace().equals("null"))
                                    imageLoader.displayImage(monthList.get(0).getFace(), monthHexagonTop_1, optionsHexagon);
                                else
                                    monthHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_1.setTag(monthList.get(0));

                                if (monthList.get(0).getName() != null && (!monthList.get(0).getName().equals(""))
                                        && !monthList.get(0).getName().equals("null"))
                                    monthTop_1NameFontTextView.setText(monthList.get(0).getName());
                                else
                                    monthTop_1NameFontTextView.setText("匿名用户");
                                if(monthList.get(0).getPraiseCount()>999){
                                    monthTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_1ZanNubFontTextView.setText(String.valueOf(monthList.get(0).getPraiseCount()));
                                }

                                if (monthList.get(1).getFace() != null && (!monthList.get(1).getFace().equals(""))
                                        && !monthList.get(1).getFace().equals("null"))
                                    imageLoader.displayImage(monthList.get(1).getFace(), monthHexagonTop_2, optionsHexagon);
                                else
                                    monthHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_2.setTag(monthList.get(1));
                                if (monthList.get(1).getName() != null && (!monthList.get(1).getName().equals(""))
                                        && !monthList.get(1).getName().equals("null"))
                                    monthTop_2NameFontTextView.setText(monthList.get(1).getName());
                                else
                                    monthTop_2NameFontTextView.setText("匿名用户");
                                if(monthList.get(1).getPraiseCount()>999){
                                    monthTop_2ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_2ZanNubFontTextView.setText(String.valueOf(monthList.get(1).getPraiseCount()));
                                }

                                if (monthList.get(2).getFace() != null && (!monthList.get(2).getFace().equals(""))
                                        && !monthList.get(2).getFace().equals("null"))
                                    imageLoader.displayImage(monthList.get(2).getFace(), monthHexagonTop_3, optionsHexagon);
                                else
                                    monthHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                monthHexagonTop_3.setTag(monthList.get(2));

                                if (monthList.get(2).getName() != null && (!monthList.get(2).getName().equals(""))
                                        && !monthList.get(2).getName().equals("null"))
                                    monthTop_3NameFontTextView.setText(monthList.get(2).getName());
                                else
                                    monthTop_3NameFontTextView.setText("匿名用户");
                                if(monthList.get(2).getPraiseCount()>999){
                                    monthTop_3ZanNubFontTextView.setText("999+");
                                }else{
                                    monthTop_3ZanNubFontTextView.setText(String.valueOf(monthList.get(2).getPraiseCount()));
                                }
                                // Removing index 0 three times drops the three podium entries.
                                // With 10 rows received, the list keeps the other 7, starting at
                                // the 4th entry.
                                monthList.remove(0);
                                monthList.remove(0);
                                monthList.remove(0);
                                break;
                        }
                        // The list changed size, so it is redrawn and its height is recomputed.
                        // setListViewHeight sizes it to exactly its rows.
                        monthAnnouncementAdater.notifyDataSetChanged();
                        setListViewHeight(announcementMonthList);

                        // The user's own row comes from a separate myInfo field, not from the
                        // ranking list. It is therefore shown even when the user is not among the
                        // rows received.
                        MyInfoBean infoBean = Data.getData().getMyInfo();
                        if (infoBean != null) {
                            monthAnnouncementMyInfoView.setVisibility(View.VISIBLE);
                            if (infoBean.getFace() != null && (!infoBean.getFace().equals(""))
                                    && !infoBean.getFace().equals("null"))
                                imageLoader.displayImage(infoBean.getFace(), monthHeadPortraitItemImageView, options);
                            else
                                monthHeadPortraitItemImageView.setImageResource(R.mipmap.icon_head_default);
                            monthHeadPortraitItemImageView.setTag(infoBean);

                            monthAnnouncementItemNameCFontTextView.setText(infoBean.getName());
                            // A rank of -1 shows 暂未上榜, and any other value shows as 第N名; for
                            // example, rank 7 gives 第7名.
                            if(infoBean.getRank() != -1){
                                monthAnnouncementItemRankCFontTextView.setText("第" + infoBean.getRank() + "名");
                            }else{
                                monthAnnouncementItemRankCFontTextView.setText("暂未上榜");
                            }
                            // The count text is always set, but its container is hidden when the
                            // count is 0.
                            monthAnnouncementItemRankNubCFontTextView.setText(String.valueOf(infoBean.getPraiseCount()));
                            if(infoBean.getPraiseCount() != 0){
                                monthAnnouncementItemRankNubLay.setVisibility(View.VISIBLE);
                            }else{
                                monthAnnouncementItemRankNubLay.setVisibility(View.GONE);
                            }
                        } else {
                            // Without myInfo the personal row is hidden until a reply carries it.
                            monthAnnouncementMyInfoView.setVisibility(View.GONE);
                        }

                    }else
                    {
                        // Empty board: the podium is hidden and the hint shown. totalPage goes to
                        // 0 so load-more is refused, and the list is emptied and resized. The user
                        // row is hidden as well.
                        monthTopspotLay.setVisibility(View.GONE);
                        monthDefaultHint.setVisibility(View.VISIBLE);
                        monthTotalPage = 0;
                        monthList.clear();
                        monthAnnouncementAdater.notifyDataSetChanged();
                        setListViewHeight(announcementMonthList);
                        monthAnnouncementMyInfoView.setVisibility(View.GONE);
                    }
                }else
                {
                    // Later page: stop the load-more indicator and append the new rows through
                    // addMyData. The podium and user row keep their first-page values, and an
                    // empty page appends nothing.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    if(Data.getData().getPraisePage().getList().size() > 0){
                        monthAnnouncementAdater.addMyData(Data.getData().getPraisePage().getList());
                    }
                    // Resized after every later page, even one that appended no rows.
                    setListViewHeight(announcementMonthList);
                }
            }
        }
    }

    /**
     * Same flow as getMonthRankingList, using dayPageNo, dayTotalPage, dayList and the day page's
     * views. A null or failed reply on a later page rolls dayPageNo back, for example from 2 to 1,
     * so the next load-more asks for page 2 again.
     */
    @Override
    public void getDayRankingList(RankingListRoot Data) {
        // As on the month board, every reply ends a pull-to-refresh, with at most one stop message
        // queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        if ((Data == null || Data.getCode() != 0) && dayPageNo > 1) {
            dayPageNo--;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 0);
        }
        if(Data != null){
            if (Data.getCode()== 0) {
                // dayPageNo 1 selects the rebuild path; onRefresh and onResume set it before
                // requesting.
                if(dayPageNo == 1){
                    if(Data.getData().getPraisePage().getTotalSize() > 0) {
                        // Stored for onLoadMore's bound check. With dayTotalPage 1, every
                        // load-more is refused.
                        dayTotalPage = Data.getData().getPraisePage().getTotalPage();
                        dayTopspotLay.setVisibility(View.VISIBLE);
                        dayDefaultHint.setVisibility(View.GONE);
                        dayList.clear();
                        for (MyInfoBean infoBean : Data.getData().getPraisePage().getList()) {
                            dayList.add(infoBean);
                        }
                        // One or two entries fill that many podium slots and empty dayList. Three
                        // or more fill all slots and leave the list starting from the 4th entry.
                        switch (dayList.size()) {
                            case 1:
                                MyInfoBean bean = dayList.get(0);
                                if (bean.getFace() != null && (!bean.getFace().equals("")) && !bean.getFace().equals("null"))
                                    imageLoader.displayImage(bean.getFace(), dayHexagonTop_1, optionsHexagon);
                                else
                                    dayHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_1.setTag(bean);

                                if (bean.getName() != null && (!bean.getName().equals(""))
                                        && !bean.getName().equals("null"))
                                    dayTop_1NameFontTextView.setText(bean.getName());
                                else
                                    dayTop_1NameFontTextView.setText("匿名用户");
                                // The label is capped: 1000 praises show as "999+".
                                if(bean.getPraiseCount()>999){
                                    dayTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_1ZanNubFontTextView.setText(String.valueOf(bean.getPraiseCount()));
                                }

                                // The unused slots are reset to placeholders with null tags, so
                                // clicking them opens nothing.
                                dayHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_2.setTag(null);
                                dayTop_2NameFontTextView.setText("虚位以待");
                                dayTop_2ZanNubFontTextView.setText(String.valueOf(0));

                                dayHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_3.setTag(null);
                                dayTop_3NameFontTextView.setText("虚位以待");
                                dayTop_3ZanNubFontTextView.setText(String.valueOf(0));
                                dayList.clear();
                                break;
                            case 2:
                                if (dayList.get(0).getFace() != null && (!dayList.get(0).getFace().equals(""))
                                        && !dayList.get(0).getFace().equals("null"))
                                    imageLoader.displayImage(dayList.get(0).getFace(), dayHexagonTop_1, optionsHexagon);
                                else
                                    dayHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_1.setTag(dayList.get(0));
                                if (dayList.get(0).getName() != null && (!dayList.get(0).getName().equals(""))
                                        && !dayList.get(0).getName().equals("null"))
                                    dayTop_1NameFontTextView.setText(dayList.get(0).getName());
                                else
                                    dayTop_1NameFontTextView.setText("匿名用户");
                                if(dayList.get(0).getPraiseCount()>999){
                                    dayTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_1ZanNubFontTextView.setText(String.valueOf(dayList.get(0).getPraiseCount()));
                                }

                                if (dayList.get(1).getFace() != null && (!dayList.get(1).getFace().equals(""))
                                        && !dayList.get(1).getFace().equals("null"))
                                    imageLoader.displayImage(dayList.get(1).getFace(), dayHexagonTop_2, optionsHexagon);
                                else
                                    dayHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_2.setTag(dayList.get(1));
                                if (dayList.get(1).getName() != null && (!dayList.get(1).getName().equals(""))
                                        && !dayList.get(1).getName().equals("null"))
                                    dayTop_2NameFontTextView.setText(dayList.get(1).getName());
                                else
                                    dayTop_2NameFontTextView.setText("匿名用户");
                                if(dayList.get(1).getPraiseCount()>999){
                                    dayTop_2ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_2ZanNubFontTextView.setText(String.valueOf(dayList.get(1).getPraiseCount()));
                                }

                                dayHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_3.setTag(null);
                                dayTop_3NameFontTextView.setText("虚位以待");
                                dayTop_3ZanNubFontTextView.setText(String.valueOf(0));
                                dayList.clear();
                                break;
                            default:
                                if (dayList.get(0).getFace() != null && (!dayList.get(0).getFace().equals(""))
                                        && !dayList.get(0).getFace().equals("null"))
                                    imageLoader.displayImage(dayList.get(0).getFace(), dayHexagonTop_1, optionsHexagon);
                                else
                                    dayHexagonTop_1.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_1.setTag(dayList.get(0));
                                if (dayList.get(0).getName() != null && (!dayList.get(0).getName().equals(""))
                                        && !dayList.get(0).getName().equals("null"))
                                    dayTop_1NameFontTextView.setText(dayList.get(0).getName());
                                else
                                    dayTop_1NameFontTextView.setText("匿名用户");
                                if(dayList.get(0).getPraiseCount()>999){
                                    dayTop_1ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_1ZanNubFontTextView.setText(String.valueOf(dayList.get(0).getPraiseCount()));
                                }


                                if (dayList.get(1).getFace() != null && (!dayList.get(1).getFace().equals(""))
                                        && !dayList.get(1).getFace().equals("null"))
                                    imageLoader.displayImage(dayList.get(1).getFace(), dayHexagonTop_2, optionsHexagon);
                                else
                                    dayHexagonTop_2.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_2.setTag(dayList.get(1));
                                if (dayList.get(1).getName() != null && (!dayList.get(1).getName().equals(""))
                                        && !dayList.get(1).getName().equals("null"))
                                    dayTop_2NameFontTextView.setText(dayList.get(1).getName());
                                else
                                    dayTop_2NameFontTextView.setText("匿名用户");
                                if(dayList.get(1).getPraiseCount()>999){
                                    dayTop_2ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_2ZanNubFontTextView.setText(String.valueOf(dayList.get(1).getPraiseCount()));
                                }

                                if (dayList.get(2).getFace() != null && (!dayList.get(2).getFace().equals(""))
                                        && !dayList.get(2).getFace().equals("null"))
                                    imageLoader.displayImage(dayList.get(2).getFace(), dayHexagonTop_3, optionsHexagon);
                                else
                                    dayHexagonTop_3.setImageResource(R.mipmap.icon_head_hexagon_default);
                                dayHexagonTop_3.setTag(dayList.get(2));

                                if (dayList.get(2).getName() != null && (!dayList.get(2).getName().equals(""))
                                        && !dayList.get(2).getName().equals("null"))
                                    dayTop_3NameFontTextView.setText(dayList.get(2).getName());
                                else
                                    dayTop_3NameFontTextView.setText("匿名用户");
                                if(dayList.get(2).getPraiseCount()>999){
                                    dayTop_3ZanNubFontTextView.setText("999+");
                                }else{
                                    dayTop_3ZanNubFontTextView.setText(String.valueOf(dayList.get(2).getPraiseCount()));
                                }

                                // These three removals take the podium entries out of the day
                                // list. With 3 rows received, the list ends up empty.
                                dayList.remove(0);
                                dayList.remove(0);
                                dayList.remove(0);
                                break;
                        }
                        dayAnnouncementAdater.notifyDataSetChanged();
                        setListViewHeight(announcementDayList);

                        // The user's row for the day board, filled from myInfo the same way as on
                        // the month board.
                        MyInfoBean infoBean = Data.getData().getMyInfo();
                        if (infoBean != null) {
                            dayAnnouncementMyInfoView.setVisibility(View.VISIBLE);
                            if (infoBean.getFace() != null && (!infoBean.getFace().equals(""))
                                    && !infoBean.getFace().equals("null"))
                                imageLoader.displayImage(infoBean.getFace(), dayHeadPortraitItemImageView, options);
                            else
                                dayHeadPortraitItemImageView.setImageResource(R.mipmap.icon_head_default);
                            dayHeadPortraitItemImageView.setTag(infoBean);

                            dayAnnouncementItemNameCFontTextView.setText(infoBean.getName());
                            // -1 marks a user not on today's board.
                            if(infoBean.getRank()!=(-1)){
                                dayAnnouncementItemRankCFontTextView.setText("第" + infoBean.getRank() + "名");
                            }else{
                                dayAnnouncementItemRankCFontTextView.setText("暂未上榜");
                            }

                            dayAnnouncementItemRankNubCFontTextView.setText(String.valueOf(infoBean.getPraiseCount()));
                            // The count container is hidden for a count of 0.
                            if(infoBean.getPraiseCount() != 0) {
                                dayAnouncementItemRankNubLay.setVisibility(View.VISIBLE);
                            }else{
                                dayAnouncementItemRankNubLay.setVisibility(View.GONE);
                            }
                        } else {
                            dayAnnouncementMyInfoView.setVisibility(View.GONE);
                        }

                    }else
                    {
                        // The day board is empty: podium hidden, hint shown, load-more blocked by
                        // a total of 0, list cleared, and user row hidden.
                        dayTopspotLay.setVisibility(View.GONE);
                        dayDefaultHint.setVisibility(View.VISIBLE);
                        dayTotalPage = 0;
                        dayList.clear();
                        dayAnnouncementAdater.notifyDataSetChanged();
                        setListViewHeight(announcementDayList);
                        dayAnnouncementMyInfoView.setVisibility(View.GONE);
                    }
                }else
                {
                    // Appends a later day page after queuing the load-more stop; the podium stays
                    // as the first page left it.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                    if(Data.getData().getPraisePage().getList().size() > 0){
                        dayAnnouncementAdater.addMyData(Data.getData().getPraisePage().getList());
                    }
                    setListViewHeight(announcementDayList);
                }
            }
        }
    }

    /**
     * Wires the tabs, the pager, both boards' refresh and load-more actions, and every profile
     * click. Each profile click opens UserPageActivity through the shared intent.
     */
    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        // Tab indices 0 and 1 match the page positions in listViews.
        monthAnnouncementRay.setOnClickListener(new MyOnClickListener(0));
        dayAnnouncementRay.setOnClickListener(new MyOnClickListener(1));
        // The page listener keeps currIndex current, which the Handler needs to route stop
        // messages.
        likeMyViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        goToZanImgBtn.setOnClickListener(this);
        //列表下拉刷新
        monthAnnouncementRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply take the first-page path and rebuild the podium
                // and list. Each request asks for 10 rows and passes the token stored under
                // "UserToken".
                monthPageNo = 1;
                mPresenter.getMonthRankingList(LikeActivity.this, monthPageNo, 10,
                        PreferencesUtils.getString(LikeActivity.this, "UserToken"));
            }

            @Override
            public void onLoadMore() {
                // The page number is increased before the check. For example, with monthTotalPage
                // 3 and monthPageNo 3 it becomes 4, which exceeds 3, so it goes back to 3 and the
                // load-more indicator is stopped without a request. A request that fails is rolled
                // back in getMonthRankingList instead.
                monthPageNo++;
                if (monthPageNo > monthTotalPage) {
                    monthPageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                } else {
                    mPresenter.getMonthRankingList(LikeActivity.this, monthPageNo, 10,
                            PreferencesUtils.getString(LikeActivity.this, "UserToken"));
                }
            }
        });

        dayAnnouncementRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets to the first day page so the reply rebuilds the day podium and list.
                dayPageNo = 1;
                mPresenter.getDayRankingList(LikeActivity.this, dayPageNo, 10,
                        PreferencesUtils.getString(LikeActivity.this, "UserToken"));
            }

            @Override
            public void onLoadMore() {
                // Same bound check as the month board. With dayTotalPage 2, dayPageNo 2 becomes 3,
                // is turned back to 2, and only the indicator stop is queued.
                dayPageNo++;
                if (dayPageNo > dayTotalPage) {
                    dayPageNo--;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 0);
                } else {
                    mPresenter.getDayRankingList(LikeActivity.this, dayPageNo, 10,
                            PreferencesUtils.getString(LikeActivity.this, "UserToken"));
                }
            }
        });
        //前三点击事件
        monthHexagonTop_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)monthHexagonTop_2.getTag();
                if(myInfoBean != null){
                    // A new Bundle is made on each click, and putExtras copies it into the shared
                    // intent, replacing the previous "UserInfo" value.
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        monthHexagonTop_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)monthHexagonTop_1.getTag();
                if(myInfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        monthHexagonTop_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)monthHexagonTop_3.getTag();
                if(myInfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        dayHexagonTop_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)dayHexagonTop_2.getTag();
                if(myInfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        dayHexagonTop_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)dayHexagonTop_1.getTag();
                if(myInfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        dayHexagonTop_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean myInfoBean = (MyInfoBean)dayHexagonTop_3.getTag();
                if(myInfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", myInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //个人信息点击事件
        monthAnnouncementMyInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean InfoBean = (MyInfoBean)monthHeadPortraitItemImageView.getTag();
                if(InfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", InfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        dayAnnouncementMyInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoBean InfoBean = (MyInfoBean)dayHeadPortraitItemImageView.getTag();
                if(InfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", InfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //列表item点击事件
        announcementMonthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyInfoBean InfoBean = (MyInfoBean)view.findViewById(R.id.headPortraitItemImageView).getTag();
                if(InfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", InfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        announcementDayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyInfoBean InfoBean = (MyInfoBean)view.findViewById(R.id.headPortraitItemImageView).getTag();
                if(InfoBean != null){
                    bundle = new Bundle();
                    bundle.putSerializable("UserInfo", InfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Handles the back button and the goToZanImgBtn shortcut to SelectColleagueActivity. Other
     * view IDs do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goToZanImgBtn:
                startActivity(new Intent(LikeActivity.this, SelectColleagueActivity.class));
                break;
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    /**
     * Binds a tab to its page index. Clicking only moves the pager; onPageSelected then updates
     * currIndex and the colors.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            likeMyViewPager.setCurrentItem(index);
        }
    }

    /**
     * ViewPager切换监听方法
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Stores the position for Handler routing and swaps the tab colors. It also stops both
         * indicators on the board being left, because stop messages posted later only reach the
         * board in front.
         */
        @Override
        public void onPageSelected(int position) {
            currIndex = position;
            switch (position) {
                case 0:
                    monthAnnouncementRay.setBackgroundColor(0xFFFF8546); // 月
                    monthAnnouncementTitlFTextView.setTextColor(0xFFFFFFFF);
                    dayAnnouncementRay.setBackgroundColor(0xFFFFFFFF);
                    dayAnnouncementTitlFTextView.setTextColor(0xFF323232);
                    dayAnnouncementRefreshView.stopRefresh(true);
                    dayAnnouncementRefreshView.stopLoadMore(true);
                    break;
                case 1:
                    monthAnnouncementRay.setBackgroundColor(0xFFFFFFFF);
                    monthAnnouncementTitlFTextView.setTextColor(0xFF323232);
                    dayAnnouncementRay.setBackgroundColor(0xFFFF8546); // 日
                    dayAnnouncementTitlFTextView.setTextColor(0xFFFFFFFF);
                    monthAnnouncementRefreshView.stopRefresh(true);
                    monthAnnouncementRefreshView.stopLoadMore(true);
                    break;
            }
        }

    }

    /**
     * Sizes a ListView to the sum of its rows, so it shows every row at once instead of scrolling
     * by itself. Each row is built fresh by the adapter with no recycled view and measured with a
     * 0 spec, which is UNSPECIFIED in both directions. For example, 4 rows of 120 px with a 2 px
     * divider give 480 + 2 × 3 = 486 px.
     */
    public void setListViewHeight(ListView siteCommentListView) {
        // Both lists here are given an AnnouncementAdater in initViewAfter. A list with no adapter
        // returns before any measuring.
        AnnouncementAdater listAdapter = (AnnouncementAdater) siteCommentListView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, siteCommentListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = siteCommentListView.getLayoutParams();

        // Dividers are counted once between each pair of rows, hence count minus one.
        params.height = totalHeight + (siteCommentListView.getDividerHeight() * (listAdapter.getCount() - 1));

        siteCommentListView.setLayoutParams(params);
    }

    /**
     * A value of -1 is taken as no network; any other value means connected.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both boards are requested on every resume from page 1. Without a
        // network only a toast is shown and nothing is requested.
        if (netConnect) {
            // Both page numbers go back to 1, so each reply rebuilds its podium, list and user
            // row.
            monthPageNo = 1;
            dayPageNo = 1;
            mPresenter.getMonthRankingList(LikeActivity.this, monthPageNo, 10,
                    PreferencesUtils.getString(LikeActivity.this, "UserToken"));
            mPresenter.getDayRankingList(LikeActivity.this, dayPageNo, 10,
                    PreferencesUtils.getString(LikeActivity.this, "UserToken"));
        } else {
            ToastUtil.showShortToast(LikeActivity.this, R.string.not_net);
        }
    }

    /**
     * The first press of back (repeat count 0) finishes the activity, and held-down repeats do
     * not. It returns false for every key, and no key is passed on to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写onKeyDown， 当按下BACK按钮的时候finish
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

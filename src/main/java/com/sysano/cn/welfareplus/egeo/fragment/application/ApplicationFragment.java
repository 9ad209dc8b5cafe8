/*
 * Shows the application tab: it either shows a placeholder page or asks the presenter for a page
 * template, then turns each template element into a banner, image-text or icon-grid module stacked
 * in one vertical container. Each module view is added at once and filled later by its own
 * ModuleCase request, so screen order follows the element list, not the order responses arrive.
 * Taps go through three skip methods that map a link type to an activity, a web page, or a
 * two-step authenticated link lookup. netConnect gates network calls, a static Handler closes the
 * refresh header, and a MyApplication flag decides whether onResume reloads.
 */
package com.sysano.cn.welfareplus.egeo.fragment.application;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.CommodityClassificationActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.IdleExchangeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.LikeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.ReadingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.VouchersCenterActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleIconAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ElementBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseBannerBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseIconBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseIconGroupBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseImageTextBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseImageTextListBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.TemplateBean;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.QiNiuImgUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.AdvertisementComponent;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 应用界面
 */

public class ApplicationFragment extends BaseMvpFragment<ApplicationPresenter, ApplicationModel> implements ApplicationContract.View {

    /**
     * Created in initViews and used only for message 0, which stops the refresh header. Because it
     * is static, it refers to the Handler of the most recently initialised instance. getModule and
     * the offline refresh path remove any pending 0 before posting a new one, so the header is
     * closed once per request.
     */
    public static Handler handler;
    private RefreshView applicationRefreshView;
    private ScrollView applicationScrollView;
    private LinearLayout applicationTitleLay, applicationContentAreaLay;
    private RelativeLayout applicationDefaultPageRay;
    private CustomFontTextView defaultPageTitleText;
    private ImageView defaultPageImg, partnerApplicationLogoImg, egeoApplicationLogoImg, logoApplicationLineImg;
    private CustomImportantDialog nullInfoDialog;

    /**
     * Overwritten by each initAssembleTemplate call with the view being built. The asynchronous
     * callbacks capture their own final child views instead of reading this field, because by the
     * time a response arrives the field already points at a later module.
     */
    private View moduleView;
    /**
     * Process-wide loader from ImageLoader.getInstance(). initViews gives it the default
     * configuration only if it has not been initialised yet.
     */
    private ImageLoader imageLoader;
    /**
     * Built once in initViews and reused by every image-text module in every rebuild.
     */
    private DisplayImageOptions bannerOptions, multipleImgVerticalOptions, multipleImgAcrossOptions;
    /**
     * Starts from isNetConnect() in initViews and is then kept current by onNetChange. Each
     * request path checks it and shows the not_net toast instead of calling out when it is false.
     */
    private boolean netConnect = false;
    /**
     * Holds the icon group of the most recent icon module response; each icon module overwrites
     * it. Item clicks read their bean from the tapped view's tag, not from this field.
     */
    private ModuleCaseIconGroupBean moduleCaseIconGroupBean;
    /**
     * Banner list from the most recent banner response. Banner clicks index into this field at tap
     * time, so the position passed by the component is looked up in whichever list was stored
     * last.
     */
    private List<ModuleCaseBannerBean> BannerList;

    /**
     * Both LayoutParams are recreated for each module; the margin is written into it right before
     * each assignment.
     */
    private RelativeLayout.LayoutParams lpMatchRay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private LinearLayout.LayoutParams lpWrapLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    @Override
    public int setLayoutId() {
        return R.layout.fragment_application;
    }

    @Override
    public void initViews() {
        // Snapshot of connectivity at start; later changes arrive through onNetChange.
        netConnect = isNetConnect();
        applicationTitleLay = (LinearLayout) getView(R.id.applicationTitleLay);
        egeoApplicationLogoImg = (ImageView) getView(R.id.egeoApplicationLogoImg);
        logoApplicationLineImg = (ImageView) getView(R.id.logoApplicationLineImg);
        partnerApplicationLogoImg = (ImageView) getView(R.id.partnerApplicationLogoImg);
        applicationRefreshView = (RefreshView) getView(R.id.applicationRefreshView);
        applicationScrollView = (ScrollView) getView(R.id.applicationScrollView);
        applicationContentAreaLay = (LinearLayout) getView(R.id.applicationContentAreaLay);
        applicationDefaultPageRay = (RelativeLayout) getView(R.id.applicationDefaultPageRay);
        defaultPageImg = (ImageView) getView(R.id.defaultPageImg);
        defaultPageTitleText = (CustomFontTextView) getView(R.id.defaultPageTitleText);

        // The bar is the status bar height plus 44 dp on Android 6.0 and later, or plus 38 dp
        // before, and the status bar height is also the top padding, so the content sits below the
        // status bar. For example, a 132 px content height and a 72 px status bar give a 204 px
        // bar with 72 px top padding. The side padding of 24 is in pixels, not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(getActivity(), 44) + ImmersedStatusbarUtils.getStatusBarHeight(getActivity());
            applicationTitleLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Height));
            applicationTitleLay.setPadding(24, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()), 24, 0);
        } else {
            applicationTitleLay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(getActivity(), 38) + ImmersedStatusbarUtils.getStatusBarHeight(getActivity())));
            applicationTitleLay.setPadding(24, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()), 24, 0);
        }


        // The init guard avoids configuring the shared loader a second time when another screen
        // has already done so.
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        // The three option sets differ only in their stub image: full-width single pictures, the
        // first (vertical) multi image, and the two smaller multi images. All of them cache in
        // memory and on disc, so rebuilt modules can reuse downloaded images.
        bannerOptions = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_singlepicture_default)
                .cacheInMemory().cacheOnDisc().build();

        multipleImgVerticalOptions = new DisplayImageOptions.Builder().showStubImage(R.mipmap.image_text_default)
                .cacheInMemory().cacheOnDisc().build();

        multipleImgAcrossOptions = new DisplayImageOptions.Builder().showStubImage(R.mipmap.image_text_default_small)
                .cacheInMemory().cacheOnDisc().build();

        //设置加载更多选项
        applicationRefreshView.setCanLoad(false);

        // Message 0 is the only case handled; any other what value is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://关闭刷新头
                        applicationRefreshView.stopRefresh(true);
                        break;
                }
            }
        };


        // Only 0 and 1 are handled. 0 shows the placeholder and hides the refresh view without
        // requesting anything; 1 shows the refresh view and requests the template. Any other value
        // leaves both views as the layout declares them and sends no request.
        switch (MyApplication.getIsAvailable()) {
            case 0://未开通权限（未加入合作公司）
                applicationDefaultPageRay.setVisibility(View.VISIBLE);
                applicationRefreshView.setVisibility(View.GONE);
                defaultPageImg.setImageResource(R.mipmap.default_page_dimission);
                defaultPageTitleText.setText("加入福管加合作公司即可开通应用权限");
                break;
            case 1://已开通权限
                applicationDefaultPageRay.setVisibility(View.GONE);
                applicationRefreshView.setVisibility(View.VISIBLE);
                // The saved UserToken is the only credential passed with the template request.
                mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                break;
        }
    }


    @Override
    public void initListeners() {

        // Pull-to-refresh re-requests the whole template. When offline it closes the header at
        // once through message 0, so the spinner does not hang, and shows the not_net toast.
        applicationRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (netConnect) {
                    mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                } else {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }
            }

            // Left empty because load-more is switched off in initViews.
            @Override
            public void onLoadMore() {

            }
        });
    }


    /**
     * Receives the template response. The header is closed first, so it stops for every outcome,
     * including null or error codes. The page is rebuilt only when code is 0 and both data and
     * template are present. A successful response also clears the MyApplication refresh flag, so
     * onResume stops reloading until that flag is set true again.
     */
    @Override
    public void getModule(ModuleRoot Root) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        if (Root != null) {
            if (Root.getCode() == 0) {
                MyApplication.setRefreshApplication(false);
                if (Root.getData() != null) {
                    TemplateBean templateBean = Root.getData().getTemplate();
                    if (templateBean != null) {
                        // Only templates of type 1 change the header logos; other types keep the
                        // logo visibility from the previous render or from the layout.
                        if (templateBean.getTemplateType() == 1) {
                            // The partner logo is loaded only when the stored value is non-null
                            // and is neither empty nor the text "null", passed through
                            // QiNiuImgSize with 50. Its visibility is decided separately below.
                            if (MyApplication.getPartnerLogo() != null && !MyApplication.getPartnerLogo().equals("") && !MyApplication.getPartnerLogo().equals("null")) {
                                imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(MyApplication.getPartnerLogo().trim(), 50), partnerApplicationLogoImg);
                            }
                            System.out.println("Egeo-Logo：" + templateBean.isShowFgj() + "\t\t\t合作方-Logo：" + templateBean.isShowCooperator());
                            // Resulting visibility by (showFgj, showCooperator): (true, true)
                            // shows both logos and the divider; (true, false) shows only the first
                            // logo; (false, true) shows only the partner logo; (false, false)
                            // falls back to the first logo. The divider appears only in the (true,
                            // true) case, and at least one logo is always visible.
                            if (templateBean.isShowFgj() && templateBean.isShowCooperator()) {
                                egeoApplicationLogoImg.setVisibility(View.VISIBLE);
                                logoApplicationLineImg.setVisibility(View.VISIBLE);
                                partnerApplicationLogoImg.setVisibility(View.VISIBLE);
                            } else if (templateBean.isShowFgj()) {
                                egeoApplicationLogoImg.setVisibility(View.VISIBLE);
                                if (templateBean.isShowCooperator()) {
                                    logoApplicationLineImg.setVisibility(View.VISIBLE);
                                    partnerApplicationLogoImg.setVisibility(View.VISIBLE);
                                } else {
                                    logoApplicationLineImg.setVisibility(View.GONE);
                                    partnerApplicationLogoImg.setVisibility(View.GONE);
                                }
                            } else {
                                logoApplicationLineImg.setVisibility(View.GONE);
                                if (templateBean.isShowCooperator()) {
                                    egeoApplicationLogoImg.setVisibility(View.GONE);
                                    partnerApplicationLogoImg.setVisibility(View.VISIBLE);
                                } else {
                                    egeoApplicationLogoImg.setVisibility(View.VISIBLE);
                                    partnerApplicationLogoImg.setVisibility(View.GONE);
                                }
                            }
                        }

                        if (templateBean != null) {
                            // Old modules are removed before rebuilding, so a refresh replaces the
                            // page rather than appending to it. Views are added in element-list
                            // order, which fixes their on-screen order even though each module's
                            // data arrives later.
                            applicationContentAreaLay.removeAllViews();
                            for (ElementBean elementBean : templateBean.getElementList()) {
                                initAssembleTemplate(elementBean);
                            }
                            // The content area is made non-focusable and the ScrollView is sent to
                            // the top both instantly and smoothly, so a rebuilt page starts at its
                            // first module.
                            applicationContentAreaLay.setFocusable(false);
                            applicationScrollView.fullScroll(ScrollView.FOCUS_UP);
                            applicationScrollView.smoothScrollTo(0, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one module from a template element according to its config type: 0 is a banner
     * carousel, 300 to 303 are image-text variants, 202 is an icon grid, and any other type adds
     * nothing. Each branch inflates its layout, puts the element's instMargin on the inner layout
     * as top margin, starts a ModuleCase request for the element and instance ids when online, and
     * adds the view right away. The response later fills in the captured child views.
     */
    private void initAssembleTemplate(ElementBean bean) {
        switch (bean.getConfigType()) {
            case 0://封面轮播图
                // Inflated with no parent; the gap above the module comes from the margin put on
                // the inner slideshowPRay layout, not on the inflated root.
                moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_slideshow, null);
                RelativeLayout slideshowPRay = (RelativeLayout) moduleView.findViewById(R.id.slideshowPRay);
                lpMatchRay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lpMatchRay.setMargins(0, bean.getInstMargin(), 0, 0);
                slideshowPRay.setLayoutParams(lpMatchRay);

                final AdvertisementComponent moduleAdvertisementComponent = (AdvertisementComponent) moduleView.findViewById(R.id.moduleAdvertisementComponent);

                if (netConnect) {
                    // The listener runs later with the response and works on the final component
                    // captured above, because moduleView may hold another module by then.
                    ModuleCase(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"), bean.getElementId(), bean.getInstId(), new BaseHandler.OnPushDataListener<ModuleCaseRoot>() {
                        @Override
                        public void onPushDataEvent(ModuleCaseRoot Root) {
                            if (Root != null) {
                                if (Root.getCode() == 0) {
                                    // Image URLs are built in banner-list order, so position pos
                                    // in the component maps straight to BannerList index pos in
                                    // the click handler. Each URL is passed through QiNiuImgSize
                                    // with 300.
                                    if (Root.getData().getInst().getBannerList() != null) {
                                        BannerList = Root.getData().getInst().getBannerList();
                                        List<String> mImgPath = new ArrayList<String>();
                                        for (ModuleCaseBannerBean bannerBean : BannerList) {
                                            mImgPath.add(QiNiuImgUtils.QiNiuImgSize(bannerBean.getImgUrl(), 300));
                                        }
                                        moduleAdvertisementComponent.setImageUrls(mImgPath);
                                        moduleAdvertisementComponent.setOnItemClick(new AdvertisementComponent.OnItemClickLister() {
                                            @Override
                                            public void onClick(int pos) {
                                                OtherSkipModule(BannerList.get(pos));
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPushError(String err) {
                            ToastUtil.showShortToast(getActivity(), err);
                        }
                    });
                } else {
                    // When offline the module is still added, but with no images and no click
                    // handling; a later refresh rebuilds it.
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }
                applicationContentAreaLay.addView(moduleView);
                break;
            // Four image-text layouts share one layout and differ in the parts hidden below: 300
            // shows one picture only, 301 a title and one picture, 302 up to three pictures
            // without a title, and 303 a title and up to three pictures.
            case 300://单图模块
            case 301:
            case 302:
            case 303:
                moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_simplegraph, null);
                LinearLayout moduleSimpleGraphLay = (LinearLayout) moduleView.findViewById(R.id.moduleSimpleGraphLay);
                lpWrapLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpWrapLay.setMargins(0, bean.getInstMargin(), 0, 0);
                moduleSimpleGraphLay.setLayoutParams(lpWrapLay);

                LinearLayout moduleTitleLay = (LinearLayout) moduleView.findViewById(R.id.layoutmoduleTitleLay);
                final CustomFontTextView simpleGraphTitleText = (CustomFontTextView) moduleView.findViewById(R.id.moduleTitleText);
                final ImageView simpleGraphImg = (ImageView) moduleView.findViewById(R.id.simpleGraphImg);
                LinearLayout multipleImgLay = (LinearLayout) moduleView.findViewById(R.id.multipleImgLay);
                final ImageView multipleImg_1 = (ImageView) moduleView.findViewById(R.id.multipleImg_1);
                final ImageView multipleImg_2 = (ImageView) moduleView.findViewById(R.id.multipleImg_2);
                final ImageView multipleImg_3 = (ImageView) moduleView.findViewById(R.id.multipleImg_3);
                if (bean.getConfigType() == 300) {
                    moduleTitleLay.setVisibility(View.GONE);
                    multipleImgLay.setVisibility(View.GONE);
                } else if (bean.getConfigType() == 301) {
                    multipleImgLay.setVisibility(View.GONE);
                } else if (bean.getConfigType() == 302) {
                    moduleTitleLay.setVisibility(View.GONE);
                    simpleGraphImg.setVisibility(View.GONE);
                } else if (bean.getConfigType() == 303) {
                    simpleGraphImg.setVisibility(View.GONE);
                }

                if (netConnect) {
                    ModuleCase(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"), bean.getElementId(), bean.getInstId(), new BaseHandler.OnPushDataListener<ModuleCaseRoot>() {
                        @Override
                        public void onPushDataEvent(ModuleCaseRoot Root) {
                            if (Root != null) {
                                if (Root.getCode() == 0) {
                                    if (Root.getData().getInst().getImagetext() != null) {
                                        ModuleCaseImageTextBean moduleCaseImageTextBean = Root.getData().getInst().getImagetext();
                                        // The group title is set for every variant, including 300
                                        // and 302, whose title row is hidden.
                                        simpleGraphTitleText.setText(moduleCaseImageTextBean.getGroupTitle());

                                        // Types 300 and 301 use only the first list entry. get(0)
                                        // is called only when the list is not empty.
                                        if (bean.getConfigType() == 300 || bean.getConfigType() == 301) {
                                            ModuleCaseImageTextListBean moduleCaseImageTextListBean = moduleCaseImageTextBean.getImagetextList().isEmpty() ? null : moduleCaseImageTextBean.getImagetextList().get(0);
                                            if (moduleCaseImageTextListBean != null) {
                                                if (moduleCaseImageTextListBean.getImagetextUrl() != null) {
                                                    if (!moduleCaseImageTextListBean.getImagetextUrl().trim().equals("") &&
                                                            !moduleCaseImageTextListBean.getImagetextUrl().trim().equals("")) {
                                                        imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(moduleCaseImageTextListBean.getImagetextUrl().trim(), 300), simpleGraphImg, bannerOptions);
                                                    }
                                                }
                                            }
                                            // The tag is set even when the entry is null, so a tap
                                            // on an unfilled picture reaches ImageTextSkipModule
                                            // with null and does nothing.
                                            simpleGraphImg.setTag(moduleCaseImageTextListBean);
                                        } else {
                                            // Only indexes 0 to 2 have image views; later entries
                                            // are read but fall through the switch. Index 0 uses
                                            // the vertical options and indexes 1 and 2 the smaller
                                            // across options, all sized with 200. For a list of
                                            // four entries, the fourth is ignored and each of the
                                            // three views is tagged with its own bean.
                                            for (int i = 0; i < moduleCaseImageTextBean.getImagetextList().size(); i++) {
                                                ModuleCaseImageTextListBean Bean = moduleCaseImageTextBean.getImagetextList().get(i);
                                                switch (i) {
                                                    case 0:
                                                        if (Bean != null) {
                                                            if (Bean.getImagetextUrl() != null) {
                                                                if (!Bean.getImagetextUrl().trim().equals("") &&
                                                                        !Bean.getImagetextUrl().trim().equals("")) {
                                                                    imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(Bean.getImagetextUrl().trim(), 200), multipleImg_1, multipleImgVerticalOptions);
                                                                }
                                                            }
                                                        }
                                                        multipleImg_1.setTag(Bean);
                                                        break;
                                                    case 1:
                                                        if (Bean != null) {
                                                            if (Bean.getImagetextUrl() != null) {
                                                                if (!Bean.getImagetextUrl().trim().equals("") &&
                                                                        !Bean.getImagetextUrl().trim().equals("")) {
                                                                    imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(Bean.getImagetextUrl().trim(), 200), multipleImg_2, multipleImgAcrossOptions);
                                                                }
                                                            }
                                                        }
                                                        multipleImg_2.setTag(Bean);
                                                        break;
                                                    case 2:
                                                        if (Bean != null) {
                                                            if (Bean.getImagetextUrl() != null) {
                                                                if (!Bean.getImagetextUrl().trim().equals("") &&
                                                                        !Bean.getImagetextUrl().trim().equals("")) {
                                                                    imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(Bean.getImagetextUrl().trim(), 200), multipleImg_3, multipleImgAcrossOptions);
                                                                }
                                                            }
                                                        }
                                                        multipleImg_3.setTag(Bean);
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPushError(String err) {
                            // The null check skips the toast when the error arrives after the
                            // fragment has been detached from its activity.
                            if (getActivity() != null)
                                ToastUtil.showShortToast(getActivity(), err);
                        }
                    });
                } else {
                    if (getActivity() != null)
                        ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }

                // Click listeners are attached whether or not a request was sent. Each one reads
                // the bean stored in its view's tag, which stays null until the response sets it,
                // and ImageTextSkipModule ignores null.
                simpleGraphImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageTextSkipModule((ModuleCaseImageTextListBean) v.getTag());
                    }
                });
                multipleImg_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageTextSkipModule((ModuleCaseImageTextListBean) v.getTag());
                    }
                });
                multipleImg_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageTextSkipModule((ModuleCaseImageTextListBean) v.getTag());
                    }
                });
                multipleImg_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageTextSkipModule((ModuleCaseImageTextListBean) v.getTag());
                    }
                });
                applicationContentAreaLay.addView(moduleView);
                break;
            // Icon grid module: the icon group in the response supplies the title and the list
            // given to the adapter.
            case 202://应用ICON
                moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_applicationicon, null);
                LinearLayout moduleIconLay = (LinearLayout) moduleView.findViewById(R.id.moduleApplicationIconLay);
                lpWrapLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpWrapLay.setMargins(0, bean.getInstMargin(), 0, 0);
                moduleIconLay.setLayoutParams(lpWrapLay);

                final CustomFontTextView applicationIconTitle = (CustomFontTextView) moduleView.findViewById(R.id.applicationIconTitle);
                final MyGridView applicationIconMyGridView = (MyGridView) moduleView.findViewById(R.id.applicationIconMyGridView);

                if (netConnect) {
                    ModuleCase(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"), bean.getElementId(), bean.getInstId(), new BaseHandler.OnPushDataListener<ModuleCaseRoot>() {
                        @Override
                        public void onPushDataEvent(ModuleCaseRoot Root) {
                            if (Root != null) {
                                if (Root.getCode() == 0) {
                                    if (Root.getData().getInst().getIconGroup() != null) {
                                        moduleCaseIconGroupBean = Root.getData().getInst().getIconGroup();
                                        applicationIconTitle.setText(moduleCaseIconGroupBean.getTitleName());
                                        ModuleIconAdapter moduleIconAdapter;
                                        moduleIconAdapter = new ModuleIconAdapter(getActivity(), moduleCaseIconGroupBean.getIconList());
                                        applicationIconMyGridView.setAdapter(moduleIconAdapter);
                                        applicationIconMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The bean is read from the tag of the tapped cell's
                                                // moduleIconImg view rather than from the list by
                                                // position, so it is whatever object is stored on
                                                // that view.
                                                ModuleCaseIconBean moduleCaseIconBean = (ModuleCaseIconBean) view.findViewById(R.id.moduleIconImg).getTag();
                                                IconSkipModule(moduleCaseIconBean);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPushError(String err) {
                            ToastUtil.showShortToast(getActivity(), err);
                        }
                    });
                } else {
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }
                applicationContentAreaLay.addView(moduleView);
                break;
        }
    }

    /**
     * Sends one ModuleCase request with the user token as ut plus the element and instance ids,
     * and hands a parsed ModuleCaseRoot to the given listener. Each call makes its own
     * BaseHandler; the local name shadows the static handler field, which is left untouched.
     */
    private void ModuleCase(Context context, String UserToken, int ElementId, int InstId, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("elementId", String.valueOf(ElementId)));
        params.add(new BasicNameValuePair("instId", String.valueOf(InstId)));

        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_ModuleCase, params, ModuleCaseRoot.class, "");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /**
     * Maps an image-text entry's link type to a destination: 1 opens a built-in feature through
     * LocalSkipModule, 2 opens the link URL in WebViewActivity with Type 0, 3 asks the presenter
     * for an authenticated link, 4 opens ProductListActivity with Type 1 and the link id as SuId,
     * and 5 opens a goods page. Null beans and any other link type do nothing.
     */
    private void ImageTextSkipModule(ModuleCaseImageTextListBean ImageTextBean) {
        if (ImageTextBean != null) {
            Intent intent = null;
            switch (ImageTextBean.getLinkType()) {
                case 1://系统内部链接
                    LocalSkipModule(ImageTextBean.getLinkId());
                    break;
                case 2://外部链接
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("Url", ImageTextBean.getLinkUrl());
                    intent1.putExtra("Type", 0);
                    startActivity(intent1);
                    break;
                case 3://外部链接(需鉴权)
                    // The authenticated link needs two requests, continued in getExternalLink and
                    // getExternalLinkUrl, so it is started only when online.
                    if (netConnect) {
                        mPresenter.getExternalLink(getActivity(), ImageTextBean.getLinkId());
                    } else {
                        ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    }
                    break;
                case 4://分类跳转
                    intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("Type", 1);
                    intent.putExtra("SuId", ImageTextBean.getLinkId());
                    startActivity(intent);
                    break;
                case 5://商品跳转
                    // For goods, suTmplId picks the page: 1 opens ECardDetailsActivity with the
                    // link id as CardId, 2 and 3 open ProductDetailActivity with the template id
                    // as DetailType and the link id as SuID, and 4 opens TopUpActivity with
                    // TopUpId. Zero or any other template id starts nothing, because intent stays
                    // null.
                    if (ImageTextBean.getSuTmplId() != 0) {
                        switch (ImageTextBean.getSuTmplId()) {
                            case 1://电子卡
                                intent = new Intent(getActivity(), ECardDetailsActivity.class);
                                intent.putExtra("CardId", ImageTextBean.getLinkId());
                                break;
                            case 2:
                            case 3:
                                intent = new Intent(getActivity(), ProductDetailActivity.class);
                                intent.putExtra("DetailType", ImageTextBean.getSuTmplId());
                                intent.putExtra("SuID", ImageTextBean.getLinkId());
                                break;
                            case 4://充值
                                intent = new Intent(getActivity(), TopUpActivity.class);
                                intent.putExtra("TopUpId", ImageTextBean.getLinkId());
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same routing as ImageTextSkipModule, applied to an icon, with one extra rule: a goods link
     * (type 5) opens nothing unless isSuCompanyAvailable() is true.
     */
    private void IconSkipModule(ModuleCaseIconBean iconBean) {
        if (iconBean != null) {
            Intent intent = null;
            switch (iconBean.getLinkType()) {
                case 1://系统内部链接
                    LocalSkipModule(iconBean.getLinkId());
                    break;
                case 2://外部链接
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("Url", iconBean.getLinkUrl());
                    intent1.putExtra("Type", 0);
                    startActivity(intent1);
                    break;
                case 3://外部链接(需鉴权)
                    if (netConnect) {
                        mPresenter.getExternalLink(getActivity(), iconBean.getLinkId());
                    } else {
                        ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    }
                    break;
                case 4://分类跳转
                    intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("Type", 1);
                    intent.putExtra("SuId", iconBean.getLinkId());
                    startActivity(intent);
                    break;
                case 5://商品跳转
                    if (iconBean.isSuCompanyAvailable()) {
                        if (iconBean.getSuTmplId() != 0) {
                            switch (iconBean.getSuTmplId()) {
                                case 1://电子卡
                                    intent = new Intent(getActivity(), ECardDetailsActivity.class);
                                    intent.putExtra("CardId", iconBean.getLinkId());
                                    break;
                                case 2:
                                case 3:
                                    intent = new Intent(getActivity(), ProductDetailActivity.class);
                                    intent.putExtra("DetailType", iconBean.getSuTmplId());
                                    intent.putExtra("SuID", iconBean.getLinkId());
                                    break;
                                case 4://充值
                                    intent = new Intent(getActivity(), TopUpActivity.class);
                                    intent.putExtra("TopUpId", iconBean.getLinkId());
                                    break;
                            }
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same routing again for a banner entry; like the image-text path, goods links have no
     * company-availability check.
     */
    private void OtherSkipModule(ModuleCaseBannerBean bannerBean) {
        if (bannerBean != null) {
            Intent intent = null;
            switch (bannerBean.getLinkType()) {
                case 1://系统内部链接
                    LocalSkipModule(bannerBean.getLinkId());
                    break;
                case 2://外部链接
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("Url", bannerBean.getLinkUrl());
                    intent1.putExtra("Type", 0);
                    startActivity(intent1);
                    break;
                case 3://外部链接(需鉴权)
                    if (netConnect) {
                        mPresenter.getExternalLink(getActivity(), bannerBean.getLinkId());
                    } else {
                        ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    }
                    break;
                case 4://分类跳转
                    intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("Type", 1);
                    intent.putExtra("SuId", bannerBean.getLinkId());
                    startActivity(intent);
                    break;
                case 5://商品跳转
                    if (bannerBean.getSuTmplId() != 0) {
                        switch (bannerBean.getSuTmplId()) {
                            case 1://电子卡
                                intent = new Intent(getActivity(), ECardDetailsActivity.class);
                                intent.putExtra("CardId", bannerBean.getLinkId());
                                break;
                            case 2:
                            case 3:
                                intent = new Intent(getActivity(), ProductDetailActivity.class);
                                intent.putExtra("DetailType", bannerBean.getSuTmplId());
                                intent.putExtra("SuID", bannerBean.getLinkId());
                                break;
                            case 4://充值
                                intent = new Intent(getActivity(), TopUpActivity.class);
                                intent.putExtra("TopUpId", bannerBean.getLinkId());
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens a built-in feature by id: 1, 3 and 4 need a complete profile, 2, 5 and 6 open
     * directly, and any other id does nothing. The user record is loaded by the id from
     * MyApplication.getRec() before the switch, even for ids that do not use it.
     */
    private void LocalSkipModule(int SkipID) {
        UserInfoBean userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        switch (SkipID) {
            case 1://健步走
                // When no user record is found, ids 1, 3 and 4 show neither the dialog nor the
                // activity.
                if (userInfo != null) {
                    // A profile counts as incomplete when the name is null, empty or the text
                    // "null", the department id is 0, sex is -1, or birthday is 0. For example, a
                    // user with a name and a department but sex -1 gets the dialog instead of the
                    // activity.
                    if ((userInfo.getName() == null || userInfo.getName().equals("") || userInfo.getName().equals("null")) ||
                            (userInfo.getDepartmentId() == 0) ||
                            (userInfo.getSex() == -1) ||
                            (userInfo.getBirthday() == 0L)) {
                        // The dialog's buttons go to the OnClickListener field, which dismisses
                        // through nullInfoDialog; each new dialog replaces that reference.
                        nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog, "\"健步走\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    } else {
                        Intent intent = new Intent(getActivity(), BriskWalkingActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case 2://福利阅读

                Intent intent2 = new Intent(getActivity(), ReadingActivity.class);
                startActivity(intent2);
                break;
            case 3://给你点赞
                if (userInfo != null) {
                    if ((userInfo.getName() == null || userInfo.getName().equals("") || userInfo.getName().equals("null")) ||
                            (userInfo.getDepartmentId() == 0) ||
                            (userInfo.getSex() == -1) ||
                            (userInfo.getBirthday() == 0L)) {
                        nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog, "\"给你点赞\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    } else {
                        Intent intent3 = new Intent(getActivity(), LikeActivity.class);
                        startActivity(intent3);
                    }
                }
                break;
            case 4://闲置交换
                if (userInfo != null) {
                    if ((userInfo.getName() == null || userInfo.getName().equals("") || userInfo.getName().equals("null")) ||
                            (userInfo.getDepartmentId() == 0) ||
                            (userInfo.getSex() == -1) ||
                            (userInfo.getBirthday() == 0L)) {
                        nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog, "\"闲置交换\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
                        nullInfoDialog.show();
                    } else {
                        Intent intent4 = new Intent(getActivity(), IdleExchangeActivity.class);
                        startActivity(intent4);
                    }
                }
                break;
            case 5://商品分类
                Intent intent5 = new Intent(getActivity(), CommodityClassificationActivity.class);
                startActivity(intent5);
                break;
            case 6://代金券中心
                Intent intent6 = new Intent(getActivity(), VouchersCenterActivity.class);
                // JoinType 1 is the only extra passed to the voucher centre from this screen.
                intent6.putExtra("JoinType", 1);
                startActivity(intent6);
                break;
        }
    }

    /**
     * Shared handler for the profile dialog's buttons, told apart by view id: cancel only
     * dismisses, while confirm dismisses and then opens UserInfoActivity. The null and isShowing
     * checks make dismissing a no-op when no dialog is open.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (nullInfoDialog != null) {
                        if (nullInfoDialog.isShowing()) {
                            nullInfoDialog.dismiss();
                        }
                    }
                    break;
                case R.id.confirm_btn:
                    if (nullInfoDialog != null) {
                        if (nullInfoDialog.isShowing()) {
                            nullInfoDialog.dismiss();
                        }
                    }

                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * First step of an authenticated link. On code 0 with data, the returned ext URL is stored in
     * the shared Global.Post_DynamicApi before getExternalLinkUrl is called, and that call passes
     * no URL of its own. Null, error codes or missing data end the flow silently.
     */
    @Override
    public void getExternalLink(ExternalLinkRoot Root) {
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (Root.getData() != null) {
                    if (netConnect) {
                        Global.Post_DynamicApi = Root.getData().getExtUrl();
                        mPresenter.getExternalLinkUrl(getActivity());
                    } else {
                        ToastUtil.showShortToast(getActivity(), R.string.not_net);
                    }
                }
            }
        }
    }

    /**
     * Second step: opens the returned URL in WebViewActivity with Type 1, versus Type 0 for plain
     * external links. A null response, an error code or missing data opens nothing.
     */
    @Override
    public void getExternalLinkUrl(ExternalLinkUrlRoot Root) {
        if (Root != null) {
            if (Root.getCode() == 0) {
                if (Root.getData() != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("Url", Root.getData().getUrl());
                    intent.putExtra("Type", 1);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Any value except -1 counts as connected; the base class is notified first.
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

    /**
     * Reloads the template on return only when MyApplication's refresh flag is set, and a
     * successful getModule clears it again. When the flag is set but the device is offline, only
     * the not_net toast is shown.
     */
    @Override
    public void onResume() {
        if (MyApplication.isRefreshApplication()) {
            if (netConnect) {
                mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
            } else {
                ToastUtil.showShortToast(getActivity(), R.string.not_net);
            }
        }
        super.onResume();
    }

}

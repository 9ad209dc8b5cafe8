/*
 * Builds the shop tab. On first display and on pull-to-refresh it asks EshopPresenter for the user
 * profile and the template; a refresh also asks for the cart count. Each template element becomes
 * an empty vertical slot, added in order. Each slot then sends its own content request and fills
 * itself with a banner, icon grid, image-text group, label grid or goods list, depending on which
 * part of the response is not null. Taps end in SkipModule or ProductSkip, which map link and
 * template numbers to screens. The static handler, netConnect and MyApplication's refresh flag are
 * the state shared between these callbacks.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.sysano.cn.welfareplus.egeo.activity.main.Search.SearchActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.CommodityClassificationActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.IdleExchangeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.LikeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.ReadingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.VouchersCenterActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleIconAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleLabelAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleProductListFourAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleProductListOneRecyclerViewAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleProductListThreeAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.adapter.ModuleProductListTwoAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ElementBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseBannerBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseIconBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseIconGroupBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseImageTextBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseImageTextListBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseInstBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseLabelBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseLabelGroupBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseSuGoodsBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleCaseSuListBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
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
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyGridView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城界面：个人信息、模版模块、购物车数量
 */
public class EshopFragment extends BaseMvpFragment<EshopPresenter, EshopModel> implements EshopContract.View {

    /**
     * 0 关闭刷新头（EshopPresenter 加载模版出错时也会发）
     */
    public static Handler handler;
    private RelativeLayout eshopTitleRay, shoppingtrolleyTitleRay;
    private LinearLayout eshopSearchLay, eshopContentAreaLay;
    private RefreshView eshopRefreshView;
    private ScrollView eshopScrollView;
    private BadgeView badgeView;
    /**
     * Kept in a field so the shared OnClickListener can close it, whichever button is pressed.
     */
    private CustomImportantDialog nullInfoDialog;

    /**
     * One shared loader and one option set serve every module image on this screen.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions imgOptions;
    /**
     * Starts false, is set from isNetConnect in initViews, then follows onNetChange. Every request
     * path checks it before calling the presenter.
     */
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_eshop;
    }

    @Override
    public void initViews() {
        // Read first, so the initial load below uses the connection state at this moment.
        netConnect = isNetConnect();
        eshopTitleRay = getView(R.id.eshopTitleRay);
        eshopSearchLay = getView(R.id.eshopSearchLay);
        shoppingtrolleyTitleRay = getView(R.id.shoppingtrolleyTitleRay);
        eshopRefreshView = getView(R.id.eshopRefreshView);
        eshopScrollView = getView(R.id.eshopScrollView);
        eshopContentAreaLay = getView(R.id.eshopContentAreaLay);

        //标题栏高度（沉浸式状态栏）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            eshopTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 58)));
        } else {
            eshopTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 38) + ImmersedStatusbarUtils.getStatusBarHeight(getActivity())));
        }
        eshopTitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()), 0, 0);

        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton that another screen may already have set up, so
        // init runs only if that has not happened.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Shows the default picture until the real image arrives, and caches loaded images in
        // memory and on disk.
        imgOptions = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_singlepicture_default)
                .cacheInMemory().cacheOnDisc().build();

        // Only pull-to-refresh is used; the load-more callback below is left empty.
        eshopRefreshView.setCanLoad(false);

        // Created without a Looper argument, so it is bound to the thread that runs initViews.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://关闭刷新头
                        eshopRefreshView.stopRefresh(true);
                        break;
                }
            }
        };

        //购物车数量
        badgeView = new BadgeView(getActivity(), shoppingtrolleyTitleRay);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setBadgeBackgroundColor(0xFFEE3124);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(8, 16);
        badgeView.toggle();
        // Stays hidden until getShoppingtrolleyNub reports a non-zero count.
        badgeView.setVisibility(View.GONE);

        // The first load fetches only the profile and the template; onResume fetches the cart
        // count.
        if (netConnect) {
            mPresenter.getUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
            mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
        } else {
            // When offline, only a toast is shown; nothing is loaded until a later refresh or
            // resume.
            ToastUtil.showShortToast(getActivity(), R.string.not_net);
        }
    }

    @Override
    public void initListeners() {
        eshopRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads all three data sets, including the cart count.
                if (netConnect) {
                    mPresenter.getUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                    mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                    mPresenter.getShoppingtrolleyNub(getActivity());
                } else {
                    // When offline there is no request to end the refresh, so the close message is
                    // posted at once; dropping any pending one first means only one close happens.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        eshopSearchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        shoppingtrolleyTitleRay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShoppingTrolleyActivity.class));
            }
        });
    }

    /**
     * 保存个人信息（同 AccountManagementActivity.getUserInfo），应用界面读取公司权限和 Logo
     */
    @Override
    public void getUserInfo(UserInfoRoot Root) {
        // Only a code 0 response with non-null data is stored. Anything else leaves the saved
        // profile and the app-wide values unchanged.
        if (Root != null && Root.getCode() == 0 && Root.getData() != null) {
            UserInfoBean userInfoBean = Root.getData();
            MyApplication.setCompanyID(userInfoBean.getCompanyId());//公司Id

            // All rows are deleted before saving, so after this method the table holds one profile
            // and the saved id below points to it.
            UserInfoBean.deleteAll(UserInfoBean.class);
            // The parsed bean is not saved directly. A fresh bean is filled field by field, so
            // only the fields copied here reach the stored row.
            UserInfoBean user = new UserInfoBean();
            user.setDepartmentName(userInfoBean.getDepartmentName());//部门
            user.setBirthday(userInfoBean.getBirthday());//生日
            user.setIsNullBirthday(userInfoBean.getIsNullBirthday());//是否有生日
            user.setMail(userInfoBean.getMail());//邮箱
            user.setCompanyName(userInfoBean.getCompanyName());//公司名称
            user.setDepartmentId(userInfoBean.getDepartmentId());//部门Id
            user.setSex(userInfoBean.getSex());//性别
            user.setMobile(userInfoBean.getMobile());//手机号
            user.setUserId(userInfoBean.getUserId());
            user.setCompanyId(userInfoBean.getCompanyId());//公司Id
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
            // save() returns the new row id. isInfoPerfect later looks the profile up with it
            // through MyApplication.getRec().
            MyApplication.setRec(user.save());

            // The mail is also stored under the key Email; commit writes it synchronously before
            // continuing.
            SharedPreferences.Editor editor = MyApplication.EmailSharedPreferences.edit();
            editor.putString("Email", userInfoBean.getMail());
            editor.commit();
            MyApplication.setPartnerLogo(userInfoBean.getCompanyLogo());//公司logo
            MyApplication.setIsAvailable(userInfoBean.getIsAvailable());
        }
    }

    @Override
    public void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root) {
        // A non-zero code leaves the badge as it was. For example, data 3 shows "3", while data 0
        // resets the text and hides the badge.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != 0) {
                badgeView.setText(String.valueOf(Root.getData()));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setText(String.valueOf(0));
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 模版：按元素顺序放好每个模块的位置，内容由 401 取回后填入
     */
    @Override
    public void getModule(ModuleRoot Root) {
        // The refresh header is closed on every response, before the code check, so a failed load
        // still stops the spinner.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        if (Root != null && Root.getCode() == 0) {
            // The reload flag is cleared only on success, so onResume keeps reloading the profile
            // and template until a template load succeeds.
            MyApplication.setRefreshEShop(false);
            if (Root.getData() != null && Root.getData().getTemplate() != null) {
                TemplateBean templateBean = Root.getData().getTemplate();
                // Old modules are removed before the rebuild, so a refresh replaces them instead
                // of adding a second copy.
                eshopContentAreaLay.removeAllViews();
                if (templateBean.getElementList() != null) {
                    // One slot per element, in list order. A null element list leaves the area
                    // empty.
                    for (ElementBean elementBean : templateBean.getElementList()) {
                        initAssembleTemplate(elementBean);
                    }
                }
                // Scrolls back to the top so the rebuilt page is seen from its start.
                eshopScrollView.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * The empty slot is added synchronously, before its request starts, so modules keep the
     * template order even when responses come back out of order. For example, if element B's
     * content returns before element A's, B still fills the second slot, below A.
     */
    private void initAssembleTemplate(ElementBean bean) {
        final LinearLayout moduleLay = new LinearLayout(getActivity());
        moduleLay.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // instMargin is applied as a raw pixel top margin; setMargins does no dp conversion.
        lp.setMargins(0, bean.getInstMargin(), 0, 0);
        eshopContentAreaLay.addView(moduleLay, lp);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each slot is requested with the current token and the element and instance ids that
        // identify its content.
        params.add(new BasicNameValuePair("ut", PreferencesUtils.getString(getActivity(), "UserToken")));
        params.add(new BasicNameValuePair("elementId", String.valueOf(bean.getElementId())));
        params.add(new BasicNameValuePair("instId", String.valueOf(bean.getInstId())));
        // An empty loading text is passed here, unlike the presenter requests, which pass one.
        BaseHandler<ModuleCaseRoot> moduleHandler = new BaseHandler<>(getActivity(), ApiInfo.Code_ModuleCase, params, ModuleCaseRoot.class, "");
        moduleHandler.setOnPushDataListener(new BaseHandler.OnPushDataListener<ModuleCaseRoot>() {
            @Override
            public void onPushDataEvent(ModuleCaseRoot Root) {
                // getActivity() is null once the fragment has been detached. The response is then
                // dropped, because building views needs the activity.
                if (Root != null && Root.getCode() == 0 && Root.getData() != null && Root.getData().getInst() != null && getActivity() != null) {
                    ModuleCaseInstBean inst = Root.getData().getInst();
                    // Only the first part that is not null is shown. The parts are checked in this
                    // order: banners, icon group, image-text, label group, goods list. If all are
                    // null, the slot stays empty apart from its margin.
                    if (inst.getBannerList() != null) {
                        initBanner(moduleLay, inst.getBannerList());
                    } else if (inst.getIconGroup() != null) {
                        initIconGroup(moduleLay, inst.getIconGroup());
                    } else if (inst.getImagetext() != null) {
                        initImageText(moduleLay, inst.getImagetext());
                    } else if (inst.getLabelGroup() != null) {
                        initLabelGroup(moduleLay, inst.getLabelGroup());
                    } else if (inst.getSuList() != null) {
                        initSuList(moduleLay, inst.getSuList());
                    }
                }
            }

            @Override
            public void onPushError(String err) {
                // A failure only shows a toast. The slot stays empty until the next template load
                // rebuilds the page.
                ToastUtil.showShortToast(getActivity(), err);
            }
        });
        moduleHandler.Start();
    }

    /**
     * 轮播图
     */
    private void initBanner(LinearLayout moduleLay, final List<ModuleCaseBannerBean> bannerList) {
        // Inflated against the slot but not attached, so layout parameters come from the parent
        // and the view is added once, at the end.
        View moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_slideshow, moduleLay, false);
        AdvertisementComponent moduleAdvertisementComponent = (AdvertisementComponent) moduleView.findViewById(R.id.moduleAdvertisementComponent);
        List<String> mImgPath = new ArrayList<String>();
        for (ModuleCaseBannerBean bannerBean : bannerList) {
            // Each URL is passed through QiNiuImgUtils with size 300. mImgPath keeps the order of
            // bannerList, so a click position maps back to the same banner.
            mImgPath.add(QiNiuImgUtils.QiNiuImgSize(bannerBean.getImgUrl(), 300));
        }
        moduleAdvertisementComponent.setImageUrls(mImgPath);
        //每个轮播图模块用自己的列表
        moduleAdvertisementComponent.setOnItemClick(new AdvertisementComponent.OnItemClickLister() {
            @Override
            public void onClick(int pos) {
                // pos indexes the captured bannerList, whose order matches the image URLs given to
                // the component.
                ModuleCaseBannerBean bannerBean = bannerList.get(pos);
                SkipModule(bannerBean.getLinkType(), bannerBean.getLinkId(), bannerBean.getLinkUrl(), bannerBean.getSuTmplId());
            }
        });
        moduleLay.addView(moduleView);
    }

    /**
     * 图标组
     */
    private void initIconGroup(LinearLayout moduleLay, ModuleCaseIconGroupBean iconGroupBean) {
        View moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_applicationicon, moduleLay, false);
        CustomFontTextView applicationIconTitle = (CustomFontTextView) moduleView.findViewById(R.id.applicationIconTitle);
        MyGridView applicationIconMyGridView = (MyGridView) moduleView.findViewById(R.id.applicationIconMyGridView);
        applicationIconTitle.setText(iconGroupBean.getTitleName());
        applicationIconMyGridView.setAdapter(new ModuleIconAdapter(getActivity(), iconGroupBean.getIconList()));
        applicationIconMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from the tag on the cell's icon image, not looked up by
                // position, so that view must carry a ModuleCaseIconBean tag.
                ModuleCaseIconBean iconBean = (ModuleCaseIconBean) view.findViewById(R.id.moduleIconImg).getTag();
                //商品跳转需本公司可购买
                if (iconBean.getLinkType() != 5 || iconBean.isSuCompanyAvailable()) {
                    // For example, an icon with linkType 5 whose product the company cannot buy is
                    // ignored with no message. All other link types always proceed.
                    SkipModule(iconBean.getLinkType(), iconBean.getLinkId(), iconBean.getLinkUrl(), iconBean.getSuTmplId());
                }
            }
        });
        moduleLay.addView(moduleView);
    }

    /**
     * 图文组：一张为单图，多张为三图
     */
    private void initImageText(LinearLayout moduleLay, ModuleCaseImageTextBean imageTextBean) {
        View moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_simplegraph, moduleLay, false);
        LinearLayout moduleTitleLay = (LinearLayout) moduleView.findViewById(R.id.layoutmoduleTitleLay);
        CustomFontTextView moduleTitleText = (CustomFontTextView) moduleView.findViewById(R.id.moduleTitleText);
        ImageView simpleGraphImg = (ImageView) moduleView.findViewById(R.id.simpleGraphImg);
        LinearLayout multipleImgLay = (LinearLayout) moduleView.findViewById(R.id.multipleImgLay);
        ImageView[] multipleImgs = {(ImageView) moduleView.findViewById(R.id.multipleImg_1),
                (ImageView) moduleView.findViewById(R.id.multipleImg_2),
                (ImageView) moduleView.findViewById(R.id.multipleImg_3)};

        // A null or empty group title hides the whole title row.
        if (imageTextBean.getGroupTitle() != null && !imageTextBean.getGroupTitle().equals("")) {
            moduleTitleText.setText(imageTextBean.getGroupTitle());
        } else {
            moduleTitleLay.setVisibility(View.GONE);
        }
        // A null list is treated as empty. In that case the multi-image branch runs and shows no
        // images.
        List<ModuleCaseImageTextListBean> imageTextList = imageTextBean.getImagetextList() == null ? new ArrayList<ModuleCaseImageTextListBean>() : imageTextBean.getImagetextList();
        View.OnClickListener imgClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item set below for the clicked image. Images left unfilled have
                // neither a tag nor a listener.
                ModuleCaseImageTextListBean Bean = (ModuleCaseImageTextListBean) v.getTag();
                if (Bean != null) {
                    SkipModule(Bean.getLinkType(), Bean.getLinkId(), Bean.getLinkUrl(), Bean.getSuTmplId());
                }
            }
        };
        // Exactly one item uses the single large image at size 300. Otherwise up to the first
        // three items go into the small images at size 200. For example, two items fill images 1
        // and 2 and leave image 3 empty, and a fifth item is never shown.
        if (imageTextList.size() == 1) {
            multipleImgLay.setVisibility(View.GONE);
            showImg(simpleGraphImg, imageTextList.get(0).getImagetextUrl(), 300);
            simpleGraphImg.setTag(imageTextList.get(0));
            simpleGraphImg.setOnClickListener(imgClick);
        } else {
            simpleGraphImg.setVisibility(View.GONE);
            for (int i = 0; i < imageTextList.size() && i < 3; i++) {
                showImg(multipleImgs[i], imageTextList.get(i).getImagetextUrl(), 200);
                multipleImgs[i].setTag(imageTextList.get(i));
                multipleImgs[i].setOnClickListener(imgClick);
            }
        }
        moduleLay.addView(moduleView);
    }

    /**
     * 标签组
     */
    private void initLabelGroup(LinearLayout moduleLay, ModuleCaseLabelGroupBean labelGroupBean) {
        View moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_label, moduleLay, false);
        ImageView moduleLabelImg = (ImageView) moduleView.findViewById(R.id.moduleLabelImg);
        MyGridView moduleLabelMyGridView = (MyGridView) moduleView.findViewById(R.id.moduleLabelMyGridView);
        // A null or blank header image URL hides the image.
        if (labelGroupBean.getImgUrl() != null && !labelGroupBean.getImgUrl().trim().equals("")) {
            showImg(moduleLabelImg, labelGroupBean.getImgUrl(), 300);
        } else {
            moduleLabelImg.setVisibility(View.GONE);
        }
        // Labels always use three columns, however many there are.
        moduleLabelMyGridView.setNumColumns(3);
        moduleLabelMyGridView.setAdapter(new ModuleLabelAdapter(getActivity(), labelGroupBean.getLableList()));
        moduleLabelMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in the icon grid, the bean comes from a view tag, here the tag on the label
                // text.
                ModuleCaseLabelBean labelBean = (ModuleCaseLabelBean) view.findViewById(R.id.moduleLabelText).getTag();
                SkipModule(labelBean.getLinkType(), labelBean.getLinkId(), labelBean.getLinkUrl(), labelBean.getSuTmplId());
            }
        });
        moduleLay.addView(moduleView);
    }

    /**
     * 商品组：showType 1 横向列表，2 两列，3 三列，其它为竖向列表
     */
    private void initSuList(LinearLayout moduleLay, final ModuleCaseSuListBean suListBean) {
        View moduleView = getActivity().getLayoutInflater().inflate(R.layout.layout_module_productlist, moduleLay, false);
        CustomFontTextView moduleProductTitleText = (CustomFontTextView) moduleView.findViewById(R.id.moduleProductTitleText);
        CustomFontTextView moduleProductMoreText = (CustomFontTextView) moduleView.findViewById(R.id.moduleProductMoreText);
        ImageView moduleProductBannerImg = (ImageView) moduleView.findViewById(R.id.moduleProductBannerImg);
        RecyclerView moduleProductRecyclerView = (RecyclerView) moduleView.findViewById(R.id.moduleProductRecyclerView);
        MyGridView moduleProductMyGridView = (MyGridView) moduleView.findViewById(R.id.moduleProductMyGridView);
        MyListView moduleProductMyListView = (MyListView) moduleView.findViewById(R.id.moduleProductMyListView);

        moduleProductTitleText.setText(suListBean.getTitleName());
        // The more link opens the same product list as a link type 4 jump: Type 1, with the
        // group's sucId as SuId.
        if (suListBean.isMoreFlag()) {
            moduleProductMoreText.setVisibility(View.VISIBLE);
            moduleProductMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductListActivity.class);
                    intent.putExtra("Type", 1);
                    intent.putExtra("SuId", suListBean.getSucId());
                    startActivity(intent);
                }
            });
        } else {
            moduleProductMoreText.setVisibility(View.GONE);
        }
        final ModuleCaseBannerBean banner = suListBean.getBanner();
        // The banner is shown only when its URL is not blank. A tap on it goes through SkipModule
        // like any other banner.
        if (banner != null && banner.getImgUrl() != null && !banner.getImgUrl().trim().equals("")) {
            showImg(moduleProductBannerImg, banner.getImgUrl(), 300);
            moduleProductBannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipModule(banner.getLinkType(), banner.getLinkId(), banner.getLinkUrl(), banner.getSuTmplId());
                }
            });
        } else {
            moduleProductBannerImg.setVisibility(View.GONE);
        }

        // A null goods list becomes an empty list. It is final so the item listeners below can
        // read it.
        final List<ModuleCaseSuGoodsBean> goodsList = suListBean.getGoodsList() == null ? new ArrayList<ModuleCaseSuGoodsBean>() : suListBean.getGoodsList();
        switch (suListBean.getShowType()) {
            case 1:
                moduleProductRecyclerView.setVisibility(View.VISIBLE);
                // A horizontal LinearLayoutManager makes the goods scroll sideways in a single
                // row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                moduleProductRecyclerView.setLayoutManager(linearLayoutManager);
                ModuleProductListOneRecyclerViewAdapter oneAdapter = new ModuleProductListOneRecyclerViewAdapter(getActivity(), goodsList);
                oneAdapter.setOnItemClickLitener(new ModuleProductListOneRecyclerViewAdapter.OnItemClickLitener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // The goods bean comes from the tag on the image of the clicked row.
                        GoodsSkipModule((ModuleCaseSuGoodsBean) view.findViewById(R.id.productListOneItemGoodsImg).getTag());
                    }
                });
                moduleProductRecyclerView.setAdapter(oneAdapter);
                break;
            case 2:
            case 3:
                moduleProductMyGridView.setVisibility(View.VISIBLE);
                // The show type doubles as the column count: 2 gives two columns and 3 gives
                // three.
                moduleProductMyGridView.setNumColumns(suListBean.getShowType());
                if (suListBean.getShowType() == 2) {
                    moduleProductMyGridView.setAdapter(new ModuleProductListTwoAdapter(getActivity(), goodsList));
                } else {
                    moduleProductMyGridView.setAdapter(new ModuleProductListThreeAdapter(getActivity(), goodsList));
                }
                moduleProductMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid finds the item by its position in goodsList, while the other
                        // two layouts read a view tag.
                        GoodsSkipModule(goodsList.get(position));
                    }
                });
                break;
            default:
                moduleProductMyListView.setVisibility(View.VISIBLE);
                moduleProductMyListView.setAdapter(new ModuleProductListFourAdapter(getActivity(), goodsList));
                moduleProductMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // As in the horizontal list, the bean is read from the tag on the row's
                        // goods image.
                        GoodsSkipModule((ModuleCaseSuGoodsBean) view.findViewById(R.id.productListFourItemGoodsImg).getTag());
                    }
                });
                break;
        }
        moduleLay.addView(moduleView);
    }

    private void showImg(ImageView imageView, String url, int size) {
        // Skips null, blank and the literal text null, and trims the URL before QiNiuImgUtils
        // resizes it. When the image is skipped, the view is left as it was.
        if (url != null && !url.trim().equals("") && !url.trim().equals("null")) {
            imageLoader.displayImage(QiNiuImgUtils.QiNiuImgSize(url.trim(), size), imageView, imgOptions);
        }
    }

    /**
     * 按链接类型跳转（同 ApplicationFragment）：1 系统内部，2 外部链接，3 外部链接(需鉴权)，4 分类，5 商品
     */
    private void SkipModule(int linkType, int linkId, String linkUrl, int suTmplId) {
        // Any link type other than 1 to 5 does nothing.
        switch (linkType) {
            case 1://系统内部链接
                LocalSkipModule(linkId);
                break;
            case 2://外部链接
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("Url", linkUrl);
                // Type 0 marks a plain external page; the authenticated path in getExternalLinkUrl
                // sends Type 1 instead.
                intent1.putExtra("Type", 0);
                startActivity(intent1);
                break;
            case 3://外部链接(需鉴权)
                // Authenticated links need two requests. getExternalLink returns an extUrl, which
                // is stored in Global.Post_DynamicApi before getExternalLinkUrl fetches the final
                // address.
                if (netConnect) {
                    mPresenter.getExternalLink(getActivity(), linkId);
                } else {
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }
                break;
            case 4://分类跳转
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // For category jumps, linkId is passed as the category id under the key SuId.
                intent.putExtra("Type", 1);
                intent.putExtra("SuId", linkId);
                startActivity(intent);
                break;
            case 5://商品跳转
                // For products, linkId is the product id and suTmplId chooses which screen opens.
                ProductSkip(suTmplId, linkId);
                break;
        }
    }

    private void GoodsSkipModule(ModuleCaseSuGoodsBean goodsBean) {
        if (goodsBean != null) {
            // Goods pass their own suId. A null bean, such as one from a view with no tag, is
            // ignored.
            ProductSkip(goodsBean.getSuTmplId(), goodsBean.getSuId());
        }
    }

    /**
     * 按商品模版打开商品：1 电子卡，2/3 商品详情，4 充值
     */
    private void ProductSkip(int suTmplId, int suId) {
        Intent intent = null;
        // Any template id other than 1 to 4 leaves intent null, and nothing opens.
        switch (suTmplId) {
            case 1://电子卡
                intent = new Intent(getActivity(), ECardDetailsActivity.class);
                intent.putExtra("CardId", suId);
                break;
            case 2:
            case 3:
                intent = new Intent(getActivity(), ProductDetailActivity.class);
                // DetailType passes the template id, 2 or 3, on to the detail screen.
                intent.putExtra("DetailType", suTmplId);
                intent.putExtra("SuID", suId);
                break;
            case 4://充值
                intent = new Intent(getActivity(), TopUpActivity.class);
                intent.putExtra("TopUpId", suId);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 系统内部功能 1-6；健步走、点赞、闲置交换需先完善个人信息
     */
    private void LocalSkipModule(int SkipID) {
        Context context = getActivity();
        // Ids outside 1 to 6 are ignored.
        switch (SkipID) {
            case 1://健步走
                // Gated screens open only when isInfoPerfect returns true; a false result may
                // already have shown the completion dialog.
                if (isInfoPerfect("健步走")) {
                    startActivity(new Intent(context, BriskWalkingActivity.class));
                }
                break;
            case 2://福利阅读
                startActivity(new Intent(context, ReadingActivity.class));
                break;
            case 3://给你点赞
                if (isInfoPerfect("给你点赞")) {
                    startActivity(new Intent(context, LikeActivity.class));
                }
                break;
            case 4://闲置交换
                if (isInfoPerfect("闲置交换")) {
                    startActivity(new Intent(context, IdleExchangeActivity.class));
                }
                break;
            case 5://商品分类
                startActivity(new Intent(context, CommodityClassificationActivity.class));
                break;
            case 6://代金券中心
                Intent intent6 = new Intent(context, VouchersCenterActivity.class);
                // The voucher centre is opened with JoinType 1.
                intent6.putExtra("JoinType", 1);
                startActivity(intent6);
                break;
        }
    }

    /**
     * 个人信息完整（姓名、部门、性别、生日）返回 true；不完整时弹出“去完善”，没有记录时什么也不做
     */
    private boolean isInfoPerfect(String name) {
        // getRec() holds the row id saved in getUserInfo; it is boxed to Long for findById.
        UserInfoBean userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        if (userInfo == null) {
            return false;
        }
        // Any single missing value fails the check. For example, a name equal to the text null, a
        // departmentId of 0, a sex of -1 or a birthday of 0 each count as missing.
        if ((userInfo.getName() == null || userInfo.getName().equals("") || userInfo.getName().equals("null")) ||
                (userInfo.getDepartmentId() == 0) ||
                (userInfo.getSex() == -1) ||
                (userInfo.getBirthday() == 0L)) {
            // A new dialog is built on each failed check; its buttons use the shared
            // OnClickListener below.
            nullInfoDialog = new CustomImportantDialog(getActivity(), R.style.mystyle, R.layout.customdialog, "\"" + name + "\"需完善个人信息后才能使用，快去完善吧~", "去完善", OnClickListener);
            nullInfoDialog.show();
            return false;
        }
        return true;
    }

    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either button closes the dialog; only confirm goes on to open the profile screen.
            if (nullInfoDialog != null && nullInfoDialog.isShowing()) {
                nullInfoDialog.dismiss();
            }
            if (v.getId() == R.id.confirm_btn) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        }
    };

    /**
     * 外链(需鉴权)第一步：记下动态地址再请求它
     */
    @Override
    public void getExternalLink(ExternalLinkRoot Root) {
        // Only a code 0 response with data continues. The connection is checked again because it
        // may have changed while the first request ran.
        if (Root != null && Root.getCode() == 0 && Root.getData() != null) {
            if (netConnect) {
                // The static path must be set before the second request starts. The field is
                // shared, so whichever value was written last is the one used.
                Global.Post_DynamicApi = Root.getData().getExtUrl();
                mPresenter.getExternalLinkUrl(getActivity());
            } else {
                ToastUtil.showShortToast(getActivity(), R.string.not_net);
            }
        }
    }

    @Override
    public void getExternalLinkUrl(ExternalLinkUrlRoot Root) {
        // The page opens with Type 1, the value used for the authenticated path.
        if (Root != null && Root.getCode() == 0 && Root.getData() != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("Url", Root.getData().getUrl());
            intent.putExtra("Type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means there is no connection; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    /**
     * 每次回到商城刷新购物车数量；切换账号后（RefreshEShop）重新加载个人信息和模版
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cart count reloads on every resume. The profile and template reload only while
        // MyApplication's refresh flag is set, and a successful getModule clears that flag.
        if (netConnect) {
            mPresenter.getShoppingtrolleyNub(getActivity());
            if (MyApplication.isRefreshEShop()) {
                mPresenter.getUserInfo(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                mPresenter.getModule(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
            }
        }
    }
}

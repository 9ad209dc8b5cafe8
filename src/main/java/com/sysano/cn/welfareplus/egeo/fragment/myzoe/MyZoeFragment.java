/*
 * Builds the signed-in user's profile page: avatar, top background, name, company, three account
 * balances, order entries, an unread-message badge and links to other screens. initViews binds the
 * views once, and onResume calls initData on every resume to reload the stored user record and,
 * when online, ask the presenter for balances, call-centre data and the unread count. Presenter
 * replies come back through the MyZoeContract.View callbacks, which fill fields later read by the
 * click handlers. Changing the avatar goes popup, then album or camera, then a crop step delivered
 * through onActivityResult, then an upload token, a Qiniu upload and finally a server update that
 * saves the new URL. The netConnect flag is shared state: it is set at start, changed by
 * onNetChange and checked before every network request.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.AddressManagementActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash.CashActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency.FuCurrencyActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyBean;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral.ZanIntegralActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.FeedbackActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.SetingActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.UserMessageActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.MyCouponActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.popupwindow.HeadPortraitsPopwindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.MyZoeCustomerServicePopwindow;
import com.sysano.cn.welfareplus.egeo.utils.CropImageUtils;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PermissionUtil;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.LoadingDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as the view side of the MVP pair: MyZoePresenter issues the requests, and the overridden
 * contract methods below receive the results on this fragment.
 */
public class MyZoeFragment extends BaseMvpFragment<MyZoePresenter, MyZoeModel> implements View.OnClickListener, MyZoeContract.View{

    /**
     * Cached connectivity state, set in initViews and updated in onNetChange; each presenter
     * request and the upload follow-up check it first.
     */
    private boolean netConnect=false;
    private ImageLoader imageLoader;
    /**
     * Both option sets show a bundled stub image while loading and cache in memory and on disc;
     * options is used for the avatar and myZoeTopBg for the top background.
     */
    private DisplayImageOptions options,myZoeTopBg;
    private InputMethodManager inputMethodManager;
    private UploadManager uploadManager;
    private LoadingDialog loadingDialog;
    private ImageView myZoeTopImg;
    private RoundImageView myZoeHeadPortraitImageView;
    private LinearLayout myZoeTitleLay,myZoeUserInfoLay,myZoeAssetsLay_1,myZoeAssetsLay_2,myZoeAssetsLay_3,
            myZoeWelfarePlusOrderLay,myZoeInsuranceOrderLay,myZoePhysicalExaminationOrderLay,
            myZoeCouponLay,myZoeAddressManageLay,myZoeFeedBackLay,myZoeCustomerServiceLay;
    private RelativeLayout myZoeUserMessageRay;
    private CustomFontTextView myZoeNameTextView,myZoeCompanyNameTextView,myZoeAssetsNubText_1,
            myZoeAssetsNameText_1,myZoeAssetsNubText_2,myZoeAssetsNameText_2,myZoeAssetsNubText_3,
            myZoeAssetsNameText_3;
    private ImageButton myZoeSetingImgBtn;
    private HeadPortraitsPopwindow headPortraitsPopwindow;
    private MyZoeCustomerServicePopwindow myZoeCustomerServicePopwindow;
    /**
     * Path of the cropped image, written in cropPictureFinish and read in getQiNiuToken once the
     * token arrives, so the token reply must follow the crop.
     */
    private String ImgPath="";
    private BadgeView badgeView;
    /**
     * Filled only by a successful FuCurrency reply and null before that; onClick passes them as
     * the "FuCurrencyBean" extra to the three account screens.
     */
    private FuCurrencyBean myZoeAssets_1,myZoeAssets_2,myZoeAssets_3;
    /**
     * Reloaded from the database on every initData; UpdateHeadPic writes the new avatar URL back
     * into it.
     */
    private UserInfoBean userInfo;
    private View orderLine_1,orderLine_2;
    /**
     * Stays null until CallCenter stores a reply, so the customer-service entry does nothing until
     * then.
     */
    private CallCenterBean callCenterBean;

    @Override
    public int setLayoutId() {
      return R.layout.fragment_myzoe;
    }

    @Override
    public void initViews() {
        // Only a snapshot; later connectivity changes arrive through onNetChange.
        netConnect = isNetConnect();
        imageLoader=ImageLoader.getInstance();
        // The ImageLoader is a process-wide singleton, so it is set up with the default
        // configuration only when nothing has initialised it yet.
        if(!imageLoader.isInited()){
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        myZoeTopBg = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.myzoe_top_bg)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        uploadManager=new UploadManager();
        myZoeTopImg=(ImageView)getView(R.id.myZoeTopImg);
        myZoeTitleLay=(LinearLayout)getView(R.id.myZoeTitleLay);
        myZoeNameTextView=(CustomFontTextView)getView(R.id.myZoeNameTextView);
        myZoeHeadPortraitImageView=(RoundImageView)getView(R.id.myZoeHeadPortraitImageView);
        myZoeCompanyNameTextView=(CustomFontTextView)getView(R.id.myZoeCompanyNameTextView);
        myZoeSetingImgBtn=(ImageButton)getView(R.id.myZoeSetingImgBtn);
        myZoeUserMessageRay = (RelativeLayout)getView(R.id.myZoeUserMessageRay);
        myZoeUserInfoLay = (LinearLayout)getView(R.id.myZoeUserInfoLay);
        myZoeAssetsLay_1 = (LinearLayout)getView(R.id.myZoeAssetsLay_1);
        myZoeAssetsNubText_1 = (CustomFontTextView)getView(R.id.myZoeAssetsNubText_1);
        myZoeAssetsNameText_1 = (CustomFontTextView)getView(R.id.myZoeAssetsNameText_1);
        myZoeAssetsLay_2 = (LinearLayout)getView(R.id.myZoeAssetsLay_2);
        myZoeAssetsNubText_2 = (CustomFontTextView)getView(R.id.myZoeAssetsNubText_2);
        myZoeAssetsNameText_2 = (CustomFontTextView)getView(R.id.myZoeAssetsNameText_2);
        myZoeAssetsLay_3 = (LinearLayout)getView(R.id.myZoeAssetsLay_3);
        myZoeAssetsNubText_3 = (CustomFontTextView)getView(R.id.myZoeAssetsNubText_3);
        myZoeAssetsNameText_3 = (CustomFontTextView)getView(R.id.myZoeAssetsNameText_3);
        myZoeWelfarePlusOrderLay = (LinearLayout)getView(R.id.myZoeWelfarePlusOrderLay);
        myZoeInsuranceOrderLay = (LinearLayout)getView(R.id.myZoeInsuranceOrderLay);
        myZoePhysicalExaminationOrderLay = (LinearLayout)getView(R.id.myZoePhysicalExaminationOrderLay);
        myZoeCouponLay = (LinearLayout)getView(R.id.myZoeCouponLay);
        orderLine_1=getView(R.id.orderLine_1);
        orderLine_2=getView(R.id.orderLine_2);
        myZoeAddressManageLay = (LinearLayout)getView(R.id.myZoeAddressManageLay);
        myZoeFeedBackLay = (LinearLayout)getView(R.id.myZoeFeedBackLay);
        myZoeCustomerServiceLay = (LinearLayout)getView(R.id.myZoeCustomerServiceLay);
        // The title bar is sized to sit under the status bar: on API 23 and above it is 44 dp plus
        // the status-bar height, below that 38 dp plus it. If dip2px gives 88 px for 44 dp and the
        // status bar is 48 px, the bar is 136 px tall. In both branches the top padding equals the
        // status-bar height, so the content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height=DensityUtil.dip2px(getActivity(), 44)+ImmersedStatusbarUtils.getStatusBarHeight(getActivity());
            myZoeTitleLay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Height));
            myZoeTitleLay.setPadding(24, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),24,0);
        }else{
            myZoeTitleLay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 38)+ImmersedStatusbarUtils.getStatusBarHeight(getActivity())));
            myZoeTitleLay.setPadding(24, ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),24,0);
        }
        myZoeNameTextView.setCompoundDrawablePadding(34);
        // The badge is attached to the message entry and left hidden here; only UserMessageNub
        // makes it visible, when the count is non-zero.
        badgeView=new BadgeView(getActivity(),myZoeUserMessageRay);
        badgeView.setWidth(32);
        badgeView.setHeight(32);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(0xffee3124);
        badgeView.setTextSize(7);
        badgeView.setBadgeMargin(0, 0);
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);
    }

    /**
     * Runs on every onResume, so changes made in other screens, such as a new name or avatar,
     * appear when the user comes back.
     */
    private void initData() {
        // Looks up the stored user by the id kept in MyApplication; a null result takes the else
        // branch below.
        userInfo=UserInfoBean.findById(UserInfoBean.class,MyApplication.getRec());
        if(userInfo!=null){
            // A null value, an empty string or the literal text "null" all count as no avatar, and
            // the bundled default head is shown instead.
            if(userInfo.getHeadPicUrl()!=null&&!userInfo.getHeadPicUrl().equals("")&&!userInfo.getHeadPicUrl().equals("null")){
                imageLoader.displayImage(userInfo.getHeadPicUrl(), myZoeHeadPortraitImageView, options);
            }else{
                myZoeHeadPortraitImageView.setImageResource(R.mipmap.icon_head_default);
            }
            if(userInfo.getBackgrondImg()!=null&&!userInfo.getBackgrondImg().equals("")&&!userInfo.getBackgrondImg().equals("null")){
                imageLoader.displayImage(userInfo.getBackgrondImg(), myZoeTopImg, myZoeTopBg);
            }else{
                myZoeTopImg.setImageResource(R.mipmap.myzoe_top_bg);
            }
            myZoeNameTextView.setText(userInfo.getName());
            myZoeCompanyNameTextView.setText(userInfo.getCompanyName());
            // These flags only ever set entries to GONE and never back to VISIBLE, so an entry
            // hidden once stays hidden for as long as this view lives.
            if(!userInfo.isShowOrder()){
                myZoeWelfarePlusOrderLay.setVisibility(View.GONE);
                orderLine_1.setVisibility(View.GONE);
            }
            if(!userInfo.isShowInsurance()){
                myZoeInsuranceOrderLay.setVisibility(View.GONE);
                orderLine_2.setVisibility(View.GONE);
            }
            if(!userInfo.isShowPhysicalExam()){
                myZoePhysicalExaminationOrderLay.setVisibility(View.GONE);
            }
        }else{
            // With no stored user, the names are cleared and the insurance and physical-exam
            // entries are hidden together with both separators; the welfare order entry stays
            // visible.
            myZoeHeadPortraitImageView.setImageResource(R.mipmap.icon_head_default);
            myZoeNameTextView.setText(null);
            myZoeCompanyNameTextView.setText(null);
            orderLine_1.setVisibility(View.GONE);
            myZoeInsuranceOrderLay.setVisibility(View.GONE);
            orderLine_2.setVisibility(View.GONE);
            myZoePhysicalExaminationOrderLay.setVisibility(View.GONE);
        }

        // Sends three separate requests, the two that need the user token reading it from
        // preferences under "UserToken"; each reply arrives through FuCurrency, CallCenter or
        // UserMessageNub.
        if(netConnect){
            //getFuCurrency
            mPresenter.FuCurrency(getActivity(),PreferencesUtils.getString(getActivity(),"UserToken"));
            //getCustomerServicePhone
            mPresenter.CallCenter(getActivity(),MyApplication.getCompanyID());
            //getUserMessageNub
            mPresenter.UserMessageNub(getActivity(),PreferencesUtils.getString(getActivity(),"UserToken"));
        }else {
            ToastUtil.showShortToast(getActivity(),R.string.not_net);
        }
    }

    @Override
    public void FuCurrency(FuCurrencyRoot Root) {
        // A null reply or a non-zero code leaves the earlier beans and texts as they were.
        if(Root!=null&&Root.getCode()==0){
            myZoeAssets_1=Root.getData().getFb();
            myZoeAssets_2=Root.getData().getPp();
            myZoeAssets_3=Root.getData().getCp();
            // Each balance goes through CurrencyUtil.formatDouble before display, and the
            // account's own name becomes the label under it.
            myZoeAssetsNubText_1.setText(CurrencyUtil.formatDouble(myZoeAssets_1.getBalance()));
            myZoeAssetsNameText_1.setText(myZoeAssets_1.getAccountName());
            myZoeAssetsNubText_2.setText(CurrencyUtil.formatDouble(myZoeAssets_2.getBalance()));
            myZoeAssetsNameText_2.setText(myZoeAssets_2.getAccountName());
            myZoeAssetsNubText_3.setText(CurrencyUtil.formatDouble(myZoeAssets_3.getBalance()));
            myZoeAssetsNameText_3.setText(myZoeAssets_3.getAccountName());
        }
    }

    @Override
    public void initListeners() {
        // Every view here is dispatched by id in onClick; taps inside the two popups go to OnClick
        // and OnClickListener instead.
        myZoeSetingImgBtn.setOnClickListener(this);
        myZoeUserMessageRay.setOnClickListener(this);
        myZoeHeadPortraitImageView.setOnClickListener(this);
        myZoeUserInfoLay.setOnClickListener(this);
        myZoeAssetsLay_1.setOnClickListener(this);
        myZoeAssetsLay_2.setOnClickListener(this);
        myZoeAssetsLay_3.setOnClickListener(this);
        myZoeWelfarePlusOrderLay.setOnClickListener(this);
        myZoeInsuranceOrderLay.setOnClickListener(this);
        myZoePhysicalExaminationOrderLay.setOnClickListener(this);
        myZoeCouponLay.setOnClickListener(this);
        myZoeAddressManageLay.setOnClickListener(this);
        myZoeFeedBackLay.setOnClickListener(this);
        myZoeCustomerServiceLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myZoeSetingImgBtn:
                startActivity(new Intent(getActivity(), SetingActivity.class));
                break;
            case R.id.myZoeUserMessageRay:
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
            case R.id.myZoeHeadPortraitImageView:
                // Hides any open keyboard before the popup is shown from the bottom.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                headPortraitsPopwindow=new HeadPortraitsPopwindow(getActivity(),OnClick);
                // The popup is anchored to myZoePRay, which is looked up in the host activity
                // rather than in this fragment's view, and sits at the bottom centre.
                headPortraitsPopwindow.showAtLocation((View) getActivity().findViewById(R.id.myZoePRay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.myZoeUserInfoLay:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.myZoeAssetsLay_1:
                Intent intent_1=new Intent(getActivity(), FuCurrencyActivity.class);
                Bundle bundle_1=new Bundle();
                // If FuCurrency has not succeeded yet, this extra is null.
                bundle_1.putSerializable("FuCurrencyBean",myZoeAssets_1);
                intent_1.putExtras(bundle_1);
                startActivity(intent_1);
                break;
            case R.id.myZoeAssetsLay_2:
                Intent intent_2=new Intent(getActivity(), ZanIntegralActivity.class);
                Bundle bundle_2=new Bundle();
                bundle_2.putSerializable("FuCurrencyBean",myZoeAssets_2);
                intent_2.putExtras(bundle_2);
                startActivity(intent_2);
                break;
            case R.id.myZoeAssetsLay_3:
                Intent intent_3=new Intent(getActivity(), CashActivity.class);
                Bundle bundle_3=new Bundle();
                bundle_3.putSerializable("FuCurrencyBean",myZoeAssets_3);
                intent_3.putExtras(bundle_3);
                startActivity(intent_3);
                break;
            case R.id.myZoeWelfarePlusOrderLay:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.myZoeInsuranceOrderLay:
                if(netConnect){
                    // Assigns the shared Global field before asking the presenter; the reply comes
                    // back through getExternalLinkUrl, which opens the returned URL in
                    // WebViewActivity with Type 1.
                    Global.Post_DynamicApi="/back-user-web/user/user/insurance3rdLogin.do?type=2";
                    mPresenter.getExternalLinkUrl(getActivity());
                }else{
                    ToastUtil.showShortToast(getActivity(),R.string.not_net);
                }
                break;
            case R.id.myZoePhysicalExaminationOrderLay:
                // The physical-exam entry needs no request: it opens a fixed page under
                // Global.Host in WebViewActivity with Type 0.
                Intent intent1=new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("Url",Global.Host+"/appFgj/#/insurance");
                intent1.putExtra("Type",0);
                startActivity(intent1);
                break;
            case R.id.myZoeCouponLay:
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.myZoeAddressManageLay:
                startActivity(new Intent(getActivity(), AddressManagementActivity.class));
                break;
            case R.id.myZoeFeedBackLay:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.myZoeCustomerServiceLay:
                // Until CallCenter has stored data, tapping this entry has no effect.
                if(callCenterBean!=null){
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    myZoeCustomerServicePopwindow = new MyZoeCustomerServicePopwindow(getActivity(), callCenterBean, OnClickListener);
                    myZoeCustomerServicePopwindow.showAtLocation((View) getActivity().findViewById(R.id.myZoePRay),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    /**
     * Receives results from CropImageUtils: a photo taken or picked from the album is sent on to
     * cropping, and a finished crop starts the upload chain.
     */
    private CropImageUtils.OnResultListener onResultListener = new CropImageUtils.OnResultListener() {
        @Override
        public void takePhotoFinish(String path) {
            CropImageUtils.getInstance().cropPicture(getActivity(), path);
        }

        @Override
        public void selectPictureFinish(String path) {
            CropImageUtils.getInstance().cropPicture(getActivity(), path);
        }

        @Override
        public void cropPictureFinish(String path) {
            // Stored before the network check so getQiNiuToken can find the file.
            ImgPath=path;
            if(netConnect){
                // The dialog stays up until UpdateHeadPic or UpdateHeadError dismisses it; when
                // offline no dialog is created and only the toast shows.
                loadingDialog=new LoadingDialog(getActivity(),R.style.mystyle,R.layout.loading,"提交中");
                loadingDialog.show();
                mPresenter.getQiNiuToken(getActivity(),PreferencesUtils.getString(getActivity(),"UserToken"));
            }else {
                ToastUtil.showShortToast(getActivity(),R.string.not_net);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to CropImageUtils, which decides from the request code
        // whether it belongs to the camera, album or crop step and calls onResultListener.
        CropImageUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, onResultListener);
    }

    @Override
    public void getQiNiuToken(QiNiuTokenRoot Data) {
        if(Data==null||Data.getCode()!=0){
            UpdateHeadError();
            return;
        }
        // Gives each upload its own object name, built from a fixed prefix plus a timestamp down
        // to milliseconds.
        String Key="WelfarePlus_Icon_"+new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
        // Uploads the cropped file at ImgPath with the returned token; the completion handler runs
        // when Qiniu answers, and the final null means no extra upload options.
        uploadManager.put(new File(ImgPath), Key, Data.getData(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only a successful upload goes on to save the new URL; a failed one closes the
                // loading dialog shown in cropPictureFinish.
                if (info.isOK()) {
                    if(netConnect){
                        // The public URL is Global.QiNiuImgHeadUrl followed by the uploaded key,
                        // and it is sent to the server as the new avatar.
                        mPresenter.UpdateHeadPic(getActivity(),Global.QiNiuImgHeadUrl+key,PreferencesUtils.getString(getActivity(),"UserToken"));
                    }else{
                        ToastUtil.showShortToast(getActivity(),R.string.not_net);
                        UpdateHeadError();
                    }
                }else {
                    UpdateHeadError();
                }

            }
        }, null);
    }

    @Override
    public void UpdateHeadPic(UpdateHeadPicRoot Data) {
        // Any reply closes the dialog; a transport failure closes it through UpdateHeadError.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(Data!=null&&Data.getCode()==0){
            // The stored record is only updated when initData found one.
            if(userInfo!=null){
                userInfo.setHeadPicUrl(Data.getData());
                // save() returns the record id, which is put back into MyApplication so the next
                // initData loads the updated record.
                MyApplication.setRec(userInfo.save());
            }
            // Shows the new avatar at once, without waiting for the next resume.
            imageLoader.displayImage(Data.getData(), myZoeHeadPortraitImageView, options);
        }
    }

    @Override
    public void UpdateHeadError() {
        // The null check covers paths where no dialog was created, such as a crop finished while
        // offline.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void UserMessageNub(UserMessageNubRoot Data) {
        if(Data!=null&&Data.getCode()==0){
            if(Data.getData()!=0){
                badgeView.setText(String.valueOf(Data.getData()));
                badgeView.setVisibility(View.VISIBLE);
            }else {
                badgeView.setText(String.valueOf(0));
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void CallCenter(CallCenterRoot callCenterRoot) {
        // Only a zero code with non-null data replaces the stored bean; otherwise any earlier
        // value is kept.
        if(callCenterRoot!=null&&callCenterRoot.getCode()==0&&callCenterRoot.getData()!=null){
            callCenterBean=callCenterRoot.getData().getCallCenter();
        }
    }

    @Override
    public void getExternalLinkUrl(ExternalLinkUrlRoot Root) {
        // Opens the URL returned for the insurance entry; a failed reply opens nothing and shows
        // no message.
        if(Root!=null&&Root.getCode()==0&&Root.getData()!=null){
            Intent intent=new Intent(getActivity(),WebViewActivity.class);
            intent.putExtra("Url",Root.getData().getUrl());
            intent.putExtra("Type",1);
            startActivity(intent);
        }
    }

    /**
     *   头像选择
     */
    View.OnClickListener OnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed first on every tap, before the chosen source is opened.
            headPortraitsPopwindow.dismiss();
            switch (v.getId()) {
                case R.id.headPopPhotoText:
                    // The picked image comes back through onActivityResult and
                    // selectPictureFinish.
                    CropImageUtils.getInstance().openAlbum(getActivity());
                    break;
                case R.id.headPopPhotographText:
                    // Below API 23 the camera permission is granted at install, so the photo is taken at once.
                    if (PermissionUtil.isSupport(Build.VERSION_CODES.M)) {
                        // When the camera permission is missing it is requested, and
                        // onRequestPermissionsResult takes the photo once it is granted.
                        if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)){
                            CropImageUtils.getInstance().takePhoto(getActivity());
                        }else{
                            PermissionUtil.checkOnlyPermission(getActivity(), Manifest.permission.CAMERA);
                        }
                    } else {
                        CropImageUtils.getInstance().takePhoto(getActivity());
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            switch (permissions.length) {
                case 1:
                    if (permissions[0].equals(Manifest.permission.CAMERA)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            CropImageUtils.getInstance().takePhoto(getActivity());
                        }
                    }
                    if(permissions[0].equals(Manifest.permission.CALL_PHONE)){
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callCenterBean.getCallCenterPhone())));
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Handles taps inside the customer-service popup; only the phone entry is handled, and it
     * closes the popup first.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.myZoeCustomerServicePhoneText:
                    myZoeCustomerServicePopwindow.dismiss();
                    if (PermissionUtil.isSupport(Build.VERSION_CODES.M)) {
                        if (AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                            // The call is placed only when there is a call-centre number that is
                            // neither blank after trimming nor the literal text "null".
                            if(callCenterBean!=null&&!callCenterBean.getCallCenterPhone().trim().equals("")&&!callCenterBean.getCallCenterPhone().trim().equals("null")){
                                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callCenterBean.getCallCenterPhone()));
                                startActivity(phoneIntent);
                            }
                        }else{
                            // Asks for the call-phone permission; after a grant,
                            // onRequestPermissionsResult places the call.
                            PermissionUtil.checkOnlyPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        }
                    } else {
                        if(callCenterBean!=null&&!callCenterBean.getCallCenterPhone().trim().equals("")&&!callCenterBean.getCallCenterPhone().trim().equals("null")){
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callCenterBean.getCallCenterPhone()));
                            startActivity(phoneIntent);
                        }
                    }
                    break;
            }

        }

    };

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 means no network, and any other value counts as connected.
        if(netMobile==-1){
            netConnect=false;
        }else {
            netConnect = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile and starts the network refresh each time the fragment comes back to
        // the foreground.
        initData();
    }
}

/*
 * Shows the signed-in user's profile page: head picture, name and company from the local user
 * record, an unread-message badge, and entries that open orders, addresses, feedback, settings and
 * a customer-service popup. initViews builds the views and asks the presenter once for the
 * company's service contacts, while onResume reloads the local record and the message count each
 * time the page returns. Changing the head picture is a chain: the picture popup starts the camera
 * or album, onActivityResult crops the result, the presenter fetches an upload token,
 * UploadManager sends the cropped file, and UpdateHeadPic stores and redisplays the new address.
 * The netConnect flag, refreshed by onNetChange, is checked before each presenter request.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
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
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.FeedbackActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.SetingActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.UserMessageActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.popupwindow.CustomerServicePopwindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.HeadPortraitsPopwindow;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.CropImageUtils;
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
 * 我的中心界面
 */

public class MyCenterFragment extends    BaseMvpFragment<MyCenterPresenter,MyCenterModel>
                              implements View.OnClickListener,
                                         MyCenterContract.View{
    /**
     * Starts false, is set from isNetConnect in initViews and later only by onNetChange; each
     * presenter call in this class is skipped with a toast while it is false.
     */
    private boolean           netConnect              = false;           //网络是否连接
    private RelativeLayout    myCenterTitleRay        = null;            //标题布局
    private LinearLayout      myCenterTopLay          = null;            //头部布局
    private RoundImageView    myCenterHeadPortraitImageView   = null;    //圆形用户头像
    private CustomFontTextView myCenterNameTextView        = null;       //显示用户真实名
    private CustomFontTextView myCenterCompanyNameTextView = null;       //显示用户公司名
    private LinearLayout      myCenterOrderLay          = null;          //订单管理布局
    private LinearLayout      myCenterAddressManageLay  = null;          //地址管理
    private LinearLayout      myCenterFeedBackLay       = null;          //意见反馈
    private LinearLayout      myCenterCustomerServiceLay= null;          //客户服务
    private LinearLayout      myCenterSetingLay         = null;          //设置
    private BadgeView         badgeView;                                 //消息数量显示
    private RelativeLayout    userMessageRay            = null;          //消息布局
    private ImageButton       userMessageImgBtn         = null;          //消息按钮

    private HeadPortraitsPopwindow       headPortraitsPopwindow;         //设置头像
    private CustomerServicePopwindow     customerServicePopwindow;       //联系客服

    private ImageLoader        imageLoader;                              //显示头像
    private DisplayImageOptions options;                                 //显示头像

    /**
     * One instance is reused for every head-picture upload started from getQiNiuToken.
     */
    private UploadManager       uploadManager;                           //七牛上传
    /**
     * Written by cropPictureFinish and read by getQiNiuToken when the token reply arrives, so the
     * file uploaded is whichever crop finished last before that reply.
     */
    private String              ImgPath = "";                            //裁切图片路径
    /**
     * A new dialog is made for each crop that is submitted while online; it is closed by a refused
     * token, a failed upload, or the UpdateHeadPic reply.
     */
    private LoadingDialog       loadingDialog;                           //对话框
    /**
     * Reloaded by initData on every resume; UpdateHeadPic writes the new picture address into it
     * and saves it.
     */
    private UserInfoBean        userInfo;                                //用户信息
    private InputMethodManager  inputMethodManager;
    /**
     * Stays null until a CallCenter reply with code 0 and non-null data arrives; while null, the
     * customer-service entry ignores clicks.
     */
    private CallCenterBean      callCenterBean;                          //客户服务中心信息
    @Override
    public int setLayoutId() {
        return R.layout.fragment_mycenter;
    }

    @Override
    public void initViews() {
        netConnect = isNetConnect();                //获取网络连接状态
        imageLoader = ImageLoader.getInstance();
        if(!imageLoader.isInited())
            //判断imageLoader是否初始化
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The stub image shows while a picture loads, and loaded pictures are cached in memory and
        // on disk, so a repeat address is not fetched again.
        options = new DisplayImageOptions.Builder()
                                         .showStubImage(R.mipmap.icon_head_default)    //设置默认图片
                                         .cacheInMemory()
                                         .cacheOnDisc()
                                         .build();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        //实例UploadManager
        uploadManager      = new UploadManager();
        //标题布局
        myCenterTitleRay    = (RelativeLayout) getView(R.id.myCenterTitleRay);
        // On API 23 and up the title bar is 58 dp tall with the status bar height as top padding,
        // so the padding eats into that height; below API 23 the status bar height is added on top
        // of 38 dp. For example, if dip2px gives 174 px for 58 dp and the status bar is 72 px, the
        // newer branch leaves 102 px for content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myCenterTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity() , 58)));
            myCenterTitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),0,0);
        } else {
            myCenterTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(),38) + ImmersedStatusbarUtils.getStatusBarHeight(getActivity())));
            myCenterTitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),0,0);
        }
        myCenterTopLay      = (LinearLayout) getView(R.id.myCenterTopLay);                         //头部布局
        myCenterHeadPortraitImageView   = (RoundImageView) getView(R.id.myCenterHeadPortraitImageView);//圆形用户头像
        myCenterNameTextView        = (CustomFontTextView) getView(R.id.myCenterNameTextView);//显示用户真实名
        myCenterCompanyNameTextView = (CustomFontTextView) getView(R.id.myCenterCompanyNameTextView);//显示用户公司名
        myCenterOrderLay            = (LinearLayout) getView(R.id.myCenterOrderLay);           //订单管理布局
        myCenterAddressManageLay    = (LinearLayout) getView(R.id.myCenterAddressManageLay);   //地址管理
        myCenterFeedBackLay         = (LinearLayout) getView(R.id.myCenterFeedBackLay);        //意见反馈
        myCenterCustomerServiceLay  = (LinearLayout) getView(R.id.myCenterCustomerServiceLay); //客户服务
        myCenterSetingLay           = (LinearLayout) getView(R.id.myCenterSetingLay);          //设置
        userMessageRay              = (RelativeLayout) getView(R.id.userMessageRay);
        userMessageImgBtn           = (ImageButton) getView(R.id.userMessageImgBtn);
        myCenterNameTextView.setCompoundDrawablePadding(DensityUtil.dip2px(getActivity(),5));
        // The badge is attached to the message layout and hidden right after setup; only
        // UserMessageNub makes it visible again.
        badgeView           = new BadgeView(getActivity(), userMessageRay);
        badgeView.setWidth(32);
        badgeView.setHeight(32);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(0xffffffff);
        badgeView.setBadgeBackgroundColor(0xffee3124);
        badgeView.setTextSize(7);
        badgeView.setBadgeMargin(0, 0);
        badgeView.toggle();
        badgeView.setVisibility(View.GONE);
        // This is the only request for the service contacts, so if the device is offline here,
        // callCenterBean stays null and the customer-service entry does nothing until initViews
        // runs again.
        if(netConnect){
            mPresenter.CallCenter(getActivity(), MyApplication.getCompanyID());
        }else{
            ToastUtil.showShortToast(getActivity(),R.string.not_net);
        }
    }

    /**
     * Called from onResume, so the shown user data and badge are refreshed each time the page
     * comes back. It looks up the user record by the id from MyApplication.getRec(); with no
     * record, it shows the default picture and clears both texts.
     */
    private void initData() {
        userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        if(userInfo != null){
            // An empty string and the literal text "null" are both treated as no picture, so the
            // default image is shown instead of a failed load.
            if(userInfo.getHeadPicUrl()!=null&&!userInfo.getHeadPicUrl().equals("")&&!userInfo.getHeadPicUrl().equals("null")) {
                imageLoader.displayImage(userInfo.getHeadPicUrl(), myCenterHeadPortraitImageView, options);
            }else {
                myCenterHeadPortraitImageView.setImageResource(R.mipmap.icon_head_default);
            }
            myCenterNameTextView.setText(userInfo.getName());
            myCenterCompanyNameTextView.setText(userInfo.getCompanyName());
        }else{
            myCenterHeadPortraitImageView.setImageResource(R.mipmap.icon_head_default);
            myCenterNameTextView.setText(null);
            myCenterCompanyNameTextView.setText(null);
        }
        if(netConnect){
            // The message count is requested with the stored user token; its reply arrives in
            // UserMessageNub.
            mPresenter.UserMessageNub(getActivity(),PreferencesUtils.getString(getActivity(), "UserToken"));
        }else{
            ToastUtil.showShortToast(getActivity(),R.string.not_net);
        }
    }

    @Override
    public void initListeners() {
        // Every clickable view routes to onClick below, which tells them apart by view id.
        myCenterTopLay.setOnClickListener(this);
        myCenterHeadPortraitImageView.setOnClickListener(this);
        myCenterNameTextView.setOnClickListener(this);
        myCenterCompanyNameTextView.setOnClickListener(this);
        myCenterOrderLay.setOnClickListener(this);
        myCenterAddressManageLay.setOnClickListener(this);
        myCenterFeedBackLay.setOnClickListener(this);
        myCenterCustomerServiceLay.setOnClickListener(this);
        myCenterSetingLay.setOnClickListener(this);
        userMessageRay.setOnClickListener(this);
        userMessageImgBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Several ids share a target: both message views open the message list, and the top
        // layout, name and company all open the profile screen.
        switch (v.getId()){
            case R.id.userMessageRay:
            case R.id.userMessageImgBtn:
                       startActivity(new Intent(getActivity(), UserMessageActivity.class));
                    break;
            case R.id.myCenterTopLay:
            case R.id.myCenterNameTextView:
            case R.id.myCenterCompanyNameTextView:
                       startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    break;

            case R.id.myCenterHeadPortraitImageView:
                       // The keyboard is hidden before the picture popup opens at the bottom
                       // centre of the myCenterPRay view; the popup's clicks go to the OnClick
                       // listener.
                       inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                       headPortraitsPopwindow = new HeadPortraitsPopwindow(getActivity(),OnClick);
                       headPortraitsPopwindow.showAtLocation((View) getActivity().findViewById(R.id.myCenterPRay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            case R.id.myCenterOrderLay:
                    // Orders and address management both open the web view with the host plus a
                    // page path and Type 0; only the path differs.
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("Url", Global.Host+"/appFgj/#/shop/order");
                    intent.putExtra("Type", 0);
                    startActivity(intent);
                    break;
            case R.id.myCenterAddressManageLay:
                    Intent intent1=new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("Url", Global.Host+"/appFgj/#/shop/site");
                    intent1.putExtra("Type", 0);
                    startActivity(intent1);
                    break;
            case R.id.myCenterFeedBackLay:
                       startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
            case R.id.myCenterCustomerServiceLay:

                       // Clicks are ignored until the CallCenter reply has filled callCenterBean,
                       // because the popup is built from it.
                       if(callCenterBean!=null){
                           //弹出联系客服窗口
                           inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                           customerServicePopwindow = new CustomerServicePopwindow(getActivity(),callCenterBean,OnClickListener);
                           customerServicePopwindow.showAtLocation((View) getActivity().findViewById(R.id.myCenterPRay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                       }
                    break;
            case R.id.myCenterSetingLay:
                       startActivity(new Intent(getActivity(), SetingActivity.class));
                    break;
            default:
                    break;
        }
    }

    /**
     * 设置头像
     */
    View.OnClickListener OnClick = new View.OnClickListener(){
        // The popup is dismissed first, whichever item was tapped. Without the camera permission,
        // the app only asks for it, and the photo is taken later in onRequestPermissionsResult
        // once it is granted. The album is opened without a permission check.
        @Override
        public void onClick(View v) {
            headPortraitsPopwindow.dismiss();
            switch (v.getId()){
                case R.id.headPopPhotographText:
                    // On devices where isSupport(23) is false the photo is taken without a
                    // runtime permission check.
                    if (PermissionUtil.isSupport(Build.VERSION_CODES.M)) {
                        if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)){
                            CropImageUtils.getInstance().takePhoto(getActivity());
                        }else{
                            PermissionUtil.checkOnlyPermission(getActivity(), Manifest.permission.CAMERA);
                        }
                    }else{
                        CropImageUtils.getInstance().takePhoto(getActivity());
                    }
                    break;
                case R.id.headPopPhotoText:
                    //打开手机相册
                    CropImageUtils.getInstance().openAlbum(getActivity());
                    break;
            }
        }
    };

    /**
     * 客户中心
     */
    View.OnClickListener OnClickListener = new View.OnClickListener(){
        // Each branch closes the popup first. The phone branch places the call only when the
        // number is set, and on API 23 and up without CALL_PHONE it only asks for the permission,
        // leaving the call to onRequestPermissionsResult.
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.CustomerServicePhoneText:
                    customerServicePopwindow.dismiss();
                    if (PermissionUtil.isSupport(Build.VERSION_CODES.M)) {
                        if (AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)){
                            // The number is trimmed before the checks, so a value of only spaces
                            // counts as empty and no call is made.
                            if(callCenterBean!=null&&!callCenterBean.getCallCenterPhone().trim().equals("")&&!callCenterBean.getCallCenterPhone().trim().equals("null")) {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri
                                        .parse("tel:" + callCenterBean.getCallCenterPhone())));
                            }
                        }else{
                            PermissionUtil.checkOnlyPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        }
                    }else{
                        if(callCenterBean!=null&&!callCenterBean.getCallCenterPhone().trim().equals("")&&!callCenterBean.getCallCenterPhone().trim().equals("null")) {
                            startActivity(new Intent(Intent.ACTION_CALL, Uri
                                    .parse("tel:" + callCenterBean.getCallCenterPhone())));
                        }
                    }

                break;
                case R.id.CustomerServiceQQText:
                    customerServicePopwindow.dismiss();
                    //打开QQ
                    if (AppInfoUtil.isQQClientAvailable(getActivity())) {
                        // The chat is opened only when the QQ client is installed and the company
                        // QQ number is neither blank nor the text "null"; the number is put into
                        // the chat URI as it is, untrimmed.
                        if(callCenterBean!=null&&!callCenterBean.getCompanyQq().trim().equals("")&&!callCenterBean.getCompanyQq().trim().equals("null")) {
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + callCenterBean.getCompanyQq() + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } else {
                        ToastUtil.showShortToast(getActivity(), "请先安装QQ");
                    }
                break;
                case R.id.CustomerServiceWeChatText:
                    customerServicePopwindow.dismiss();
                    if (AppInfoUtil.isWeixinAvilible(getActivity())) {
                        // The WeChat launcher activity is started by explicit component in a new
                        // task, so WeChat opens on its home screen with no chat chosen.
                        Intent intentwx = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intentwx.setAction(Intent.ACTION_MAIN);
                        intentwx.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentwx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentwx.setComponent(cmp);
                        // Request code 0 is used here; like every other result, it is passed to
                        // CropImageUtils in onActivityResult.
                        startActivityForResult(intentwx, 0);
                    } else {
                        ToastUtil.showShortToast(getActivity(), "请先安装WeChat");
                    }
                break;
            }
        }
    };

    /**
     * 拍照和图库的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理拍照和选择图片
        CropImageUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            // Photos and album picks both go through cropPicture, so cropPictureFinish is the one
            // place where an upload starts.
            @Override
            public void takePhotoFinish(String path) {
                //拍完照后执行的方法
                //裁剪图片
                CropImageUtils.getInstance().cropPicture(getActivity(), path);
            }

            @Override
            public void selectPictureFinish(String path) {
                //选择完照片后执行的方法
                //裁剪图片
                CropImageUtils.getInstance().cropPicture(getActivity(), path);
            }

            @Override
            public void cropPictureFinish(String path) {
                //裁剪图片后执行的方法
                //提交头像
                ImgPath = path;
                // Offline, the crop is dropped after ImgPath is set, and no dialog or token
                // request is made.
                if(netConnect){
                    // The loading dialog is closed in UpdateHeadPic when its reply arrives, or
                    // when the token is refused or the upload fails.
                    loadingDialog = new LoadingDialog(getActivity(), R.style.mystyle, R.layout.loading, "提交中");
                    loadingDialog.show();
                    mPresenter.getQiNiuToken(getActivity(), PreferencesUtils.getString(getActivity(), "UserToken"));
                }else{
                    ToastUtil.showShortToast(getActivity(), R.string.not_net);
                }

            }
        });
    }

    /**
     * 获取七牛token
     * @param  Data
     */
    @Override
    public void getQiNiuToken(QiNiuTokenRoot Data) {
        // A null reply or a non-zero code closes the dialog and ends the chain, and the cropped
        // file is not uploaded.
        if (Data == null || Data.getCode() != 0) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }
        // The object key is a fixed prefix followed by the current time to the millisecond.
        String Key = "WelfarePlus_Icon_" + new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
        // The token from the reply authorises the upload, and the last argument leaves the upload
        // options unset.
        uploadManager.put(new File(ImgPath), Key, Data.getData(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success, the stored address is the image host prefix followed by the
                        // key the upload reports; on failure, the dialog closes and the server is
                        // not told.
                        if (info.isOK()) {
                            if(netConnect){
                                mPresenter.UpdateHeadPic(getActivity(), Global.QiNiuImgHeadUrl+key,PreferencesUtils.getString(getActivity(), "UserToken"));
                            }else{
                                ToastUtil.showShortToast(getActivity(),R.string.not_net);
                                loadingDialog.dismiss();
                            }
                        }else if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, null);
    }

    /**
     * 更新头像
     */
    @Override
    public void UpdateHeadPic(UpdateHeadPicRoot Data) {
        // The dialog is closed for any reply, but the local record changes only on code 0.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if(Data!=null&&Data.getCode() == 0){
            //更新数据库图片连接
            if(userInfo != null) {
                userInfo.setHeadPicUrl(Data.getData());
                // save returns the record id, which is stored back in MyApplication so the next
                // initData finds the same record.
                MyApplication.setRec(userInfo.save());
            }
            // The new picture is shown even when no local record exists to store it in.
            imageLoader.displayImage(Data.getData(), myCenterHeadPortraitImageView, options);
        }
    }

    /**
     * 用户消息数量
     * @param Data
     */
    @Override
    public void UserMessageNub(UserMessageNubRoot Data) {
        // A reply with a non-zero code leaves the badge as it was. Otherwise, a count of 5 shows
        // "5", and 0 hides the badge.
        if(Data!=null&&Data.getCode()==0){
            if(Data.getData()!=0){
                badgeView.setText(String.valueOf(Data.getData()));
                badgeView.setVisibility(View.VISIBLE);
            }else{
                badgeView.setText(String.valueOf(0));
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 客服中心
     * @param callCenterRoot
     */
    @Override
    public void CallCenter(CallCenterRoot callCenterRoot) {
       // A failed reply or empty data keeps any contacts already loaded.
       if(callCenterRoot!=null&&callCenterRoot.getCode()==0){
           if(callCenterRoot.getData()!=null) {
               callCenterBean = callCenterRoot.getData().getCallCenter();
           }
       }
    }

    /**
     * 系统权限回调
     * @param requestCode     请求码
     * @param permissions     当前请求的所有权限
     * @param grantResults    请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a result for a single permission is handled. A granted CAMERA takes the photo and a
        // granted CALL_PHONE places the call that the popup deferred; a denial or a
        // multi-permission result does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissions.length>0){
            switch (permissions.length){
                case 1:
                    if(permissions[0].equals(Manifest.permission.CAMERA)&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        CropImageUtils.getInstance().takePhoto(getActivity());
                    }else if(permissions[0].equals(Manifest.permission.CALL_PHONE)&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        startActivity(new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + callCenterBean.getCallCenterPhone())));
                    }

                    break;
            }

        }
    }
    /**
     * 网络监听
     * @param netMobile
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 counts as offline and any other value as connected; the value only changes the flag,
        // and nothing already running is retried.
        if(netMobile==-1){
            netConnect = false;
        }else{
            netConnect = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}

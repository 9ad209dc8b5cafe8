/*
 * Runs the settings screen: it shows the bound mobile number, the count of linked accounts, the
 * payment-password state and the cache size, and sends taps to other screens or to confirmation
 * dialogs. The base activity's hooks build the views and attach listeners. On every resume, if
 * netConnect is set, the activity asks the presenter for user info. The presenter's callback into
 * getUserInfo fills the labels and stores userInfo and AccountAssociatedState, which onClick reads
 * later. Logging out goes through a confirm dialog, then the presenter's LoginOut, then the
 * LoginOut callback, which clears preferences and opens the login screen.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus.AboutUsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.VerificationIdentityActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.AccountManagementActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DataCleanManager;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */

public class SetingActivity extends BaseMvpActivity<SetingPresenter, SetingModel> implements View.OnClickListener, SetingContract.View {
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    private LinearLayout accountManagementLay;
    private CustomFontTextView accountManagementHintText;
    private ImageView accountManagementImg;
    private LinearLayout clearCacheLay;
    private LinearLayout aboutUsLay;
    private RelativeLayout exitLoginRay;
    private LinearLayout bindingMobileLay;
    private LinearLayout setingUpdatePwdLay;
    private LinearLayout setingPaymentCodeLay;
    private CustomFontTextView setingPaymentCodeHintText;
    private CustomFontTextView bindingMobileHintTextView;
    private CustomFontTextView bindingMobileCustomFontTextView;
    private CustomFontTextView cacheSizeCustomFontTextView;
    /**
     * Null until a getUserInfo callback carries data. It is overwritten, possibly with null, on
     * every refresh, so the click handlers must check it.
     */
    private UserInfoBean userInfo;
    /**
     * Set once in initViewBefore and then kept current by onNetChange. It decides whether onResume
     * and the logout dialog send requests or only show a no-network toast.
     */
    private boolean netConnect = false;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * True only when the latest user info reported more than zero linked accounts. The account
     * management row ignores taps otherwise.
     */
    private boolean AccountAssociatedState = false;
    /**
     * Shared by several click branches. Each branch replaces it with a new Intent before use, so
     * no extras carry over between taps.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Recreated on every tap of the clear-cache row, so the dialog listener always dismisses the
     * most recent instance.
     */
    private CustomImportantDialog customImportantDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    public void initViewBefore() {
        // Sampled before the views exist. The first onResume request depends on this value, unless
        // onNetChange has fired by then.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = getView(R.id.TitleRay);
        TitleTextView = getView(R.id.TitleTextView);
        BackImageButton = getView(R.id.BackImageButton);
        accountManagementLay = getView(R.id.accountManagementLay);
        accountManagementHintText = getView(R.id.accountManagementHintText);
        accountManagementImg = getView(R.id.accountManagementImg);
        clearCacheLay = getView(R.id.clearCacheLay);
        aboutUsLay = getView(R.id.aboutUsLay);
        exitLoginRay = getView(R.id.exitLoginRay);
        bindingMobileLay = getView(R.id.bindingMobileLay);
        bindingMobileHintTextView = getView(R.id.bindingMobileHintTextView);
        bindingMobileCustomFontTextView = getView(R.id.bindingMobileCustomFontTextView);
        setingUpdatePwdLay = getView(R.id.setingUpdatePwdLay);
        setingPaymentCodeLay = getView(R.id.setingPaymentCodeLay);
        setingPaymentCodeHintText = getView(R.id.setingPaymentCodeHintText);
        cacheSizeCustomFontTextView = getView(R.id.cacheSizeCustomFontTextView);
    }

    @Override
    public void initViewAfter() {
        //Android 6.0及以上的标题栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Width -1 is MATCH_PARENT. Both branches pad the top by the status bar height so the
            // title sits below it. On M and above, the 58dp total height already includes that
            // padding. Below M, the height is 38dp plus the padding.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);

        }
        TitleTextView.setText("设置");
        try {
            // If the size lookup throws, the label keeps its layout text and the screen still
            // opens.
            cacheSizeCustomFontTextView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfo(UserInfoRoot Data) {
        // A response without data sets userInfo to null and leaves every label as it was. Later
        // taps on the payment and account rows are then ignored.
        userInfo = Data.getData();
        if (null != userInfo) {
            // A mobile number counts as bound only when it is non-null, non-empty and not the
            // literal text "null". Otherwise the row offers binding and clears the number.
            if (userInfo.getMobile() != null && !userInfo.getMobile().equals("") && !userInfo.getMobile().equals("null")) {
                bindingMobileHintTextView.setText("换绑手机");
                bindingMobileCustomFontTextView.setText(userInfo.getMobile());
            } else {
                bindingMobileHintTextView.setText("绑定手机");
                bindingMobileCustomFontTextView.setText("");
            }
            // For example, getUserNum 3 gives "您的手机已关联3个账号", shows the arrow image and enables
            // account management. A value of 0 or less hides the arrow and blocks the tap.
            if (userInfo.getUserNum() > 0) {
                accountManagementHintText.setText("您的手机已关联" + userInfo.getUserNum() + "个账号");
                accountManagementImg.setVisibility(View.VISIBLE);
                AccountAssociatedState = true;
            } else {
                accountManagementHintText.setText("请先绑定手机号码");
                accountManagementImg.setVisibility(View.GONE);
                AccountAssociatedState = false;
            }
            // Values other than 0 and 1 leave the hint text unchanged from its previous state.
            switch (userInfo.getIsPaymentCode()) {
                case 0://代表没支付密码
                    setingPaymentCodeHintText.setText("启用支付密码");
                    break;
                case 1://代表有支付密码
                    setingPaymentCodeHintText.setText("修改支付密码");
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        accountManagementLay.setOnClickListener(this);
        clearCacheLay.setOnClickListener(this);
        aboutUsLay.setOnClickListener(this);
        exitLoginRay.setOnClickListener(this);
        bindingMobileLay.setOnClickListener(this);
        setingUpdatePwdLay.setOnClickListener(this);
        setingPaymentCodeLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindingMobileLay://绑定手机
                startActivity(new Intent(this, VerificationIdentityActivity.class));
                break;
            case R.id.setingUpdatePwdLay://修改登录密码
                intent = new Intent(this, SetPasswordActivity.class);
                bundle = new Bundle();
                // SetPasswordActivity reads JoinType to choose its mode: 0 here for the login
                // password, 1 or 2 below for enabling or changing the payment password.
                bundle.putInt("JoinType", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.setingPaymentCodeLay://启用(修改)支付密码
                //用户信息尚未加载
                if (userInfo == null) {
                    break;
                }
                intent = new Intent(this, SetPasswordActivity.class);
                bundle = new Bundle();
                // If getIsPaymentCode is neither 0 nor 1, the bundle carries no JoinType, but the
                // activity is still started.
                switch (userInfo.getIsPaymentCode()) {
                    case 0://代表没支付密码
                        bundle.putInt("JoinType", 1);
                        break;
                    case 1://代表有支付密码
                        bundle.putInt("JoinType", 2);
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.BackImageButton://返回
                finish();
                break;
            case R.id.accountManagementLay://账户关联点
                // Both checks are needed, because AccountAssociatedState can stay true from an
                // earlier response after userInfo has become null.
                if (AccountAssociatedState && userInfo != null) {
                    intent = new Intent(this, AccountManagementActivity.class);
                    intent.putExtra("UserId", String.valueOf(userInfo.getUserId()));
                    startActivity(intent);
                }
                break;
            case R.id.clearCacheLay://清除缓存
                try {
                    // The dialog opens only when the reported size string differs from "0.00M".
                    // This test depends on the exact text format DataCleanManager returns.
                    if (!"0.00M".equals(DataCleanManager.getTotalCacheSize(this))) {
                        //弹出窗口
                        customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "您确定要清除缓存吗？", OnClickListener);
                        customImportantDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.aboutUsLay://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.exitLoginRay://退出登录
                //弹出窗口
                ExitLoginDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "您确定要退出登录吗？", OnClick);
                ExitLoginDialog.show();
                break;
        }
    }

    /**
     * 清除缓存dialog
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (customImportantDialog != null) {
                        customImportantDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    try {
                        DataCleanManager.clearAllCache(MyApplication.getApplication());
                        imageLoader.clearDiscCache();
                        cacheSizeCustomFontTextView.setText(DataCleanManager.getTotalCacheSize(SetingActivity.this));
                        if (customImportantDialog != null) {
                            customImportantDialog.dismiss();
                        }
                        ToastUtil.showShortToast(SetingActivity.this, "清除缓存成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 退出登录dialog
     */
    private CustomImportantDialog ExitLoginDialog;
    /**
     * Handles the logout dialog. Confirm dismisses the dialog before the network check, so without
     * a connection the user sees only the no-network toast and stays logged in.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (ExitLoginDialog != null) {
                        ExitLoginDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    if (ExitLoginDialog != null) {
                        ExitLoginDialog.dismiss();
                    }
                    if (netConnect) {
                        //退出登录接口
                        mPresenter.LoginOut(SetingActivity.this);
                    } else {
                        ToastUtil.showShortToast(SetingActivity.this, R.string.not_net);
                    }
                    break;
            }
        }
    };

    /**
     * 退出登录返回，回到登录页
     */
    @Override
    public void LoginOut(LoginOutRoot Root) {
        // Response codes 0 and 106 are both treated as a completed logout. A null root or any
        // other code leaves the user on this screen, with no message from this method.
        if (null != Root && (Root.getCode() == 0 || Root.getCode() == 106)) {
            // Clears every stored preference, including the UserToken that onResume sends, before
            // the login screen opens.
            PreferencesUtils.clearAll(this);
            MobclickAgent.onProfileSignOff();
            //重新登录
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing here removes the settings screen, so pressing back on the login screen
            // does not return to it.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the password, binding or account screens
        // refreshes the labels with new server data.
        if (netConnect) {
            //个人用户信息获取接口
            mPresenter.getUserInfo(SetingActivity.this, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(SetingActivity.this, R.string.not_net);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is treated as having no network. Every other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; repeats are ignored. The method returns
        // false for every key, so no event is reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

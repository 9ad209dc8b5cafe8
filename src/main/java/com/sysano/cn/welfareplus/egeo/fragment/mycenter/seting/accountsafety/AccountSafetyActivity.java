/*
 * Shows the account-security page: whether a mobile number is bound and whether a payment password
 * is set, with entries to phone binding and to SetPasswordActivity. On every resume with a
 * connection it asks AccountSafetyPresenter for user info using the stored UserToken preference.
 * The reply arrives in getUserInfo, which keeps the UserInfoBean and updates the labels. onClick
 * reads that kept bean to choose the JoinType passed to SetPasswordActivity, and netConnect tracks
 * connectivity through onNetChange.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.VerificationIdentityActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class AccountSafetyActivity extends BaseMvpActivity<AccountSafetyPresenter,AccountSafetyModel> implements View.OnClickListener,AccountSafetyContract.View{
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView , bindingMobileHintTextView , bindingMobileCustomFontTextView , setingPaymentCodeHintText;
    private ImageButton BackImageButton;
    private LinearLayout bindingMobileLay , setingUpdatePwdLay , setingPaymentCodeLay;
    /**
     * Checked in onResume before requesting user info; it starts from isNetConnect and is then
     * updated by onNetChange.
     */
    private boolean netConnect = false;
    /**
     * Null until the first user-info reply. The payment-code click does nothing until that reply
     * has arrived.
     */
    private UserInfoBean userInfo;
    /**
     * intent and bundle are rebuilt on each click that opens SetPasswordActivity, so nothing
     * carries over between clicks.
     */
    private Intent intent;
    private Bundle bundle;

    public AccountSafetyActivity() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_accountsafety;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        bindingMobileLay = (LinearLayout) getView(R.id.bindingMobileLay);
        bindingMobileHintTextView = (CustomFontTextView) getView(R.id.bindingMobileHintTextView);
        bindingMobileCustomFontTextView = (CustomFontTextView) getView(R.id.bindingMobileCustomFontTextView);
        setingUpdatePwdLay = (LinearLayout) getView(R.id.setingUpdatePwdLay);
        setingPaymentCodeLay = (LinearLayout) getView(R.id.setingPaymentCodeLay);
        setingPaymentCodeHintText = (CustomFontTextView) getView(R.id.setingPaymentCodeHintText);
    }

    @Override
    public void initViewAfter() {
        // Same sizing as the about page: top padding equals the status bar height; the bar is 58dp
        // on 6.0 and above, and 38dp plus the status bar below that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//安卓6.0及以上 系统适配
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else {//小于安卓6.0 系统适配
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        TitleTextView.setText("账户安全");
    }

    @Override
    public void getUserInfo(UserInfoRoot Data) {
        // A null reply or missing data keeps the earlier userInfo and labels.
        if (Data == null || Data.getData() == null) {
            return;
        }
        // 处理用户的信息
        userInfo = Data.getData();

        /*显示手机绑定状态*/
        if (userInfo.getMobile() == null || userInfo.getMobile().equals("") || userInfo.getMobile().equals("null")){
            // A mobile that is null, empty or the literal text "null" counts as unbound, so the
            // label offers binding and the number field is blanked; otherwise the label offers
            // rebinding and shows the number.
            bindingMobileHintTextView.setText("绑定手机");
            bindingMobileCustomFontTextView.setText("");
        }else {
            bindingMobileHintTextView.setText("换绑手机");
            bindingMobileCustomFontTextView.setText(userInfo.getMobile());
        }

        /*显示支付密码状态*/
        switch (userInfo.getIsPaymentCode()){
            // 0 means no payment password is set and 1 means one is; any other value leaves the
            // label unchanged.
            case 0:
                setingPaymentCodeHintText.setText("启用支付密码");
                break;
            case 1:
                setingPaymentCodeHintText.setText("修改支付密码");
                break;
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        bindingMobileLay.setOnClickListener(this);
        setingUpdatePwdLay.setOnClickListener(this);
        setingPaymentCodeLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setingPaymentCodeLay:/*开启支付密码或者修改支付密码*/
                if (userInfo == null) {
                    break;
                }
                intent = new Intent(this, SetPasswordActivity.class);
                bundle = new Bundle();
                /*分发到修改或者开启支付密码*/
                switch (userInfo.getIsPaymentCode()){
                    // Maps isPaymentCode to JoinType: 0 gives 1 (enable) and 1 gives 2 (change);
                    // any other value starts the activity with no JoinType in the bundle.
                    case 0:
                        bundle.putInt("JoinType",1);
                        break;
                    case 1:
                        bundle.putInt("JoinType",2);
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.setingUpdatePwdLay:/*修改密码*/
                intent = new Intent(this, SetPasswordActivity.class);
                bundle = new Bundle();
                // JoinType 0 opens SetPasswordActivity for the plain password change, which needs
                // no user info.
                bundle.putInt("JoinType",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bindingMobileLay:
                // Opens VerificationIdentityActivity with no extras, whether or not a mobile is
                // bound.
                startActivity(new Intent(this, VerificationIdentityActivity.class));
                break;
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the labels are refreshed after returning from the pages
        // opened here.
        if (netConnect){
            mPresenter.getUserInfo(this,PreferencesUtils.getString(this,"UserToken"));
        }else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    /**
     * 网络状态变化监听
     * @param netMobile
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 alone means offline.
        if (netMobile == -1){
            netConnect = false;
        }else {
            netConnect = true;
        }
    }

    /**
     * 按键处理事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes only on its first key event (repeat count 0); false is returned for every
        // key, reporting the event as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

/*
 * A screen where the user proves their identity with a code sent for their saved mobile number,
 * then moves on to BindingMobileNoActivity. It loads the current user from the local database and
 * keeps a per-day count of successful code requests in MyApplication.SafetySharedPreferences. Once
 * that count reaches five, an arithmetic check in a VerifyCodePopupWindow must be passed before
 * each further request. A successful send raises the count and starts a 60-second TimeCount that
 * locks the code button. The submit button is enabled only while the code field has text and calls
 * AuthenticationCode; a success result opens the binding screen and closes this one.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.BindingMobileNoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.entity.AuthenticationCodeRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.VerifyCodePopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class VerificationIdentityActivity extends BaseMvpActivity<VerificationIdentityPresenter, VerificationIdentityModel> implements View.OnClickListener, VerificationIdentityContract.View {

    private LinearLayout verificationIdentityLay;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private CustomFontTextView verificationEmailText;
    private CustomFontTextView verificationMobileText;
    private ClearEditText verificationCodeEditText;
    private CustomFontButton verificationCodeBtn;
    private CustomFontButton confirmSubmitVerificationBtn;
    /**
     * Starts false. initViewBefore sets it and onNetChange updates it. Requests are made only
     * while it is true; otherwise a "no network" toast is shown.
     */
    private boolean netConnect = false;
    /**
     * Successful code sends so far today, restored from preferences. At 5 or more, the code button
     * shows the arithmetic popup instead of sending.
     */
    private int Count = 0;
    /**
     * May be null if no record matches. Every request and the move to the next screen then do
     * nothing, with no message.
     */
    private UserInfoBean userInfo;
    /**
     * A new timer is made on each successful send; older ones are not cancelled here.
     */
    private TimeCount time;
    /**
     * A new popup is made each time the limit is hit. ClickListener reads that latest popup's
     * input and hint fields.
     */
    private VerifyCodePopupWindow verifyCodePopupWindow;
    private InputMethodManager inputMethodManager;

    @Override
    public int setLayoutId() {
        return R.layout.activity_verification_identity;
    }
    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // Looks the user up by the record id from MyApplication.getRec().
        userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The stored day defaults to today, so on first use the test passes and the stored count
        // defaults to 0. If the stored day is an earlier day, Count starts at 0 in memory. The
        // stored values are only overwritten at the next successful send.
        if(DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationIdentityCodeDay", DateUtil.getTodayDate()))){
            Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationIdentityCodeNub", 0);
        }else{
            Count = 0;
        }
    }
    @Override
    public void initViews() {
        verificationIdentityLay = (LinearLayout) getView(R.id.verificationIdentityLay);
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        verificationEmailText = (CustomFontTextView) getView(R.id.verificationEmailText);
        verificationMobileText = (CustomFontTextView) getView(R.id.verificationMobileText);
        verificationCodeEditText = (ClearEditText) getView(R.id.verificationCodeEditText);
        verificationCodeBtn = (CustomFontButton) getView(R.id.verificationCodeBtn);
        confirmSubmitVerificationBtn = (CustomFontButton) getView(R.id.confirmSubmitVerificationBtn);
    }
    @Override
    public void initViewAfter() {
        // From Android 6.0 the title bar has a fixed 58dp height with the status bar height as top
        // padding. Below that it is 38dp plus the status bar height, with the same padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        TitleTextView.setText("验证身份");
        // Without a user record both texts keep whatever the layout gives them.
        if(userInfo!=null){
            verificationEmailText.setText(userInfo.getMail());
            verificationMobileText.setText(userInfo.getMobile());
        }
        // Starts disabled because the code field starts empty; the TextWatcher below enables it.
        confirmSubmitVerificationBtn.setEnabled(false);
    }
    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        verificationCodeBtn.setOnClickListener(this);
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state and background change together, so clearing the field greys the
                // submit button again.
                if (verificationCodeEditText.getText().length() > 0) {
                    confirmSubmitVerificationBtn.setEnabled(true);
                    confirmSubmitVerificationBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    confirmSubmitVerificationBtn.setEnabled(false);
                    confirmSubmitVerificationBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        confirmSubmitVerificationBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                this.finish();
                break;
            case R.id.verificationCodeBtn:
                // For example, after five successful sends today Count is 5. The sixth tap then
                // hides the keyboard and shows the popup instead of sending a request.
                if(Count>=5){
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    verifyCodePopupWindow = new VerifyCodePopupWindow(this, ClickListener);
                    verifyCodePopupWindow.showAtLocation(verificationIdentityLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    if (userInfo!=null){
                        if (netConnect) {
                            // The code goes to the saved mobile number, with 2 passed as
                            // mobileType. The result comes back in getMobileAuthCode.
                            mPresenter.getMobileAuthCode(this, userInfo.getMobile() , 2);
                        } else {
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    }
                }
                break;
            case R.id.confirmSubmitVerificationBtn:
                // The button is disabled while the field is empty, but this check still shows a
                // prompt if it is clicked with no text.
                if (verificationCodeEditText.getText().toString().length() > 0) {
                    if (userInfo!=null){
                        if (netConnect) {
                            // Checks the typed code against the saved mobile number. The result
                            // comes back in AuthenticationCode.
                            mPresenter.AuthenticationCode(this, userInfo.getMobile() , verificationCodeEditText.getText().toString());
                        } else {
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    }
                }else{
                    ToastUtil.showShortToast(this,"请输入验证码");
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 counts as no network; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen only on the first key-down, not on auto-repeat events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }

    /**
     * 计算验证码
     */
    private View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmCalculationVerifyBtn:
                    if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
                        int result = 0;
                        switch (MyApplication.Operator) {
                            case 0:
                                result = MyApplication.Nub1 + MyApplication.Nub2;
                                break;
                            case 1:
                                result = MyApplication.Nub1 * MyApplication.Nub2;
                                break;
                        }
                        // The check is an exact string match, so input like "012" or " 12" fails.
                        if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(result))) {
                            if (userInfo!=null){
                                if (netConnect) {
                                    mPresenter.getMobileAuthCode(VerificationIdentityActivity.this, userInfo.getMobile() , 2);
                                } else {
                                    ToastUtil.showShortToast(VerificationIdentityActivity.this, R.string.not_net);
                                }
                            }
                            // The popup closes after a correct answer even if no request went out
                            // because userInfo is null or there is no network. Passing does not
                            // reset Count, so every later tap that day shows the popup again.
                            verifyCodePopupWindow.dismiss();
                        } else {
                            // A wrong answer keeps the popup open and turns the hint text red.
                            verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
                            verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
                        }
                    } else {
                        ToastUtil.showShortToast(VerificationIdentityActivity.this, "验证码不能为空哦！");
                    }
                    break;
            }
        }
    };

    /**
     * Same bookkeeping as getMobileAuthCode; only the toast differs, saying the code went to the
     * email address.
     */
    @Override
    public void getVerificationCode(VerificationCodeRoot Data) {
        if (Data != null && Data.getCode() == 0) {
            // Only a result code of 0 counts toward the daily limit. Day and count are committed
            // together, so reopening the screen on the same day restores the count.
            Count++;
            SharedPreferences.Editor edit = MyApplication.SafetySharedPreferences.edit();
            edit.putString("SafetyVerificationIdentityCodeDay", DateUtil.getTodayDate());
            edit.putInt("SafetyVerificationIdentityCodeNub", Count);
            edit.commit();
            ToastUtil.showShortToast(this, "验证码已发送至邮箱");
            verificationCodeBtn.setTextColor(Color.WHITE);
            verificationCodeBtn.setEnabled(false);
            verificationCodeBtn.setBackgroundResource(R.drawable.select_btn_whitebg);
            verificationCodeBtn.requestFocus();
            // The timer ticks once a second for one minute. During that time onTick keeps the
            // button unclickable, and onFinish restores it.
            time = new TimeCount(60000, 1000);
            time.start();
        }
    }

    @Override
    public void getMobileAuthCode(VerificationCodeRoot Data) {
        if (Data != null && Data.getCode() == 0) {
            // Raises the same daily counter used by the email path, so both kinds of request share
            // the limit of five.
            Count++;
            SharedPreferences.Editor edit = MyApplication.SafetySharedPreferences.edit();
            edit.putString("SafetyVerificationIdentityCodeDay", DateUtil.getTodayDate());
            edit.putInt("SafetyVerificationIdentityCodeNub", Count);
            edit.commit();
            ToastUtil.showShortToast(this, "验证码已发送，请注意查收");
            verificationCodeBtn.setTextColor(Color.WHITE);
            verificationCodeBtn.setEnabled(false);
            verificationCodeBtn.setBackgroundResource(R.drawable.select_btn_whitebg);
            verificationCodeBtn.requestFocus();
            // Disabling the button here together with the timer stops a second send until the
            // minute is up.
            time = new TimeCount(60000, 1000);
            time.start();
        }
    }
    /**
     * On code 0 this opens the binding screen and closes this one. It passes JoinType only,
     * without the mobile number that AuthenticationCode also sends.
     */
    @Override
    public void VerificationIdentity(VerificationCodeRoot verificationCodeRoot) {
        if (verificationCodeRoot != null && verificationCodeRoot.getCode() == 0) {
            if (userInfo!=null){
                Intent intent = new Intent(this, BindingMobileNoActivity.class);
                Bundle bundle = new Bundle();
                // A mobile that is null, empty or the literal text "null" counts as missing and
                // gives JoinType 2. Any other value gives JoinType 1.
                if(userInfo.getMobile()!=null&&!userInfo.getMobile().equals("")&&!userInfo.getMobile().equals("null")){
                    bundle.putInt("JoinType",1);
                }else{
                    bundle.putInt("JoinType",2);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }
    }
    @Override
    public void AuthenticationCode(AuthenticationCodeRoot Root) {
        // With a stored mobile, JoinType is 1 and the number goes along as "Mobile"; without one,
        // JoinType is 2 and no number is sent.
        if (Root != null && Root.getCode() == 0) {
            if (userInfo!=null){
                Intent intent = new Intent(this, BindingMobileNoActivity.class);
                Bundle bundle = new Bundle();
                if(userInfo.getMobile()!=null&&!userInfo.getMobile().equals("")&&!userInfo.getMobile().equals("null")){
                    bundle.putInt("JoinType",1);
                    bundle.putString("Mobile",userInfo.getMobile());
                }else{
                    bundle.putInt("JoinType",2);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen finishes after starting the binding screen, so Back from there does
                // not return here.
                finish();
            }
        }
    }

    /**
     * 定义计时器
     */
    class TimeCount extends CountDownTimer {

        /**
         * The caller passes the total time and tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verificationCodeBtn.setClickable(false);
            verificationCodeBtn.setText(millisUntilFinished / 1000 + "秒可重获");
        }

        @Override
        public void onFinish() {
            verificationCodeBtn.setText("获取验证码");
            verificationCodeBtn.setTextColor(0xFF323232);
            verificationCodeBtn.setBackgroundResource(R.drawable.default_btn_whitebg);
            verificationCodeBtn.setEnabled(true);
            verificationCodeBtn.setClickable(true);
        }
    }
}

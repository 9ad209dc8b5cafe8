/*
 * Drives e-mail registration. The user enters an address, requests an e-mail code, types the code
 * and a password twice, and submits; the presenter answers through getVerificationCode, Register
 * and getUserInfo. Successful code sends are counted per day in
 * MyApplication.SafetySharedPreferences, and once five are reached an arithmetic check popup must
 * be answered before each further request. After every successful send a 60-second TimeCount
 * blocks the code button. JoinType picks the ending: 0 stores the session and loads user info to
 * route onward, and 1 prefills the passed e-mail and simply closes after success.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.BindingMobileNoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity.RegisterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.VerifyCodePopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts both as the MVP view that receives presenter results and as the click listener for the
 * back, get-code and submit buttons.
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter,RegisterModel> implements View.OnClickListener, RegisterContract.View {
    private LinearLayout registerLayout;
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private ClearEditText registerEmailClearEditText;
    private ClearEditText registerVerificationCode;
    private CustomFontButton registerGetVerificationCodeBtn;
    private ClearEditText newRegisterPassword;
    private ClearEditText newRegisterConfirmPassword;
    private CustomFontButton confirmSubmitRegisterBtn;
    /**
     * Set only when JoinType is 1, from the "Email" extra, and read only under the same condition
     * in initViewAfter.
     */
    private String RegisteredEmail;
    /**
     * Countdown created and started after each successful code send; see TimeCount.
     */
    private TimeCount time;
    private InputMethodManager inputMethodManager;
    /**
     * Created anew on each code tap once the daily limit is reached; ClickListener and onKeyDown
     * both check that it exists and is showing.
     */
    private VerifyCodePopupWindow verifyCodePopupWindow;
    /**
     * 0 for normal registration and 1 for activating a linked account, read from the "JoinType"
     * extra with a default of 0.
     */
    private int JoinType;
    /**
     * Set from isNetConnect before the views are built and updated by onNetChange afterwards; both
     * code requests and submit check it before calling the presenter.
     */
    private boolean netConnect = false;
    /**
     * Restored in initViewBefore and raised in getVerificationCode; it decides when the arithmetic
     * popup is required.
     */
    private int Count = 0;//获取验证码次数
    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The stored day is read with today's date as its default, so if no day was ever saved the
        // test is true and the stored count (default 0) is used; a saved earlier day resets Count
        // to 0.
        if(DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationRegisterEmailCodeDay",DateUtil.getTodayDate()))){
            Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationRegisterEmailCodeNub",0); //通过获取的日期判断是否是同一天，若是则Count为sp中存储次数，否则为0；
        }else{
            Count = 0;
        }


        // A missing extra yields 0, the normal registration path.
        JoinType = getIntent().getIntExtra("JoinType",0);
        if(JoinType == 1){
            RegisteredEmail = getIntent().getStringExtra("Email");
        }
    }

    @Override
    public void initViews() {
        registerLayout = (LinearLayout)getView(R.id.registerLayout);
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);
        BackImageButton = (ImageButton)getView(R.id.BackImageButton);
        registerEmailClearEditText = (ClearEditText)getView(R.id.registerEmailClearEditText);
        registerVerificationCode = (ClearEditText)getView(R.id.registerVerificationCode);
        registerGetVerificationCodeBtn = (CustomFontButton)getView(R.id.registerGetVerificationCodeBtn);
        newRegisterPassword = (ClearEditText)getView(R.id.newRegisterPassword);
        newRegisterConfirmPassword = (ClearEditText)getView(R.id.newRegisterConfirmPassword);
        confirmSubmitRegisterBtn = (CustomFontButton)getView(R.id.confirmSubmitRegisterBtn);

    }

    @Override
    public void initViewAfter() {
        // On API 23 and up the title bar is a fixed 58dp tall with the status-bar height as top
        // padding; below that its height is 38dp plus the status-bar height, with the same
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else{
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        TitleTextView.setText("注册");
        // Submit stays disabled until the confirm-password watcher sees text.
        confirmSubmitRegisterBtn.setEnabled(false);

        // With JoinType 1 the e-mail is prefilled, so the code button is enabled at once instead
        // of waiting for the e-mail watcher.
        if(JoinType == 1){
            registerEmailClearEditText.setText(RegisteredEmail);
            registerGetVerificationCodeBtn.setEnabled(true);
            registerGetVerificationCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
        }else{
            registerGetVerificationCodeBtn.setEnabled(false);
        }

    }

    @Override
    public void getVerificationCode(VerificationCodeRoot Data) {
        // Only a non-null result with code 0 counts as a successful send; a non-null failure shows
        // its error, and a null result is ignored without a message.
        if(Data != null && Data.getCode() == 0){
            // Count is raised and saved together with today's date, so after the fifth success in
            // one day (Count reaching 5) the next tap opens the arithmetic popup.
            Count++;
            SharedPreferences.Editor editor = MyApplication.SafetySharedPreferences.edit();
            editor.putString("SafetyVerificationRegisterEmailCodeDay", DateUtil.getTodayDate()); //sp存储当前日期，如果不是当前时间，不存此值，只处理当天数据
            editor.putInt("SafetyVerificationRegisterEmailCodeNub", Count);					//sp存储次数
            editor.commit();
            ToastUtil.showShortToast(this,Data.getData());
            registerEmailClearEditText.clearFocus();
            // The button is disabled and a 60-second timer ticking every second is started, so
            // another request is blocked until TimeCount.onFinish.
            registerGetVerificationCodeBtn.setEnabled(false);
            registerGetVerificationCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
            registerVerificationCode.requestFocus();
            time = new TimeCount(60000,1000);
            time.start();
        }else if(Data != null){
            ToastUtil.showShortToast(this,Data.getError());
        }
    }

    @Override
    public void Register(RegisterRoot Data) {
        // On success, JoinType 0 saves the token, ID and name through PreferencesUtils and asks
        // the presenter for user info with the cookie value, which comes back in getUserInfo;
        // JoinType 1 just closes; any other JoinType only shows the toast.
        if(Data != null && Data.getCode() == 0){
            switch (JoinType) {
                case 0://普通注册

                    PreferencesUtils.putString(this, "UserToken", Data.getData().getCookieValue());
                    PreferencesUtils.putInt(this, "UserID", Data.getData().getId());
                    PreferencesUtils.putString(this, "UerName", Data.getData().getName());
                    mPresenter.getUserInfo(this, Data.getData().getCookieValue());
                    break;
                case 1://激活关联账号，回到账号管理
                    finish();
                    break;
            }
            ToastUtil.showShortToast(this,"注册成功");
        }else if(Data != null){
            ToastUtil.showShortToast(this,Data.getError());
        }
    }

    @Override
    public void getUserInfo(UserInfoRoot Data) {
        if (Data != null && Data.getCode() == 0) {
            // A mobile number counts as bound only when it is non-null, non-empty and not the
            // literal text "null"; bound users go to MyFragmentActivity, others to
            // BindingMobileNoActivity with JoinType 0.
            if(Data.getData().getMobile() != null && !Data.getData().getMobile().equals("") && !Data.getData().getMobile().equals("null")){/*绑定手机号*/
                Intent intent = new Intent(this, MyFragmentActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, BindingMobileNoActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("JoinType",0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // After routing, an empty message is posted to LoginActivity's static handler, the
            // company ID is stored and the mail is passed to MobclickAgent as the sign-in profile,
            // then this screen closes; a null or failed result leaves the screen open with no
            // message.
            LoginActivity.handler.sendMessage(new Message());
            MyApplication.setCompanyID(Data.getData().getCompanyId());
            /*友盟统计用户登录信息*/
            MobclickAgent.onProfileSignIn(Data.getData().getMail());
            RegisterActivity.this.finish();
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        registerEmailClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabling only checks for non-empty text; the address format is checked on focus
                // and on tap.
                if(registerEmailClearEditText.getText().toString().length() > 0){
                    registerGetVerificationCodeBtn.setEnabled(true);
                    registerGetVerificationCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }else{
                    registerGetVerificationCodeBtn.setEnabled(false);
                    registerGetVerificationCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        // The three focus listeners enforce fill order: the code field needs a valid e-mail, the
        // password field needs a code, and the confirm field needs a password; each sends focus
        // back to the earlier field and shows a toast.
        registerVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    if(registerEmailClearEditText.getText().toString().length() > 0){
                        // A non-empty but malformed address gives the format error, and an empty
                        // one gives the fill-in message.
                        if(!StringUtil.CheckEmail(registerEmailClearEditText.getText().toString())) {
                            registerEmailClearEditText.requestFocus();
                            ToastUtil.showShortToast(RegisterActivity.this,"邮箱格式错误");
                        }
                    }else{
                        registerEmailClearEditText.requestFocus();
                        ToastUtil.showShortToast(RegisterActivity.this,"请填写注册邮箱");
                    }
                }

            }
        });
        registerGetVerificationCodeBtn.setOnClickListener(this);
        newRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b ) {
                    // Only the presence of a code is checked here, not its value.
                    if(registerVerificationCode.getText().toString().length() <= 0){
                        registerVerificationCode.requestFocus();
                        ToastUtil.showShortToast(RegisterActivity.this,"请填写验证码");
                    }
                }
            }
        });
        newRegisterConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b ){
                    if(newRegisterPassword.getText().toString().length() <= 0){
                        newRegisterPassword.requestFocus();
                        ToastUtil.showShortToast(RegisterActivity.this,"请填写密码");
                    }
                }
            }
        });
        newRegisterConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled by the confirm field alone; every other field is checked in
                // onClick.
                if(newRegisterConfirmPassword.getText().toString().length() > 0){
                    confirmSubmitRegisterBtn.setEnabled(true);
                    confirmSubmitRegisterBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }else{
                    confirmSubmitRegisterBtn.setEnabled(false);
                    confirmSubmitRegisterBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        confirmSubmitRegisterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.registerGetVerificationCodeBtn:
                if(!StringUtil.CheckEmail(registerEmailClearEditText.getText().toString())){
                    ToastUtil.showShortToast(this,"邮箱格式错误");
                    registerEmailClearEditText.requestFocus();
                }else{
                    // Count combines today's stored total with sends made in this session; for
                    // example, after 5 sends today every further tap hides the keyboard and shows
                    // VerifyCodePopupWindow, whose confirm button is handled by ClickListener.
                    if (Count >= 5) { //达到五次显示计算验证码
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        verifyCodePopupWindow = new VerifyCodePopupWindow(RegisterActivity.this, ClickListener);
                        verifyCodePopupWindow.showAtLocation(registerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        // When offline, the not_net string is shown, nothing is sent and Count is
                        // unchanged.
                        if(netConnect) {
                            mPresenter.getVerificationCode(this,registerEmailClearEditText.getText().toString());
                        }else{
                            ToastUtil.showShortToast(this,R.string.not_net);
                        }
                    }
                }
                break;
            case R.id.confirmSubmitRegisterBtn:
                // Checks run in order: e-mail present, e-mail format, code present, passwords
                // equal, password rule; the first failure shows its toast and stops.
                if(registerEmailClearEditText.getText().toString().length() > 0) {
                    if(StringUtil.CheckEmail(registerEmailClearEditText.getText().toString())) {
                        if(registerVerificationCode.getText().length() > 0) {
                            if(newRegisterConfirmPassword.getText().toString().equals(newRegisterPassword.getText().toString())) {
                                // Only the confirm field goes through CheckPassWord, which is
                                // enough because it already equals the password.
                                if(StringUtil.CheckPassWord(newRegisterConfirmPassword.getText().toString())){
                                    String Email = registerEmailClearEditText.getText().toString();
                                    String Code = registerVerificationCode.getText().toString();
                                    // Both passwords are hashed with Md5Util here, so the
                                    // presenter and model receive hashes rather than the typed
                                    // text.
                                    String Password = Md5Util.getMD5Str(newRegisterPassword.getText().toString());
                                    String ConfirmPassword = Md5Util.getMD5Str(newRegisterConfirmPassword.getText().toString());

                                    if(netConnect) {
                                        mPresenter.Register(this,Email,Code,Password,ConfirmPassword);
                                    }else{
                                        ToastUtil.showShortToast(this,R.string.not_net);
                                    }
                                }else{
                                    ToastUtil.showShortToast(this,R.string.PasswordError);
                                }
                            }else{
                                ToastUtil.showShortToast(this,"密码与确认密码不一致哦");
                            }
                        }else{
                            ToastUtil.showShortToast(this,"验证码不能为空哦！");
                        }
                    }else{
                        ToastUtil.showShortToast(this,"邮箱格式错误");
                    }
                }else{
                    ToastUtil.showShortToast(this,"请填写注册邮箱");
                }
                break;
            case R.id.BackImageButton:
                finish();
                break;
        }

    }
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is the only value treated as disconnected; any other value sets netConnect to true.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }
    /*获取验证码计时间隔60秒可重新获取验证码*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, background, enabled and clickable flags so another code can be
            // requested.
            registerGetVerificationCodeBtn.setText("获取验证码");
            registerGetVerificationCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
            registerGetVerificationCodeBtn.setEnabled(true);
            registerGetVerificationCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is cleared on every tick, separately from the enabled flag; the label
            // shows whole seconds left, so 59999 ms left shows as 59 seconds.
            registerGetVerificationCodeBtn.setClickable(false);
            registerGetVerificationCodeBtn.setText(millisUntilFinished / 1000 + "秒可重获");
        }
    }

    /**
     * Handles clicks inside VerifyCodePopupWindow; only confirmCalculationVerifyBtn is acted on,
     * and only while the popup is showing.
     */
    private View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmCalculationVerifyBtn: //验证码ok
                    if (verifyCodePopupWindow != null && verifyCodePopupWindow.isShowing()) {
                        if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
                            int result = 0;
                            // The expected answer comes from MyApplication.Nub1 and Nub2: Operator
                            // 0 adds them, 1 multiplies them, and any other value leaves result at
                            // 0; for example, Nub1 3, Nub2 4 and Operator 1 expect the text "12".
                            switch (MyApplication.Operator) {
                                case 0:
                                    result = MyApplication.Nub1+MyApplication.Nub2;
                                    break;
                                case 1:
                                    result = MyApplication.Nub1*MyApplication.Nub2;
                                    break;
                            }

                            // The typed text is compared as a string, so "012" does not match 12;
                            // Count is not reset here, so every later request that day goes
                            // through the popup again.
                            if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(result))) { // 判断是否和结果一致
                                if(netConnect) {
                                    // 获取验证码
                                    mPresenter.getVerificationCode(RegisterActivity.this,registerEmailClearEditText.getText().toString());
                                }else{
                                    ToastUtil.showShortToast(RegisterActivity.this,R.string.not_net);
                                }
                                // The popup closes after a correct answer even when no request was
                                // sent because the device was offline.
                                verifyCodePopupWindow.dismiss();
                            } else {
                                // A wrong answer keeps the popup open and replaces its hint with
                                // an error message.
                                verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
                                verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
                            }
                        } else {
                            ToastUtil.showShortToast(RegisterActivity.this,"验证码不能为空哦！");
                        }

                    }
                    break;
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event (repeat count 0) is handled: it dismisses an open popup,
        // otherwise it closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (verifyCodePopupWindow != null && verifyCodePopupWindow.isShowing()) {
                verifyCodePopupWindow.dismiss();
            }else{
                RegisterActivity.this.finish();
            }
        }
        // Returns false whether or not the key was handled, and super is never called.
        return false;
    }
}

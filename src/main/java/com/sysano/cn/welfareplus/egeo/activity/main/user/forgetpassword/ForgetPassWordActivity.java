/*
 * Runs the email password-recovery screen: the user enters an email, requests a code, then enters
 * the code and a new password twice and submits. Button clicks validate the input and call
 * mPresenter, and results come back through ForgetPassWord and getVerificationCode. A per-day
 * count of successful code requests, held in Count and in MyApplication.SafetySharedPreferences,
 * decides whether a code is requested directly or only after an arithmetic check in
 * VerifyCodePopupWindow. netConnect, kept current by onNetChange, gates every request. TimeCount
 * locks the code button for 60 seconds after each successful request.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword;

import android.content.SharedPreferences;
import android.os.Build;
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
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.VerifyCodePopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * @func 找回密码Activity
 */
public class ForgetPassWordActivity extends BaseMvpActivity<ForgetPassWordPresenter, ForgetPassWordModel> implements View.OnClickListener, ForgetPassWordContract.View {

    private RelativeLayout TitleRay;//自定义标题栏布局
    private CustomFontTextView TitleTextView;//自定义字体标题
    private ImageButton BackImageButton;//返回按钮
    private ClearEditText emailClearEditText;//邮箱自定义输入框
    private ClearEditText verificationCodeClearEditText;//验证码自定义输入框
    private ClearEditText newPasswordClearEditText;//新密码自定义输入框
    private ClearEditText newConfirmPasswordClearEditText;//确认密码自定义输入框
    private CustomFontButton GetVerificationCodeBtn;//获取验证码按钮
    private CustomFontButton confirmSubmitCustomFontButton;//确认提交按钮
    private LinearLayout forgetPassWordLay;//根布局
    private TimeCount time;//计时器
    private InputMethodManager inputMethodManager;//管理软键盘

    /**
     * Starts false, is set from isNetConnect() in initViewBefore, and is then updated by
     * onNetChange; every request path checks it first.
     */
    private boolean netConnect = false;//网络连接标志位
    /**
     * Counts the successful code requests made today; at 5 or more, the code button shows the
     * arithmetic popup instead of sending a request.
     */
    private int Count = 0;//计算一天该获取验证码次数

    @Override
    public int setLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The stored day defaults to today's date, so when nothing has been saved yet the check
        // passes and the count falls back to 0. If the saved day is, say, yesterday, Count
        // restarts at 0 here, but the preferences keep the old values until the next successful
        // request overwrites them.
        if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationForgetPassWordCodeDay", DateUtil.getTodayDate()))) {
            Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationForgetPassWordCodeNub", 0);
        } else {
            Count = 0;
        }
    }

    @Override
    public void initViews() {
        forgetPassWordLay = (LinearLayout) getView(R.id.forgetPassWordLay);
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        emailClearEditText = (ClearEditText) getView(R.id.emailClearEditText);
        verificationCodeClearEditText = (ClearEditText) getView(R.id.verificationCodeClearEditText);
        GetVerificationCodeBtn = (CustomFontButton) getView(R.id.GetVerificationCodeBtn);
        newPasswordClearEditText = (ClearEditText) getView(R.id.newPasswordClearEditText);
        newConfirmPasswordClearEditText = (ClearEditText) getView(R.id.newConfirmPasswordClearEditText);
        confirmSubmitCustomFontButton = (CustomFontButton) getView(R.id.confirmSubmitCustomFontButton);
    }

    @Override
    public void initViewAfter() {
        // From Android M the title bar is 58dp tall with the status-bar height as top padding, so
        // its inner area is 58dp minus that padding. Below M it is 38dp plus the status-bar height
        // with the same padding, so the inner area keeps the full 38dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("找回密码");
        // Both buttons start disabled until their text watchers see input in the email field and
        // the confirm-password field.
        GetVerificationCodeBtn.setEnabled(false);
        confirmSubmitCustomFontButton.setEnabled(false);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        emailClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the email format is checked on click with
                // StringUtil.CheckEmail.
                if (emailClearEditText.getText().toString().length() > 0) {
                    GetVerificationCodeBtn.setEnabled(true);
                    GetVerificationCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    GetVerificationCodeBtn.setEnabled(false);
                    GetVerificationCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        GetVerificationCodeBtn.setOnClickListener(this);
        newConfirmPasswordClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled from the confirm-password field alone; the other fields are
                // validated on click.
                if (newConfirmPasswordClearEditText.getText().toString().length() > 0) {
                    confirmSubmitCustomFontButton.setEnabled(true);
                    confirmSubmitCustomFontButton.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    confirmSubmitCustomFontButton.setEnabled(false);
                    confirmSubmitCustomFontButton.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        confirmSubmitCustomFontButton.setOnClickListener(this);
    }

    @Override
    public void ForgetPassWord(ForgetPassWordRoot Data) {
        // A null result does nothing. Code 0 means success and closes the screen, and any other
        // code shows the server's error text.
        if (Data != null && Data.getCode() == 0) { //当找回密码成功时
            ToastUtil.showShortToast(this, "密码修改成功！");
            finish();
        } else if (Data != null) {
            ToastUtil.showShortToast(this, Data.getError());
        }
    }

    @Override
    public void getVerificationCode(VerificationCodeRoot Data) {
        if (Data != null && Data.getCode() == 0) { //当获取验证码成功时
            // Count only grows on a successful request. The day and count are written together
            // with commit, which writes before it returns, so a later initViewBefore on the same
            // day reads the new total.
            Count += 1;
            SharedPreferences.Editor editor = MyApplication.SafetySharedPreferences.edit();//存储当前时间和获取验证码次数
            editor.putString("SafetyVerificationForgetPassWordCodeDay", DateUtil.getTodayDate());
            editor.putInt("SafetyVerificationForgetPassWordCodeNub", Count);
            editor.commit();
            emailClearEditText.clearFocus();//获取验证码成功时，显示倒计时，并清除对邮箱EditText的焦点
            // The button is disabled and the countdown starts. For example, the fifth success
            // today sets Count to 5, so the next click after the countdown goes to the arithmetic
            // popup.
            GetVerificationCodeBtn.setEnabled(false);
            GetVerificationCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
            // Runs 60 000 ms in total with a tick every 1000 ms. The label shows whole seconds
            // left by integer division, so 42 500 ms left shows 42.
            time = new TimeCount(60 * 1000, 1000);
            time.start();
        } else if (Data != null) {
            ToastUtil.showShortToast(this, Data.getError());
        }
    }

    /**
     * Handles clicks inside the popup. Only the confirmCalculationVerifyBtn id is acted on, and
     * only while the popup exists and is showing.
     */
    private View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmCalculationVerifyBtn://确认计算验证按钮
                    if (verifyCodePopupWindow != null && verifyCodePopupWindow.isShowing()) {
                        if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
                            int result = 0;
                            /**
                             * 根据MyApplication中的两个数和运算符（加或乘）计算结果加以验证
                             */
                            switch (MyApplication.Operator) {
                                // Operator 0 adds and 1 multiplies, so with Nub1 3 and Nub2 4 the
                                // expected answer is 7 or 12. Any other operator value leaves
                                // result at 0.
                                case 0:
                                    result = MyApplication.Nub1 + MyApplication.Nub2;
                                    break;
                                case 1:
                                    result = MyApplication.Nub1 * MyApplication.Nub2;
                                    break;
                            }
                            // The answer is compared as text, so "12" matches 12 but " 12" or
                            // "012" does not.
                            if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(result))) {
                                if (netConnect) {
                                    mPresenter.getVerificationCode(ForgetPassWordActivity.this, emailClearEditText.getText().toString());
                                } else {
                                    ToastUtil.showShortToast(ForgetPassWordActivity.this, R.string.not_net);
                                }
                                // The popup closes after a correct answer even when there is no
                                // network. Passing the check does not change Count, so every later
                                // request that same day goes through the popup again.
                                verifyCodePopupWindow.dismiss();
                            } else {
                                verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
                                verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
                            }
                        } else {
                            ToastUtil.showShortToast(ForgetPassWordActivity.this, "验证码不能为空哦！");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Assigned just before the popup is shown; ClickListener uses it to read the answer and to
     * dismiss the popup.
     */
    private VerifyCodePopupWindow verifyCodePopupWindow;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.GetVerificationCodeBtn:
                if (StringUtil.CheckEmail(emailClearEditText.getText().toString())) {
                    // Below the daily limit the code is requested at once. From the fifth success
                    // onward, the keyboard is hidden and the arithmetic popup is shown at the
                    // bottom of the root layout.
                    if (Count < 5) {
                        if (netConnect) {
                            mPresenter.getVerificationCode(this, emailClearEditText.getText().toString());
                        } else {
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);//关闭软键盘
                        verifyCodePopupWindow = new VerifyCodePopupWindow(this, ClickListener);
                        verifyCodePopupWindow.showAtLocation(forgetPassWordLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    ToastUtil.showShortToast(this, "邮箱输入有误");
                    emailClearEditText.requestFocus();
                }
                break;
            case R.id.confirmSubmitCustomFontButton:
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: email format, code present, new password present, both passwords equal,
                // StringUtil.CheckPassWord, then network.
                if (StringUtil.CheckEmail(emailClearEditText.getText().toString())) {
                    if (verificationCodeClearEditText.getText().length() > 0) {
                        if (newPasswordClearEditText.getText().toString().length() > 0) {
                            if (newPasswordClearEditText.getText().toString().equals(newConfirmPasswordClearEditText.getText().toString())) {
                                if (StringUtil.CheckPassWord(newConfirmPasswordClearEditText.getText().toString())) {
                                    if (netConnect) {
                                        String Email = emailClearEditText.getText().toString();
                                        String Code = verificationCodeClearEditText.getText().toString();
                                        // Both passwords are sent as MD5 digests from Md5Util.
                                        // Since they were already checked to be equal, the two
                                        // digests are the same.
                                        String NewPassword = Md5Util.getMD5Str(newPasswordClearEditText.getText().toString());
                                        String NewConfirmPassword = Md5Util.getMD5Str(newConfirmPasswordClearEditText.getText().toString());
                                        mPresenter.ForgetPassWord(this,
                                                Email,
                                                Code,
                                                NewPassword,
                                                NewConfirmPassword);
                                    } else {
                                        ToastUtil.showShortToast(this, R.string.not_net);
                                    }
                                } else {
                                    ToastUtil.showShortToast(this, R.string.PasswordError);
                                }
                            } else {
                                ToastUtil.showShortToast(this, "两次密码不一致哦");
                            }
                        } else {
                            ToastUtil.showShortToast(this, "请设置新密码");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "请输入验证码");
                    }
                } else {
                    ToastUtil.showShortToast(this, "邮箱输入有误");
                }
                break;
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    /**
     * Counts down on the code button after a successful request. onTick makes the button
     * unclickable on every tick, so even if the email watcher re-enables it mid-countdown, it
     * takes no clicks until onFinish restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            GetVerificationCodeBtn.setClickable(false);
            GetVerificationCodeBtn.setText(millisUntilFinished / 1000 + "秒可重获");
        }

        @Override
        public void onFinish() {
            GetVerificationCodeBtn.setText("获取验证码");
            GetVerificationCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
            GetVerificationCodeBtn.setEnabled(true);
            GetVerificationCodeBtn.setClickable(true);
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is the only value treated as no network; any other value sets netConnect to true.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back without key repeat closes the screen. The method returns false for every key, so
        // the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}

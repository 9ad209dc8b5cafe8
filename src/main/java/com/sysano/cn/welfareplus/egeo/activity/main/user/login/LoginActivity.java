/*
 * Drives a login screen with two modes: email plus password, and mobile number plus an SMS code.
 * Text watchers and focus listeners decide when the login and code buttons are enabled, while
 * onClick validates input and hands requests to mPresenter; the LoginContract.View callbacks
 * getMobileAuthCode, Login and getUserInfo receive the results. Daily counters in
 * MyApplication.SafetySharedPreferences, stored with today's date, switch in an arithmetic captcha
 * once they reach 5: an on-screen one for email login, and a popup one before another SMS code is
 * requested. A successful login stores the token, id and name, fetches user info, then opens
 * either mobile binding or the home activity and finishes.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.BindingMobileNoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.ForgetPassWordActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.RegisterActivity;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.popupwindow.VerifyCodePopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.AnimationUtils;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.Md5Util;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

/**
 * Acts as the LoginContract.View for LoginPresenter and handles clicks on its own views through
 * onClick; the popup and the exit dialog use the separate listener fields ClickListener and
 * OnClickListener.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements View.OnClickListener, LoginContract.View {
    //登录
    private RelativeLayout loginRay;//登录主体界面

    private ClearEditText loginEmailEditText;//登录邮箱
    private ClearEditText loginMobilePhoneEditText;//登录手机号
    private ClearEditText loginPasswordEditText;//登录密码
    /**
     * Answer box for the on-screen arithmetic captcha, whose row is made visible once today's
     * email counter reaches 5.
     */
    private ClearEditText safetyVerifyCodeEt;//验证码
    private ImageView LoginPwdManageImg;//密码状态管理图片
    private CustomFontButton loginBtn;//登录按钮
    private CustomFontTextView loginTextRegister;//注册账号
    private CustomFontTextView loginTextForgetPassWord;//忘记密码
    private CustomFontTextView loginTextToMode;//切换模式
    private ImageView IconLoginImgview;//登录方式图标
    private LinearLayout loginPasswordLay;//密码管理
    private View safetyVerifyXt;//安全验证线条
    private LinearLayout safetyVerifyLay;//验证码管理
    /**
     * Row holding the SMS code box and its button; the loginTextToMode handler shows it in mobile
     * mode and hides it in email mode.
     */
    private LinearLayout loginMobileLay;
    /**
     * Enabled by the phone watcher once any text is typed, disabled while TimeCount runs, and
     * re-enabled by TimeCount.onFinish.
     */
    private CustomFontButton LoginMobileCodeBtn;//获取验证码的按钮
    private ClearEditText loginMobileAuthCodeEditText;//验证码输入框
    /**
     * Tapping this row draws a new captcha problem through VerifyCode.
     */
    private LinearLayout safetyVerifyCodeLay;//验证码数字
    private ImageView verifyCodeImgNub_1;//数字
    private ImageView verifyCodeImgOperator;//运算符号
    private ImageView verifyCodeImgNub_2;//数字

    private boolean ShowPwd = false;//默认隐藏密码
    /**
     * Checked before every network request in onClick and in the popup listener; when it is false
     * the request becomes a not_net toast. Seeded in initViewBefore and updated by onNetChange.
     */
    private boolean netConnect = false; //判断网络
    /**
     * true means email-and-password mode, false means mobile-and-SMS mode; it picks the branch
     * taken by loginBtn and by the password focus check, and only the loginTextToMode click
     * changes it.
     */
    private boolean LoginMode = true;//登录模式
    /**
     * Recreated on each successful SMS code request; see getMobileAuthCode.
     */
    private TimeCount time;//倒计时

    private InputMethodManager inputMethodManager;
    /**
     * Popup captcha shown before an SMS code request once today's request count reaches 5; a new
     * instance is built each time it is shown.
     */
    private VerifyCodePopupWindow verifyCodePopupWindow;//计算验证码

    //生成验证码
    private Random random;
    /**
     * Operands 0 to 9 and operator (0 for plus, 1 for times) of the on-screen captcha, drawn by
     * VerifyCode; the login click recomputes the expected answer from them rather than storing it.
     */
    private int Nub1, Nub2, Operator;

    /**
     * Number of SMS code requests made today; getMobileAuthCode stores it together with today's
     * date, so it restarts from 0 on a new day.
     */
    private int Count = 0;


    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Runs before any view is bound, so it only reads state: network status, the keyboard service
     * and today's SMS request count.
     */
    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        //软键盘管理
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //登录获取验证码次数
        if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginMobileCodeDay", DateUtil.getTodayDate()))) {
            // Reached when the stored day equals today; because getString defaults to today's
            // date, a missing key also lands here, and getInt then gives 0. Example: with the
            // stored day set to yesterday, Count becomes 0 even if 5 was stored.
            Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginMobileCodeNub", 0);
        } else {
            Count = 0;
        }
    }

    /**
     * Binds every view field; later methods dereference these fields, so this must run before
     * initViewAfter and initListeners.
     */
    @Override
    public void initViews() {
        //登录主体界面
        loginRay = getView(R.id.loginRay);
        //输入邮箱地址
        loginEmailEditText = getView(R.id.loginEmailEditText);
        loginMobilePhoneEditText = getView(R.id.loginMobilePhoneEditText);
        //输入登录密码
        loginPasswordEditText = getView(R.id.loginPasswordEditText);
        safetyVerifyCodeEt = getView(R.id.safetyVerifyCodeEt);
        //控制密码显示或隐藏
        LoginPwdManageImg = getView(R.id.LoginPwdManageImg);
        //登录按钮
        loginBtn = getView(R.id.loginBtn);
        //注册账号
        loginTextRegister = getView(R.id.loginTextRegister);
        //忘记密码
        loginTextForgetPassWord = getView(R.id.loginTextForgetPassWord);
        //切换模式
        loginTextToMode = getView(R.id.loginTextToMode);
        //登录方式图标
        IconLoginImgview = getView(R.id.IconLoginImgview);
        loginPasswordLay = getView(R.id.loginPasswordLay);
        //安全验证的线条
        safetyVerifyXt = getView(R.id.safetyVerifyXt);
        //安全验证
        safetyVerifyLay = getView(R.id.safetyVerifyLay);

        loginMobileLay = getView(R.id.loginMobileLay);

        LoginMobileCodeBtn = getView(R.id.LoginMobileCodeBtn);
        loginMobileAuthCodeEditText = getView(R.id.loginMobileAuthCodeEditText);
        //安全验证
        safetyVerifyCodeLay = getView(R.id.safetyVerifyCodeLay);
        //安全验证数字、符号
        verifyCodeImgNub_1 = getView(R.id.verifyCodeImgNub_1);
        verifyCodeImgOperator = getView(R.id.verifyCodeImgOperator);
        verifyCodeImgNub_2 = getView(R.id.verifyCodeImgNub_2);
        //默认不能点击
        loginBtn.setEnabled(false);
        // Both buttons start disabled and are enabled only by the text watchers set up in
        // initListeners.
        LoginMobileCodeBtn.setEnabled(false);
    }

    /**
     * Creates the two static handlers, restores the saved email, and shows the captcha row
     * straight away if today's email counter is already 5 or more.
     */
    @Override
    public void initViewAfter() {
        //finish当前界面
        handler = new Handler() {
            // Any message, whatever its what or payload, just finishes this activity.
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                finish();
            }
        };

        // Assigned here, so it is null until initViewAfter has run; posting to it re-runs the
        // email counter check so the captcha can appear without reopening the screen.
        SafetyHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The same test is used throughout: the stored email day equals today (a missing
                // day counts as today) and the stored count is at least 5. Example: day today with
                // count 5 gives true; count 4 gives false and nothing changes.
                if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginEmailDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginEmailNub", 0) >= 5) {
                    //删除编辑框里面的东西
                    safetyVerifyCodeEt.setText("");
                    //将光标定位到密码
                    loginPasswordEditText.requestFocus();
                    // Puts the cursor after the existing password text; the instanceof check
                    // guards the cast to Spannable.
                    CharSequence loginpassword = loginPasswordEditText.getText();
                    if (loginpassword instanceof Spannable) {
                        Spannable spanText = (Spannable) loginpassword;
                        Selection.setSelection(spanText, loginpassword.length());
                    }
                    // A fresh operand pair and operator are drawn before the row appears, so the
                    // previous answer no longer matches.
                    VerifyCode();
                    safetyVerifyXt.setVisibility(View.VISIBLE);
                    safetyVerifyLay.setVisibility(View.VISIBLE);
                    //默认不能点击
                    loginBtn.setEnabled(false);
                    //设置按钮背景
                    loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        };

        //显示保存过的用户邮箱
        loginEmailEditText.setText(MyApplication.EmailSharedPreferences.getString("Email", ""));
        // Places the cursor after the restored email; with no saved email the default empty string
        // leaves the field empty.
        CharSequence loginEmail = loginEmailEditText.getText();
        if (loginEmail instanceof Spannable) {
            Spannable spanText = (Spannable) loginEmail;
            Selection.setSelection(spanText, loginEmail.length());
        }

        //判断今天邮箱登录次数是否过多
        if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginEmailDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginEmailNub", 0) >= 5) {
            // Startup form of the SafetyHandler check, without clearing fields or moving focus.
            VerifyCode();
            safetyVerifyXt.setVisibility(View.VISIBLE);
            safetyVerifyLay.setVisibility(View.VISIBLE);
            //默认不能点击
            loginBtn.setEnabled(false);
            //设置按钮背景
            loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
        }

    }

    /**
     * Wires click handling and the watchers that keep loginBtn and LoginMobileCodeBtn enabled only
     * while their input is present.
     */
    @Override
    public void initListeners() {

        LoginPwdManageImg.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginTextRegister.setOnClickListener(this);
        loginTextForgetPassWord.setOnClickListener(this);
        loginTextToMode.setOnClickListener(this);

        // Tapping the captcha digits redraws them through the safetyVerifyCodeLay case in onClick.
        safetyVerifyCodeLay.setOnClickListener(this);

        // Any edit of the phone number clears the SMS code box, so a code typed for the previous
        // number is discarded; the code button is enabled for any non-empty text, and the number
        // itself is validated only on click.
        loginMobilePhoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //清空验证码输入框
                loginMobileAuthCodeEditText.setText("");
                // 判断手机号是否输入
                if (loginMobilePhoneEditText.getText().toString().length() > 0) {
                    // 设置按钮为可点击
                    LoginMobileCodeBtn.setEnabled(true);
                    // 设置按钮背景
                    LoginMobileCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    // 不能点击
                    LoginMobileCodeBtn.setEnabled(false);
                    // 设置按钮背景
                    LoginMobileCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });

        // When the password box gains focus in email mode while the email is empty or invalid,
        // focus is pushed back to the email box with a shake and a toast, so the email must be
        // fixed first.
        loginPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获得焦点时
                    if (LoginMode) {
                        if (loginEmailEditText.getText().toString().length() == 0 || !StringUtil.CheckEmail(loginEmailEditText.getText().toString())) {
                            //邮箱输入有误,晃动+Toast提示，手动将焦点返回邮箱框
                            AnimationUtils.shakeAnimation(LoginActivity.this, loginEmailEditText);
                            // Picks the toast: an invalid-address message if something was typed,
                            // a prompt if the box is empty.
                            if (loginEmailEditText.getText().toString().length() > 0) {
                                ToastUtil.showShortToast(LoginActivity.this, "邮箱输入有误");
                            } else {
                                ToastUtil.showShortToast(LoginActivity.this, "请输入邮箱");
                            }
                            loginEmailEditText.requestFocus();
                            CharSequence loginEmail = loginEmailEditText.getText();
                            if (loginEmail instanceof Spannable) {
                                Spannable spanText = (Spannable) loginEmail;
                                Selection.setSelection(spanText, loginEmail.length());
                            }
                        }
                    }
                }

            }
        });

        // The login button needs at least 6 password characters; while today's email counter is 5
        // or more it stays disabled here, and the captcha watcher enables it instead. Example: 5
        // characters disables it, and 6 enables it when the counter is below 5.
        loginPasswordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断密码框是否被输入
                if (loginPasswordEditText.getText().toString().length() >= 6) {

                    if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginEmailDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginEmailNub", 0) >= 5) {
                        // 不能点击
                        loginBtn.setEnabled(false);
                        // 设置按钮背景
                        loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
                    } else {
                        // 设置按钮为可点击
                        loginBtn.setEnabled(true);
                        //设置背景
                        loginBtn.setBackgroundResource(R.drawable.select_btn_bg);
                    }
                } else {
                    // 不能点击
                    loginBtn.setEnabled(false);
                    // 设置按钮背景
                    loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });

        // Enables loginBtn for any non-empty captcha answer, whatever the password length; onClick
        // still checks the password and the answer.
        safetyVerifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断验证码是否已输入
                if (safetyVerifyCodeEt.getText().toString().length() > 0) {
                    // 设置按钮为可点击
                    loginBtn.setEnabled(true);
                    //设置背景
                    loginBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    // 无法点击
                    loginBtn.setEnabled(false);
                    //设置背景
                    loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });

        LoginMobileCodeBtn.setOnClickListener(this);

        // On entering the SMS code box, an empty or malformed phone number sends focus back to the
        // phone box with a shake and a toast.
        loginMobileAuthCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String MobilePhone = loginMobilePhoneEditText.getText().toString();
                    if (MobilePhone.length() > 0) {
                        if (!StringUtil.isMobileNumber(MobilePhone)) {
                            //手机号码输入有误,晃动+Toast提示，手动将焦点返回手机号框
                            AnimationUtils.shakeAnimation(LoginActivity.this, loginMobilePhoneEditText);
                            ToastUtil.showShortToast(LoginActivity.this, R.string.MobilePhone_Error);
                            loginMobilePhoneEditText.requestFocus();
                        }
                    } else {
                        //手机号码未输入,晃动+Toast提示，手动将焦点返回手机号框
                        AnimationUtils.shakeAnimation(LoginActivity.this, loginMobilePhoneEditText);
                        ToastUtil.showShortToast(LoginActivity.this, R.string.Hint_MobilePhone);
                        loginMobilePhoneEditText.requestFocus();
                    }

                }
            }
        });

        // In mobile mode the login button depends only on this box being non-empty; the phone
        // number is checked on click.
        loginMobileAuthCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断验证码是否已输入
                if (loginMobileAuthCodeEditText.getText().toString().length() > 0) {
                    // 设置按钮为可点击
                    loginBtn.setEnabled(true);
                    //设置背景
                    loginBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    // 无法点击
                    loginBtn.setEnabled(false);
                    //设置背景
                    loginBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
    }

    /**
     * Callback for an SMS code request. On code 0 it counts and stores the request, shows the
     * message returned in the reply, disables the code button and starts a 60 second countdown; a
     * null reply or any other code changes nothing.
     */
    @Override
    public void getMobileAuthCode(VerificationCodeRoot Data) {

        if (Data != null && Data.getCode() == 0) {
            // Example: with Count at 4 it becomes 5 and is stored with today's date, so the next
            // request on the same day goes through the popup captcha.
            Count++;
            SharedPreferences.Editor SEditor = MyApplication.SafetySharedPreferences.edit();
            SEditor.putString("SafetyVerificationLoginMobileCodeDay", DateUtil.getTodayDate());
            SEditor.putInt("SafetyVerificationLoginMobileCodeNub", Count);
            // commit writes synchronously, so the new count is stored before the countdown starts.
            SEditor.commit();

            ToastUtil.showShortToast(LoginActivity.this, Data.getData());
            loginMobilePhoneEditText.clearFocus();
            // 倒计时不能点击
            LoginMobileCodeBtn.setEnabled(false);
            // 设置按钮背景
            LoginMobileCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);

            // Moves focus to the code box so the received code can be typed at once.
            loginMobileAuthCodeEditText.requestFocus();

            //计时
            time = new TimeCount(60000, 1000);
            // Ticks every 1000 ms for 60000 ms; onTick shows the remaining whole seconds, and
            // onFinish restores the button.
            time.start();
        }
    }

    /**
     * Callback for both email and mobile login. On code 0 it stores the cookie value, user id and
     * name under the keys shown, then requests user info with that cookie; a null reply or any
     * other code leaves the screen as it is.
     */
    @Override
    public void Login(LoginRoot Data) {
        if (Data != null && Data.getCode() == 0) {
            //保存token和用户ID
            PreferencesUtils.putString(LoginActivity.this, "UserToken", Data.getData().getCookieValue());
            PreferencesUtils.putInt(LoginActivity.this, "UserID", Data.getData().getId());
            PreferencesUtils.putString(LoginActivity.this, "UerName", Data.getData().getName());
            // Login is not finished here; navigation waits for the getUserInfo callback.
            mPresenter.getUserInfo(LoginActivity.this, Data.getData().getCookieValue());
        }
    }

    /**
     * Completes login: a user without a stored mobile goes to BindingMobileNoActivity and any
     * other user goes to MyFragmentActivity; in both cases the company id is saved and this screen
     * closes.
     */
    @Override
    public void getUserInfo(UserInfoRoot Data) {

        if (Data != null && Data.getCode() == 0) {

            // A missing mobile may arrive as null, as an empty string or as the literal text
            // "null", so all three count as absent.
            if (Data.getData().getMobile() == null || Data.getData().getMobile().equals("") || Data.getData().getMobile().equals("null")) {
                Intent intent = new Intent(LoginActivity.this, BindingMobileNoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("JoinType", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                //进入首页
                startActivity(new Intent(LoginActivity.this, MyFragmentActivity.class));
            }
            //保存企业ID
            MyApplication.setCompanyID(Data.getData().getCompanyId());
            // Reports the sign-in to MobclickAgent, keyed by the user's mail.
            MobclickAgent.onProfileSignIn(Data.getData().getMail());
            // Closes the login screen after the next one has been started, so back does not return
            // here.
            finish();
        }
    }


    /**
     * Dispatches on view id for the activity's own views; clicks on unknown ids fall through to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.LoginPwdManageImg:
                // Toggles between masked and plain text and swaps the icon so it matches ShowPwd.
                if (ShowPwd) {
                    ShowPwd = false;
                    //隐藏密码
                    loginPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    LoginPwdManageImg.setImageResource(R.mipmap.icon_password_invisible);
                } else {
                    ShowPwd = true;
                    //显示密码
                    loginPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    LoginPwdManageImg.setImageResource(R.mipmap.icon_password_show);
                }
                //重绘
                loginPasswordEditText.postInvalidate();
                //切换后将EditText光标置于最后
                CharSequence loginemail = loginPasswordEditText.getText();
                // Puts the cursor back at the end of the password after the switch.
                if (loginemail instanceof Spannable) {
                    Spannable spanText = (Spannable) loginemail;
                    Selection.setSelection(spanText, loginemail.length());
                }
                break;
            case R.id.loginTextForgetPassWord:
                startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
                break;
            case R.id.LoginMobileCodeBtn:
                // The number is checked first, so only a valid number can trigger either the popup
                // captcha or a direct request.
                if (StringUtil.isMobileNumber(loginMobilePhoneEditText.getText().toString())) {
                    // Once today's SMS request count is 5 or more, the request goes through the
                    // popup captcha instead. Example: 4 stored for today sends directly; 5 stored
                    // for today opens the popup.
                    if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginMobileCodeDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginMobileCodeNub", 0) >= 5) {
                        //隐藏软盘
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The keyboard is hidden first, then the popup is shown at the bottom
                        // centre of loginRay.
                        verifyCodePopupWindow = new VerifyCodePopupWindow(this, ClickListener);
                        verifyCodePopupWindow.showAtLocation(loginRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        if (netConnect) {
                            // Under the daily limit and online, the code is requested directly for
                            // the typed number.
                            mPresenter.getMobileAuthCode(LoginActivity.this, loginMobilePhoneEditText.getText().toString(), 1);
                        } else {
                            ToastUtil.showShortToast(this, R.string.not_net);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(this, "手机号码输入有误");
                }
                break;
            case R.id.loginBtn:
                // Email mode needs a valid email and password, plus a correct captcha answer when
                // today's email counter is 5 or more; mobile mode needs a valid number and a
                // non-empty code.
                if (LoginMode) {
                    if (StringUtil.CheckEmail(loginEmailEditText.getText().toString())) {
                        if (StringUtil.CheckPassWord(loginPasswordEditText.getText().toString())) {
                            if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginEmailDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginEmailNub", 0) >= 5) {
                                if (safetyVerifyCodeEt.getText().toString().length() > 0) {
                                    int Code = 0;
                                    // Recomputes the expected answer from the stored operands;
                                    // before VerifyCode has run all three are 0, so the answer is
                                    // 0. Example: Nub1 7, Operator 1, Nub2 8 gives 56.
                                    switch (Operator) {
                                        case 0:
                                            Code = Nub1 + Nub2;
                                            break;
                                        case 1:
                                            Code = Nub1 * Nub2;
                                            break;
                                    }
                                    // Compared as text, so an answer such as "015" or one with
                                    // spaces is rejected even when the number is right.
                                    if (safetyVerifyCodeEt.getText().toString().equals(String.valueOf(Code))) {
                                        if (netConnect) {
                                            String Name = loginEmailEditText.getText().toString();
                                            // The presenter receives the string Md5Util.getMD5Str
                                            // returns for the password, not the typed text.
                                            String Pwd = Md5Util.getMD5Str(loginPasswordEditText.getText().toString());
                                            mPresenter.onLogin(LoginActivity.this, Name, Pwd);
                                        } else {
                                            ToastUtil.showShortToast(this, R.string.not_net);
                                        }
                                    } else {
                                        // A wrong answer clears the box and draws a new problem,
                                        // so each retry faces a fresh question.
                                        safetyVerifyCodeEt.setText("");
                                        VerifyCode();
                                        ToastUtil.showShortToast(this, "验证码输入有误");
                                    }
                                } else {
                                    ToastUtil.showShortToast(this, R.string.Hint_VerificationCode);
                                }
                            } else {
                                if (netConnect) {
                                    String Name = loginEmailEditText.getText().toString();
                                    String Pwd = Md5Util.getMD5Str(loginPasswordEditText.getText().toString());
                                    mPresenter.onLogin(LoginActivity.this, Name, Pwd);
                                } else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                            }
                        } else {
                            //密码输入有误,晃动+Toast提示，清空密码框
                            AnimationUtils.shakeAnimation(LoginActivity.this, loginPasswordEditText);
                            // Clearing the password also disables loginBtn through the password
                            // watcher.
                            loginPasswordEditText.setText("");
                            ToastUtil.showShortToast(LoginActivity.this, R.string.PasswordError);
                        }
                    } else {
                        //邮箱输入有误,Toast提示
                        ToastUtil.showShortToast(this, "邮箱输入有误");
                    }
                } else {
                    String MobilePhone = loginMobilePhoneEditText.getText().toString();
                    if (MobilePhone.length() > 0) {
                        if (StringUtil.isMobileNumber(MobilePhone)) {
                            String AuthCode = loginMobileAuthCodeEditText.getText().toString();
                            if (AuthCode.length() > 0) {
                                if (netConnect) {
                                    // The number and the SMS code are passed to the presenter
                                    // exactly as typed.
                                    mPresenter.MobileLogin(LoginActivity.this, MobilePhone, AuthCode);
                                } else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                            } else {
                                ToastUtil.showShortToast(this, R.string.Hint_VerificationCode);
                            }
                        } else {
                            ToastUtil.showShortToast(this, R.string.MobilePhone_Error);
                        }
                    } else {
                        ToastUtil.showShortToast(this, R.string.Hint_MobilePhone);
                    }
                }
                break;
            case R.id.loginTextToMode:
                // The target mode is chosen by comparing the label's current text with this
                // literal; any other text takes the email branch.
                if (loginTextToMode.getText().toString().equals("手机验证码登录")) {
                    if (loginPasswordEditText.hasFocus()) {
                        loginPasswordEditText.clearFocus();
                    }
                    IconLoginImgview.setImageResource(R.mipmap.icon_mobile);
                    LoginMode = false;
                    loginEmailEditText.setVisibility(View.GONE);
                    loginMobilePhoneEditText.setVisibility(View.VISIBLE);
                    loginMobilePhoneEditText.requestFocus();
                    loginTextToMode.setText(R.string.EmailLogin);
                    loginPasswordLay.setVisibility(View.GONE);
                    safetyVerifyXt.setVisibility(View.GONE);
                    safetyVerifyLay.setVisibility(View.GONE);
                    loginMobileLay.setVisibility(View.VISIBLE);
                } else {
                    if (loginPasswordEditText.hasFocus()) {
                        loginPasswordEditText.clearFocus();
                    }
                    IconLoginImgview.setImageResource(R.mipmap.icon_email);
                    LoginMode = true;
                    loginEmailEditText.setVisibility(View.VISIBLE);
                    loginEmailEditText.requestFocus();
                    loginMobilePhoneEditText.setVisibility(View.GONE);
                    loginTextToMode.setText(R.string.MobileLogin);
                    loginMobileLay.setVisibility(View.GONE);
                    loginPasswordLay.setVisibility(View.VISIBLE);
                    // Returning to email mode brings back the captcha row if today's email counter
                    // is still 5 or more; otherwise its visibility is left unchanged.
                    if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationLoginEmailDay", DateUtil.getTodayDate())) && MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginEmailNub", 0) >= 5) {
                        safetyVerifyXt.setVisibility(View.VISIBLE);
                        safetyVerifyLay.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.loginTextRegister:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.safetyVerifyCodeLay:
                VerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Draws two digits from 0 to 9 and an operator (0 plus, 1 times) into Nub1, Operator and Nub2
     * and shows matching images, so answers range from 0 to 81. The Random is created on first use
     * and reused afterwards.
     */
    private void VerifyCode() {
        if (random == null) {
            random = new Random();
        }
        Nub1 = random.nextInt(10);
        Operator = random.nextInt(2);
        Nub2 = random.nextInt(10);

        // One case for each possible nextInt(10) result, so every drawn digit has an image.
        switch (Nub1) {
            case 0:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_0);
                break;
            case 1:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_1);
                break;
            case 2:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_2);
                break;
            case 3:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_3);
                break;
            case 4:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_4);
                break;
            case 5:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_5);
                break;
            case 6:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_6);
                break;
            case 7:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_7);
                break;
            case 8:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_8);
                break;
            case 9:
                verifyCodeImgNub_1.setImageResource(R.mipmap.icon_nub_9);
                break;
        }

        switch (Operator) {
            case 0:
                verifyCodeImgOperator.setImageResource(R.mipmap.icon_plus);
                break;
            case 1:
                verifyCodeImgOperator.setImageResource(R.mipmap.icon_multiply);
                break;
        }
        switch (Nub2) {
            case 0:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_0);
                break;
            case 1:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_1);
                break;
            case 2:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_2);
                break;
            case 3:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_3);
                break;
            case 4:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_4);
                break;
            case 5:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_5);
                break;
            case 6:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_6);
                break;
            case 7:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_7);
                break;
            case 8:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_8);
                break;
            case 9:
                verifyCodeImgNub_2.setImageResource(R.mipmap.icon_nub_9);
                break;
        }
    }

    /**
     * Network changes arrive here; -1 means no connection, and any other value counts as
     * connected.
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

    // 计时器
    class TimeCount extends CountDownTimer {
        /**
         * The arguments are the total duration and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept unclickable on every tick, in addition to being disabled.
            LoginMobileCodeBtn.setClickable(false);
            // Integer division truncates, so 4,900 ms left shows 4.
            LoginMobileCodeBtn.setText((millisUntilFinished / 1000) + "秒可重获");
        }

        @Override
        public void onFinish() {
            // Restores text, background, enabled and clickable state together, since the countdown
            // changed all of them.
            LoginMobileCodeBtn.setText("获取验证码");
            LoginMobileCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
            LoginMobileCodeBtn.setEnabled(true);
            LoginMobileCodeBtn.setClickable(true);
        }
    }

    /**
     * Static, so other classes can post to it to close this screen; the anonymous Handler refers
     * to whichever LoginActivity instance ran initViewAfter last.
     */
    public static Handler handler;

    /**
     * Posting any message re-evaluates the email counter check; see initViewAfter.
     */
    public static Handler SafetyHandler;

    private CustomImportantDialog customImportantDialog;

    /**
     * A first Back press (not an auto-repeat) opens a quit confirmation dialog whose buttons are
     * handled by OnClickListener.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            customImportantDialog = new CustomImportantDialog(LoginActivity.this, R.style.mystyle, R.layout.customdialog, "您确定要退出\t福管+\t吗？", OnClickListener);
            customImportantDialog.show();
        }
        // Returns false for every key, so the event is reported as not handled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes this class's fully qualified name to
        // ActivityStack.finishAll.
        ActivityStack.finishAll("com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity");
    }

    //计算验证码
    private View.OnClickListener ClickListener = new View.OnClickListener() {
        // Handles the popup's confirm button: an empty answer shows a toast, a wrong one shows a
        // hint and keeps the popup open, and a right one requests the SMS code and closes the
        // popup.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmCalculationVerifyBtn:
                    if (verifyCodePopupWindow != null && verifyCodePopupWindow.isShowing()) {
                        if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
                            int Code = 0;
                            // The expected answer comes from MyApplication.Nub1, Nub2 and
                            // Operator, not from this activity's fields, which belong to the
                            // on-screen captcha.
                            switch (MyApplication.Operator) {
                                case 0:
                                    Code = MyApplication.Nub1 + MyApplication.Nub2;
                                    break;
                                case 1:
                                    Code = MyApplication.Nub1 * MyApplication.Nub2;
                                    break;
                            }
                            // On a correct answer the popup closes whether or not the request was
                            // sent, so when offline only the not_net toast appears.
                            if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(Code))) {
                                if (netConnect) {
                                    mPresenter.getMobileAuthCode(LoginActivity.this, loginMobilePhoneEditText.getText().toString(), 1);
                                } else {
                                    ToastUtil.showShortToast(LoginActivity.this, R.string.not_net);
                                }
                                verifyCodePopupWindow.dismiss();
                            } else {
                                verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
                                // 0xFFFF6462 is an ARGB colour literal with full alpha.
                                verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
                            }
                        } else {
                            ToastUtil.showShortToast(LoginActivity.this, "验证码不能为空哦！");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 退出确认对话框的点击事件
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        // Confirm closes the dialog, pops every tracked activity and then ends the process; cancel
        // only closes the dialog.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    if (customImportantDialog != null) {
                        customImportantDialog.dismiss();
                    }
                    //清空所有在任务栈的activity，强制退出
                    ActivityStack.popAllActivity();
                    // Kills this app's own process by its pid; System.exit(1) follows.
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                    break;
                case R.id.cancel_btn:
                    if (customImportantDialog != null) {
                        customImportantDialog.dismiss();
                    }
                    break;
            }
        }};

}

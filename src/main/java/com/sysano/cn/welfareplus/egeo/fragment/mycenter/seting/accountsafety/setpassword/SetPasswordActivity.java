/*
 * Runs one of three flows picked by the integer JoinType extra: changing the login password (0),
 * setting a payment password (1) or changing the payment password (2). The user asks for an
 * emailed verification code, types the new password twice and submits. The presenter makes the
 * network calls and reports back through getVerificationCode, setPassWord and SetPaymentPassword.
 * initViewBefore must run before the other setup methods, because the title, the input limits and
 * the daily code counter all depend on JoinType and userInfo. Once five codes have been sent on
 * the same day in the same mode, each further request first requires an arithmetic answer in a
 * popup.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.entity.PaymentCodeRoot;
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

/**
 * 设置密码（修改密码）
 */

public class SetPasswordActivity extends BaseMvpActivity<SetPasswordPresenter, SetPasswordModel>implements View.OnClickListener,SetPasswordContract.View {

    private PercentRelativeLayout setPassWordPRay;//整体布局
    private RelativeLayout TitleRay;//标题布局
    private CustomFontTextView TitleTextView;//标题栏名称
    private ImageButton BackImageButton;//返回按钮

    private CustomFontTextView setPassWordEmailText;//邮箱
    private ClearEditText setPassWordCodeEditText;//验证码编辑框
    private CustomFontButton setPassWordCodeBtn;//获取验证码按钮
    private ClearEditText setPassWordEditText1;//输入密码框1
    private ClearEditText setPassWordEditText2;//输入密码框2
    private CustomFontTextView setpasswordHintText;//密码提示
    private CustomFontButton confirmSubmitSetPassWordBtn;//确定提交密码修改按钮


    //用户信息实体类
    private UserInfoBean userInfo;

    //软键盘
    private InputMethodManager inputMethodManager;

    //判断网络状态
    private boolean netConnect = false;

    //记录页面标题
    private  int JoinType = 0;

    private VerifyCodePopupWindow verifyCodePopupWindow;//验证码弹出框

    /**
     * Countdown that keeps the code button locked for 60 seconds after a request; a new instance
     * is created and started on every request, whether it comes from the button directly or from
     * the popup.
     */
    private TimeCount time;

    /**
     * Number of verification codes sent today in the current mode. It is loaded in initViewBefore
     * and raised only when the server answers with code 0. At 5 or more, the arithmetic popup is
     * required before another request.
     */
    private int Count = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    public void initViewBefore() {
        //检查网络
        netConnect = isNetConnect();

        //获取页面标题
        JoinType = this.getIntent().getExtras().getInt("JoinType");

        //读取用户登陆信息
        userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));

        inputMethodManager= (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);

        // Each mode keeps its own pair of keys, a day string and a count. The stored day defaults
        // to today, so a mode with no history reads as today with a count of 0. Example: if the
        // keys were saved yesterday with count 5, the day check fails and Count restarts at 0. If
        // they were saved today with count 5, Count is 5 and the next request shows the popup. Any
        // other JoinType leaves Count at 0.
        switch (JoinType){
            case 0:
                if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationAlterLoginPasswrodCodeDay",DateUtil.getTodayDate()))){
                    Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationAlterLoginPasswrodCodeNub",0);
                }else {
                    Count = 0;
                }
                break;
            case 1:
                if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationSetingPayPasswrodCodeDay",DateUtil.getTodayDate()))){
                    Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationSetingPayPasswrodCodeNub",0);
                }else {
                    Count = 0;
                }
                break;
            case 2:
                if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationAlterPayPasswrodCodeDay",DateUtil.getTodayDate()))){
                    Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationAlterPayPasswrodCodeNub",0);
                }else {
                    Count = 0;
                }
                break;
        }
    }

    @Override
    public void initViews() {
        //初始化总布局
        setPassWordPRay = (PercentRelativeLayout) getView(R.id.setPassWordPRay);

        //初始化标题布局
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);

        //初始化标题栏
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        //初始化返回按钮
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        setPassWordEmailText = (CustomFontTextView) getView(R.id.setPassWordEmailText);
        setPassWordCodeEditText = (ClearEditText) getView(R.id.setPassWordCodeEditText);
        setPassWordCodeBtn = (CustomFontButton) getView(R.id.setPassWordCodeBtn);
        setPassWordEditText1 = (ClearEditText) getView(R.id.setPassWordEditText1);
        setPassWordEditText2 = (ClearEditText) getView(R.id.setPassWordEditText2);
        setpasswordHintText = (CustomFontTextView) getView(R.id.setpasswordHintText);
        confirmSubmitSetPassWordBtn = (CustomFontButton) getView(R.id.confirmSubmitSetPassWordBtn);
    }

    @Override
    public void initViewAfter() {
        // On API 23 and newer, the title bar is 58dp tall in total and the status bar height is
        // taken from it as top padding. Below API 23 it is 38dp plus the status bar height, with
        // the same padding. In both cases the title text sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//重设标题布局
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);//设置状态栏距离顶部位置
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        //设置标题栏名称
        switch (JoinType) {
            case 0:
                TitleTextView.setText("修改登录密码");
                setpasswordHintText.setText(R.string.Hint_InputPassword);
                setPassWordEditText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                setPassWordEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                SpannableString s1 = new SpannableString("请输入新密码");
                setPassWordEditText1.setHint(s1);
                SpannableString s2 = new SpannableString("请再次输入密码");
                setPassWordEditText2.setHint(s2);
                break;
            case 1:
                TitleTextView.setText("设置支付密码");
                setpasswordHintText.setText(R.string.Hint_PaymentCode);
                setPassWordEditText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                setPassWordEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                setPassWordEditText1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                setPassWordEditText2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                setPassWordEditText1.setInputType(InputType.TYPE_CLASS_PHONE);
                setPassWordEditText2.setInputType(InputType.TYPE_CLASS_PHONE);
                SpannableString s3 = new SpannableString("请输入支付密码（数字6位密码）");
                setPassWordEditText1.setHint(s3);
                SpannableString s4 = new SpannableString("请再次输入支付密码（数字6位密码）");
                setPassWordEditText2.setHint(s4);
                break;
            case 2:
                TitleTextView.setText("修改支付密码");
                setpasswordHintText.setText(R.string.Hint_PaymentCode);
                setPassWordEditText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                setPassWordEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                setPassWordEditText1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                setPassWordEditText2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                setPassWordEditText1.setInputType(InputType.TYPE_CLASS_PHONE);
                setPassWordEditText2.setInputType(InputType.TYPE_CLASS_PHONE);
                SpannableString s5 = new SpannableString("请输入支付密码（数字6位密码）");
                setPassWordEditText1.setHint(s5);
                SpannableString s6 = new SpannableString("请再次输入支付密码（数字6位密码）");
                setPassWordEditText2.setHint(s6);
                break;
        }

        // The email shown here is the same address passed to every presenter call on this screen.
        if (userInfo != null) {
            setPassWordEmailText.setText(userInfo.getMail());
        }

        // Starts disabled; only the text watchers below turn it on, once all three fields are
        // non-empty.
        confirmSubmitSetPassWordBtn.setEnabled(false);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        setPassWordCodeBtn.setOnClickListener(this);
        // The three watchers share one rule. The submit button is enabled and gets the active
        // background only while the code field and both password fields each hold at least one
        // character. Clearing any one of them disables it again. Changing the rule means editing
        // all three copies.
        setPassWordCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (setPassWordCodeEditText.getText().toString().length() > 0 && setPassWordEditText1.getText().length() > 0 && setPassWordEditText2.getText().length() > 0) {
                    confirmSubmitSetPassWordBtn.setEnabled(true);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }else {
                    confirmSubmitSetPassWordBtn.setEnabled(false);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        // Same check as the code field's watcher, run again whenever the first password changes.
        setPassWordEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (setPassWordCodeEditText.getText().toString().length() > 0 && setPassWordEditText1.getText().length() > 0 && setPassWordEditText2.getText().length() > 0) {
                    confirmSubmitSetPassWordBtn.setEnabled(true);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }else {
                    confirmSubmitSetPassWordBtn.setEnabled(false);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        // Same check again, run whenever the confirmation entry changes.
        setPassWordEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (setPassWordCodeEditText.getText().toString().length() > 0 && setPassWordEditText1.getText().length() > 0 && setPassWordEditText2.getText().length() > 0) {
                    confirmSubmitSetPassWordBtn.setEnabled(true);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }else {
                    confirmSubmitSetPassWordBtn.setEnabled(false);
                    confirmSubmitSetPassWordBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        // The submit and code buttons both go to onClick below; the popup's confirm button goes to
        // ClickListener instead.
        confirmSubmitSetPassWordBtn.setOnClickListener(this);
    }

    /**
     * Passed to VerifyCodePopupWindow when the popup is created. It handles only the popup's
     * confirm button, and does nothing unless the popup exists and is showing.
     */
    private View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmCalculationVerifyBtn:
                    if (verifyCodePopupWindow != null && verifyCodePopupWindow.isShowing()) {
                        if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
                            int result = 0;
                            // The expected answer comes from shared operands in MyApplication:
                            // operator 0 adds, 1 multiplies, and any other value leaves the answer
                            // at 0. Example: Nub1 3, Nub2 4 and operator 1 give 12, so only the
                            // exact text "12" passes. Entries such as "012" fail the string
                            // comparison.
                            switch (MyApplication.Operator) {
                                case 0:
                                    result = MyApplication.Nub1+ MyApplication.Nub2;
                                    break;
                                case 1:
                                    result = MyApplication.Nub1* MyApplication.Nub2;
                                    break;
                            }

                            if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(result))) {
                                // A correct answer does what a normal request does: lock the
                                // button, focus the code field, ask the presenter to send the code
                                // and start a fresh 60-second countdown. Only then is the popup
                                // closed.
                                setPassWordCodeBtn.setTextColor(Color.WHITE);
                                setPassWordCodeBtn.setEnabled(false);
                                setPassWordCodeBtn.setBackgroundResource(R.drawable.select_btn_whitebg);
                                setPassWordCodeEditText.requestFocus();

                                mPresenter.getVerificationCode(SetPasswordActivity.this,userInfo.getMail());

                                time = new TimeCount(60 * 1000, 1000);
                                time.start();
                                verifyCodePopupWindow.dismiss();
                            } else {
                                // The popup stays open after a wrong answer so the user can try
                                // again.
                                verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
                                verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
                            }
                        } else {
                            ToastUtil.showShortToast(SetPasswordActivity.this, "验证码不能为空哦！");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void getVerificationCode(VerificationCodeRoot Data) {
        if (Data != null){
            if (Data.getCode() == 0){
                // Raised before saving so the stored value matches today's successful sends.
                // Example: Count 4 becomes 5 and is saved with today's date, so the next tap on
                // the code button opens the arithmetic popup.
                Count++;

                SharedPreferences.Editor editor = MyApplication.SafetySharedPreferences.edit();
                switch (JoinType){
                    case 0:
                        editor.putString("SafetyVerificationAlterLoginPasswrodCodeDay",DateUtil.getTodayDate());
                        editor.putInt("SafetyVerificationAlterLoginPasswrodCodeNub",Count);
                        break;
                    case 1:
                        editor.putString("SafetyVerificationSetingPayPasswrodCodeDay",DateUtil.getTodayDate());
                        editor.putInt("SafetyVerificationSetingPayPasswrodCodeNub",Count);
                        break;
                    case 2:
                        editor.putString("SafetyVerificationAlterPayPasswrodCodeDay",DateUtil.getTodayDate());
                        editor.putInt("SafetyVerificationAlterPayPasswrodCodeNub",Count);
                        break;
                }

                // commit() writes synchronously, so the new count is stored before the toast
                // appears.
                editor.commit();

                // The message shown is the text the server put in the data field.
                ToastUtil.showShortToast(SetPasswordActivity.this, Data.getData());
            }
        }
    }

    @Override
    public void setPassWord(ForgetPassWordRoot Data) {
        if (Data != null){
            if (Data.getCode() == 0){
                //密码修改成功
                PreferencesUtils.putString(SetPasswordActivity.this,"UserToken",Data.getData().getCookieValue());
                PreferencesUtils.putInt(SetPasswordActivity.this,"UserID",Data.getData().getId());
                PreferencesUtils.putString(SetPasswordActivity.this,"UerName",Data.getData().getName());

                ToastUtil.showShortToast(SetPasswordActivity.this,"登录密码修改成功！");
                finish();
            } else {
                ToastUtil.showShortToast(SetPasswordActivity.this,Data.getError());
            }
        }
    }

    @Override
    public void SetPaymentPassword(PaymentCodeRoot Data) {
        if (Data != null){
            if (Data.getCode() == 0){
                userInfo.setIsPaymentCode(1);
                userInfo.save();

                ToastUtil.showShortToast(SetPasswordActivity.this,"设置成功！");
                finish();
            } else {
                ToastUtil.showShortToast(SetPasswordActivity.this,Data.getError());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton://点击返回按钮
                finish();
                break;
            case R.id.confirmSubmitSetPassWordBtn:
                // Checks run in a fixed order and stop at the first failure: code present, first
                // password present, length 6 to 16, both entries equal, then
                // StringUtil.CheckPassWord (login mode only), then network. Each failure shows its
                // own toast. The two empty-field cases also move focus to the field that needs
                // filling.
                if (setPassWordCodeEditText.getText().toString().length()>0){//先检测验证码
                    if (setPassWordEditText1.getText().toString().length()>0){//检测新密码是否为空
                        if (setPassWordEditText1.getText().toString().length() >= 6 && setPassWordEditText1.getText().toString().length() <= 16) {
                            if (setPassWordEditText1.getText().toString().equals(setPassWordEditText2.getText().toString())) {
                                if (JoinType == 0){
                                    if (StringUtil.CheckPassWord(setPassWordEditText2.getText().toString())){
                                        if(netConnect) {
                                            String Code = setPassWordCodeEditText.getText().toString();
                                            // Both entries are hashed with Md5Util before sending,
                                            // so only the hashes reach the presenter.
                                            String pwd = Md5Util.getMD5Str(setPassWordEditText1.getText().toString());
                                            String cpwd = Md5Util.getMD5Str(setPassWordEditText2.getText().toString());

                                            mPresenter.setPassWord(SetPasswordActivity.this, userInfo.getMail(), Code, pwd, cpwd);
                                        }else {
                                            ToastUtil.showShortToast(SetPasswordActivity.this,R.string.not_net);
                                        }
                                    }else {//检测密码是否含有非法字符
                                        ToastUtil.showShortToast(SetPasswordActivity.this,R.string.PasswordError);
                                    }
                                }else {
                                    if(netConnect) {
                                        String Code = setPassWordCodeEditText.getText().toString();
                                        String pwd = Md5Util.getMD5Str(setPassWordEditText1.getText().toString());
                                        String cpwd = Md5Util.getMD5Str(setPassWordEditText2.getText().toString());

                                        // Modes 1 and 2 share this call; at this point they differ
                                        // only in the JoinType argument.
                                        mPresenter.SetPaymentPassword(SetPasswordActivity.this, userInfo.getMail(), Code, pwd, cpwd,JoinType);
                                    }else {
                                        ToastUtil.showShortToast(SetPasswordActivity.this,R.string.not_net);
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast(SetPasswordActivity.this, "两次输入密码不一致哦！");
                            }
                        }else {//检测密码长度
                            // Length failures show a different message per mode: the general
                            // password error for login, the payment-code error otherwise.
                            if (JoinType == 0){
                                ToastUtil.showShortToast(SetPasswordActivity.this, R.string.PasswordError);
                            }else {
                                ToastUtil.showShortToast(SetPasswordActivity.this,R.string.Hint_PaymentCodeError);
                            }
                        }
                    }else {
                        setPassWordEditText1.requestFocus();
                        if (JoinType == 0) {
                            ToastUtil.showShortToast(SetPasswordActivity.this, "请输入新密码");
                        }else {
                            ToastUtil.showShortToast(SetPasswordActivity.this, "请输入支付密码");
                        }
                    }
                }else {
                    setPassWordCodeEditText.requestFocus();
                    ToastUtil.showShortToast(SetPasswordActivity.this,R.string.Hint_VerificationCode);
                }
                break;
            case R.id.setPassWordCodeBtn:
                // Does nothing without a user record, since the destination email comes from it.
                if (userInfo != null) {
                    // From the fifth successful send of the day onward, the keyboard is hidden and
                    // the arithmetic popup must be answered first. The popup's confirm handler
                    // then makes the request itself.
                    if (Count >=5 ){
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        verifyCodePopupWindow = new VerifyCodePopupWindow(this, ClickListener);
                        verifyCodePopupWindow.showAtLocation(setPassWordPRay,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else {
                        if (netConnect) {
                            // The button is disabled at once, before any reply arrives, so
                            // repeated taps cannot start more requests. Only TimeCount.onFinish
                            // re-enables it.
                            setPassWordCodeBtn.setTextColor(Color.WHITE);
                            setPassWordCodeBtn.setEnabled(false);
                            setPassWordCodeBtn.setBackgroundResource(R.drawable.select_btn_whitebg);
                            setPassWordCodeEditText.requestFocus();

                            mPresenter.getVerificationCode(SetPasswordActivity.this, userInfo.getMail());

                            time = new TimeCount(60 * 1000, 1000);
                            time.start();
                        } else {
                            ToastUtil.showShortToast(SetPasswordActivity.this, R.string.not_net);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Drives the 60-second lockout of the code button. As an inner class, it writes directly to
     * the activity's button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setPassWordCodeBtn.setClickable(false);
            // Shows whole seconds left, rounded down: with 59,400 ms remaining, it displays 59.
            setPassWordCodeBtn.setText( millisUntilFinished / 1000 + "秒可重获");//计时过程显示
        }

        @Override
        public void onFinish() {
            // Restores the idle look and makes the button usable again; this is the only place it
            // is re-enabled.
            setPassWordCodeBtn.setText("获取验证码");
            setPassWordCodeBtn.setTextColor(0xFF323232);
            setPassWordCodeBtn.setBackgroundResource(R.drawable.default_btn_whitebg);
            setPassWordCodeBtn.setEnabled(true);
            setPassWordCodeBtn.setClickable(true);
        }
    }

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
     * 键盘点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key closes the screen; repeat events from a held key
        // are ignored. The method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//返回按钮
            finish();
        }
        return false;
    }
}

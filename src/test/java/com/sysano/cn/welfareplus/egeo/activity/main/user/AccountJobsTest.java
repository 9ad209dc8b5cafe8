/*
 * Walks each account task end to end through the real screens. The tasks are email and SMS-code
 * login, email registration followed by binding a mobile, activating an inactive linked account,
 * resetting a forgotten password, skipping the binding, verifying identity to rebind a mobile, and
 * changing the login or payment password. Each screen is opened from the intent the previous one
 * started, fields are filled with type and tapped with tap, and settle() follows each tap that
 * reaches the backend. Code fields get issuedCode for the same phone or mail the code was
 * requested for. Results are checked in the backend store, where passwords are compared as
 * Backend.md5 of the typed text, and in preferences, MyApplication and the UserInfoBean record.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.BindingMobileNoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.ForgetPassWordActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.RegisterActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.VerificationIdentityActivity;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;

import stub.backend.Backend;

/** One test a job of the accounts area, through the real screens and the stand-in backend. */
public class AccountJobsTest extends AccountTestBase {

    private int sessionUser() {
        // Looks up the store's user for the token saved under "UserToken" and returns its id.
        // Assertions can then check which account the session belongs to, not only that a token
        // exists.
        return backend.store().userBySession(PreferencesUtils.getString(app, "UserToken")).get("id").asInt();
    }

    @Test
    public void logInWithEmailAndPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.loginEmailEditText, "zhangsan@example.com");
        type(login, R.id.loginPasswordEditText, "abc123");
        tap(login, R.id.loginBtn);
        settle();
        assertEquals(1, sessionUser());
        assertEquals("张三", PreferencesUtils.getString(app, "UerName"));
        // A successful login saves the display name under the preference key "UerName" and sets
        // the company id in MyApplication. It then starts the main screen and finishes the login
        // screen.
        assertEquals(1, MyApplication.getCompanyID());
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithMobileAndSmsCode() {
        LoginActivity login = openLogin();
        tap(login, R.id.loginTextToMode);
        type(login, R.id.loginMobilePhoneEditText, "13800000002");
        // Asking for a code starts the countdown label and raises today's mobile-code counter to
        // 1. AccountRulesTest shows this is the counter that brings in the arithmetic check at 5.
        tap(login, R.id.LoginMobileCodeBtn);
        settle();
        assertEquals("验证码已发送，请注意查收", toast());
        TextView codeButton = login.findViewById(R.id.LoginMobileCodeBtn);
        assertTrue(codeButton.getText().toString().endsWith("秒可重获"));
        assertEquals(1, MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginMobileCodeNub", 0));

        type(login, R.id.loginMobileAuthCodeEditText, issuedCode("13800000002"));
        tap(login, R.id.loginBtn);
        settle();
        // The SMS login opens a session for user 2, the account that owns this mobile.
        assertEquals(2, sessionUser());
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void registerByEmailThenBindAMobile() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.loginTextRegister);
        RegisterActivity register = open(RegisterActivity.class, next(login));
        type(register, R.id.registerEmailClearEditText, "zhaoliu@example.com");
        tap(register, R.id.registerGetVerificationCodeBtn);
        settle();
        type(register, R.id.registerVerificationCode, issuedCode("zhaoliu@example.com"));
        type(register, R.id.newRegisterPassword, "abc456");
        type(register, R.id.newRegisterConfirmPassword, "abc456");
        tap(register, R.id.confirmSubmitRegisterBtn);
        settle();
        // A new account stores the hash of its password, gets a session of its own, and finishes
        // the login screen behind it.
        assertEquals(Backend.md5("abc456"), user("mail", "zhaoliu@example.com").get("password").asText());
        assertEquals(user("mail", "zhaoliu@example.com").get("id").asInt(), sessionUser());
        assertTrue(login.isFinishing());

        // 新账号没有手机号：绑定手机（JoinType 0）
        Intent binding = next(register);
        assertEquals(BindingMobileNoActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(0, binding.getExtras().getInt("JoinType", -1));
        BindingMobileNoActivity bind = open(BindingMobileNoActivity.class, binding);
        type(bind, R.id.bindingMobileEditText, "13900000006");
        tap(bind, R.id.bindingMobileCodeBtn);
        settle();
        type(bind, R.id.bindingMobileCodeEditText, issuedCode("13900000006"));
        tap(bind, R.id.bindingMobileSubmitBtn);
        settle();
        assertEquals("绑定成功", toast());
        assertEquals("13900000006", user("mail", "zhaoliu@example.com").get("mobile").asText());
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(bind));
    }

    @Test
    public void registerAnInactiveLinkedAccount() throws Exception {
        // 与张三同一手机号、尚未注册的账号（status 0）
        assertEquals(0, user("mail", "zhangsan@new.example.com").get("status").asInt());
        // Signs in first, then opens registration with JoinType 1 and the linked address in the
        // Email extra, so no email is typed. Submitting moves status from 0 to 1, sets the
        // password, and leaves the session with user 1.
        signIn("zhangsan@example.com");
        // 账号管理里点未激活的账号
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("JoinType", 1).putExtra("Email", "zhangsan@new.example.com");
        RegisterActivity register = open(RegisterActivity.class, intent);
        tap(register, R.id.registerGetVerificationCodeBtn);
        settle();
        type(register, R.id.registerVerificationCode, issuedCode("zhangsan@new.example.com"));
        type(register, R.id.newRegisterPassword, "abc789");
        type(register, R.id.newRegisterConfirmPassword, "abc789");
        tap(register, R.id.confirmSubmitRegisterBtn);
        settle();
        assertEquals("注册成功", toast());
        assertEquals(1, user("mail", "zhangsan@new.example.com").get("status").asInt());
        assertEquals(Backend.md5("abc789"), user("mail", "zhangsan@new.example.com").get("password").asText());
        assertEquals(1, sessionUser());
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.loginTextForgetPassWord);
        // The forgotten-password screen is reached through the login screen's link. The new
        // password replaces the stored hash.
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, next(login));
        type(forget, R.id.emailClearEditText, "lisi@example.com");
        tap(forget, R.id.GetVerificationCodeBtn);
        settle();
        type(forget, R.id.verificationCodeClearEditText, issuedCode("lisi@example.com"));
        type(forget, R.id.newPasswordClearEditText, "xyz789");
        type(forget, R.id.newConfirmPasswordClearEditText, "xyz789");
        tap(forget, R.id.confirmSubmitCustomFontButton);
        settle();
        assertEquals("密码修改成功！", toast());
        assertTrue(forget.isFinishing());
        assertEquals(Backend.md5("xyz789"), user("mail", "lisi@example.com").get("password").asText());
    }

    @Test
    public void loginWithoutAMobileGoesToBindingWhichCanBeSkipped() {
        LoginActivity login = openLogin();
        type(login, R.id.loginEmailEditText, "wangwu@example.com");
        type(login, R.id.loginPasswordEditText, "abc123");
        tap(login, R.id.loginBtn);
        settle();
        // This account has no mobile, so a successful login leads to the binding screen. The skip
        // link continues to the main screen.
        BindingMobileNoActivity bind = open(BindingMobileNoActivity.class, next(login));
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.TitleTextView)).getText().toString());
        tap(bind, R.id.titleSkipText);
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(bind));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void verifyIdentityThenRebindTheMobile() {
        // signInWithRecord is used wherever the test later reads the UserInfoBean found by
        // MyApplication.getRec().
        signInWithRecord("lisi@example.com");
        VerificationIdentityActivity verify = open(VerificationIdentityActivity.class, new Intent(app, VerificationIdentityActivity.class));
        tap(verify, R.id.verificationCodeBtn);
        settle();
        assertEquals("验证码已发送，请注意查收", toast());
        // The code goes to the account's current mobile. Verifying it starts binding with JoinType
        // 1 and that number in the Mobile extra.
        type(verify, R.id.verificationCodeEditText, issuedCode("13800000002"));
        tap(verify, R.id.confirmSubmitVerificationBtn);
        settle();

        Intent binding = next(verify);
        assertEquals(1, binding.getExtras().getInt("JoinType"));
        assertEquals("13800000002", binding.getExtras().getString("Mobile"));
        BindingMobileNoActivity bind = open(BindingMobileNoActivity.class, binding);
        // In JoinType 1 the hint names the old number. Binding the new one updates the store and
        // the local UserInfoBean record, and finishes the screen.
        assertEquals("所有绑定了13800000002的账号均会更改绑定至新手机号",
                ((TextView) bind.findViewById(R.id.bindingMobileHintInfoText)).getText().toString());
        type(bind, R.id.bindingMobileEditText, "13900000007");
        tap(bind, R.id.bindingMobileCodeBtn);
        settle();
        type(bind, R.id.bindingMobileCodeEditText, issuedCode("13900000007"));
        tap(bind, R.id.bindingMobileSubmitBtn);
        settle();
        assertEquals("绑定成功", toast());
        assertEquals("13900000007", user("mail", "lisi@example.com").get("mobile").asText());
        assertEquals("13900000007", UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec()).getMobile());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        signInWithRecord("zhangsan@example.com");
        // Mode 0 of bundle is the login-password change. Mode 1, used below, sets a payment
        // password, and the title text shows which mode is active.
        SetPasswordActivity set = open(SetPasswordActivity.class, bundle(SetPasswordActivity.class, 0));
        assertEquals("修改登录密码", ((TextView) set.findViewById(R.id.TitleTextView)).getText().toString());
        tap(set, R.id.setPassWordCodeBtn);
        settle();
        assertEquals("验证码已发送至邮箱，请注意查收", toast());
        type(set, R.id.setPassWordCodeEditText, issuedCode("zhangsan@example.com"));
        type(set, R.id.setPassWordEditText1, "new123");
        type(set, R.id.setPassWordEditText2, "new123");
        tap(set, R.id.confirmSubmitSetPassWordBtn);
        settle();
        assertEquals("登录密码修改成功！", toast());
        assertEquals(Backend.md5("new123"), user("mail", "zhangsan@example.com").get("password").asText());
        // Changing the password keeps the current session for user 1.
        assertEquals(1, sessionUser());
        assertTrue(set.isFinishing());
    }

    @Test
    public void setAPaymentPassword() throws Exception {
        signInWithRecord("lisi@example.com");
        SetPasswordActivity set = open(SetPasswordActivity.class, bundle(SetPasswordActivity.class, 1));
        assertEquals("设置支付密码", ((TextView) set.findViewById(R.id.TitleTextView)).getText().toString());
        tap(set, R.id.setPassWordCodeBtn);
        settle();
        type(set, R.id.setPassWordCodeEditText, issuedCode("lisi@example.com"));
        type(set, R.id.setPassWordEditText1, "654321");
        type(set, R.id.setPassWordEditText2, "654321");
        tap(set, R.id.confirmSubmitSetPassWordBtn);
        settle();
        assertEquals("设置成功！", toast());
        // The payment password is stored as a hash, and the local record's IsPaymentCode becomes
        // 1.
        assertEquals(Backend.md5("654321"), user("mail", "lisi@example.com").get("payPassword").asText());
        assertEquals(1, UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec()).getIsPaymentCode());
    }
}

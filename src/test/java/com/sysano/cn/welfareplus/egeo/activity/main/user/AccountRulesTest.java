/*
 * Checks the guards behind the account tasks. These are local format checks that toast, backend
 * refusals that leave no session or change, daily counters in
 * MyApplication.SafetySharedPreferences that bring in an arithmetic check once five uses are
 * reached, moving a mobile from another account only after confirmation, and the payment
 * password's length. Counters are preset with countToday before the screen opens. The sum is
 * solved by reading its digit and operator images on the login screen, or from MyApplication's
 * Nub1, Nub2 and Operator for the code popup.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.BindingMobileNoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.ForgetPassWordActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.RegisterActivity;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The checks, limits and refusals the account jobs rest on. */
public class AccountRulesTest extends AccountTestBase {
    /**
     * The index of each digit image is the digit it shows, so DIGITS[7] is the image for 7.
     */
    private static final int[] DIGITS = {R.mipmap.icon_nub_0, R.mipmap.icon_nub_1, R.mipmap.icon_nub_2, R.mipmap.icon_nub_3,
            R.mipmap.icon_nub_4, R.mipmap.icon_nub_5, R.mipmap.icon_nub_6, R.mipmap.icon_nub_7, R.mipmap.icon_nub_8, R.mipmap.icon_nub_9};

    private static void countToday(String key, int nub) {
        // Writes today's date and a count under "SafetyVerification" + key + "Day" and "Nub". For
        // the key "LoginEmail" that gives "SafetyVerificationLoginEmailDay" and
        // "SafetyVerificationLoginEmailNub". commit() writes at once, so the screen built next
        // reads the values.
        MyApplication.SafetySharedPreferences.edit().putString("SafetyVerification" + key + "Day", DateUtil.getTodayDate())
                .putInt("SafetyVerification" + key + "Nub", nub).commit();
    }

    /** Reads the inline sum as a user reads its pictures. */
    private static int shown(LoginActivity login, int id) {
        // Matches the resource the ImageView's drawable was created from. It returns 0 to 9 for a
        // digit, -1 for the plus image and -2 for anything else. Callers treat every value but -1
        // as multiplication.
        int res = shadowOf(((ImageView) login.findViewById(id)).getDrawable()).getCreatedFromResId();
        for (int digit = 0; digit < DIGITS.length; digit++) {
            if (DIGITS[digit] == res) {
                return digit;
            }
        }
        return res == R.mipmap.icon_plus ? -1 : -2;
    }

    @Test
    public void loginChecksTheFieldsAndTheBackendRefusesAWrongPassword() {
        LoginActivity login = openLogin();
        // A mail without a top-level part and an unaccepted password are both refused locally, and
        // the password field is cleared. "abc999" passes the local checks, but the backend refuses
        // it: no token is saved and the screen stays open.
        type(login, R.id.loginEmailEditText, "zhangsan@example");
        type(login, R.id.loginPasswordEditText, "abc123");
        tap(login, R.id.loginBtn);
        assertEquals("邮箱输入有误", toast());

        type(login, R.id.loginEmailEditText, "zhangsan@example.com");
        type(login, R.id.loginPasswordEditText, "abcdefg");
        tap(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.PasswordError), toast());
        assertEquals("", ((EditText) login.findViewById(R.id.loginPasswordEditText)).getText().toString());

        type(login, R.id.loginPasswordEditText, "abc999");
        tap(login, R.id.loginBtn);
        settle();
        assertNull(PreferencesUtils.getString(app, "UserToken"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void afterFiveFailedLoginsTodayTheSumMustBeSolved() {
        // With five failures already counted today, the check row shows and the login button stays
        // disabled while its answer is empty.
        countToday("LoginEmail", 5);
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.safetyVerifyLay).getVisibility());
        type(login, R.id.loginEmailEditText, "zhangsan@example.com");
        type(login, R.id.loginPasswordEditText, "abc123");
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());

        int a = shown(login, R.id.verifyCodeImgNub_1);
        int b = shown(login, R.id.verifyCodeImgNub_2);
        // If the images show 3, plus and 4, the answer is 7. Typing 8 is refused locally and no
        // session is made. The images are read again before the second try, so the test holds
        // whether or not a new sum was drawn.
        int answer = shown(login, R.id.verifyCodeImgOperator) == -1 ? a + b : a * b;
        type(login, R.id.safetyVerifyCodeEt, String.valueOf(answer + 1));
        tap(login, R.id.loginBtn);
        assertEquals("验证码输入有误", toast());
        assertNull(PreferencesUtils.getString(app, "UserToken"));

        a = shown(login, R.id.verifyCodeImgNub_1);
        b = shown(login, R.id.verifyCodeImgNub_2);
        answer = shown(login, R.id.verifyCodeImgOperator) == -1 ? a + b : a * b;
        type(login, R.id.safetyVerifyCodeEt, String.valueOf(answer));
        tap(login, R.id.loginBtn);
        settle();
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void fromTheFifthCodeOfTheDayASumIsAskedFirst() {
        // At five codes today, the code button shows the sum popup first, and no code is issued
        // yet. Here Operator 0 is treated as addition. A wrong answer sets the popup's hint. The
        // right one closes the popup, issues a six-digit code and raises the counter to 6.
        countToday("LoginMobileCode", 5);
        LoginActivity login = openLogin();
        tap(login, R.id.loginTextToMode);
        type(login, R.id.loginMobilePhoneEditText, "13800000002");
        tap(login, R.id.LoginMobileCodeBtn);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNull(issuedCode("13800000002"));

        View sum = popup.getContentView();
        int answer = MyApplication.Operator == 0 ? MyApplication.Nub1 + MyApplication.Nub2 : MyApplication.Nub1 * MyApplication.Nub2;
        ((EditText) sum.findViewById(R.id.calculationVerifyCodeEditText)).setText(String.valueOf(answer + 1));
        sum.findViewById(R.id.confirmCalculationVerifyBtn).performClick();
        assertEquals("验证码错误，请重新输入", ((TextView) sum.findViewById(R.id.calculationVerifyHintText)).getText().toString());

        ((EditText) sum.findViewById(R.id.calculationVerifyCodeEditText)).setText(String.valueOf(answer));
        sum.findViewById(R.id.confirmCalculationVerifyBtn).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertTrue(issuedCode("13800000002").matches("\\d{6}"));
        assertEquals(6, MyApplication.SafetySharedPreferences.getInt("SafetyVerificationLoginMobileCodeNub", 0));
    }

    @Test
    public void registerAndResetCheckTheirFieldsAndShowTheBackendsRefusals() {
        RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        // An address that is already registered is refused when the code is requested. Mismatched
        // passwords are refused locally, before any submit.
        type(register, R.id.registerEmailClearEditText, "lisi@example.com");
        tap(register, R.id.registerGetVerificationCodeBtn);
        settle();
        assertEquals("该邮箱已注册", toast());
        type(register, R.id.registerVerificationCode, "123456");
        type(register, R.id.newRegisterPassword, "abc456");
        type(register, R.id.newRegisterConfirmPassword, "abc457");
        tap(register, R.id.confirmSubmitRegisterBtn);
        assertEquals("密码与确认密码不一致哦", toast());

        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, new Intent(app, ForgetPassWordActivity.class));
        // An unregistered address is refused. Submitting without a code is stopped locally. A
        // wrong code is refused by the backend, the screen stays, and the stored password must
        // still equal the literal checked below.
        type(forget, R.id.emailClearEditText, "nobody@example.com");
        tap(forget, R.id.GetVerificationCodeBtn);
        settle();
        assertEquals("该邮箱未注册", toast());
        type(forget, R.id.emailClearEditText, "lisi@example.com");
        type(forget, R.id.newConfirmPasswordClearEditText, "xyz789");
        tap(forget, R.id.confirmSubmitCustomFontButton);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.verificationCodeClearEditText, "000000");
        type(forget, R.id.newPasswordClearEditText, "xyz789");
        tap(forget, R.id.confirmSubmitCustomFontButton);
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", user("mail", "lisi@example.com").get("password").asText());
    }

    @Test
    public void aMobileBoundElsewhereIsMovedOnlyAfterConfirming() {
        signIn("wangwu@example.com");
        BindingMobileNoActivity bind = open(BindingMobileNoActivity.class, bundle(BindingMobileNoActivity.class, 0));
        // A ten-digit number is refused locally. A number bound to another account raises a
        // question first, and that account keeps the number until confirm_btn is clicked. After
        // that the number moves across, and the old account's mobile becomes JSON null.
        type(bind, R.id.bindingMobileEditText, "1380000000");
        tap(bind, R.id.bindingMobileCodeBtn);
        assertEquals("手机号码输入有误", toast());

        type(bind, R.id.bindingMobileEditText, "13800000002");
        tap(bind, R.id.bindingMobileCodeBtn);
        settle();
        type(bind, R.id.bindingMobileCodeEditText, issuedCode("13800000002"));
        tap(bind, R.id.bindingMobileSubmitBtn);
        settle();
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.dialogHintText);
        assertEquals("该手机号已绑定其他账号。如果继续，原账号将自动解绑，确认绑定吗？", question.getText().toString());
        assertEquals("13800000002", user("mail", "lisi@example.com").get("mobile").asText());

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("13800000002", user("mail", "wangwu@example.com").get("mobile").asText());
        assertTrue(user("mail", "lisi@example.com").get("mobile").isNull());
        assertEquals(MyFragmentActivity.class.getName(), nextScreen(bind));
    }

    @Test
    public void aPaymentPasswordIsSixDigitsAndNeedsTheMailedCode() {
        signInWithRecord("lisi@example.com");
        SetPasswordActivity set = open(SetPasswordActivity.class, bundle(SetPasswordActivity.class, 1));
        // The field accepts at most six characters, so typing seven keeps the first six. A
        // five-digit pair is refused with Hint_PaymentCodeError. Six digits with a wrong mailed
        // code store nothing, and the screen stays open.
        type(set, R.id.setPassWordEditText1, "1234567");
        assertEquals("123456", ((EditText) set.findViewById(R.id.setPassWordEditText1)).getText().toString());

        type(set, R.id.setPassWordCodeEditText, "000000");
        type(set, R.id.setPassWordEditText1, "12345");
        type(set, R.id.setPassWordEditText2, "12345");
        tap(set, R.id.confirmSubmitSetPassWordBtn);
        assertEquals(set.getString(R.string.Hint_PaymentCodeError), toast());

        type(set, R.id.setPassWordEditText1, "123456");
        type(set, R.id.setPassWordEditText2, "123456");
        tap(set, R.id.confirmSubmitSetPassWordBtn);
        settle();
        assertEquals("", user("mail", "lisi@example.com").get("payPassword").asText());
        assertFalse(set.isFinishing());
    }
}

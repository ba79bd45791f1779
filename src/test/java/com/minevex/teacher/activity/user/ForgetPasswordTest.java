/*
 * Drives the two-screen password reset under Robolectric: a mobile number and an SMS code on the
 * first screen, then the new password twice on the second. The first test starts from the login
 * screen and uses a real code read back from TestApp.server(). It checks the success dialog, the
 * login form refilled and the SINGLE_TOP return intent, then logs in with the new password and
 * switches it back in a finally block. The second test walks each screen's checks in the order
 * they fire, then the server's refusals of an unknown number, a wrong code and an unknown session.
 */
package com.minevex.teacher.activity.user;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.widget.ShowCloseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A forgotten password reset by a code, then a login with the new password; the checks of both steps and the
 * server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Registered number used by both tests; the refusal cases use a ten-digit number or an
     * unregistered one instead.
     */
    private static final String MOBILE = "13800000002";

    /**
     * Runs before each test and before any activity is built, so whatever TestApp.server() sets
     * up, and getLastCode later reads, is in place first.
     */
    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void resetByCodeThenLoginWithTheNewPassword() throws IOException {
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The forgot-password button on the login screen is the way in; follow takes the
            // activity that click started.
            login.findViewById(R.id.btnForgotPassword).performClick();
            ForgetPasswordActivity forget = TestApp.follow(ForgetPasswordActivity.class);
            TextView getCode = (TextView) forget.findViewById(R.id.getVerificationCode);
            TestApp.type(forget, R.id.mobile, MOBILE);
            TestApp.tap(getCode);
            // The code request is asynchronous, so the test waits for the sent toast before it
            // looks at the button.
            TestApp.waitUntil("the code sent", () -> forget.getString(R.string.send_verfication_code).equals(TestApp.lastToast()));
            // Once the code is sent, the button is disabled and shows the countdown from sixty
            // seconds.
            assertFalse(getCode.isEnabled());
            assertEquals("60秒", getCode.getText().toString());

            // The code typed is the one the server last issued for this number, so the next step
            // passes the server's check.
            TestApp.type(forget, R.id.verificationCode, TestApp.server().getLastCode(MOBILE));
            TestApp.tap(forget.findViewById(R.id.btnNext));
            ForgetPasswordSubmitActivity submit = TestApp.follow(ForgetPasswordSubmitActivity.class);
            TestApp.type(submit, R.id.password, "xyz98765");
            TestApp.type(submit, R.id.repeatPassword, "xyz98765");
            TestApp.tap(submit.findViewById(R.id.confirmSubmit));

            // Success shows a ShowCloseDialog whose text starts with the success message, and the
            // login screen's password field already holds the new password.
            TestApp.waitUntil("the closing dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowCloseDialog);
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()
                    .startsWith("密码修改成功"));
            assertEquals("xyz98765", ((EditText) login.findViewById(R.id.edPassword)).getText().toString());
            Intent back = TestApp.nextStarted();
            assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
            // Masking the flags with FLAG_ACTIVITY_SINGLE_TOP keeps only that bit, so the check
            // holds whatever other flags the intent carries.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
            assertTrue(submit.isFinishing());

            // Logging in with the new password shows the server stored it.
            TestApp.login(MOBILE, "xyz98765");
        } finally {
            // Runs even when an assertion above fails, switching user t2's password away from the
            // new one so later tests find the account as before.
            TestApp.setPassword("t2", "xyz98765", "000000");
        }
    }

    @Test
    public void resetChecksEachStepAndTheServerRefusals() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView getCode = (TextView) forget.findViewById(R.id.getVerificationCode);
        // These checks fire before any request: no number gives input_mobile_null, a ten-digit
        // number gives input_mobile_error, a valid number without a code asks for the code, and a
        // code typed before any was requested gives get_verification_code.
        TestApp.tap(getCode);
        assertEquals(forget.getString(R.string.input_mobile_null), TestApp.lastToast());
        TestApp.type(forget, R.id.mobile, "1380000000");
        TestApp.tap(forget.findViewById(R.id.btnNext));
        assertEquals(forget.getString(R.string.input_mobile_error), TestApp.lastToast());
        TestApp.type(forget, R.id.mobile, MOBILE);
        TestApp.tap(forget.findViewById(R.id.btnNext));
        assertEquals(forget.getString(R.string.input_verification_code), TestApp.lastToast());
        TestApp.type(forget, R.id.verificationCode, "123456");
        TestApp.tap(forget.findViewById(R.id.btnNext));
        assertEquals(forget.getString(R.string.get_verification_code), TestApp.lastToast());

        TestApp.type(forget, R.id.mobile, "13900000000");
        TestApp.tap(getCode);
        // An unregistered number is refused with the server's message, and the button stays
        // enabled because no countdown starts.
        TestApp.waitUntil("unknown mobile refused", () -> "该手机号未注册".equals(TestApp.lastToast()));
        assertTrue(getCode.isEnabled());
        TestApp.type(forget, R.id.mobile, MOBILE);
        TestApp.tap(getCode);
        TestApp.waitUntil("the code sent", () -> forget.getString(R.string.send_verfication_code).equals(TestApp.lastToast()));
        String code = TestApp.server().getLastCode(MOBILE);
        // Types a code sure to differ from the issued one: if the server sent 000000 the test
        // types 000001, otherwise 000000.
        TestApp.type(forget, R.id.verificationCode, code.equals("000000") ? "000001" : "000000");
        TestApp.tap(forget.findViewById(R.id.btnNext));
        TestApp.waitUntil("a wrong code refused", () -> "验证码错误".equals(TestApp.lastToast()));
        // A refused code starts no activity.
        assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());

        // Step two is reached directly with a session the server never issued; the submit screen
        // is built from the intent that startActivity queued.
        ForgetPasswordSubmitActivity.startActivity(forget, MOBILE, "no-such-session");
        ForgetPasswordSubmitActivity submit = Robolectric.buildActivity(ForgetPasswordSubmitActivity.class,
                Shadows.shadowOf(TestApp.app()).getNextStartedActivity()).setup().get();
        // Each case retypes both fields, and the order shows which check fires first: empty
        // password, empty repeat, a mismatch, a password of 000000, then the letters-only abcdefgh
        // as too easy.
        assertStep2(submit, "", "", R.string.input_password_null);
        assertStep2(submit, "abc12345", "", R.string.input_repeat_password);
        assertStep2(submit, "abc12345", "abc12346", R.string.password_no_equals);
        assertStep2(submit, "000000", "000000", R.string.new_password_not_start);
        assertStep2(submit, "abcdefgh", "abcdefgh", R.string.password_easy);
        TestApp.type(submit, R.id.password, "abc12345");
        TestApp.type(submit, R.id.repeatPassword, "abc12345");
        TestApp.tap(submit.findViewById(R.id.confirmSubmit));
        // With valid fields the request goes out, and the unknown session is refused as an expired
        // code while the screen stays open.
        TestApp.waitUntil("an unknown session refused", () -> "验证码已失效，请重新获取".equals(TestApp.lastToast()));
        assertFalse(submit.isFinishing());
    }

    /**
     * Types both fields, submits, and expects the toast of the given string resource at once,
     * without waiting, so it suits only the checks made before a request.
     */
    private static void assertStep2(ForgetPasswordSubmitActivity submit, String password, String repeat, int message) {
        TestApp.type(submit, R.id.password, password);
        TestApp.type(submit, R.id.repeatPassword, repeat);
        TestApp.tap(submit.findViewById(R.id.confirmSubmit));
        assertEquals(submit.getString(message), TestApp.lastToast());
    }
}

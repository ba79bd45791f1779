/*
 * Changes a logged-in teacher's password through UpdatePasswordActivity, opened from tab 4 of
 * MainActivity. One test changes it, shows the old password refused and the new one accepted at
 * login, and restores the original in a finally block. The other submits the form with one fault
 * at a time, then with a wrong old password that the server refuses.
 */
package com.minevex.teacher.activity.user;

import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Changing my password from the Mine tab, and the checks the form makes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    private static final String MOBILE = "13800000003";

    /**
     * Runs before each test so the server is ready before the login in open().
     */
    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void changedPasswordIsNeededAtTheNextLogin() throws Exception {
        UpdatePasswordActivity screen = open();
        try {
            fill(screen, "123456", "abc12345", "abc12345");
            // A successful change closes the screen, so the test waits for it to finish.
            TestApp.waitUntil("the change", screen::isFinishing);
            assertEquals(screen.getString(R.string.update_password_success), TestApp.lastToast());

            // 旧密码不能再登录, 新密码可以
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TestApp.submitLogin(login, MOBILE, "123456", true);
            TestApp.waitUntil("the refusal", () -> "手机号或密码错误".equals(TestApp.lastToast()));
            // A refused login starts nothing from the login screen.
            assertNull(Shadows.shadowOf(login).getNextStartedActivity());
            TestApp.submitLogin(login, MOBILE, "abc12345", true);
            TestApp.follow(MainActivity.class);
        } finally {
            // Runs even when an assertion fails, changing t3's password from abc12345 back to
            // 123456 so other tests can still log in with it.
            TestApp.setPassword("t3", "abc12345", "123456");
        }
    }

    @Test
    public void theFormRefusesWhatItChecksInOrder() {
        UpdatePasswordActivity screen = open();
        // Each row differs from a valid triple in one field, so its toast names that one check. A
        // new password of 000000 draws default_password, and the digits-only 12345678 draws
        // password_easy.
        String[][] cases = {
                {"", "abc12345", "abc12345", screen.getString(R.string.old_password_null)},
                {"123456", "", "abc12345", screen.getString(R.string.new_password_null)},
                {"123456", "000000", "000000", screen.getString(R.string.default_password)},
                {"123456", "abc12345", "", screen.getString(R.string.input_again_null)},
                {"123456", "abc12345", "abc12346", screen.getString(R.string.two_input_inconsistent)},
                {"123456", "12345678", "12345678", screen.getString(R.string.password_easy)},
        };
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            assertEquals(c[3], TestApp.lastToast());
            TestApp.settle(50);
        }
        // 原密码错误: 服务器的回答显示出来, 页面不关
        fill(screen, "654321", "abc12345", "abc12345");
        TestApp.waitUntil("the server's answer", () -> "原密码错误".equals(TestApp.lastToast()));
        assertFalse(screen.isFinishing());
    }

    /**
     * Logs in, switches to tab 4 and opens the change screen; the old-password row is expected to
     * be visible on this path.
     */
    private static UpdatePasswordActivity open() {
        MainActivity main = TestApp.login(MOBILE, "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnUpdatePassword).performClick();
        UpdatePasswordActivity screen = TestApp.follow(UpdatePasswordActivity.class);
        assertTrue(screen.findViewById(R.id.lineOld).isShown());
        return screen;
    }

    /**
     * Sets the three fields with setText and clicks confirm; the local checks answer at once, so
     * callers read the toast without waiting.
     */
    private static void fill(UpdatePasswordActivity screen, String old, String pwd, String again) {
        ((TextView) screen.findViewById(R.id.edOldPassword)).setText(old);
        ((TextView) screen.findViewById(R.id.edNewPassword)).setText(pwd);
        ((TextView) screen.findViewById(R.id.edInputAgain)).setText(again);
        screen.findViewById(R.id.btnConfirmPassword).performClick();
    }
}

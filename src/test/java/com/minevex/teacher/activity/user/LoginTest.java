/*
 * Logs in through the login form under Robolectric and follows each outcome. A teacher reaches
 * MainActivity with the user info loaded. A principal first gets a prompt dialog, then a
 * SelectUserDialog of classes, and only the chosen class leads on to MainActivity, with its id,
 * its name and the user id saved in preferences. The last test submits the form with one fault at
 * a time, including the agreement left unchecked, and then a wrong password that the server
 * refuses.
 */
package com.minevex.teacher.activity.user;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.ClassEntity;
import com.minevex.teacher.widget.SelectUserDialog;

import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A teacher logs in and reaches the main screen with the user info loaded; a principal is prompted and chooses
 * a class; the form's checks and the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before each test so TestApp.server() is set up before the first activity sends a
     * request.
     */
    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void loginReachesTheMainScreenWithTheUserInfo() {
        MainActivity main = TestApp.login("13800000003", "123456");
        // Waits for t3's user info to load before the name is read from the application.
        TestApp.waitForUser("t3");
        assertEquals("张敏", TeacherApplication.getInstance().getUserInfoEntity().getName());
        // Prints the main screen's texts to the test output; nothing is asserted on them.
        System.out.println(TestApp.texts(main));
    }

    @Test
    public void principalIsPromptedThenChoosesAClass() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The last argument true submits with the agreement accepted; with false the form shows
        // the agreement prompt instead, as the third test checks.
        TestApp.submitLogin(login, "13800000001", "123456", true);
        TestApp.waitUntil("the principal's prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.nursery_manager), text(prompt, R.id.lib_prompt_content));
        // The prompt's right-hand button opens the class chooser, which becomes the newest dialog.
        prompt.findViewById(R.id.lib_prompt_right).performClick();

        SelectUserDialog select = (SelectUserDialog) ShadowDialog.getLatestDialog();
        assertTrue(select.isShowing());
        assertEquals("请选择班级", select.getTitle().getText().toString());
        ListView list = select.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("中二班", ((ClassEntity) list.getAdapter().getItem(1)).getClassName());
        // Nothing has started yet: the main screen waits until a class is chosen.
        assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());

        // Clicks the second class, at position 1 with id 1, passing a view the adapter builds for
        // that row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestApp.follow(MainActivity.class);
        // The chosen class and the principal's user id are saved in preferences, and the login
        // screen finishes.
        assertEquals("c2", PreferencesUtils.getStringValues(login, "classId"));
        assertEquals("中二班", PreferencesUtils.getStringValues(login, "className"));
        assertEquals("t1", PreferencesUtils.getStringValues(login, "userId"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksTheFormThenTheServerRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each submission carries one fault that is caught before any request: an empty phone, a
        // number starting with 12, an empty password, and the agreement unchecked, which shows a
        // prompt dialog rather than a toast.
        TestApp.submitLogin(login, "", "123456", true);
        assertEquals(login.getString(R.string.phone_null), TestApp.lastToast());
        TestApp.submitLogin(login, "12800000001", "123456", true);
        assertEquals(login.getString(R.string.phone_error), TestApp.lastToast());
        TestApp.submitLogin(login, "13800000003", "", true);
        assertEquals(login.getString(R.string.password_null), TestApp.lastToast());
        TestApp.submitLogin(login, "13800000003", "123456", false);
        assertEquals(login.getString(R.string.user_agreement_red),
                text(ShadowDialog.getLatestDialog(), R.id.lib_prompt_content));

        // Only a wrong password reaches the server; its refusal comes as a toast, no activity
        // starts and the login screen stays open.
        TestApp.submitLogin(login, "13800000003", "654321", true);
        TestApp.waitUntil("the server's refusal", () -> "手机号或密码错误".equals(TestApp.lastToast()));
        assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    /**
     * Reads the text of a TextView inside a dialog by view id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

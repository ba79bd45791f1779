/*
 * Two tests of the forced password change. The first logs in with the default password and accepts
 * the prompt into the update screen, whose old-password row is hidden. After setting a new
 * password, the login field must hold it, the old password must be refused and the new one must
 * reach the main screen. The finally block sets the account back. The second opens the update
 * screen directly for another account and runs the form's checks one by one by their toasts,
 * ending with the server's refusal.
 */
package com.minevex.teacher.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import net.belrobex.library.widget.dialog.ShowPromptDialog;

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

/**
 * The default password 000000 forces a change before the next login; the forced change screen's checks and the
 * server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultPasswordTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void defaultPasswordIsChangedAndTheNextLoginNeedsTheNewOne() throws IOException {
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The default password must raise the prompt instead of opening the main screen.
            TestApp.submitLogin(login, "13800000002", "000000", true);
            TestApp.waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(login.getString(R.string.update_password_safe),
                    ((TextView) prompt.findViewById(R.id.lib_prompt_content)).getText().toString());
            prompt.findViewById(R.id.lib_prompt_right).performClick();

            UpdatePasswordActivity update = TestApp.follow(UpdatePasswordActivity.class);
            // The forced change hides the old-password row, since the old password is already
            // passed in.
            assertEquals(View.GONE, update.findViewById(R.id.lineOld).getVisibility());
            submitChange(update, "abc12345", "abc12345");
            TestApp.waitUntil("the change", update::isFinishing);
            assertEquals(login.getString(R.string.update_password_success), TestApp.lastToast());
            // After the change the new password is copied into the login screen's field.
            assertEquals("abc12345", ((EditText) login.findViewById(R.id.edPassword)).getText().toString());

            TestApp.submitLogin(login, "13800000002", "000000", true);
            TestApp.waitUntil("the old password refused", () -> "手机号或密码错误".equals(TestApp.lastToast()));
            // A refused login must start no activity.
            assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());
            TestApp.submitLogin(login, "13800000002", "abc12345", true);
            TestApp.follow(MainActivity.class);
        } finally {
            // Sets t2 from the new password back to the default even when an assertion above
            // failed, so the test can run again.
            TestApp.setPassword("t2", "abc12345", "000000");
        }
    }

    @Test
    public void forcedChangeChecksTheFormThenTheServerRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen is started through its own starter, and the intent it sent is captured to
        // build the activity.
        UpdatePasswordActivity.startUpdatePassword(login, "t3", "000000");
        Intent intent = Shadows.shadowOf(TestApp.app()).getNextStartedActivity();
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();

        // The checks run in this order: empty, the default itself, an empty repeat, a mismatch,
        // then a password that is too easy. Each one is answered by its own toast.
        submitChange(update, "", "");
        assertEquals(update.getString(R.string.new_password_null), TestApp.lastToast());
        submitChange(update, "000000", "000000");
        assertEquals(update.getString(R.string.default_password), TestApp.lastToast());
        submitChange(update, "abc12345", "");
        assertEquals(update.getString(R.string.input_again_null), TestApp.lastToast());
        submitChange(update, "abc12345", "abc12346");
        assertEquals(update.getString(R.string.two_input_inconsistent), TestApp.lastToast());
        submitChange(update, "12345678", "12345678");
        assertEquals(update.getString(R.string.password_easy), TestApp.lastToast());

        // t3's password is not 000000: the server refuses and the screen stays
        submitChange(update, "abc12345", "abc12345");
        // The form's checks pass here, so the refusal comes from the server and is awaited.
        TestApp.waitUntil("the server's refusal", () -> "原密码错误".equals(TestApp.lastToast()));
        assertFalse(update.isFinishing());
    }

    private static void submitChange(UpdatePasswordActivity update, String password, String again) {
        ((EditText) update.findViewById(R.id.edNewPassword)).setText(password);
        ((EditText) update.findViewById(R.id.edInputAgain)).setText(again);
        // Settling after the click lets the check's toast appear before the caller reads it.
        update.findViewById(R.id.btnConfirmPassword).performClick();
        TestApp.settle(50);
    }
}

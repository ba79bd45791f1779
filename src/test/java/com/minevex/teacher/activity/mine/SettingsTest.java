/*
 * Robolectric tests of the settings reached from the Mine tab. openSettings logs in, waits for the
 * user t3 and for the version entity to load, then opens the settings screen, so version marks are
 * already shown. The tests check the alert switches and quiet hours stored in preferences, the
 * about screen's update prompt and download, and the logout. The logout must clear the stored
 * user, reset quiet hours and log out of chat.
 */
package com.minevex.teacher.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.TeacherApplication;

import net.belrobex.library.activity.DownloadActivity;
import net.belrobex.library.download.DownloadService;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.wheel.WheelView;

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
 * The settings reached from the Mine tab: new-message alerts, quiet hours, about with the
 * update and its download, and the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void alertAndQuietHourPreferencesAreStored() {
        SystemSettingActivity settings = openSettings();
        settings.findViewById(R.id.btnMessagePush).performClick();
        NewMessageNoticeActivity notice = TestApp.follow(NewMessageNoticeActivity.class);
        // The stored value is read first and the click is expected to flip it between 0 and 1, so
        // the test holds either way.
        int voice = PreferencesUtils.getIntValues(notice, "voice");
        notice.findViewById(R.id.btnVoice).performClick();
        assertEquals(1 - voice, PreferencesUtils.getIntValues(notice, "voice"));
        notice.findViewById(R.id.btnNewAlerts).performClick();
        notice.findViewById(R.id.btnNewAlerts).performClick();
        // After two clicks on new alerts, the stored receiveNewMessage value must be 0.
        assertEquals(0, PreferencesUtils.getIntValues(notice, "receiveNewMessage"));

        TestApp.settle(100);
        settings.findViewById(R.id.btnDisturbance).performClick();
        NotDisturbModelActivity quiet = TestApp.follow(NotDisturbModelActivity.class);
        // The switch toggles on each click, so it is clicked only when off, to end up on.
        if (!PreferencesUtils.getBooleanValues(quiet, "notitoggle")) {
            quiet.findViewById(R.id.btnDisturb).performClick();
        }
        assertTrue(PreferencesUtils.getBooleanValues(quiet, "notitoggle"));
        // The time settings are shown only while quiet hours are on.
        assertTrue(quiet.findViewById(R.id.lineSetting).isShown());
        quiet.findViewById(R.id.tvStartTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelHour)).setCurrentItem(21);
        ((WheelView) dialog.findViewById(R.id.wheelMinutes)).setCurrentItem(30);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Wheel items 21 and 30 are stored as 21:30, while the label shows the 12-hour form 09:30.
        assertEquals("21:30", PreferencesUtils.getStringValues(quiet, "start_time"));
        assertTrue(((TextView) quiet.findViewById(R.id.tvStartTime)).getText().toString().contains("09:30"));
    }

    @Test
    public void aNewerVersionIsFoundAndDownloaded() {
        SystemSettingActivity settings = openSettings();
        // The new-version mark is already shown, because openSettings waited for the version
        // entity.
        assertTrue(settings.findViewById(R.id.btnNew).isShown());
        settings.findViewById(R.id.btnAbout).performClick();
        AboutActivity about = TestApp.follow(AboutActivity.class);
        assertTrue(about.findViewById(R.id.tvNew).isShown());

        about.findViewById(R.id.btnCheckVersion).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        String message = TeacherApplication.getInstance().getVersionEntity().getVersionMsg();
        // The prompt's text is the version message from the application's version entity.
        assertEquals(message, ((TextView) prompt.findViewById(R.id.lib_prompt_content)).getText().toString());
        prompt.findViewById(R.id.lib_prompt_right).performClick();
        DownloadActivity download = TestApp.follow(DownloadActivity.class);
        Intent service = Shadows.shadowOf(TestApp.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

        // Robolectric only records started services, so the download service is built and run here
        // from the recorded intent.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        TextView progress = (TextView) download.findViewById(R.id.tvProgress);
        // the screen closes when the package is stored
        TestApp.waitUntil("the download", download::isFinishing);
        // When the download finishes, the progress label shows lib_download_success and the screen
        // closes.
        assertEquals(download.getString(R.string.lib_download_success), progress.getText().toString());
    }

    @Test
    public void logoutLandsOnTheLogin() {
        SystemSettingActivity settings = openSettings();
        settings.findViewById(R.id.btnLogout).performClick();
        TestApp.follow(LoginActivity.class);
        // Logout empties the stored userId and classId and resets start_time to 23:00.
        assertEquals("", PreferencesUtils.getStringValues(settings, "userId"));
        assertEquals("", PreferencesUtils.getStringValues(settings, "classId"));
        assertEquals("23:00", PreferencesUtils.getStringValues(settings, "start_time"));
        assertNull(TeacherApplication.getInstance().getUserInfoEntity());
        // Chat logout happens later, so the test polls until a new message has no sender.
        TestApp.waitUntil("chat logout", () -> EMMessage.createTxtSendMessage("", "x").getFrom() == null);
    }

    private static SystemSettingActivity openSettings() {
        MainActivity main = TestApp.startAndLogin("13800000003", "123456");
        TestApp.waitForUser("t3");
        // Waits for the version entity, which the new-version checks depend on.
        TestApp.waitUntil("the version", () -> TeacherApplication.getInstance().getVersionEntity() != null);
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnSetting).performClick();
        return TestApp.follow(SystemSettingActivity.class);
    }
}

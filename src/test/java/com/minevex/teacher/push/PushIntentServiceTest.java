/*
 * Logs in, pushes school messages through TestApp.push and checks what the app does with them: the
 * unread count in MessageHelper, the count on a home tile, the notifications posted and the intent
 * each one carries. Before each test the static notification-manager fields are cleared by
 * reflection and the app is started. Do-not-disturb hours are set relative to the current clock
 * through quietHours and hhmm. The preferences notitoggle, voice and receiveNewMessage are changed
 * between pushes to show how each one decides whether and how a push is notified.
 */
package com.minevex.teacher.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.school.ScheduleTableActivity;
import com.minevex.teacher.activity.school.SchoolLiveActivity;
import com.minevex.teacher.db.MessageHelper;

import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A pushed school message is stored, counted on its home tile, notified, and its notification opens its screen;
 * the alert settings and the quiet hours decide whether it is notified; a push before the login leaves the web pages
 * working.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.grantPermissions();
        // the notification manager is kept for the process; each test runs a new application
        for (Field field : new Field[]{NotificationManagerUnits.class.getDeclaredField("notificationManager"),
                PushIntentService.class.getDeclaredField("myNotificationManager")}) {
            // The fields are private statics, so setAccessible is needed and Field.set takes null
            // as the target object.
            field.setAccessible(true);
            field.set(null, null);
        }
        // the app's start registers the push service and the alert settings
        TestApp.startApp();
    }

    @Test
    public void aPushedNoticeIsStoredCountedNotifiedAndOpensTheNotice() throws Exception {
        MainActivity main = TestApp.login("13800000003", "123456");
        // Quiet hours from two to three hours ahead keep the present moment outside the window, so
        // this push is notified.
        quietHours(120, 180);
        // Read before the push so the assertion checks a rise of exactly one; the last argument
        // differs by message kind, 1 here for a news push and 3 further down for a live push.
        int unread = MessageHelper.getInstance(main).getUnreadNum("t3", "c2", 1);
        TestApp.push("{\"content\":\"消防演练通知\",\"fromId\":\"nn3\",\"fromTable\":\"news\"}");

        assertEquals(unread + 1, MessageHelper.getInstance(main).getUnreadNum("t3", "c2", 1));
        TestApp.waitUntil("the count on the notices tile", () -> String.valueOf(unread + 1).equals(
                TestApp.text(TestApp.moduleTile(main, 1002), R.id.tvNumber)));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("消防演练通知", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Both sound and vibration are set as defaults because no alert preference has been
        // changed in this test.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification.defaults);

        // Sending the PendingIntent starts the screen it wraps; the notice page's URL must carry
        // the push's fromId and type 1.
        notification.contentIntent.send();
        WebDetailsActivity notice = TestApp.follow(WebDetailsActivity.class);
        assertTrue(TestApp.texts(notice).contains(main.getString(R.string.school_notice_details)));
        assertTrue(notice.getIntent().getStringExtra("web_url").contains("ids=nn3&type=1"));
    }

    @Test
    public void alertSettingsAndQuietHoursDecideTheNotification() {
        MainActivity main = TestApp.login("13800000003", "123456");
        // From an hour ago to an hour ahead puts the present moment inside the quiet hours, so
        // this push posts nothing.
        quietHours(-60, 60);
        TestApp.push("{\"content\":\"本周排班已更新\",\"fromId\":\"sh1\",\"fromTable\":\"teacher_sign_time\"}");
        assertEquals(0, notifications().size());

        // do-not-disturb switched off: the quiet hours no longer hold, and voice off leaves vibration only
        PreferencesUtils.saveBooleanValues(main, "notitoggle", false);
        PreferencesUtils.saveIntValues(main, "voice", 1);
        TestApp.push("{\"content\":\"本周排班已更新\",\"fromId\":\"sh1\",\"fromTable\":\"teacher_sign_time\"}");
        assertEquals(1, notifications().size());
        // Only vibration remains in the defaults, with DEFAULT_SOUND dropped.
        assertEquals(Notification.DEFAULT_VIBRATE, notifications().get(0).defaults);
        // The fromTable field picks the screen: teacher_sign_time opens the schedule table and
        // live opens the school live screen, read from the intent saved in each notification's
        // PendingIntent.
        assertEquals(ScheduleTableActivity.class.getName(), tapOf(0).getComponent().getClassName());
        TestApp.push("{\"content\":\"大班直播开始了\",\"fromId\":\"l1\",\"fromTable\":\"live\"}");
        assertEquals(SchoolLiveActivity.class.getName(), tapOf(1).getComponent().getClassName());

        // new message alerts switched off: stored, not notified
        PreferencesUtils.saveIntValues(main, "receiveNewMessage", 1);
        int unread = MessageHelper.getInstance(main).getUnreadNum("t3", "c2", 3);
        TestApp.push("{\"content\":\"大班直播开始了\",\"fromId\":\"l1\",\"fromTable\":\"live\"}");
        // The count stays at 2, the two notifications from earlier pushes, while the unread count
        // for the live kind still rises by one.
        assertEquals(2, notifications().size());
        assertEquals(unread + 1, MessageHelper.getInstance(main).getUnreadNum("t3", "c2", 3));
    }

    @Test
    public void aNewsPushBeforeLoginLeavesTheWebPagesWorking() {
        // The push arrives before anyone is logged in; afterwards the page opened by btnCode must
        // still get a URL with the user's encoded name, platform, user id and nursery.
        TestApp.push("{\"content\":\"消防演练通知\",\"fromId\":\"nn3\",\"fromTable\":\"news\"}");
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnCode).performClick();
        WebDetailsActivity code = TestApp.follow(WebDetailsActivity.class);
        // %E5%BC%A0%E6%95%8F: 张敏, encoded
        assertTrue(code.getIntent().getStringExtra("web_url").contains("?name=%E5%BC%A0%E6%95%8F&platform=1&userId=t3&ids=n1"));
    }

    /** Sets the do-not-disturb hours, in minutes from now, as the do-not-disturb screen saves them. */
    private static void quietHours(int from, int to) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; at 23:30 this is 1410, and with from = 120 the start becomes
        // 1530, which hhmm wraps to 01:30.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // The times are saved as HH:mm strings under start_time and end_time.
        PreferencesUtils.saveString(TestApp.app(), "start_time", hhmm(minute + from));
        PreferencesUtils.saveString(TestApp.app(), "end_time", hhmm(minute + to));
    }

    private static String hhmm(int minute) {
        // Adding 1440 before the second modulo brings negative inputs into range: -60 gives ((-60
        // % 1440) + 1440) % 1440 = 1380, that is 23:00; 1530 gives 90, that is 01:30.
        int m = ((minute % 1440) + 1440) % 1440;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns every notification the shadow manager has recorded, so the count grows across
        // the pushes within one test.
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    private static Intent tapOf(int index) {
        // getSavedIntent reads the Intent the PendingIntent was built with, without starting
        // anything.
        return Shadows.shadowOf(notifications().get(index).contentIntent).getSavedIntent();
    }
}

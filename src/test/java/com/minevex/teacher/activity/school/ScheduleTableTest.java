/*
 * A schedule push fed straight into the push service must raise the schedule tile's badge to a
 * visible 1. Opening the tile must leave no unread schedule messages in the local message store.
 * The screen then shows this month's title and its one shift row, and the next button moves both
 * to the following month. The badge is awaited last, once the screen has been used, and must no
 * longer be shown.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.push.PushIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A schedule push marks the duty schedule tile; the schedule opened from the tile shows this month's shift, marks
 * the schedule messages read, and goes on to the next month.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTableTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void monthScheduleAndTheNextWithTheMessagesRead() {
        MainActivity main = TestApp.login("13800000003", "123456");
        String payload = "{\"content\":\"本月排班已更新\",\"fromId\":\"sch1\",\"fromTable\":\"teacher_sign_time\"}";
        // The service is built by Robolectric and its message handler called directly with the
        // UTF-8 payload, as if the push channel had delivered it.
        Robolectric.buildService(PushIntentService.class).get()
                .onReceiveMessageData(TestApp.app(), new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        // The tile is looked up again on each poll because it may be null until the home screen
        // has it; the badge must read 1 and be shown.
        TestApp.waitUntil("the tile's badge", () -> TestApp.tile(main, "排班表") != null
                && "1".contentEquals(((TextView) TestApp.tile(main, "排班表").findViewById(R.id.tvNumber)).getText())
                && TestApp.tile(main, "排班表").findViewById(R.id.tvNumber).isShown());

        TestApp.tile(main, "排班表").performClick();
        ScheduleTableActivity schedule = TestApp.follow(ScheduleTableActivity.class);
        // For the arguments t3, c2 and 2 the unread count must already be zero once the screen has
        // opened.
        assertEquals(0, MessageHelper.getInstance(schedule).getUnreadNum("t3", "c2", 2));
        YearMonth month = YearMonth.now();
        // The title is year, then month without zero padding.
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", schedule.tvDate.getText().toString());
        assertRow(schedule, month);

        schedule.tvNext.performClick();
        YearMonth next = month.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", schedule.tvDate.getText().toString());
        // The same single-row check runs for the next month, so the row must be replaced by that
        // month's reply.
        assertRow(schedule, next);
        TestApp.waitUntil("the badge gone", () -> !TestApp.tile(main, "排班表").findViewById(R.id.tvNumber).isShown());
    }

    /** The seeded day shift, fixed hours, on every weekday of the month. */
    private static void assertRow(ScheduleTableActivity schedule, YearMonth month) {
        List<String> days = new ArrayList<>();
        // Walks each date of the month from day 1 through its last day, both included.
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                // Keeps the two-digit day of each Monday-to-Friday date; a month starting on a
                // Saturday thus begins with 03,04.
                days.add(String.format("%02d", d.getDayOfMonth()));
            }
        }
        // The days are joined by commas with no spaces, and the row's date text must match this
        // exactly.
        String expected = String.join(",", days);
        ListView list = TestApp.list(schedule);
        // Waiting on both the single row and its dates ensures the row read is this month's reply,
        // not the previous month's row still on screen.
        TestApp.waitUntil("the month's rows", () -> list.getChildCount() == 1
                && expected.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvDate)).getText()));
        View row = list.getChildAt(0);
        // Shift name and hours sit on two lines of one text view.
        assertEquals("白班\n08:00-17:00", ((TextView) row.findViewById(R.id.tvClasses)).getText().toString());
        assertEquals("固定班制", ((TextView) row.findViewById(R.id.tvAttendance)).getText().toString());
    }
}

/*
 * Robolectric test of the inbox that pushed messages fill. It sends two pushes and checks the Mine
 * badge rises by two from whatever it showed before. It then opens the schedule message from its
 * row, marks all read, and waits for the read label and for the badge to disappear. The helpers
 * find rows by rendering adapter views by text, and they advance the main looper while polling,
 * because the inbox acts on a delay.
 */
package com.minevex.teacher.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.school.ScheduleTableActivity;
import com.minevex.teacher.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The inbox of the messages that pushes store: the Mine badge, opening an item, marking all read.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void anItemIsOpenedAndAllAreMarkedRead() {
        MainActivity main = TestApp.startAndLogin("13800000003", "123456");
        TestApp.tab(main, 4);
        TextView badge = (TextView) TestApp.fragment(main, MineFragment.class).getView().findViewById(R.id.tvNumber);
        // A hidden badge counts as 0, so the expected value works whether or not messages were
        // already stored.
        int before = badge.isShown() ? Integer.parseInt(badge.getText().toString()) : 0;

        // fromTable picks what opening the message leads to: teacher_sign_time leads to
        // ScheduleTableActivity, as checked below.
        TestApp.push("{\"content\":\"下周排班表已更新\",\"fromTable\":\"teacher_sign_time\",\"fromId\":\"w1\"}");
        TestApp.push("{\"content\":\"大一班教室直播开始了\",\"fromTable\":\"live\",\"fromId\":\"lv1\"}");
        TestApp.waitUntil("the badge", () -> badge.isShown() && badge.getText().toString().equals(String.valueOf(before + 2)));

        main.findViewById(R.id.rlMessage).performClick();
        MyMessageActivity inbox = TestApp.follow(MyMessageActivity.class);
        ListView list = TestApp.list(inbox);
        // Waits for at least before + 2 rows, since the inbox may hold older messages too.
        loaded(list, before + 2);
        View row = row(list, "下周排班表已更新");
        assertEquals("去看看", ((TextView) row.findViewById(R.id.btnSee)).getText().toString());
        int position = positionOf(list, "下周排班表已更新");
        // positionOf gives the index among the data rows, so the header count is added back for
        // the ListView position.
        list.performItemClick(row, position + list.getHeaderViewsCount(), 0);
        Intent opened = TestApp.nextStarted();
        assertEquals(ScheduleTableActivity.class.getName(), opened.getComponent().getClassName());

        // Marking all read reloads the list, so the test waits for it again before reading a row.
        inbox.findViewById(R.id.tvRight).performClick();
        loaded(list, before + 2);
        waitWithClock("all read", () -> "消息已读".equals(((TextView) row(list, "大一班教室直播开始了")
                .findViewById(R.id.btnSee)).getText().toString()));
        TestApp.waitUntil("the badge gone", () -> !badge.isShown());
    }

    /** Waits for the list, which the inbox reads a second after it asks. */
    private static void loaded(ListView list, int count) {
        // Data rows are the adapter count minus headers and footers; >= allows for older messages.
        waitWithClock("the inbox", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= count);
    }

    /** Waits while the main looper's clock runs on too (the inbox posts its read a second later). */
    private static void waitWithClock(String what, Callable<Boolean> condition) {
        TestApp.waitUntil(what, () -> {
            // Each poll moves the main looper 200 ms forward, so work the inbox posted for later
            // runs while the test waits.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    private static int positionOf(ListView list, String content) {
        // Returns the first data-row index whose tvContent matches exactly, or throws
        // AssertionError if no row matches.
        int rows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        for (int i = 0; i < rows; i++) {
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            if (content.equals(((TextView) row.findViewById(R.id.tvContent)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + content);
    }

    private static View row(ListView list, String content) {
        // Renders a fresh view for the matched row, with the header offset added back.
        return list.getAdapter().getView(positionOf(list, content) + list.getHeaderViewsCount(), null, list);
    }
}

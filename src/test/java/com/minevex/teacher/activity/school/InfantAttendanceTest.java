/*
 * Tests the class attendance screen opened as module 1005 with the principal or the teacher login.
 * The first test checks the arrival counts, the three filter buttons, a leave's reason dialog, the
 * switch to leaving-school figures and moving a day back and forward. The second corrects an
 * unmarked child's status through a confirm dialog and expects arrived up by one and absent down
 * by one. The third checks which rows offer a correction, gets a server refusal by changing the
 * saved classId, and checks that the leaving view offers none.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;

import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The class's day from the home tile (arrivals, filters, a leave's reason, leaving, days back and next), a
 * child's status corrected and counted; where corrections are offered and a server refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantAttendanceTest {

    @Before
    public void setUp() {
        // Called before each test method.
        TestApp.server();
    }

    @Test
    public void classArrivalsWithTheFiltersAndALeavesReason() {
        InfantAttendanceActivity day = TestApp.openModule(TestApp.loginPrincipal(0), 1005, InfantAttendanceActivity.class);
        // loaded hands back the list that the later filter counts are read from.
        ListView rows = TestApp.loaded(day, 6);
        assertEquals("4", TestApp.text(day, R.id.tvActual));
        assertEquals("1", TestApp.text(day, R.id.tvAbsenteeism));
        assertEquals("1", TestApp.text(day, R.id.tvAskForLeave));
        // Today has no next-day arrow; it appears only after going a day back, as checked below.
        assertEquals(View.GONE, day.findViewById(R.id.tvNext).getVisibility());

        TestApp.tap(day, R.id.btnHasWritten);
        // Each filter replaces the adapter's rows: three, three and then one of the six children.
        assertEquals(3, rows.getAdapter().getCount());
        TestApp.tap(day, R.id.btnNotWrite);
        assertEquals(3, rows.getAdapter().getCount());
        TestApp.tap(day, R.id.btnAskForLeave);
        assertEquals(1, rows.getAdapter().getCount());
        View leave = row(rows, 0);
        assertEquals("周浩然", ((TextView) leave.findViewById(R.id.tvName)).getText().toString());
        leave.findViewById(R.id.btnCheck).performClick();
        // The check button opens a dialog whose tvContent holds the leave's reason.
        assertEquals("发烧，在家休息", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());

        TestApp.tap(day, R.id.btnLeaveSchool);
        // Leaving-school mode lists the same six children, and nobody has left yet today, so the
        // arrived figure reads 0.
        TestApp.loaded(day, 6);
        assertEquals("0", TestApp.text(day, R.id.tvActual));
        TestApp.tap(day, R.id.tvBack);
        // The previous day loads asynchronously, so the wait is on the figure itself: two children
        // left yesterday.
        TestApp.waitUntil("yesterday's leaving", () -> "2".equals(TestApp.text(day, R.id.tvActual)));
        assertEquals(View.VISIBLE, day.findViewById(R.id.tvNext).getVisibility());
        TestApp.tap(day, R.id.tvNext);
        // One wait covers both conditions, since the count and the arrow's visibility may update
        // at different times.
        TestApp.waitUntil("today's leaving", () -> "0".equals(TestApp.text(day, R.id.tvActual))
                && day.findViewById(R.id.tvNext).getVisibility() == View.GONE);
    }

    @Test
    public void aStatusCorrectedIsCounted() {
        InfantAttendanceActivity day = TestApp.openModule(TestApp.login("13800000003", "123456"), 1005, InfantAttendanceActivity.class);
        ListView rows = TestApp.loaded(day, 4);
        // Counts are read rather than fixed and the check is relative, e.g. 3 arrived and 1 absent
        // must become 4 and 0.
        int arrived = Integer.parseInt(TestApp.text(day, R.id.tvActual));
        int absent = Integer.parseInt(TestApp.text(day, R.id.tvAbsenteeism));
        View row = row(rows, 3);
        assertEquals("何诗涵", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // Only a child with no clock-in is corrected here.
        assertEquals(day.getString(R.string.clock_in_null), ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        row.findViewById(R.id.btnUpdateState).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        // The arrived count changes only once the day is reloaded, so the test waits on it.
        TestApp.waitUntil("the day reloaded", () -> String.valueOf(arrived + 1).equals(TestApp.text(day, R.id.tvActual)));
        assertEquals(String.valueOf(absent - 1), TestApp.text(day, R.id.tvAbsenteeism));
        TestApp.loaded(day, 4);
        // The row is fetched again through row(), because the reload may rebuild the list's child
        // views.
        assertEquals("未打卡,已来校", ((TextView) row(rows, 3).findViewById(R.id.tvType)).getText().toString());
    }

    @Test
    public void correctionsOnlyOnUnmarkedArrivalsAndAServerRefusalIsShown() {
        InfantAttendanceActivity day = TestApp.openModule(TestApp.loginPrincipal(0), 1005, InfantAttendanceActivity.class);
        ListView rows = TestApp.loaded(day, 6);
        for (int i = 0; i < 6; i++) {
            // Matching by name keeps the check independent of row order: of the six, only 吴思琪
            // shows the correction button.
            boolean unmarked = "吴思琪".equals(((TextView) row(rows, i).findViewById(R.id.tvName)).getText().toString());
            assertEquals(unmarked ? View.VISIBLE : View.GONE, row(rows, i).findViewById(R.id.btnUpdateState).getVisibility());
        }
        // the principal switched to the other class meanwhile: the server refuses a child of this list
        PreferencesUtils.saveString(day, "classId", "c2");
        // The click relies on 吴思琪 being at position 5, the row whose button was visible above.
        row(rows, 5).findViewById(R.id.btnUpdateState).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // The refusal arrives as a toast carrying the server's message.
        TestApp.waitUntil("the refusal", () -> "幼儿不在该班级".equals(TestApp.lastToast()));
        // Restored to c1 so that the leaving view below loads the same class.
        PreferencesUtils.saveString(day, "classId", "c1");

        TestApp.tap(day, R.id.btnLeaveSchool);
        TestApp.loaded(day, 6);
        for (int i = 0; i < 6; i++) {
            // In leaving-school mode no row offers a correction, whether marked or not.
            assertEquals(View.GONE, row(rows, i).findViewById(R.id.btnUpdateState).getVisibility());
        }
    }

    /** The shown row of the list at the adapter position. */
    private static View row(ListView list, int position) {
        // setSelection scrolls the position on screen, and the short settle lets layout run before
        // the child is read.
        list.setSelection(position);
        TestApp.settle(50);
        // A ListView's children are only its visible rows, so the adapter position is offset by
        // the first visible one: position 5 with first visible 2 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}

/*
 * Opens the month statistics from the class attendance screen's right title button. It checks that
 * the title carries the current month and that both tab labels are shown. Each tab is a fragment
 * whose list is reached through the fragment manager. The test waits until the absent list has two
 * rows and the full-attendance list four, then compares their names in order.
 */
package com.minevex.teacher.activity.school;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the class's day, "月度统计" opens the month's statistics: the children absent on some day, and those with
 * full attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantMonthAttendanceTest {

    @Before
    public void setUp() {
        // Called before each test method.
        TestApp.server();
    }

    @Test
    public void theMonthsAbsentAndFullAttendanceLists() {
        InfantAttendanceActivity day = TestApp.openModule(TestApp.loginPrincipal(0), 1005, InfantAttendanceActivity.class);
        TestApp.loaded(day, 6);
        TestApp.tap(day, R.id.tvRight);
        InfantMonthAttendanceActivity month = TestApp.follow(InfantMonthAttendanceActivity.class);
        // Calendar.MONTH counts from zero, hence the +1: in March it gives 2, and the title reads
        // 3月考勤统计.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月考勤统计", TestApp.text(month, R.id.tvTitle));
        assertTrue(TestApp.texts(month).containsAll(Arrays.asList("未到校", "全勤")));
        ListView absent = list(month, 0);
        ListView full = list(month, 1);
        // The two fragments load independently, so one wait covers both counts.
        TestApp.waitUntil("both lists", () -> absent.getChildCount() == 2 && full.getChildCount() == 4);
        assertEquals(Arrays.asList("周浩然", "吴思琪"), names(absent));
        assertEquals(Arrays.asList("陈小宇", "刘欣怡", "赵子轩", "孙雨涵"), names(full));
    }

    /** The list of the tab's fragment: 0 NoComeFragment, 1 AllComeFragment. */
    private static ListView list(InfantMonthAttendanceActivity month, int tab) {
        // Indexing getFragments relies on the fragments having been added in tab order.
        Fragment fragment = month.getSupportFragmentManager().getFragments().get(tab);
        return TestApp.list(fragment.getView());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so the row counts fixed by the wait above bound what is
        // compared.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}

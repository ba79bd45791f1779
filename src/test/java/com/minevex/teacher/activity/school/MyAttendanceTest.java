package com.minevex.teacher.activity.school;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;

import net.belrobex.library.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The principal opens her own attendance from the home tiles: today's card and the month's summary, then a month
 * without records, and the month picker opened again on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void myTodayCardAndMonthListThenAMonthWithout() {
        MyAttendanceActivity my = TestApp.openModule(TestApp.loginPrincipal(0), 1001, MyAttendanceActivity.class);
        TestApp.waitUntil("today's card", () -> "07:55".equals(TestApp.text(my, R.id.tvAmClockTime)));
        ExpandableListView list = (ExpandableListView) my.findViewById(R.id.expandableListView);
        TestApp.waitUntil("the month list", () -> list.getExpandableListAdapter().getGroupCount() == 6);
        // normal days: today, and the day before yesterday if it is in this month (yesterday was late and early)
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -2);
        String normal = (before.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 2 : 1) + "天";
        assertEquals(Arrays.asList("正常出勤", normal, "旷工", "0天"), TestApp.texts(my).subList(8, 12));

        my.findViewById(R.id.tvDate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelYear)).setCurrentItem(4);
        dialog.findViewById(R.id.btnConfirm).performClick();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(lastYear + "年1月", TestApp.text(my, R.id.tvDate));
        TestApp.waitUntil("the empty month", () -> list.getExpandableListAdapter().getGroupCount() == 0
                && TestApp.texts(my).contains(my.getString(R.string.attendance_null)));

        // opened again, the year wheel shows the year that it reports
        my.findViewById(R.id.tvDate).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(4, ((WheelView) again.findViewById(R.id.wheelYear)).getCurrentItem());
        again.findViewById(R.id.btnConfirm).performClick();
        assertEquals(lastYear + "年1月", TestApp.text(my, R.id.tvDate));
    }

    @Test
    public void aMonthPickedBeforeTodaysReplyLeavesTodaysDate() {
        View tile = TestApp.moduleTile(TestApp.loginPrincipal(0), 1001);
        // a slow network: the replies come only after the month is picked
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        MyAttendanceActivity my;
        try {
            tile.performClick();
            my = TestApp.follow(MyAttendanceActivity.class);
            my.findViewById(R.id.tvDate).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((WheelView) dialog.findViewById(R.id.wheelYear)).setCurrentItem(4);
            // a month other than this one
            ((WheelView) dialog.findViewById(R.id.wheelMonth)).setCurrentItem(Calendar.getInstance().get(Calendar.MONTH) == 0 ? 1 : 0);
            dialog.findViewById(R.id.btnConfirm).performClick();
        } finally {
            RxJavaHooks.reset();
        }
        String today = TestApp.text(my, R.id.tvTime);
        network.triggerActions();
        TestApp.waitUntil("today's card", () -> "07:55".equals(TestApp.text(my, R.id.tvAmClockTime)));
        assertEquals(today, TestApp.text(my, R.id.tvTime));
    }
}

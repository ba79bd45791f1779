package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.adapter.SchoolAdapter;

import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;

/**
 * A2, A3: the class's day from the home tile (arrivals, filters, a leave's reason, leaving, days back and next), a
 * child's status corrected and counted; where corrections are offered and a server refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantAttendanceTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void classArrivalsWithTheFiltersAndALeavesReason() {
        InfantAttendanceActivity day = open(principal(), 1005, InfantAttendanceActivity.class);
        ListView rows = loaded(day, 6);
        assertEquals("4", text(day, R.id.tvActual));
        assertEquals("1", text(day, R.id.tvAbsenteeism));
        assertEquals("1", text(day, R.id.tvAskForLeave));
        assertEquals(View.GONE, day.findViewById(R.id.tvNext).getVisibility());

        tap(day, R.id.btnHasWritten);
        assertEquals(3, rows.getAdapter().getCount());
        tap(day, R.id.btnNotWrite);
        assertEquals(3, rows.getAdapter().getCount());
        tap(day, R.id.btnAskForLeave);
        assertEquals(1, rows.getAdapter().getCount());
        View leave = row(rows, 0);
        assertEquals("周浩然", ((TextView) leave.findViewById(R.id.tvName)).getText().toString());
        leave.findViewById(R.id.btnCheck).performClick();
        assertEquals("发烧，在家休息", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());

        tap(day, R.id.btnLeaveSchool);
        loaded(day, 6);
        assertEquals("0", text(day, R.id.tvActual));
        tap(day, R.id.tvBack);
        TestApp.waitUntil("yesterday's leaving", () -> "2".equals(text(day, R.id.tvActual)));
        assertEquals(View.VISIBLE, day.findViewById(R.id.tvNext).getVisibility());
        tap(day, R.id.tvNext);
        TestApp.waitUntil("today's leaving", () -> "0".equals(text(day, R.id.tvActual))
                && day.findViewById(R.id.tvNext).getVisibility() == View.GONE);
    }

    @Test
    public void aStatusCorrectedIsCounted() {
        InfantAttendanceActivity day = open(TestApp.login("13800000003", "123456"), 1005, InfantAttendanceActivity.class);
        ListView rows = loaded(day, 4);
        int arrived = Integer.parseInt(text(day, R.id.tvActual));
        int absent = Integer.parseInt(text(day, R.id.tvAbsenteeism));
        View row = row(rows, 3);
        assertEquals("何诗涵", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(day.getString(R.string.clock_in_null), ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        row.findViewById(R.id.btnUpdateState).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        TestApp.waitUntil("the day reloaded", () -> String.valueOf(arrived + 1).equals(text(day, R.id.tvActual)));
        assertEquals(String.valueOf(absent - 1), text(day, R.id.tvAbsenteeism));
        loaded(day, 4);
        assertEquals("未打卡,已来校", ((TextView) row(rows, 3).findViewById(R.id.tvType)).getText().toString());
    }

    @Test
    public void correctionsOnlyOnUnmarkedArrivalsAndAServerRefusalIsShown() {
        InfantAttendanceActivity day = open(principal(), 1005, InfantAttendanceActivity.class);
        ListView rows = loaded(day, 6);
        for (int i = 0; i < 6; i++) {
            boolean unmarked = "吴思琪".equals(((TextView) row(rows, i).findViewById(R.id.tvName)).getText().toString());
            assertEquals(unmarked ? View.VISIBLE : View.GONE, row(rows, i).findViewById(R.id.btnUpdateState).getVisibility());
        }
        // the principal switched to the other class meanwhile: the server refuses a child of this list
        PreferencesUtils.saveString(day, "classId", "c2");
        row(rows, 5).findViewById(R.id.btnUpdateState).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        TestApp.waitUntil("the refusal", () -> "幼儿不在该班级".equals(TestApp.lastToast()));
        PreferencesUtils.saveString(day, "classId", "c1");

        tap(day, R.id.btnLeaveSchool);
        loaded(day, 6);
        for (int i = 0; i < 6; i++) {
            assertEquals(View.GONE, row(rows, i).findViewById(R.id.btnUpdateState).getVisibility());
        }
    }

    /** The principal logs in, is prompted, and chooses her first class. */
    private static MainActivity principal() {
        TestApp.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edPassword)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.btnRead)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        TestApp.waitUntil("the principal's prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        return TestApp.follow(MainActivity.class);
    }

    /** Taps the home tile of the module once the tiles have loaded. */
    private static <T extends Activity> T open(MainActivity main, int moduleCode, Class<T> expected) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        int[] position = {-1};
        TestApp.waitUntil("the tile " + moduleCode, () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == moduleCode) {
                    position[0] = i;
                    grid.scrollToPosition(i);
                    return grid.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        grid.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
        return TestApp.follow(expected);
    }

    private static ListView loaded(InfantAttendanceActivity day, int count) {
        ListView rows = ((PullToRefreshListView) day.findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the class's rows", () -> rows.getAdapter().getCount() == count && rows.getChildCount() > 0);
        return rows;
    }

    /** The shown row of the list at the adapter position. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        TestApp.settle(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a button and lets the click debounce pass. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle(50);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

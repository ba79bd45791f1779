package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.adapter.SchoolAdapter;

import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A4: from the class's day, "月度统计" opens the month's statistics: the children absent on some day, and those with
 * full attendance.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantMonthAttendanceTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void theMonthsAbsentAndFullAttendanceLists() {
        InfantAttendanceActivity day = open(principal(), 1005, InfantAttendanceActivity.class);
        loaded(day, 6);
        tap(day, R.id.tvRight);
        InfantMonthAttendanceActivity month = TestApp.follow(InfantMonthAttendanceActivity.class);
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月考勤统计", text(month, R.id.tvTitle));
        assertTrue(TestApp.texts(month).containsAll(Arrays.asList("未到校", "全勤")));
        ListView absent = list(month, 0);
        ListView full = list(month, 1);
        TestApp.waitUntil("both lists", () -> absent.getChildCount() == 2 && full.getChildCount() == 4);
        assertEquals(Arrays.asList("周浩然", "吴思琪"), names(absent));
        assertEquals(Arrays.asList("陈小宇", "刘欣怡", "赵子轩", "孙雨涵"), names(full));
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

    /** Taps a button and lets the click debounce pass. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle(50);
    }

    /** The list of the tab's fragment: 0 NoComeFragment, 1 AllComeFragment. */
    private static ListView list(InfantMonthAttendanceActivity month, int tab) {
        Fragment fragment = month.getSupportFragmentManager().getFragments().get(tab);
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.pullListView)).getRefreshableView();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

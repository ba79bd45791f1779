package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.adapter.SchoolAdapter;

import net.belrobex.library.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * A1: the principal opens her own attendance from the home tiles: today's card and the month's summary, then a month
 * without records.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void myTodayCardAndMonthListThenAMonthWithout() {
        MyAttendanceActivity my = open(principal(0), 1001, MyAttendanceActivity.class);
        TestApp.waitUntil("today's card", () -> "07:55".equals(text(my, R.id.tvAmClockTime)));
        ExpandableListView list = (ExpandableListView) my.findViewById(R.id.expandableListView);
        TestApp.waitUntil("the month list", () -> list.getExpandableListAdapter().getGroupCount() == 6);
        // normal clock-ins: today's morning, and two the day before yesterday if it is in this month
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -2);
        String normal = (before.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 3 : 1) + "天";
        assertEquals(Arrays.asList("正常出勤", normal, "旷工", "0天"), TestApp.texts(my).subList(8, 12));

        my.findViewById(R.id.tvDate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelYear)).setCurrentItem(4);
        dialog.findViewById(R.id.btnConfirm).performClick();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(lastYear + "年1月", text(my, R.id.tvDate));
        TestApp.waitUntil("the empty month", () -> list.getExpandableListAdapter().getGroupCount() == 0
                && TestApp.texts(my).contains(my.getString(R.string.attendance_null)));
    }

   /** The principal logs in, is prompted, and chooses the class at the given position. */
    private static MainActivity principal(int classPosition) {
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
        classes.performItemClick(classes.getAdapter().getView(classPosition, null, classes), classPosition, classPosition);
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.adapter.SchoolAdapter;

import net.belrobex.library.widget.wheel.WheelView;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L1's checks: no type, no date, a date before today, start after end, no reason, no approver, a duplicate approver.
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLeaveChecksTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void theFormsChecks() {
        AskForLeaveActivity form = fromPop(myAttendance(), 0, AskForLeaveActivity.class);
        tap(form, R.id.tvRight);
        assertEquals("请选择请假类型", TestApp.lastToast());
        pick(form, R.id.tvSelectType, 0);
        tap(form, R.id.tvRight);
        assertEquals("请选择日期", TestApp.lastToast());

        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_MONTH) > 1 && today.get(Calendar.MONTH) > 0) {
            // the year turned forward to December and back shows the 1st of this month
            form.findViewById(R.id.tvStartTime).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            wheel(dialog, R.id.wheelYear, 1);
            wheel(dialog, R.id.wheelMonth, 11);
            wheel(dialog, R.id.wheelYear, 0);
            dialog.findViewById(R.id.btnConfirm).performClick();
            assertEquals(form.getString(R.string.select_leave_error), TestApp.lastToast());
            assertEquals("", text(form, R.id.tvStartTime));
        }
        int next = today.get(Calendar.YEAR) + 1;
        date(form, R.id.tvStartTime, 1, 0, 1);
        date(form, R.id.tvEndTime, 1, 0, 0);
        assertEquals(next + "-01-02", text(form, R.id.tvStartTime));
        assertEquals(form.getString(R.string.date_error), TestApp.lastToast());
        tap(form, R.id.tvRight);
        assertEquals("请选择日期", TestApp.lastToast());
        date(form, R.id.tvEndTime, 1, 0, 2);
        assertEquals("2天", text(form, R.id.tvAskForLeaveTime));
        tap(form, R.id.tvRight);
        assertEquals("请输入请假事由", TestApp.lastToast());
        ((EditText) form.findViewById(R.id.edContent)).setText("回家");
        tap(form, R.id.tvRight);
        assertEquals("请选择审批人", TestApp.lastToast());

        approver(form, "王芳");
        approver(form, "王芳");
        assertEquals("该审批人已存在", TestApp.lastToast());
        assertEquals(2, ((GridView) form.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /** The level-2 teacher logs in and opens her attendance from the home tiles. */
    private static MyAttendanceActivity myAttendance() {
        MainActivity main = TestApp.login("13800000003", "123456");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        int[] position = {-1};
        TestApp.waitUntil("the attendance tile", () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == 1001) {
                    position[0] = i;
                    return grid.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        grid.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
        return TestApp.follow(MyAttendanceActivity.class);
    }

    /** Opens the title's pop ("请假") and taps its row. */
    private static <T extends Activity> T fromPop(MyAttendanceActivity my, int row, Class<T> expected) {
        tap(my, R.id.tvRight);
        PopupWindow pop = Shadows.shadowOf(TestApp.app()).getLatestPopupWindow();
        ListView rows = (ListView) pop.getContentView().findViewById(R.id.listView);
        TestApp.settle(50);
        rows.performItemClick(rows.getChildAt(row), row, row);
        assertTrue(!pop.isShowing());
        return TestApp.follow(expected);
    }

    /** Picks the item at the position in the ShowSelectDialog that the field opens. */
    private static void pick(Activity form, int field, int position) {
        tap(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.wheelRank, position);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /** Turns the wheels of the ShowLeaveDateDialog that the field opens, and confirms. */
    private static void date(Activity form, int field, int year, int month, int day) {
        tap(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.wheelYear, year);
        wheel(dialog, R.id.wheelMonth, month);
        wheel(dialog, R.id.wheelDay, day);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    private static void wheel(Dialog dialog, int id, int position) {
        ((WheelView) dialog.findViewById(id)).setCurrentItem(position);
    }

    /** Taps the add slot, and the approver's row in SelectApprovedActivity. */
    private static void approver(AskForLeaveActivity form, String name) {
        GridView grid = (GridView) form.findViewById(R.id.gridView);
        TestApp.settle(50);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.rl_head).performClick();
        SelectApprovedActivity select = TestApp.follow(SelectApprovedActivity.class);
        ListView rows = ((PullToRefreshListView) select.findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the approvers", () -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        assertTrue(select.isFinishing());
        TestApp.settle(100);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle(50);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                texts.add(((TextView) view).getText().toString().trim());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}

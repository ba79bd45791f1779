package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.entitys.SelectEntity;
import com.minevex.teacher.widget.ShowSelectDialog;

import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The leave form's checks: no type, no date, no day before today on the date wheels, start after end, no reason, no
 * approver, a duplicate approver; a picker shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLeaveChecksTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void theFormsChecks() {
        MyAttendanceActivity my = TestApp.openModule(TestApp.login("13800000003", "123456"), 1001, MyAttendanceActivity.class);
        AskForLeaveActivity form = TestApp.fromPop(my, 0, AskForLeaveActivity.class);
        TestApp.tap(form, R.id.tvRight);
        assertEquals("请选择请假类型", TestApp.lastToast());
        TestApp.pick(form, R.id.tvSelectType, 0);
        TestApp.tap(form, R.id.tvRight);
        assertEquals("请选择日期", TestApp.lastToast());

        // the type picker shown again with a shorter list opens on its first item; shown again with a longer one and
        // turned past the shorter list's end, it runs only its own list
        TestApp.pick(form, R.id.tvSelectType, 3);
        ShowSelectDialog picker = (ShowSelectDialog) ShadowDialog.getLatestDialog();
        List<String> picked = new ArrayList<>();
        picker.showSelect(Arrays.asList(new SelectEntity(1, "上午半天"), new SelectEntity(2, "下午半天"), new SelectEntity(3, "全天")),
                (type, title) -> picked.add(title));
        picker.findViewById(R.id.btnConfirm).performClick();
        List<SelectEntity> types = new ArrayList<>();
        for (String title : new String[]{"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "路途假"}) {
            types.add(new SelectEntity(types.size() + 1, title));
        }
        picker.showSelect(types, (type, title) -> picked.add(title));
        wheel(picker, R.id.wheelRank, 7);
        picker.findViewById(R.id.btnConfirm).performClick();
        assertEquals(Arrays.asList("上午半天", "路途假"), picked);

        // the year turned forward to December and back shows this month from today on
        form.findViewById(R.id.tvStartTime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.wheelYear, 1);
        wheel(dialog, R.id.wheelMonth, 11);
        wheel(dialog, R.id.wheelYear, 0);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(TimeUtils.getDate(), TestApp.text(form, R.id.tvStartTime));
        Calendar today = Calendar.getInstance();
        int next = today.get(Calendar.YEAR) + 1;
        // the 31st of March, then February: the day goes back to February's 1st
        TestApp.tap(form, R.id.tvStartTime);
        dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.wheelYear, 1);
        wheel(dialog, R.id.wheelMonth, 2);
        wheel(dialog, R.id.wheelDay, 30);
        wheel(dialog, R.id.wheelMonth, 1);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(next + "-02-01", TestApp.text(form, R.id.tvStartTime));
        date(form, R.id.tvStartTime, 1, 0, 1);
        date(form, R.id.tvEndTime, 1, 0, 0);
        assertEquals(next + "-01-02", TestApp.text(form, R.id.tvStartTime));
        assertEquals(form.getString(R.string.date_error), TestApp.lastToast());
        TestApp.tap(form, R.id.tvRight);
        assertEquals("请选择日期", TestApp.lastToast());
        date(form, R.id.tvEndTime, 1, 0, 2);
        assertEquals("2天", TestApp.text(form, R.id.tvAskForLeaveTime));
        TestApp.tap(form, R.id.tvRight);
        assertEquals("请输入请假事由", TestApp.lastToast());
        TestApp.type(form, R.id.edContent, "回家");
        TestApp.tap(form, R.id.tvRight);
        assertEquals("请选择审批人", TestApp.lastToast());

        TestApp.approver(form, "王芳");
        TestApp.approver(form, "王芳");
        assertEquals("该审批人已存在", TestApp.lastToast());
        assertEquals(2, ((GridView) form.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /** Turns the wheels of the ShowLeaveDateDialog that the field opens, and confirms. */
    private static void date(Activity form, int field, int year, int month, int day) {
        TestApp.tap(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.wheelYear, year);
        wheel(dialog, R.id.wheelMonth, month);
        wheel(dialog, R.id.wheelDay, day);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    private static void wheel(Dialog dialog, int id, int position) {
        ((WheelView) dialog.findViewById(id)).setCurrentItem(position);
    }
}

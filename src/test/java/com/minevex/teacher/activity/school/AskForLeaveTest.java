package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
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

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.wheel.WheelView;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L1, L2: a teacher asks for leave from her attendance screen (type, day, reason, photo, approver), then finds it
 * pending in her leave record with its details.
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLeaveTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void aLeaveAskedForIsFoundPendingWithItsDetails() throws Exception {
        MyAttendanceActivity my = myAttendance();
        AskForLeaveActivity form = fromPop(my, 0, AskForLeaveActivity.class);
        pick(form, R.id.tvSelectType, 1);
        tap(form, R.id.tvStartTime);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        tap(form, R.id.tvEndTime);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        pick(form, R.id.tvAskForLeaveTime, 2);
        ((EditText) form.findViewById(R.id.edContent)).setText("孩子住院陪护");
        tap(form, R.id.selectImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotoAlbum).performClick();
        assertEquals(SelectImageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        EventBusUtils.getInstance().sendEventBus(10041, Collections.singletonList(new ImageEntity(photo())));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivDeleteCover).getVisibility());
        approver(form, "王芳");
        tap(form, R.id.tvRight);
        TestApp.waitUntil("the closing dialog", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .toString().contains("请假申请已提交"));
        TestApp.waitUntil("the form to close", form::isFinishing);

        AskForLeaveRecordActivity record = fromPop(my, 1, AskForLeaveRecordActivity.class);
        TabLayout tabs = (TabLayout) record.findViewById(R.id.tabBar);
        TestApp.waitUntil("the pending count", () -> String.valueOf(tabs.getTabAt(0).getText()).startsWith("待审批("));
        ListView pending = ((PullToRefreshListView) record.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the pending list", () -> pending.getChildCount() > 0);
        List<String> row = texts(pending.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("张敏", "请假类型：病假", "等待王芳审批")));
        View approved = record.getSupportFragmentManager().getFragments().get(1).getView();
        TestApp.waitUntil("the empty approved tab", () -> texts(approved).contains(record.getString(R.string.approved_nothing)));
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        AskForLeaveDetailsActivity details = TestApp.follow(AskForLeaveDetailsActivity.class);
        TestApp.waitUntil("the details", () -> "孩子住院陪护".equals(text(details, R.id.tvAskForLeaveCause)));
        assertEquals("病假", text(details, R.id.tvAskForLeaveType));
        assertEquals("1天", text(details, R.id.tvDuration));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_container_pic).getVisibility());
        List<String> chain = texts(details.findViewById(R.id.listView));
        assertTrue(chain.toString(), chain.containsAll(Arrays.asList("发起申请", "王芳", "待审批")));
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
        ((WheelView) dialog.findViewById(R.id.wheelRank)).setCurrentItem(position);
        dialog.findViewById(R.id.btnConfirm).performClick();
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

    /** A real picture file, as the gallery would give it. */
    private static String photo() throws Exception {
        File file = File.createTempFile("leave", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.settle(50);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

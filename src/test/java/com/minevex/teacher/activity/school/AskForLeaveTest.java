/*
 * Follows a teacher's leave request from her attendance screen, module 1001, to her leave record,
 * where it must be pending with its details. It then opens a principal's approved leave to check
 * that a leave without a picture hides the picture box. Along the way it compares badge colours in
 * three places: the form's approver grid, the approver list and the approval chain. It uses
 * badge(), which reads the background colour of a row's tvHandName. The attendance screen's pop-up
 * leads to the form at index 0 and to the record at index 1.
 */
package com.minevex.teacher.activity.school;

import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.app.EventBusConfig;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A teacher asks for leave from her attendance screen (type, day, reason, photo, approver), then finds it
 * pending in her leave record with its details; a leave without a picture shows no picture box. Each row's name badge
 * has its own colour.
 */
@RunWith(RobolectricTestRunner.class)
public class AskForLeaveTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void aLeaveAskedForIsFoundPendingWithItsDetails() throws Exception {
        MyAttendanceActivity my = TestApp.openModule(TestApp.login("13800000003", "123456"), 1001, MyAttendanceActivity.class);
        AskForLeaveActivity form = TestApp.fromPop(my, 0, AskForLeaveActivity.class);
        TestApp.pick(form, R.id.tvSelectType, 1);
        TestApp.tap(form, R.id.tvStartTime);
        // Both date dialogs are confirmed unchanged, so start and end are the same default day.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        TestApp.tap(form, R.id.tvEndTime);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        TestApp.pick(form, R.id.tvAskForLeaveTime, 2);
        TestApp.type(form, R.id.edContent, "孩子住院陪护");
        TestApp.tap(form, R.id.selectImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotoAlbum).performClick();
        assertEquals(SelectImageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The image picker is replaced by sending the chosen image on the leave channel of
        // EventBus. The cover's delete button becoming visible shows the image arrived.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.SELECT_ASK_FOR_LEAVE_IMG, Collections.singletonList(new ImageEntity(TestApp.picture("leave").getPath())));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivDeleteCover).getVisibility());
        TestApp.approver(form, "王芳");
        // each name badge keeps the colour of its place: the chosen approvers', the approvers' to choose from and
        // (below) the approval chain's
        GridView grid = (GridView) form.findViewById(R.id.gridView);
        // Child 1 is the grid entry whose rl_head opens SelectApprovedActivity, as the next lines
        // show, and its badge must differ from the chosen 王芳's badge.
        assertNotEquals(badge(grid.getChildAt(0)), badge(grid.getChildAt(1)));
        grid.getChildAt(1).findViewById(R.id.rl_head).performClick();
        SelectApprovedActivity select = TestApp.follow(SelectApprovedActivity.class);
        ListView approvers = TestApp.list(select);
        // Two rows are awaited before their badges are compared, because the approver list fills
        // in only after loading.
        TestApp.waitUntil("the approvers", () -> approvers.getChildCount() == 2);
        assertNotEquals(badge(approvers.getChildAt(0)), badge(approvers.getChildAt(1)));
        // Closed without choosing anyone, so the form comes back to the front for submitting.
        select.finish();
        TestApp.tap(form, R.id.tvRight);
        // The closing dialog is recognised by its text found anywhere in its window's views.
        TestApp.waitUntil("the closing dialog", () -> TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .toString().contains("请假申请已提交"));
        // The form closes by itself after the dialog, so isFinishing is polled instead of pressing
        // a button.
        TestApp.waitUntil("the form to close", form::isFinishing);

        AskForLeaveRecordActivity record = TestApp.fromPop(my, 1, AskForLeaveRecordActivity.class);
        TabLayout tabs = (TabLayout) record.findViewById(R.id.tabBar);
        // The first tab's title gains a count in brackets once the record has loaded.
        TestApp.waitUntil("the pending count", () -> String.valueOf(tabs.getTabAt(0).getText()).startsWith("待审批("));
        // Fragment 0 holds the pending tab and fragment 1 the approved tab, and their lists are
        // read from the fragments' views.
        ListView pending = TestApp.list(record.getSupportFragmentManager().getFragments().get(0).getView());
        TestApp.waitUntil("the pending list", () -> pending.getChildCount() > 0);
        List<String> row = TestApp.texts(pending.getChildAt(0));
        // The row must name the requester 张敏, the type 病假 picked at index 1, and 王芳 as the
        // approver awaited.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("张敏", "请假类型：病假", "等待王芳审批")));
        View approved = record.getSupportFragmentManager().getFragments().get(1).getView();
        // This teacher has no approved leave, so that tab shows the approved_nothing text.
        TestApp.waitUntil("the empty approved tab", () -> TestApp.texts(approved).contains(record.getString(R.string.approved_nothing)));
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        AskForLeaveDetailsActivity details = TestApp.follow(AskForLeaveDetailsActivity.class);
        TestApp.waitUntil("the details", () -> "孩子住院陪护".equals(TestApp.text(details, R.id.tvAskForLeaveCause)));
        assertEquals("病假", TestApp.text(details, R.id.tvAskForLeaveType));
        // 1天 follows from start and end being the same confirmed day.
        assertEquals("1天", TestApp.text(details, R.id.tvDuration));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_container_pic).getVisibility());
        List<String> chain = TestApp.texts(details.findViewById(R.id.listView));
        // The chain lists the request first and then 王芳 with her pending state.
        assertTrue(chain.toString(), chain.containsAll(Arrays.asList("发起申请", "王芳", "待审批")));
        ListView chainRows = (ListView) details.findViewById(R.id.listView);
        assertNotEquals(badge(chainRows.getChildAt(0)), badge(chainRows.getChildAt(1)));

        // 王芳's approved leave has no picture: no picture box
        MyAttendanceActivity hers = TestApp.openModule(TestApp.loginPrincipal(0), 1001, MyAttendanceActivity.class);
        AskForLeaveRecordActivity herRecord = TestApp.fromPop(hers, 1, AskForLeaveRecordActivity.class);
        ((TabLayout) herRecord.findViewById(R.id.tabBar)).getTabAt(1).select();
        // The principal's second tab is selected before its fragment's list is read.
        ListView herApproved = TestApp.list(herRecord.getSupportFragmentManager().getFragments().get(1).getView());
        TestApp.waitUntil("her approved leave", () -> herApproved.getChildCount() > 0);
        herApproved.performItemClick(herApproved.getChildAt(0), 0, 0);
        AskForLeaveDetailsActivity plain = TestApp.follow(AskForLeaveDetailsActivity.class);
        TestApp.waitUntil("its details", () -> "感冒就医".equals(TestApp.text(plain, R.id.tvAskForLeaveCause)));
        // GONE rather than INVISIBLE, so the picture box takes no space when the leave has no
        // picture.
        assertEquals(View.GONE, plain.findViewById(R.id.ll_container_pic).getVisibility());
    }

    /** The colour of a row's name badge. */
    private static int badge(View row) {
        // GradientDrawable.getColor returns a ColorStateList, so its default colour is the value
        // compared.
        return ((GradientDrawable) row.findViewById(R.id.tvHandName).getBackground()).getColor().getDefaultColor();
    }
}

/*
 * Signs in as a teacher, opens the fee tile and waits until exactly one fee project is listed. It
 * checks that project's name, due and paid counts and status, then presses its check button to
 * reach the details screen. There each of the four children must show as paid or unpaid. Every
 * list check first waits on the list's laid-out child count, so the rows exist before they are
 * read.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The class's fee projects opened from the home tile, and a project's paid and unpaid children.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStudentTest {

    @Before
    public void setUp() {
        // Each test needs TestApp.server() first, because every screen below loads its list from
        // it.
        TestApp.server();
    }

    @Test
    public void feeProjectWithItsPaidAndUnpaidChildren() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "缴费情况");
        PayStudentActivity fees = TestApp.follow(PayStudentActivity.class);
        ListView projects = TestApp.list(fees);
        // The wait is on getChildCount, the rows actually laid out, so getChildAt(0) below returns
        // a view rather than null.
        TestApp.waitUntil("the fee projects", () -> projects.getChildCount() == 1);
        View project = projects.getChildAt(0);
        assertEquals("秋季伙食费", TestApp.text(project, R.id.tvName));
        // Four due and one paid here must match the details screen, which lists four rows of which
        // only one shows as paid.
        assertEquals("应缴人数：4人", TestApp.text(project, R.id.tvAllNumber));
        assertEquals("已缴人数：1人", TestApp.text(project, R.id.tvPayNumber));
        assertEquals("状态：正常", TestApp.text(project, R.id.tvType));

        project.findViewById(R.id.btnCheck).performClick();
        PayStudentDetailsActivity details = TestApp.follow(PayStudentDetailsActivity.class);
        assertEquals("秋季伙食费", details.tvName.getText().toString());
        assertEquals("已缴人数：1人", details.tvPayNumber.getText().toString());
        ListView children = TestApp.list(details);
        TestApp.waitUntil("the children", () -> children.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            View child = children.getChildAt(i);
            // The child's name is the assertion message, so a failure says which row is wrong;
            // exactly one seeded name is expected as paid and every other row as unpaid.
            assertEquals(TestApp.text(child, R.id.tvName), "郑一鸣".equals(TestApp.text(child, R.id.tvName)) ? "已缴费" : "未缴费",
                    TestApp.text(child, R.id.tvPayStatus));
        }
    }
}

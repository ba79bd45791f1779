package com.minevex.teacher.activity.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * P1: the class's fee projects opened from the home tile, and a project's paid and unpaid children.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStudentTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void feeProjectWithItsPaidAndUnpaidChildren() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitUntil("the tile", () -> tile(main, "缴费情况") != null);
        tile(main, "缴费情况").performClick();
        PayStudentActivity fees = TestApp.follow(PayStudentActivity.class);
        ListView projects = list(fees);
        TestApp.waitUntil("the fee projects", () -> projects.getChildCount() == 1);
        View project = projects.getChildAt(0);
        assertEquals("秋季伙食费", text(project, R.id.tvName));
        assertEquals("应缴人数：4人", text(project, R.id.tvAllNumber));
        assertEquals("已缴人数：1人", text(project, R.id.tvPayNumber));
        assertEquals("状态：正常", text(project, R.id.tvType));

        project.findViewById(R.id.btnCheck).performClick();
        PayStudentDetailsActivity details = TestApp.follow(PayStudentDetailsActivity.class);
        assertEquals("秋季伙食费", details.tvName.getText().toString());
        assertEquals("已缴人数：1人", details.tvPayNumber.getText().toString());
        ListView children = list(details);
        TestApp.waitUntil("the children", () -> children.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            View child = children.getChildAt(i);
            assertEquals(text(child, R.id.tvName), "郑一鸣".equals(text(child, R.id.tvName)) ? "已缴费" : "未缴费",
                    text(child, R.id.tvPayStatus));
        }
    }

    private static ListView list(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pullListView)).getRefreshableView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View tile(MainActivity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView tvName = (TextView) grid.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }
}

package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.widget.SelectUserDialog;

import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SM5: the principal's plans and summaries opened from the home tile, a plan's page opened, and the explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanSummaryTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void planListOpensAPlanAndTheExplanation() {
        MainActivity main = loginPrincipalToFirstClass();
        TestApp.waitUntil("the tile", () -> tile(main, "计划总结") != null);
        tile(main, "计划总结").performClick();
        PlanSummaryActivity plans = TestApp.follow(PlanSummaryActivity.class);
        ListView list = ((PullToRefreshListView) plans.findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the plans", () -> list.getChildCount() == 2);
        assertTrue(TestApp.texts(plans).contains("总结·每月总结"));
        View plan = list.getChildAt(1);
        assertEquals("本学期园务工作计划", ((TextView) plan.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("计划·学期计划", ((TextView) plan.findViewById(R.id.tvType)).getText().toString());

        list.performItemClick(plan, 1 + list.getHeaderViewsCount(), 0);
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("学期计划详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("web_url").endsWith("&ids=pl1&type=5"));
        Robolectric.buildActivity(WebDetailsActivity.class, page).setup();

        TestApp.settle(50);
        plans.ivRight.performClick();
        ExplainActivity explain = TestApp.follow(ExplainActivity.class);
        assertTrue(TestApp.texts(explain).contains("用途说明"));
    }

    /** The principal logs in, confirms the principal prompt and picks the first class (大一班). */
    private static MainActivity loginPrincipalToFirstClass() {
        TestApp.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edPassword)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.btnRead)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        TestApp.waitUntil("the principal prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        ((SelectUserDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        return TestApp.follow(MainActivity.class);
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

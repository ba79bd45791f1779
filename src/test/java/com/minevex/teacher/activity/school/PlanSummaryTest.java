/*
 * Signs in as a principal, opens the plans tile and waits for two rows, then checks a summary's
 * label and the second row's title and type. Clicking that row must start the web details activity
 * with the plan's title and a URL ending in its id and type. The test builds that activity from
 * the captured intent so it really starts. It then opens the explanation screen from the list
 * screen's right title icon.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The principal's plans and summaries opened from the home tile, a plan's page opened, and the explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanSummaryTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void planListOpensAPlanAndTheExplanation() {
        MainActivity main = TestApp.loginPrincipal(0);
        TestApp.openTile(main, "计划总结");
        PlanSummaryActivity plans = TestApp.follow(PlanSummaryActivity.class);
        ListView list = TestApp.list(plans);
        // Two laid-out rows are awaited before reading them, since the list fills only when the
        // server's reply arrives.
        TestApp.waitUntil("the plans", () -> list.getChildCount() == 2);
        assertTrue(TestApp.texts(plans).contains("总结·每月总结"));
        View plan = list.getChildAt(1);
        assertEquals("本学期园务工作计划", ((TextView) plan.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("计划·学期计划", ((TextView) plan.findViewById(R.id.tvType)).getText().toString());

        // performItemClick takes the adapter position, so the header count is added to row index
        // 1; with no headers that is position 1.
        list.performItemClick(plan, 1 + list.getHeaderViewsCount(), 0);
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("学期计划详情", page.getStringExtra("title"));
        // Only the end of the URL is checked, the plan's id and type 5, so the host and path
        // before it may change.
        assertTrue(page.getStringExtra("web_url").endsWith("&ids=pl1&type=5"));
        // Building and setting up the activity from the captured intent runs its creation with the
        // same extras the list passed.
        Robolectric.buildActivity(WebDetailsActivity.class, page).setup();

        // Lets pending main-thread work run before the explanation icon on the list screen is
        // tapped.
        TestApp.settle(50);
        plans.ivRight.performClick();
        ExplainActivity explain = TestApp.follow(ExplainActivity.class);
        assertTrue(TestApp.texts(explain).contains("用途说明"));
    }
}

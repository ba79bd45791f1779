package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;

import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SM1: the class's health list opened from the home tile, a child's exams and an exam's page; a child without
 * exams shows the empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantHealthTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void healthListAndAChildsExams() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitUntil("the tile", () -> tile(main, "健康档案") != null);
        tile(main, "健康档案").performClick();
        InfantHealthActivity health = TestApp.follow(InfantHealthActivity.class);
        ListView list = list(health);
        TestApp.waitUntil("the class's children", () -> list.getChildCount() == 4);
        View measured = row(list, "郑一鸣");
        assertEquals("101.0cm", ((TextView) measured.findViewById(R.id.tvHeight)).getText().toString());
        assertEquals("15.8kg", ((TextView) measured.findViewById(R.id.tvWeight)).getText().toString());
        assertEquals("", ((TextView) row(list, "黄可馨").findViewById(R.id.tvHeight)).getText().toString());

        list.performItemClick(measured, list.indexOfChild(measured) + list.getFirstVisiblePosition(), 0);
        ExaminationActivity exams = TestApp.follow(ExaminationActivity.class);
        ListView examList = list(exams);
        TestApp.waitUntil("the exams", () -> examList.getChildCount() == 1);
        View exam = examList.getChildAt(0);
        assertEquals(LocalDate.now().minusDays(18).toString(), ((TextView) exam.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("101.0cm", ((TextView) exam.findViewById(R.id.tvHeight)).getText().toString());
        assertEquals("正常", ((TextView) exam.findViewById(R.id.tvEvaluateWeight)).getText().toString());
        exam.findViewById(R.id.btnCheck).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/m/health?ids=e5"));

        View unmeasured = row(list, "黄可馨");
        list.performItemClick(unmeasured, list.indexOfChild(unmeasured) + list.getFirstVisiblePosition(), 0);
        ExaminationActivity none = TestApp.follow(ExaminationActivity.class);
        TestApp.waitUntil("the empty text", () -> TestApp.texts(none).contains(none.getString(R.string.examination_null)));
    }

    private static ListView list(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pullListView)).getRefreshableView();
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = (TextView) list.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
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

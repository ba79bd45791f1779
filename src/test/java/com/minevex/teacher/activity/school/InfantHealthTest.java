/*
 * Checks the health records reached through the 健康档案 home tile. The first test reads a measured
 * and an unmeasured child's height and weight, then opens the measured child's exams. It checks
 * the single exam's date, height and weight verdict, and that its check button starts
 * WebDetailsActivity with a URL ending in the exam's id. The unmeasured child's exam page shows
 * the empty text. The second test logs in to a class with a nameless child and checks each child's
 * badge text.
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
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The class's health list opened from the home tile, a child's exams and an exam's page; a child without
 * exams shows the empty text; a child without a name.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantHealthTest {

    @Before
    public void setUp() {
        // Called before each test method.
        TestApp.server();
    }

    @Test
    public void healthListAndAChildsExams() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "健康档案");
        InfantHealthActivity health = TestApp.follow(InfantHealthActivity.class);
        ListView list = TestApp.list(health);
        // The wait is on child views rather than the adapter, because the rows read next must be
        // laid out.
        TestApp.waitUntil("the class's children", () -> list.getChildCount() == 4);
        View measured = TestApp.row(list, "郑一鸣");
        assertEquals("101.0cm", ((TextView) measured.findViewById(R.id.tvHeight)).getText().toString());
        assertEquals("15.8kg", ((TextView) measured.findViewById(R.id.tvWeight)).getText().toString());
        // A child without measurements gets an empty height text rather than a number.
        assertEquals("", ((TextView) TestApp.row(list, "黄可馨").findViewById(R.id.tvHeight)).getText().toString());

        // The row's child index plus the first visible position gives the adapter position that
        // performItemClick expects.
        list.performItemClick(measured, list.indexOfChild(measured) + list.getFirstVisiblePosition(), 0);
        ExaminationActivity exams = TestApp.follow(ExaminationActivity.class);
        ListView examList = TestApp.list(exams);
        TestApp.waitUntil("the exams", () -> examList.getChildCount() == 1);
        View exam = examList.getChildAt(0);
        // The exam date is set relative to today, 18 days back, so the check holds on any run
        // date.
        assertEquals(LocalDate.now().minusDays(18).toString(), ((TextView) exam.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("101.0cm", ((TextView) exam.findViewById(R.id.tvHeight)).getText().toString());
        assertEquals("正常", ((TextView) exam.findViewById(R.id.tvEvaluateWeight)).getText().toString());
        exam.findViewById(R.id.btnCheck).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The exam's page URL ends with its id, e5.
        assertTrue(page.getStringExtra("web_url").endsWith("/m/health?ids=e5"));

        // The health list activity is still alive, so its list is reused for the second child.
        View unmeasured = TestApp.row(list, "黄可馨");
        list.performItemClick(unmeasured, list.indexOfChild(unmeasured) + list.getFirstVisiblePosition(), 0);
        ExaminationActivity none = TestApp.follow(ExaminationActivity.class);
        // The empty state shows no rows, so the wait looks for the examination_null text anywhere
        // on screen.
        TestApp.waitUntil("the empty text", () -> TestApp.texts(none).contains(none.getString(R.string.examination_null)));
    }

    @Test
    public void aChildWithoutANameIsListedWithAnEmptyBadge() {
        // 小树苗幼儿园 小三班: 钱多多 and a child whose name the server doesn't send, neither with a picture
        MainActivity main = TestApp.login("13800000029", "123456");
        TestApp.openTile(main, "健康档案");
        InfantHealthActivity health = TestApp.follow(InfantHealthActivity.class);
        ListView list = TestApp.list(health);
        TestApp.waitUntil("the class's children", () -> list.getChildCount() == 2);
        // The row whose name text is empty is found by that empty text, and its badge is empty
        // too.
        assertEquals("", ((TextView) TestApp.row(list, "").findViewById(R.id.tvHandName)).getText().toString());
        // For 钱多多 the badge holds 多多.
        assertEquals("多多", ((TextView) TestApp.row(list, "钱多多").findViewById(R.id.tvHandName)).getText().toString());
    }
}

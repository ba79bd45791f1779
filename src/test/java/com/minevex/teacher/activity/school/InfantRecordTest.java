/*
 * Logs in as a principal, opens 幼儿档案 and checks the children's list. 陈小宇's birthday label shows
 * today's month and day, and 孙雨涵's label is shown only in July. 陈小宇's information button starts
 * WebDetailsActivity for the child's page.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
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
 * The class's children's files opened from the home tile, with the birthday label for this month's birthdays,
 * and a child's page.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantRecordTest {

    @Before
    public void setUp() {
        // Called before each test method.
        TestApp.server();
    }

    @Test
    public void childrensFilesWithThisMonthsBirthday() {
        MainActivity main = TestApp.loginPrincipal(0);
        TestApp.openTile(main, "幼儿档案");
        InfantRecordActivity files = TestApp.follow(InfantRecordActivity.class);
        ListView list = TestApp.list(files);
        // Six children in the adapter, and more than three laid out, because the rows read below
        // must be on screen.
        TestApp.waitUntil("the class's children", () -> list.getAdapter().getCount() == 6 && list.getChildCount() > 3);

        LocalDate today = LocalDate.now();
        TextView birthday = (TextView) TestApp.row(list, "陈小宇").findViewById(R.id.tvBirthday);
        assertTrue(birthday.isShown());
        // The expected label is built from LocalDate.now, e.g. 7月30日生日 on 30 July, so it matches
        // any run date.
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日生日", birthday.getText().toString());
        // 孙雨涵 was born on 30 July
        assertEquals(today.getMonthValue() == 7, TestApp.row(list, "孙雨涵").findViewById(R.id.tvBirthday).isShown());

        TestApp.row(list, "陈小宇").findViewById(R.id.btnInformation).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The URL ends with the child's id s1 and the user id t1.
        assertTrue(page.getStringExtra("web_url").endsWith("&ids=s1&uid=t1"));
    }
}

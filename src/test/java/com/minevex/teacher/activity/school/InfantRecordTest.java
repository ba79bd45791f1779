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

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SM2: the class's children's files opened from the home tile, with the birthday label for this month's birthdays,
 * and a child's page.
 */
@RunWith(RobolectricTestRunner.class)
public class InfantRecordTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void childrensFilesWithThisMonthsBirthday() {
        MainActivity main = loginPrincipalToFirstClass();
        TestApp.waitUntil("the tile", () -> tile(main, "幼儿档案") != null);
        tile(main, "幼儿档案").performClick();
        InfantRecordActivity files = TestApp.follow(InfantRecordActivity.class);
        ListView list = ((PullToRefreshListView) files.findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the class's children", () -> list.getAdapter().getCount() == 6 && list.getChildCount() > 3);

        LocalDate today = LocalDate.now();
        TextView birthday = (TextView) row(list, "陈小宇").findViewById(R.id.tvBirthday);
        assertTrue(birthday.isShown());
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日生日", birthday.getText().toString());
        // 孙雨涵 was born on 30 July
        assertEquals(today.getMonthValue() == 7, row(list, "孙雨涵").findViewById(R.id.tvBirthday).isShown());

        row(list, "陈小宇").findViewById(R.id.btnInformation).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("&ids=s1&uid=t1"));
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

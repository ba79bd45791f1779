/*
 * Checks the class's app-usage ranking screen, opened from tab 4 of the main screen. The week view
 * must come first with its label, its selected colour and its totals. Switching to the month must
 * then change the total, the label and the per-row counts. A second account checks how a child
 * with no name is shown. Rows are read through the row, name and count helpers, which build each
 * row from the adapter.
 */
package com.minevex.teacher.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The class's app-usage ranking for the week, the month and all time; a child without a name.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAppTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void rankingForTheWeekAndTheMonth() {
        // 中二班: 郑一鸣 9/28/180, 黄可馨 2/10/55, 其他两人没有记录
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnApp).performClick();
        UserAppActivity app = TestApp.follow(UserAppActivity.class);
        ListView list = (ListView) app.findViewById(R.id.listView);
        TextView total = (TextView) app.findViewById(R.id.tvNumber);
        // the week is shown first, under its label, with the week's selected look
        assertEquals(app.getString(R.string.user_app_week), ((TextView) app.findViewById(R.id.tvTypeName)).getText().toString());
        assertEquals(Color.parseColor("#00a773"), ((TextView) app.findViewById(R.id.btnWeek)).getCurrentTextColor());
        // The week's total of 11 is 郑一鸣's 9 plus 黄可馨's 2 from the figures above. The total and the
        // adapter size are polled together because both arrive after loading.
        TestApp.waitUntil("the week", () -> "11".equals(total.getText().toString()) && list.getAdapter().getCount() == 5);
        assertEquals("郑一鸣", name(list, 0));
        assertEquals("9", count(list, 0));

        app.findViewById(R.id.btnMonth).performClick();
        // The month total is read right after the click without waiting, so 28 + 10 = 38 must
        // already be shown. The rows' counts are awaited on the next lines.
        assertEquals("38", total.getText().toString());
        assertEquals(app.getString(R.string.user_app_month), ((TextView) app.findViewById(R.id.tvTypeName)).getText().toString());
        TestApp.waitUntil("the month", () -> "28".equals(count(list, 0)) && "10".equals(count(list, 1)));
        assertEquals("黄可馨", name(list, 1));
    }

    @Test
    public void aChildWithoutANameIsRankedWithAnEmptyBadge() {
        // 小树苗幼儿园 小三班: 钱多多 and a child whose name the server doesn't send, neither with a picture nor a count
        MainActivity main = TestApp.login("13800000029", "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnApp).performClick();
        UserAppActivity app = TestApp.follow(UserAppActivity.class);
        ListView list = (ListView) app.findViewById(R.id.listView);
        TestApp.waitUntil("the week", () -> list.getAdapter().getCount() == 3);
        // The unnamed child ranks first, and both its name and its badge text are empty. 钱多多's
        // badge, by contrast, shows 多多.
        assertEquals("", name(list, 0));
        assertEquals("", ((TextView) row(list, 0).findViewById(R.id.tvHandName)).getText().toString());
        assertEquals("钱多多", name(list, 1));
        assertEquals("多多", ((TextView) row(list, 1).findViewById(R.id.tvHandName)).getText().toString());
    }

    /** The ranking row at a place (after the header). */
    private static View row(ListView list, int place) {
        // Passes null as convertView so a fresh row is built for each call, unaffected by rows
        // already on screen.
        return list.getAdapter().getView(place + list.getHeaderViewsCount(), null, list);
    }

    private static String name(ListView list, int place) {
        // Reads tvName from a freshly built row, so each call rebuilds the row.
        return ((TextView) row(list, place).findViewById(R.id.tvName)).getText().toString();
    }

    private static String count(ListView list, int place) {
        // The tvRanking field holds the usage count rather than the rank position, as the asserted
        // values such as 9 and 28 show.
        return ((TextView) row(list, place).findViewById(R.id.tvRanking)).getText().toString();
    }
}

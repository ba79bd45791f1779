/*
 * Robolectric test of the platform notices from the Mine tab. It waits for the unconfirmed-notice
 * badge, opens the notice list, and waits for exactly three notices. It then checks the first
 * row's text and clicks that row. The intent it expects opens WebDetailsActivity with the notice
 * id an3, and a web_url carrying that id and the user id t3.
 */
package com.minevex.teacher.activity.mine;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The platform notices from the Mine tab: the unconfirmed-notice badge, the platform notice list, a notice opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformNoticeTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void aPlatformNoticeIsOpened() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 4);
        TextView badge = (TextView) main.findViewById(R.id.tvNoticeNumber);
        // The badge shows only once the count arrives from the server, so the test polls for it.
        TestApp.waitUntil("the badge", badge::isShown);

        main.findViewById(R.id.btnNotice).performClick();
        PlatformNoticeActivity notices = TestApp.follow(PlatformNoticeActivity.class);
        ListView list = TestApp.list(notices);
        // Exactly 3 data rows, with headers and footers left out of the count.
        TestApp.waitUntil("the notices", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertTrue(list.isShown());
        // The first data row comes right after any header rows.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("关于开展教师培训报名的通知", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

        list.performItemClick(row, first, 0);
        Intent opened = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The first notice is an3; its id goes both into the detailsIds extra and into the
        // address's query string.
        assertEquals("an3", opened.getStringExtra("detailsIds"));
        assertTrue(opened.getStringExtra("web_url").contains("ids=an3&userId=t3"));
    }
}

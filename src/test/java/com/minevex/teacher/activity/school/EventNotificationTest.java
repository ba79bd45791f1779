/*
 * Drives the event-notification flow under Robolectric: log in, open module 1003, pick the row for
 * event ac3 and check the detail page's unconfirmed count and parent names. On the same detail
 * activity it taps share, answers the page's getShareInfo callback with a JSON title, description
 * and empty image, and expects a share dialog. It then taps remind, which must give way to the
 * sent label. Opening the event again from the list, which is still alive, checks that the
 * reminded state holds.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;

import net.belrobex.umenglibrary.share.ShowShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A class event's parents who have not confirmed, shared, and reminded for the rest of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class EventNotificationTest {

    @Before
    public void setUp() {
        // Called before each test method, ahead of any login.
        TestApp.server();
    }

    @Test
    public void anEventsUnconfirmedParentsShownSharedAndReminded() throws Exception {
        EventNotificationActivity events = TestApp.openModule(TestApp.login("13800000003", "123456"), 1003, EventNotificationActivity.class);
        ListView list = TestApp.list(events);
        TestApp.waitUntil("the event", () -> TestApp.rowOf(list, "ac3") >= 0);
        // performItemClick takes an adapter position, which rowOf supplies; the wait above ensures
        // it is no longer negative.
        list.performItemClick(null, TestApp.rowOf(list, "ac3"), 0);
        EventNotificationDetailActivity detail = TestApp.follow(EventNotificationDetailActivity.class);
        TestApp.waitUntil("the parents who have not confirmed", () -> detail.findViewById(R.id.lineTop).isShown());
        assertEquals("还有4人未确认", TestApp.text(detail, R.id.tvNumber));
        assertEquals("郑一鸣爸爸、黄可馨妈妈、林俊杰外婆、何诗涵爸爸", TestApp.text(detail, R.id.tvNames));

        // share: the page hands over what to share
        detail.findViewById(R.id.ivRight).performClick();
        // The share click only asks the page for its data, so the dialog appears after the
        // callback registered under getShareInfo is answered with the JSON payload.
        TestApp.pageAnswers(detail, TestApp.callbackId(detail, "getShareInfo"),
                "{\"title\":\"中秋节手工灯笼\",\"desc\":\"请准备彩纸和胶棒。\",\"imgUrl\":\"\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.btnRemind).performClick();
        TestApp.waitUntil("the reminder sent", () -> detail.findViewById(R.id.tvPublishedRemind).isShown());
        assertFalse(detail.findViewById(R.id.btnRemind).isShown());

        // the rest of the day the event shows as reminded
        list.performItemClick(null, TestApp.rowOf(list, "ac3"), 0);
        // A new detail activity must show the sent label on its own, so the reminded state is not
        // only held by the first detail's views.
        EventNotificationDetailActivity again = TestApp.follow(EventNotificationDetailActivity.class);
        TestApp.waitUntil("the details", () -> again.findViewById(R.id.lineTop).isShown());
        assertTrue(again.findViewById(R.id.tvPublishedRemind).isShown());
        // getVisibility reads the button's own flag: GONE here, where isShown would also be false
        // if any ancestor were hidden.
        assertEquals(View.GONE, again.findViewById(R.id.btnRemind).getVisibility());
    }
}

package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.entitys.EventNotificationEntity;

import net.belrobex.pullrefresh.PullToRefreshListView;
import net.belrobex.umenglibrary.share.ShowShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * N3, N4: a class event's parents who have not confirmed, shared, and reminded for the rest of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class EventNotificationTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void anEventsUnconfirmedParentsShownSharedAndReminded() throws Exception {
        EventNotificationActivity events = openEvents();
        ListView list = list(events);
        TestApp.waitUntil("the event", () -> row(list, "ac3") >= 0);
        list.performItemClick(null, row(list, "ac3"), 0);
        EventNotificationDetailActivity detail = TestApp.follow(EventNotificationDetailActivity.class);
        TestApp.waitUntil("the parents who have not confirmed", () -> detail.findViewById(R.id.lineTop).isShown());
        assertEquals("还有4人未确认", text(detail, R.id.tvNumber));
        assertEquals("郑一鸣爸爸、黄可馨妈妈、林俊杰外婆、何诗涵爸爸", text(detail, R.id.tvNames));

        // share: the page hands over what to share
        detail.findViewById(R.id.ivRight).performClick();
        pageAnswers(detail, "{\"title\":\"中秋节手工灯笼\",\"desc\":\"请准备彩纸和胶棒。\",\"imgUrl\":\"\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.btnRemind).performClick();
        TestApp.waitUntil("the reminder sent", () -> detail.findViewById(R.id.tvPublishedRemind).isShown());
        assertFalse(detail.findViewById(R.id.btnRemind).isShown());

        // the rest of the day the event shows as reminded
        list.performItemClick(null, row(list, "ac3"), 0);
        EventNotificationDetailActivity again = TestApp.follow(EventNotificationDetailActivity.class);
        TestApp.waitUntil("the details", () -> again.findViewById(R.id.lineTop).isShown());
        assertTrue(again.findViewById(R.id.tvPublishedRemind).isShown());
        assertEquals(View.GONE, again.findViewById(R.id.btnRemind).getVisibility());
    }

    private static EventNotificationActivity openEvents() {
        MainActivity main = TestApp.login("13800000003", "123456");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        int[] at = {-1};
        TestApp.waitUntil("the events tile", () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == 1003) {
                    at[0] = i;
                    grid.scrollToPosition(i);
                    return grid.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        grid.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return TestApp.follow(EventNotificationActivity.class);
    }

    /** What the event page does in a browser: answers the app's last call through its bridge. */
    private static void pageAnswers(EventNotificationDetailActivity detail, String json) throws Exception {
        WebView view = (WebView) detail.findViewById(R.id.pullWebView);
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("WVJBInterface");
        Matcher call = Pattern.compile("native_\\d+").matcher(Shadows.shadowOf(view).getLastEvaluatedJavascript());
        assertTrue(call.find());
        Method respond = bridge.getClass().getMethod("onResponse", String.class, String.class);
        respond.setAccessible(true);
        respond.invoke(bridge, call.group(), json);
        TestApp.settle(100);
    }

    private static ListView list(EventNotificationActivity events) {
        return ((PullToRefreshListView) events.findViewById(R.id.pullListView)).getRefreshableView();
    }

    private static int row(ListView list, String ids) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ids.equals(((EventNotificationEntity) list.getAdapter().getItem(i)).getIds())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Two tests of the school notice screen. The first starts the app, signs in and delivers a pushed
 * notice through the push manager. It then pages the notices until the load-complete toast and
 * expects only the pushed notice's dot visible. Tapping that notice starts its web page, hides its
 * dot and stores its state as 1. The second opens the platform notice from the bar and backs out
 * of its page unsigned. It takes the prompt's right button and checks that the signature hides
 * both the page's confirm bar and the notice bar, also after reopening.
 */
package com.minevex.teacher.activity.school;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.db.MessageHelper;

import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The school notices, paged, with the unread dot of a pushed notice; a tap opens the notice and marks it read.
 * The latest platform notice from the bar above them, signed in its page when leaving it unsigned.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeTest {

    @Before
    public void setUp() {
        TestApp.server();
        // Both tests run with permissions already granted.
        TestApp.grantPermissions();
    }

    @Test
    public void noticesPagedAndAPushedNoticeOpenedAndMarkedRead() {
        TestApp.startApp();
        MainActivity main = TestApp.login("13800000003", "123456");
        PushManager.getInstance().receiveTransmitMessage(
                "{\"content\":\"本周教研会议通知\",\"fromId\":\"nn2\",\"fromTable\":\"news\"}".getBytes(StandardCharsets.UTF_8));

        // The module is opened by its number and the started SchoolNoticeActivity is handed back.
        SchoolNoticeActivity notices = TestApp.openModule(main, 1002, SchoolNoticeActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) notices.findViewById(R.id.pullListView);
        ListView list = pull.getRefreshableView();
        // Ten rows, then twelve after one pull, mean the second page held two. A third pull adds
        // none and the screen toasts load_complete instead.
        TestApp.waitUntil("the first page", () -> list.getAdapter().getCount() == 10);
        pullUp(pull);
        TestApp.waitUntil("the second page", () -> list.getAdapter().getCount() == 12);
        pullUp(pull);
        TestApp.waitUntil("the end of the list", () -> notices.getString(R.string.load_complete).equals(TestApp.lastToast()));

        // The rows are found by notice id, not by position, so the order of the seed does not
        // matter.
        int row = TestApp.rowOf(list, "nn2");
        assertEquals(View.VISIBLE, dot(list, row));
        assertEquals(View.INVISIBLE, dot(list, TestApp.rowOf(list, "nn1")));
        // Only the position matters to the click here, so no view is passed.
        list.performItemClick(null, row, row);
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").contains("ids=nn2&type=1"));
        assertEquals(notices.getString(R.string.school_notice_details), page.getStringExtra("title"));
        // The dot is read from a freshly built row after the click, so it reflects the adapter's
        // updated data.
        assertEquals(View.INVISIBLE, dot(list, row));
        // State 1 for the notice is kept in the local message store, beyond the hidden dot.
        assertEquals(1, MessageHelper.getInstance(notices).getSchoolNoticeState("nn2"));
    }

    @Test
    public void aPlatformNoticeSignedWhenLeavingIt() {
        MainActivity main = TestApp.login("13800000003", "123456");
        SchoolNoticeActivity notices = TestApp.openModule(main, 1002, SchoolNoticeActivity.class);
        View bar = notices.findViewById(R.id.lineAgentInfo);
        // The bar is shown only once the platform notice has loaded, so the wait uses its
        // visibility.
        TestApp.waitUntil("the platform notice bar", bar::isShown);
        assertTrue(TestApp.texts(notices).contains("关于开展教师培训报名的通知"));
        bar.performClick();
        WebDetailsActivity web = TestApp.follow(WebDetailsActivity.class);
        assertTrue(web.getIntent().getStringExtra("web_url").contains("ids=an3"));
        // The confirm bar on the page shows the notice is not signed yet.
        assertTrue(web.findViewById(R.id.lineConfirm).isShown());

        // Backing out of the unsigned page must raise a prompt instead of closing it.
        leaveTheLastPage(web);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(web.getString(R.string.confirmation_hint),
                ((TextView) prompt.findViewById(R.id.lib_prompt_content)).getText().toString());
        // The left button is the one that leaves, so the right one is taken next.
        assertEquals(web.getString(R.string.leave), ((TextView) prompt.findViewById(R.id.lib_prompt_left)).getText().toString());
        prompt.findViewById(R.id.lib_prompt_right).performClick();
        // Signing hides the page's confirm bar, hides the list screen's bar, and keeps the page
        // open.
        TestApp.waitUntil("the notice signed", () -> !web.findViewById(R.id.lineConfirm).isShown());
        assertFalse(bar.isShown());
        assertFalse(web.isFinishing());

        // the server holds the signature: the notices screen opened again shows no bar
        SchoolNoticeActivity again = TestApp.openModule(main, 1002, SchoolNoticeActivity.class);
        ListView list = TestApp.list(again);
        TestApp.waitUntil("the notices", () -> list.getAdapter().getCount() > 0);
        // A non-null agentNewsEntity shows the platform notice reply has arrived, so the hidden
        // bar is not just a screen still loading.
        TestApp.waitUntil("the platform notice", () -> ReflectionHelpers.getField(again, "agentNewsEntity") != null);
        assertFalse(again.findViewById(R.id.lineAgentInfo).isShown());
    }

    /** Back on the notice page, which (as in a browser) tells the app through its bridge that it is the last page. */
    private static void leaveTheLastPage(WebDetailsActivity web) {
        // The page's isLastPage call must be registered before the back key, so that the callback
        // id can be looked up afterwards.
        TestApp.pageRegisters(web, "isLastPage");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The reply to that callback says this is the last page, which is what makes leaving raise
        // the prompt.
        TestApp.pageAnswers(web, TestApp.callbackId(web, "isLastPage"), "{\"isLastPage\":true}");
        // Lets the reply be handled before the test reads the dialog.
        TestApp.settle(50);
    }

    private static int dot(ListView list, int row) {
        // getView is called with no convertView, so a new row is built from the adapter's current
        // data each time.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.ivPoint).getVisibility();
    }

    /** Drags the list up from its bottom and lets go, as a person pulls to load the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selection is set before and again after a fixed 480 by 800 layout, so the last row is
        // the one shown once the views have a size. The drag then starts from the list's bottom.
        list.setSelection(list.getCount() - 1);
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        list.setSelection(list.getCount() - 1);
        TestApp.drag(pull, false);
    }
}

package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.GuideActivity;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.WelcomeActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.SchoolNoticeEntity;

import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * N1: the school notices, paged, with the unread dot of a pushed notice; a tap opens the notice and marks it read.
 * N2: the latest platform notice from the bar above them, signed in its page when leaving it unsigned.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.grantPermissions();
    }

    @Test
    public void noticesPagedAndAPushedNoticeOpenedAndMarkedRead() {
        startApp();
        MainActivity main = TestApp.login("13800000003", "123456");
        PushManager.getInstance().receiveTransmitMessage(
                "{\"content\":\"本周教研会议通知\",\"fromId\":\"nn2\",\"fromTable\":\"news\"}".getBytes(StandardCharsets.UTF_8));

        SchoolNoticeActivity notices = openTile(main, 1002, SchoolNoticeActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) notices.findViewById(R.id.pullListView);
        ListView list = pull.getRefreshableView();
        TestApp.waitUntil("the first page", () -> list.getAdapter().getCount() == 10);
        pullUp(pull);
        TestApp.waitUntil("the second page", () -> list.getAdapter().getCount() == 12);
        pullUp(pull);
        TestApp.waitUntil("the end of the list", () -> notices.getString(R.string.load_complete).equals(TestApp.lastToast()));

        int row = row(list, "nn2");
        assertEquals(View.VISIBLE, dot(list, row));
        assertEquals(View.INVISIBLE, dot(list, row(list, "nn1")));
        list.performItemClick(null, row, row);
        Intent page = TestApp.nextStarted();
        assertEquals(WebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").contains("ids=nn2&type=1"));
        assertEquals(notices.getString(R.string.school_notice_details), page.getStringExtra("title"));
        assertEquals(View.INVISIBLE, dot(list, row));
        assertEquals(1, MessageHelper.getInstance(notices).getSchoolNoticeState("nn2"));
    }

    @Test
    public void aPlatformNoticeSignedWhenLeavingIt() throws Exception {
        MainActivity main = TestApp.login("13800000003", "123456");
        SchoolNoticeActivity notices = openTile(main, 1002, SchoolNoticeActivity.class);
        View bar = notices.findViewById(R.id.lineAgentInfo);
        TestApp.waitUntil("the platform notice bar", bar::isShown);
        assertTrue(TestApp.texts(notices).contains("关于开展教师培训报名的通知"));
        bar.performClick();
        WebDetailsActivity web = TestApp.follow(WebDetailsActivity.class);
        assertTrue(web.getIntent().getStringExtra("web_url").contains("ids=an3"));
        assertTrue(web.findViewById(R.id.lineConfirm).isShown());

        leaveTheLastPage(web);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(web.getString(R.string.confirmation_hint),
                ((TextView) prompt.findViewById(R.id.lib_prompt_content)).getText().toString());
        assertEquals(web.getString(R.string.leave), ((TextView) prompt.findViewById(R.id.lib_prompt_left)).getText().toString());
        prompt.findViewById(R.id.lib_prompt_right).performClick();
        TestApp.waitUntil("the notice signed", () -> !web.findViewById(R.id.lineConfirm).isShown());
        assertFalse(bar.isShown());
        assertFalse(web.isFinishing());

        // the server holds the signature: the notices screen opened again shows no bar
        SchoolNoticeActivity again = openTile(main, 1002, SchoolNoticeActivity.class);
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.pullListView)).getRefreshableView();
        TestApp.waitUntil("the notices", () -> list.getAdapter().getCount() > 0);
        TestApp.settle(300);
        assertFalse(again.findViewById(R.id.lineAgentInfo).isShown());
    }

    /** Back on the notice page, which (as in a browser) tells the app through its bridge that it is the last page. */
    private static void leaveTheLastPage(WebDetailsActivity web) throws Exception {
        WebView view = (WebView) web.findViewById(R.id.pullWebView);
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("WVJBInterface");
        Method register = bridge.getClass().getMethod("onRegister", String.class);
        register.setAccessible(true);
        register.invoke(bridge, "isLastPage");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Matcher call = Pattern.compile("native_\\d+").matcher(Shadows.shadowOf(view).getLastEvaluatedJavascript());
        assertTrue(call.find());
        Method respond = bridge.getClass().getMethod("onResponse", String.class, String.class);
        respond.setAccessible(true);
        respond.invoke(bridge, call.group(), "{\"isLastPage\":true}");
        TestApp.settle(100);
    }

    private static int row(ListView list, String ids) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ids.equals(((SchoolNoticeEntity) list.getAdapter().getItem(i)).getIds())) {
                return i;
            }
        }
        return -1;
    }

    private static int dot(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.ivPoint).getVisibility();
    }

    /** Taps the home tile of a module once the tiles have loaded, as a person opens it. */
    private static <T extends Activity> T openTile(MainActivity main, int moduleCode, Class<T> expected) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        int[] at = {-1};
        TestApp.waitUntil("the tile " + moduleCode, () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == moduleCode) {
                    at[0] = i;
                    grid.scrollToPosition(i);
                    return grid.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        grid.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return TestApp.follow(expected);
    }

    /** The app's start (it registers the push service and the alert settings), up to the guide. */
    private static void startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestApp.follow(GuideActivity.class);
        TestApp.settle(1500);
        Shadows.shadowOf(TestApp.app()).clearNextStartedActivities();
    }

    /** Drags the list up from its bottom and lets go, as a person pulls to load the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        for (int i = 0; i < 2; i++) {
            list.setSelection(list.getCount() - 1);
            pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            pull.layout(0, 0, 480, 800);
        }
        long t = SystemClock.uptimeMillis();
        float x = 240;
        float[] ys = {600, 560, 300, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            pull.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}

/*
 * Logs in one teacher, taps the tab bar by index 0 to 4, and after each tap polls the visible
 * texts of the whole window until the expected string appears, because replies from the in-process
 * server arrive on other threads. The album tab's expected text is read from the adapter's first
 * item instead of being fixed. Absence checks on earlier tabs' texts show that the previous
 * fragment is hidden.
 */
package com.minevex.teacher.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.adapter.MyClassAdapter;
import com.minevex.teacher.adapter.SchoolAdapter;

import net.belrobex.pullrefresh.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's five tabs, each showing its first content from the stand-in; back leaves the school tab's
 * edit mode before it leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() {
        // Starts the server on first use and clears the cached user and event bus for this test;
        // it must run before any screen is built so the app's root URL points at the server.
        TestApp.server();
    }

    @Test
    public void tabsShowTheirContentAndBackLeavesEditModeFirst() {
        MainActivity main = TestApp.login("13800000003", "123456");
        showsAfter(main, "the module tiles", "我的考勤");

        TestApp.tab(main, 1);
        RecyclerView album = ((PullToRefreshRecyclerView) main.findViewById(R.id.recyclerView)).getRefreshableView();
        TestApp.waitUntil("the class album", () -> album.getAdapter().getItemCount() > 0);
        // getItem(0) is only read after the wait above, since the list starts empty.
        showsAfter(main, "the newest album", ((MyClassAdapter) album.getAdapter()).getItem(0).getContent());
        assertFalse(TestApp.texts(main).contains("我的考勤"));

        TestApp.tab(main, 2);
        showsAfter(main, "the school contacts", "王芳");
        TestApp.tab(main, 3);
        showsAfter(main, "the found list", "育儿百科");
        TestApp.tab(main, 4);
        showsAfter(main, "the teacher and class", "张敏");
        assertTrue(TestApp.texts(main).contains("中二班"));
        assertFalse(TestApp.texts(main).contains("育儿百科"));

        // back on the school tab: a long press starts editing, back ends it, a second back leaves
        TestApp.tab(main, 0);
        showsAfter(main, "the module tiles again", "我的考勤");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        // Position 0 has a bound holder only because the tiles' text was already seen on screen;
        // otherwise this would be null.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TestApp.settle(50);
        assertTrue(((SchoolAdapter) grid.getAdapter()).isSelect());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete)
                .getVisibility());
        // The first back is consumed by edit mode, so the activity stays open.
        main.onBackPressed();
        TestApp.settle(50);
        assertFalse(((SchoolAdapter) grid.getAdapter()).isSelect());
        assertFalse(main.isFinishing());
        // With edit mode off, the same call now finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void showsAfter(MainActivity main, String what, String text) {
        // texts skips views that are not VISIBLE, so a hidden tab's content never satisfies the
        // wait.
        TestApp.waitUntil(what, () -> TestApp.texts(main).contains(text));
    }
}

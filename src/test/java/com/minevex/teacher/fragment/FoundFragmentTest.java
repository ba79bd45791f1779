/*
 * Opens the discover tab of MainActivity for a logged-in teacher and follows two of its three
 * categories into WebDetailsActivity. The test waits for the category list, checks that the
 * loading view is gone, then clicks the first and third items. For each it checks the URL the
 * WebView last loaded, which carries the encoded user name plus platform and userId, and whether
 * the title bar shows.
 */
package com.minevex.teacher.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.app.TeacherApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The discover tab lists the nursery's categories; a tap opens the category's page with the public params,
 * titled only when the category asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test so the server is ready before login.
        TestApp.server();
    }

    @Test
    public void aDiscoverItemOpensItsPageWithThePublicParams() {
        MainActivity main = TestApp.login("13800000003", "123456");
        // Waits for t3's user info, because the page addresses carry the user's name and id.
        TestApp.waitForUser("t3");
        TestApp.tab(main, 3);
        FoundFragment found = TestApp.fragment(main, FoundFragment.class);
        assertEquals("发现", ((TextView) found.getView().findViewById(R.id.tvTitle)).getText().toString());
        ListView list = TestApp.list(found.getView());
        // The adapter can still be unset while the list loads, so it is null-checked before the
        // count of 3 is compared.
        TestApp.waitUntil("the categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, found.getView().findViewById(R.id.loadView).getVisibility());

        // Item positions count header views, so the first category sits at getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        WebDetailsActivity page = TestApp.follow(WebDetailsActivity.class);
        // the name goes into the address encoded: %E5%BC%A0%E6%95%8F is 张敏
        assertEquals("http://www.school-portal.example/m/found/baike?name=%E5%BC%A0%E6%95%8F&platform=1&userId=t3", loaded(page));
        assertEquals("育儿百科", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // 教师成长 asks for no title: the page shows without a title bar
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        WebDetailsActivity untitled = TestApp.follow(WebDetailsActivity.class);
        assertEquals("http://www.school-portal.example/m/found/teacher?name=%E5%BC%A0%E6%95%8F&platform=1&userId=t3", loaded(untitled));
        assertFalse(untitled.findViewById(R.id.rlTitleBar).isShown());
    }

    /**
     * The URL the WebView's Robolectric shadow reports as the last one it was asked to load.
     */
    private static String loaded(WebDetailsActivity page) {
        return Shadows.shadowOf((WebView) page.findViewById(R.id.pullWebView)).getLastLoadedUrl();
    }
}

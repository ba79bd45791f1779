package com.minevex.teacher.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.school.InfantRecordActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.db.HomeModuleHelper;
import com.minevex.teacher.entitys.HomeModuleEntity;

import net.belrobex.library.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's banners (cycling, a tap opening the banner's page) and its module grid (the server's
 * modules merged into the local table, a tile opening its screen, the local table when the call fails).
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolFragmentTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    /**
     * The local module table outlives a test (the helpers are singletons): put 王芳's modules back as found. And
     * ButterKnife's click debounce is re-enabled by a runnable on this test's looper: run it before the next test.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        PreferencesUtils.saveString(TestApp.app(), "userId", "t1");
        HomeModuleHelper helper = HomeModuleHelper.getInstance(TestApp.app());
        for (String nursery : new String[]{"n8", "n9"}) {
            PreferencesUtils.saveString(TestApp.app(), "nurseryId", nursery);
            helper.deleteAllModule(TestApp.app());
        }
        PreferencesUtils.saveString(TestApp.app(), "nurseryId", "n1");
        for (HomeModuleEntity module : helper.findAll(TestApp.app())) {
            module.setIsDelete(0);
            helper.updateType(module);
        }
    }

    @Test
    public void bannersCycleAndATapOpensTheBannersPage() {
        MainActivity main = TestApp.loginPrincipal(0);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
        TestApp.waitUntil("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int first = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(first + 2, pager.getCurrentItem());

        // the first banner (秋季开学季) has a page and a website: it opens with share on
        currentPage(pager).performClick();
        WebDetailsActivity page = TestApp.follow(WebDetailsActivity.class);
        assertEquals("http://www.school-portal.example/m/banner/1", Shadows.shadowOf(
                (android.webkit.WebView) page.findViewById(R.id.pullWebView)).getLastLoadedUrl());
        assertEquals("秋季开学季", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(page.findViewById(R.id.ivRight).isShown());

        // the second has no page: a tap opens nothing
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        ShadowLooper.idleMainLooper();
        currentPage(pager).performClick();
        assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());
    }

    @Test
    public void theServersModulesAreMergedAndATileOpensItsScreen() {
        MainActivity main = TestApp.loginPrincipal(0);
        SchoolAdapter adapter = TestApp.grid(main);
        TestApp.waitUntil("the modules", () -> adapter.getItemCount() == 13);
        HomeModuleHelper helper = HomeModuleHelper.getInstance(main);
        // hidden here, renamed here, and one the server no longer has
        List<HomeModuleEntity> rows = helper.findAll(main);
        rows.get(0).setIsDelete(-1);
        helper.updateType(rows.get(0));
        rows.get(1).setModuleName("旧名称");
        helper.updateType(rows.get(1));
        helper.saveAll(module("n1", "m-old", 1099, "旧模块", 0, null));

        SchoolFragment school = TestApp.fragment(main, SchoolFragment.class);
        school.getModule();
        TestApp.waitUntil("the merged grid", () -> adapter.getItemCount() == 13 && adapter.getItem(12) == null);
        assertEquals(13, helper.findAll(main).size());
        assertEquals("园所公告", adapter.getItem(0).getModuleName());
        assertEquals("活动通知", adapter.getItem(1).getModuleName());

        // the birthday count of class c1 on 幼儿档案 (1009): two born this day, one more in March, May, July and November
        String count = Arrays.asList(3, 5, 7, 11).contains(LocalDate.now().getMonthValue()) ? "3" : "2";
        TestApp.waitUntil("the birthday count", () -> count.equals(
                ((TextView) TestApp.moduleTile(main, 1009).findViewById(R.id.tvNumber)).getText().toString()));
        TestApp.moduleTile(main, 1009).performClick();
        TestApp.follow(InfantRecordActivity.class);
    }

    @Test
    public void aFailedCallShowsTheLocalTableOrTheReloadPanel() {
        MainActivity main = TestApp.loginPrincipal(0);
        SchoolAdapter adapter = TestApp.grid(main);
        TestApp.waitUntil("the modules", () -> adapter.getItemCount() == 13);
        SchoolFragment school = TestApp.fragment(main, SchoolFragment.class);

        // a nursery the server doesn't know: the call fails and the local rows are shown
        PreferencesUtils.saveString(main, "nurseryId", "n9");
        HomeModuleHelper.getInstance(main).saveAll(module("n9", "x1", 1099, "新版模块", 0, null));
        HomeModuleHelper.getInstance(main).saveAll(module("n9", "x2", 0, "园所官网", 1, "http://www.school-portal.example/m/site"));
        school.getModule();
        TestApp.waitUntil("the local grid", () -> adapter.getItemCount() == 2);
        TestApp.moduleTile(main, 1099).performClick(); // an unknown code is ignored
        TestApp.settle(100);
        assertNull(Shadows.shadowOf(TestApp.app()).getNextStartedActivity());
        TestApp.moduleTile(main, 0).performClick();
        WebDetailsActivity page = TestApp.follow(WebDetailsActivity.class);
        assertEquals("园所官网", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // nothing stored either: the reload panel, whose button loads again
        PreferencesUtils.saveString(main, "nurseryId", "n8");
        school.getModule();
        TestApp.waitUntil("the reload panel", () -> main.findViewById(R.id.btnReload).isShown());
        assertFalse(main.findViewById(R.id.homeModule).isShown());
        PreferencesUtils.saveString(main, "nurseryId", "n1");
        main.findViewById(R.id.btnReload).performClick();
        TestApp.waitUntil("the grid again", () -> adapter.getItemCount() == 13 && main.findViewById(R.id.homeModule).isShown());
    }

    /** The page the pager shows now (found by the position ViewPager keeps in each page's layout params). */
    private static View currentPage(ViewPager pager) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                    return pager.getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    private static HomeModuleEntity module(String nurseryId, String ids, int code, String name, int isLink, String linkUrl) {
        HomeModuleEntity m = new HomeModuleEntity();
        m.setIds(ids);
        m.setUserId("t1");
        m.setNurseryId(nurseryId);
        m.setModuleCode(code);
        m.setModuleName(name);
        m.setIsLink(isLink);
        m.setLinkUrl(linkUrl);
        return m;
    }
}

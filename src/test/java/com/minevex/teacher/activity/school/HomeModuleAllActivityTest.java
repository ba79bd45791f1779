package com.minevex.teacher.activity.school;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Which modules the home grid shows: a long press enters edit mode and a tile's delete mark hides it; the
 * "+" tile opens all the modules, where one is shown again and confirmed; back discards; the last shown module
 * can't be hidden in either place.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeModuleAllActivityTest {

    @Before
    public void setUp() {
        TestApp.server();
        showAll();
    }

    /**
     * The local module table outlives a test (the helpers are singletons): leave 张敏's modules all shown. And
     * ButterKnife's click debounce is re-enabled by a runnable on this test's looper: run it before the next test.
     */
    @After
    public void showAll() {
        ShadowLooper.idleMainLooper();
        PreferencesUtils.saveString(TestApp.app(), "userId", "t3");
        PreferencesUtils.saveString(TestApp.app(), "nurseryId", "n1");
        HomeModuleHelper helper = HomeModuleHelper.getInstance(TestApp.app());
        for (HomeModuleEntity module : helper.findAll(TestApp.app())) {
            module.setIsDelete(0);
            helper.updateType(module);
        }
    }

    @Test
    public void aModuleHiddenInEditModeAndShownAgainFromAllModules() {
        MainActivity main = TestApp.login("13800000003", "123456");
        SchoolAdapter grid = TestApp.grid(main);
        TestApp.waitUntil("the modules", () -> grid.getItemCount() == 13);

        tile(main, 0).performLongClick();
        assertEquals(100, Shadows.shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(tile(main, 0).findViewById(R.id.ivDelete).isShown());
        tile(main, 0).findViewById(R.id.ivDelete).performClick();
        TestApp.settle(600);
        assertEquals(13, grid.getItemCount());
        assertEquals("园所公告", grid.getItem(0).getModuleName());
        assertNull(grid.getItem(12));
        assertEquals(12, HomeModuleHelper.getInstance(main).findSelect(main).size());

        // a tap on empty space leaves edit mode
        tapEmptySpace((RecyclerView) main.findViewById(R.id.homeModule));
        assertFalse(tile(main, 0).findViewById(R.id.ivDelete).isShown());

        // the "+" tile: 我的考勤 shown again, confirmed
        tile(main, 12).performClick();
        HomeModuleAllActivity all = TestApp.follow(HomeModuleAllActivity.class);
        GridView modules = (GridView) all.findViewById(R.id.selectAll);
        View hidden = modules.getAdapter().getView(0, null, modules);
        View shown = modules.getAdapter().getView(1, null, modules);
        assertEquals(Color.parseColor("#b4b4b4"), color(hidden));
        assertEquals(Color.parseColor("#F5A623"), color(shown));
        toggle(all, 0);
        all.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the grid rebuilt", () -> all.isFinishing() && grid.getItemCount() == 13 && grid.getItem(12) != null);
        assertEquals("我的考勤", grid.getItem(0).getModuleName());
    }

    @Test
    public void theLastShownModuleCannotBeHiddenAndBackDiscards() {
        MainActivity main = TestApp.login("13800000003", "123456");
        SchoolAdapter grid = TestApp.grid(main);
        TestApp.waitUntil("the modules", () -> grid.getItemCount() == 13);

        tile(main, 0).performLongClick();
        tile(main, 0).findViewById(R.id.ivDelete).performClick();
        main.onBackPressed(); // back leaves edit mode only
        assertFalse(main.isFinishing());
        TestApp.settle(600);
        assertFalse(tile(main, 0).findViewById(R.id.ivDelete).isShown());

        // all modules: of the twelve shown, the last is refused; back leaves everything as it was
        tile(main, 12).performClick();
        HomeModuleAllActivity all = TestApp.follow(HomeModuleAllActivity.class);
        for (int i = 1; i < 13; i++) {
            toggle(all, i);
        }
        assertEquals(all.getString(R.string.default_number), TestApp.lastToast());
        all.findViewById(R.id.ivLeft).performClick();
        assertTrue(all.isFinishing());
        assertEquals(12, HomeModuleHelper.getInstance(main).findSelect(main).size());

        // eleven hidden and confirmed: the grid keeps one module, which edit mode can't delete
        TestApp.settle(100);
        tile(main, 12).performClick();
        HomeModuleAllActivity again = TestApp.follow(HomeModuleAllActivity.class);
        for (int i = 2; i < 13; i++) {
            toggle(again, i);
        }
        again.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the grid of one", () -> grid.getItemCount() == 2 && grid.getItem(1) == null);
        tile(main, 0).performLongClick();
        tile(main, 0).findViewById(R.id.ivDelete).performClick();
        TestApp.settle(100);
        assertEquals(main.getString(R.string.default_number), TestApp.lastToast());
        assertEquals("园所公告", grid.getItem(0).getModuleName());
        assertEquals(1, HomeModuleHelper.getInstance(main).findSelect(main).size());
    }

    private static View tile(MainActivity main, int position) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        View[] found = new View[1];
        TestApp.waitUntil("the tile at " + position, () -> {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    private static int color(View row) {
        return ((GradientDrawable) row.findViewById(R.id.rlBg).getBackground()).getColor().getDefaultColor();
    }

    /** Taps the show/hide mark of the module at the position, as the grid shows it. */
    private static void toggle(HomeModuleAllActivity all, int position) {
        GridView gridView = (GridView) all.findViewById(R.id.selectAll);
        ListAdapter adapter = gridView.getAdapter();
        adapter.getView(position, null, gridView).findViewById(R.id.ivType).performClick();
    }

    /** A tap on the grid's empty half of its last row. */
    private static void tapEmptySpace(RecyclerView recycler) {
        TestApp.settle(100);
        float x = recycler.getWidth() * 3 / 4f;
        float y = recycler.getHeight() - recycler.getPaddingBottom() - 5;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        recycler.dispatchTouchEvent(down);
        recycler.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        TestApp.settle(100);
    }
}

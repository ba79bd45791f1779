/*
 * Drives the Mine tab's shortcut screen from end to end under Robolectric. A logged-in teacher
 * opens the shortcut list from tab 4, and confirming with nothing chosen must be refused with a
 * toast. The test then chooses the class row by its label and confirms. It looks for a pinned
 * shortcut whose id is that label in ShortcutManager. The shortcut's intent then builds a fresh
 * MainActivity, and the test passes only if a visible MeClassFragment is among that activity's
 * fragments.
 */
package com.minevex.teacher.activity.mine;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.fragment.MeClassFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A home-screen shortcut made from the Mine tab's entry; the 班级 shortcut opens the class tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void theClassShortcutIsMadeAndOpensTheClassTab() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 4);
        main.findViewById(R.id.btnShortcuts).performClick();
        ShortcutsActivity screen = TestApp.follow(ShortcutsActivity.class);
        ListView list = TestApp.list(screen);
        // Header and footer views are subtracted from the adapter count, so the 4 is compared with
        // the shortcut entries alone.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // 什么都没选也没改: 提示先选择
        screen.findViewById(R.id.tvRight).performClick();
        assertEquals(screen.getString(R.string.shortcuts_select_null), TestApp.lastToast());

        String name = screen.getString(R.string.shortcuts_class);
        for (int i = 0; i < 4; i++) {
            // Rows are built from the adapter rather than read from the ListView's children, and
            // the index is shifted by the header count. So i runs over the four entries, and only
            // the row whose tvName equals the class label is clicked.
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tvName)).getText().toString())) {
                row.performClick();
            }
        }
        TestApp.settle(50);
        screen.findViewById(R.id.tvRight).performClick();
        // Advances the main looper by one second so that work posted after the confirm tap
        // finishes before the toast is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(screen.getString(R.string.shortcuts_success), TestApp.lastToast());

        // If no pinned shortcut has the label as its id, made stays null and getIntent fails with
        // a NullPointerException instead of an assertion message.
        ShortcutInfo made = null;
        for (ShortcutInfo info : screen.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
            if (name.equals(info.getId())) {
                made = info;
            }
        }
        Intent intent = made.getIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 means a missing extra fails against the expected 2.
        assertEquals(2, intent.getIntExtra("position", 0));
        // setup() takes the activity through create, start and resume with the shortcut's intent,
        // as a launcher tap would.
        MainActivity fromShortcut = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestApp.settle(100);
        boolean classTab = false;
        for (android.support.v4.app.Fragment f : fromShortcut.getSupportFragmentManager().getFragments()) {
            // The |= keeps classTab true once any fragment matches; a MeClassFragment that exists
            // but is hidden does not count.
            classTab |= f instanceof MeClassFragment && f.isVisible();
        }
        assertTrue(classTab);
    }
}

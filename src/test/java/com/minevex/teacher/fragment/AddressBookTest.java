/*
 * Checks the address book tab of MainActivity after a teacher logs in. The staff list's message
 * button opens ChatListActivity with the colleague's phone and the user's name. The class list
 * shows parents, gives neighbouring badges different colours, and confirms a number in a dialog
 * before an ACTION_CALL intent. It also reloads for another class once the saved classId changes
 * and the refresh event is sent. Rows are found by building each one from the adapter and matching
 * its texts.
 */
package com.minevex.teacher.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.EventBusConfig;

import net.belrobex.im.ChatListActivity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 通讯录 tab with the school staff directory (message button opens the chat) and the class
 * directory (a parent's number confirmed and dialled; each child's badge in its own colour; reloaded on a class switch).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    public void setUp() {
        // Runs before each test so the server is ready before login.
        TestApp.server();
    }

    @Test
    public void staffListMessageButtonOpensTheChat() {
        MainActivity main = openAddressTab();
        ListView list = TestApp.addressList(main, R.id.schoolAddressFragment);
        // The staff list loads asynchronously; rowOrNull returns null until a matching row exists.
        TestApp.waitUntil("staff list", () -> rowOrNull(list, "王芳") != null);
        View row = row(list, "王芳");
        assertTrue(TestApp.texts(row).contains("园长"));
        // 没有头像的同事显示名字后两个字
        assertTrue(TestApp.texts(row(list, "李静")).contains("李静"));

        row.findViewById(R.id.btnMsg).performClick();
        ChatListActivity chat = TestApp.follow(ChatListActivity.class);
        assertEquals("王芳", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        // The chat receives the colleague's phone as PHONE and the logged-in user's name as
        // FROMNAME.
        assertEquals("13800000001", chat.getIntent().getStringExtra(ChatListActivity.PHONE));
        assertEquals("张敏", chat.getIntent().getStringExtra(ChatListActivity.FROMNAME));
    }

    @Test
    public void parentNumberIsConfirmedAndDialledAndTheListFollowsTheClass() {
        MainActivity main = openAddressTab();
        // The class button shows the class layout; the list is then taken from the class fragment.
        main.findViewById(R.id.btnClass).performClick();
        assertTrue(main.findViewById(R.id.lineClass).isShown());
        ListView list = TestApp.addressList(main, R.id.classAddressFragment);
        TestApp.waitUntil("class list", () -> rowOrNull(list, "郑一鸣") != null);
        View row = row(list, "郑一鸣");
        assertTrue(TestApp.texts(row).contains("郑一鸣爸爸"));
        // 名字底色按位置各有各的
        View next = row(list, "黄可馨");
        // Two adjacent rows must have different badge colours.
        assertNotEquals(badge(row), badge(next));

        row.findViewById(R.id.btnCall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the number, and its right button places the call.
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains("13900000008"));
        dialog.findViewById(R.id.lib_prompt_right).performClick();
        Intent call = Shadows.shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent dials the same number through a tel: URI with ACTION_CALL.
        assertEquals("tel:13900000008", call.getDataString());

        // 切换班级后 (事件 10034) 列表换成另一个班的幼儿
        PreferencesUtils.saveString(main, "classId", "c1");
        // The new classId is saved in preferences before the event is sent, and the list then
        // reloads.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_ADDRESS_CLASS);
        // Both conditions are needed: the new child present and the old one gone, so a list still
        // holding both rows does not end the wait.
        TestApp.waitUntil("the other class", () -> rowOrNull(list, "陈小宇") != null && rowOrNull(list, "郑一鸣") == null);
        assertTrue(TestApp.texts(row(list, "陈小宇")).contains("陈小宇妈妈"));
    }

    /** The colour of a class directory row's name badge. */
    private static int badge(View row) {
        // Reads the default colour of the name badge's background, which is cast to
        // GradientDrawable.
        return ((GradientDrawable) row.findViewById(R.id.tvName).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Logs in, goes to tab 2 and expects the school directory layout to be shown first.
     */
    private MainActivity openAddressTab() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 2);
        assertTrue(main.findViewById(R.id.lineSchool).isShown());
        return main;
    }

    /**
     * Same as rowOrNull, but fails the test and names the missing entry.
     */
    private static View row(ListView list, String name) {
        View row = rowOrNull(list, name);
        if (row == null) {
            throw new AssertionError("no row for " + name);
        }
        return row;
    }

    /** The row the adapter shows for a name, as the list draws it. */
    private static View rowOrNull(ListView list, String name) {
        // Builds every row fresh through getView with no recycled view, so rows off screen are
        // found too. The first row with any text starting with the name wins, so a parent's label
        // that begins with the child's name also matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (String text : TestApp.texts(row)) {
                if (text.startsWith(name)) {
                    return row;
                }
            }
        }
        return null;
    }
}

/*
 * Drives the main screen after a login through the Mine tab's header and checks the effects on the
 * application's user info, the saved preferences and the views. The avatar test goes from the
 * header tap to the photo-album choice and posts a picture file on the event bus in the picker's
 * place. It then waits for the user info's head image to change and checks the new value against
 * the server root, the stored "userHead" value and the bytes fetched back over HTTP. The badge
 * test blanks the user's name before the tab opens. The class test loads a class directory on tab
 * 2, switches class on tab 4 and expects the same directory list to reload with the new class's
 * size.
 */
package com.minevex.teacher.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.app.TeacherApplication;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab's header with the avatar change (picked, uploaded, saved and shown), a user without a name
 * or a picture, and the class switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the server is up before any login; the avatar test calls
        // TestApp.server() again later to read its root URL.
        TestApp.server();
    }

    @Test
    public void avatarIsUploadedSavedAndShown() throws Exception {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitForUser("t3");
        // Kept so the wait below can tell when the head image has been replaced; the wait calls
        // before.equals, so this value must not be null.
        String before = TeacherApplication.getInstance().getUserInfoEntity().getHeadImg();
        // Index 4 is the tab whose header shows the user's name and class, as the next assertion
        // checks.
        TestApp.tab(main, 4);
        assertTrue(TestApp.texts(main).containsAll(Arrays.asList("张敏", "中二班")));
        assertTrue(main.findViewById(R.id.ivHead).isShown());

        main.findViewById(R.id.rlHand).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotoAlbum).performClick();
        // Choosing the local album must start the image picker activity; the test then plays the
        // picker's part itself instead of driving that screen.
        assertEquals(SelectImageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // 选图页以事件 10033 交回所选的图片
        File file = TestApp.picture("head");
        // The list holds a single ImageEntity with the file's path, posted under SELECT_USER_HEAD,
        // the code the screen listens on.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.SELECT_USER_HEAD, new ArrayList<>(Collections.singletonList(new ImageEntity(file.getPath()))));

        // 服务器记下新头像, 主页重新取用户信息 (事件 10023)
        TestApp.waitUntil("the new head", () -> !before.equals(TeacherApplication.getInstance().getUserInfoEntity().getHeadImg()));
        String head = TeacherApplication.getInstance().getUserInfoEntity().getHeadImg();
        // The new head must be a URL under the server's root, and the same string must be the one
        // written to the "userHead" preference, so the stored and in-memory values agree.
        assertTrue(head.startsWith(TestApp.server().getRootUrl()));
        assertEquals(head, PreferencesUtils.getStringValues(main, "userHead"));
        assertTrue(main.findViewById(R.id.ivHead).isShown());
        // 上传的 (压缩后的) 图片可以从新地址取回
        try (InputStream in = new URL(head).openStream()) {
            // Reading one byte shows the URL serves content; -1 would mean an empty body.
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void aUserWithoutANameOrAPictureHasAnEmptyBadge() {
        MainActivity main = TestApp.login("13800000029", "123456");
        TestApp.waitForUser("t29");
        // 服务器没有给名字 (替身给的是空串)
        TeacherApplication.getInstance().getUserInfoEntity().setName(null);
        TestApp.tab(main, 4);
        View header = TestApp.fragment(main, MineFragment.class).getView();
        // The badge stays visible without a name, and both it and the name field show the empty
        // string.
        assertTrue(header.findViewById(R.id.tvHead).isShown());
        assertEquals("", TestApp.text(header, R.id.tvHead));
        assertEquals("", TestApp.text(header, R.id.tvName));
    }

    @Test
    public void switchingTheClassReloadsTheClassDirectory() {
        MainActivity main = TestApp.loginPrincipal(0);
        TestApp.waitForUser("t1");
        TestApp.tab(main, 2);
        main.findViewById(R.id.btnClass).performClick();
        ListView directory = TestApp.addressList(main, R.id.classAddressFragment);
        // Six rows belong to the first class; this same ListView object is checked again after the
        // switch, so it has to be reused, not replaced.
        TestApp.waitUntil("大一班 directory", () -> directory.getAdapter().getCount() == 6);

        TestApp.tab(main, 4);
        assertTrue(TestApp.texts(main).contains("大一班"));
        main.findViewById(R.id.btnChange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView classes = (ListView) dialog.findViewById(R.id.listView);
        assertEquals(2, classes.getAdapter().getCount());
        // The dialog holds two classes; clicking position 1, the second, selects class c2.
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);

        // The switch is saved to the classId and className preferences at once, while the
        // directory reload is asynchronous and is waited for below, ending at 4 rows.
        assertEquals("c2", PreferencesUtils.getStringValues(main, "classId"));
        assertEquals("中二班", PreferencesUtils.getStringValues(main, "className"));
        assertTrue(TestApp.texts(main).contains("中二班"));
        TestApp.waitUntil("中二班 directory", () -> directory.getAdapter().getCount() == 4);
    }
}

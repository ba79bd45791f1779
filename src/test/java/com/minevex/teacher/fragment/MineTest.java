package com.minevex.teacher.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.user.LoginActivity;
import com.minevex.teacher.app.TeacherApplication;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.pullrefresh.PullToRefreshListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Me1, Me2: the Mine tab's header with the avatar change (picked, uploaded, saved and shown) and the class switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void avatarIsUploadedSavedAndShown() throws Exception {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitUntil("user info", () -> TeacherApplication.getInstance().getUserInfoEntity() != null);
        String before = TeacherApplication.getInstance().getUserInfoEntity().getHeadImg();
        tab(main, 4);
        assertTrue(TestApp.texts(main).containsAll(Arrays.asList("张敏", "中二班")));
        assertTrue(main.findViewById(R.id.ivHead).isShown());

        main.findViewById(R.id.rlHand).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotoAlbum).performClick();
        assertEquals(SelectImageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // 选图页以事件 10033 交回所选的图片
        File file = File.createTempFile("head", ".png");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        EventBusUtils.getInstance().sendEventBus(10033, new ArrayList<>(Collections.singletonList(new ImageEntity(file.getPath()))));

        // 服务器记下新头像, 主页重新取用户信息 (事件 10023)
        TestApp.waitUntil("the new head", () -> !before.equals(TeacherApplication.getInstance().getUserInfoEntity().getHeadImg()));
        String head = TeacherApplication.getInstance().getUserInfoEntity().getHeadImg();
        assertTrue(head.startsWith(TestApp.server().getRootUrl()));
        assertEquals(head, PreferencesUtils.getStringValues(main, "userHead"));
        assertTrue(main.findViewById(R.id.ivHead).isShown());
        // 上传的 (压缩后的) 图片可以从新地址取回
        try (InputStream in = new URL(head).openStream()) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void switchingTheClassReloadsTheClassDirectory() {
        MainActivity main = loginPrincipal(0);
        TestApp.waitUntil("user info", () -> TeacherApplication.getInstance().getUserInfoEntity() != null);
        tab(main, 2);
        main.findViewById(R.id.btnClass).performClick();
        ListView directory = classDirectory(main);
        TestApp.waitUntil("大一班 directory", () -> directory.getAdapter().getCount() == 6);

        tab(main, 4);
        assertTrue(TestApp.texts(main).contains("大一班"));
        main.findViewById(R.id.btnChange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView classes = (ListView) dialog.findViewById(R.id.listView);
        assertEquals(2, classes.getAdapter().getCount());
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);

        assertEquals("c2", PreferencesUtils.getStringValues(main, "classId"));
        assertEquals("中二班", PreferencesUtils.getStringValues(main, "className"));
        assertTrue(TestApp.texts(main).contains("中二班"));
        TestApp.waitUntil("中二班 directory", () -> directory.getAdapter().getCount() == 4);
    }

    /** The principal's login: the notice, then the class picked in the list. */
    private static MainActivity loginPrincipal(int classIndex) {
        TestApp.grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edPassword)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.btnRead)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        TestApp.waitUntil("principal notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        classes.performItemClick(classes.getAdapter().getView(classIndex, null, classes), classIndex, classIndex);
        return TestApp.follow(MainActivity.class);
    }

    private static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.lineTabBar)).getChildAt(index).performClick();
        TestApp.settle(100);
    }

    private static ListView classDirectory(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookFragment) {
                View list = f.getChildFragmentManager().findFragmentById(R.id.classAddressFragment).getView()
                        .findViewById(R.id.pullListView);
                return ((PullToRefreshListView) list).getRefreshableView();
            }
        }
        throw new AssertionError("no address book");
    }
}

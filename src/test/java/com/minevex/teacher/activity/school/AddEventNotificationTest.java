package com.minevex.teacher.activity.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.entitys.EventNotificationEntity;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * N5: a class event published with a cover and example images, listed first; the checks of its form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEventNotificationTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void anEventPublishedWithCoverAndExamplesIsListedFirst() throws Exception {
        EventNotificationActivity events = openEvents();
        AddEventNotificationActivity add = openAdd(events);
        String title = "春游通知" + System.nanoTime() % 100000;
        ((EditText) add.findViewById(R.id.edTitle)).setText(title);
        ((EditText) add.findViewById(R.id.edContent)).setText("请穿运动鞋");
        assertEquals("5/500", text(add, R.id.tvNumber));
        pick(add, add.findViewById(R.id.selectImg), 1, picture("cover.png"));
        assertTrue(add.findViewById(R.id.ivDeleteCover).isShown());
        add.findViewById(R.id.rb_yes).performClick();
        assertTrue(add.findViewById(R.id.ll_need_production).isShown());
        GridView examples = (GridView) add.findViewById(R.id.gridView);
        examples.performItemClick(null, 0, 0);
        pick(add, null, 2, picture("a.png"), picture("b.png"));
        assertEquals(2, examples.getAdapter().getCount());

        TestApp.settle(100);
        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the success prompt", () -> add.getString(R.string.activity_notice_success).equals(prompt()));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        assertTrue(add.isFinishing());

        ListView list = list(events);
        TestApp.waitUntil("the new event first", () -> list.getAdapter().getCount() > 0
                && title.equals(((EventNotificationEntity) list.getAdapter().getItem(0)).getTitle()));
        EventNotificationEntity first = (EventNotificationEntity) list.getAdapter().getItem(0);
        assertEquals(1, first.getWorkUpload());
        String cover = first.getCover();
        assertTrue(cover, cover.startsWith(TestApp.server().getRootUrl()));
        assertEquals(200, ((HttpURLConnection) new URL(cover).openConnection()).getResponseCode());
    }

    @Test
    public void publishingChecksTheFormAndReportsAFailedUpload() throws Exception {
        AddEventNotificationActivity add = openAdd(openEvents());
        click(add, R.id.tvRight);
        assertEquals("请输入标题", TestApp.lastToast());
        ((EditText) add.findViewById(R.id.edTitle)).setText("参观消防站");
        click(add, R.id.tvRight);
        assertEquals("请添加活动通知", TestApp.lastToast());

        ((EditText) add.findViewById(R.id.edContent)).setText("周三上午出发");
        File cover = picture("gone.png");
        pick(add, add.findViewById(R.id.selectImg), 1, cover);
        assertTrue(cover.delete());
        click(add, R.id.tvRight);
        TestApp.waitUntil("the upload failure", () -> add.getString(R.string.upload_img_error).equals(TestApp.lastToast()));
        assertFalse(add.isFinishing());
    }

    private static EventNotificationActivity openEvents() {
        MainActivity main = TestApp.login("13800000003", "123456");
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        int[] at = {-1};
        TestApp.waitUntil("the events tile", () -> {
            SchoolAdapter adapter = (SchoolAdapter) grid.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) != null && adapter.getItem(i).getModuleCode() == 1003) {
                    at[0] = i;
                    grid.scrollToPosition(i);
                    return grid.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        grid.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        return TestApp.follow(EventNotificationActivity.class);
    }

    private static AddEventNotificationActivity openAdd(EventNotificationActivity events) {
        TestApp.waitUntil("the add button", () -> events.findViewById(R.id.ivRight).isShown());
        events.findViewById(R.id.ivRight).performClick();
        return TestApp.follow(AddEventNotificationActivity.class);
    }

    /** Taps what opens the picker (or it is open already), chooses the album, and picks as the album screen returns. */
    private static void pick(Activity activity, View opener, int max, File... files) {
        if (opener != null) {
            TestApp.settle(50);
            opener.performClick();
        }
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btnLocalPhotoAlbum).performClick();
        Intent album = TestApp.nextStarted();
        assertEquals(SelectImageActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(max, album.getIntExtra("max_count", 0));
        List<ImageEntity> picked = new ArrayList<>();
        for (File file : files) {
            picked.add(new ImageEntity(file.getAbsolutePath()));
        }
        EventBusUtils.getInstance().sendEventBus(album.getIntExtra("event_type", 0), picked);
        TestApp.settle(50);
    }

    private static File picture(String name) throws Exception {
        File file = new File(TestApp.app().getCacheDir(), System.nanoTime() + name);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(file)) {
            ImageIO.write(image, "png", out);
        }
        return file;
    }

    private static void click(Activity activity, int id) {
        TestApp.settle(50);
        activity.findViewById(id).performClick();
    }

    private static ListView list(EventNotificationActivity events) {
        return ((PullToRefreshListView) events.findViewById(R.id.pullListView)).getRefreshableView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the prompt on screen, if one is. */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.lib_prompt_content);
        return content == null ? null : content.getText().toString();
    }
}

/*
 * Exercises publishing a class event from the event list opened as module 1003. It covers a full
 * form with title, content, a cover and two example images, and the form's refusals for a missing
 * title or content and for a cover file deleted before upload. It also covers a publish that fails
 * on an example, then on a server refusal, before it succeeds. Every test reaches the form through
 * openAdd, and success is detected through prompt(), which reads the latest dialog's text only
 * while it is showing. After a publish, the list is polled until the new title is its first item.
 */
package com.minevex.teacher.activity.school;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.entitys.EventNotificationEntity;

import net.belrobex.library.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A class event published with a cover and example images, listed first; the checks of its form.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEventNotificationTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void anEventPublishedWithCoverAndExamplesIsListedFirst() throws Exception {
        EventNotificationActivity events = TestApp.openModule(TestApp.login("13800000003", "123456"), 1003, EventNotificationActivity.class);
        AddEventNotificationActivity add = openAdd(events);
        // The nanoTime suffix, from 0 to 99999, keeps this title apart from events with the same
        // base title, so the first-item check finds this event.
        String title = "春游通知" + System.nanoTime() % 100000;
        TestApp.type(add, R.id.edTitle, title);
        TestApp.type(add, R.id.edContent, "请穿运动鞋");
        // The counter shows the content's length over 500: 请穿运动鞋 has five characters, hence 5/500.
        assertEquals("5/500", TestApp.text(add, R.id.tvNumber));
        TestApp.pickImages(add, add.findViewById(R.id.selectImg), 1, TestApp.picture("cover"));
        assertTrue(add.findViewById(R.id.ivDeleteCover).isShown());
        // Choosing yes reveals the section for examples. Clicking grid position 0 then opens the
        // picker that supplies the two example images.
        add.findViewById(R.id.rb_yes).performClick();
        assertTrue(add.findViewById(R.id.ll_need_production).isShown());
        GridView examples = (GridView) add.findViewById(R.id.gridView);
        examples.performItemClick(null, 0, 0);
        TestApp.pickImages(add, null, 2, TestApp.picture("a"), TestApp.picture("b"));
        assertEquals(2, examples.getAdapter().getCount());

        TestApp.settle(100);
        add.findViewById(R.id.tvRight).performClick();
        // Success is shown in a prompt dialog rather than a toast, and the dialog's right button
        // must be pressed before the form finishes.
        TestApp.waitUntil("the success prompt", () -> add.getString(R.string.activity_notice_success).equals(prompt()));
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        assertTrue(add.isFinishing());

        ListView list = TestApp.list(events);
        TestApp.waitUntil("the new event first", () -> list.getAdapter().getCount() > 0
                && title.equals(((EventNotificationEntity) list.getAdapter().getItem(0)).getTitle()));
        EventNotificationEntity first = (EventNotificationEntity) list.getAdapter().getItem(0);
        // The yes choice made on the form comes back from the server as a workUpload of 1.
        assertEquals(1, first.getWorkUpload());
        String cover = first.getCover();
        // The cover must be a URL on the test server, not the local file path, and fetching it
        // must answer 200, which shows the upload reached the server.
        assertTrue(cover, cover.startsWith(TestApp.server().getRootUrl()));
        assertEquals(200, ((HttpURLConnection) new URL(cover).openConnection()).getResponseCode());
    }

    @Test
    public void publishingChecksTheFormAndReportsAFailedUpload() throws Exception {
        AddEventNotificationActivity add = openAdd(TestApp.openModule(TestApp.login("13800000003", "123456"), 1003,
                EventNotificationActivity.class));
        // The refusals come in form order: the title first, then the content.
        TestApp.tap(add, R.id.tvRight);
        assertEquals("请输入标题", TestApp.lastToast());
        TestApp.type(add, R.id.edTitle, "参观消防站");
        TestApp.tap(add, R.id.tvRight);
        assertEquals("请添加活动通知", TestApp.lastToast());

        TestApp.type(add, R.id.edContent, "周三上午出发");
        File cover = TestApp.picture("gone");
        TestApp.pickImages(add, add.findViewById(R.id.selectImg), 1, cover);
        // Deleting the picked file after selection makes its upload fail at publish time. The form
        // must then toast the upload error and stay open.
        assertTrue(cover.delete());
        TestApp.tap(add, R.id.tvRight);
        TestApp.waitUntil("the upload failure", () -> add.getString(R.string.upload_img_error).equals(TestApp.lastToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPublishRetriedAfterFailuresSendsEachExampleOnce() throws Exception {
        AddEventNotificationActivity add = openAdd(TestApp.openModule(TestApp.login("13800000003", "123456"), 1003,
                EventNotificationActivity.class));
        TestApp.type(add, R.id.edTitle, "亲子运动会");
        TestApp.type(add, R.id.edContent, "周五下午在操场");
        TestApp.pickImages(add, add.findViewById(R.id.selectImg), 1, TestApp.picture("cover"));
        add.findViewById(R.id.rb_yes).performClick();
        GridView examples = (GridView) add.findViewById(R.id.gridView);
        examples.performItemClick(null, 0, 0);
        File gone = TestApp.picture("gone");
        TestApp.pickImages(add, null, 2, TestApp.picture("a"), gone);
        // the second example was removed from the album meanwhile: the cover and the first go up, the second fails
        assertTrue(gone.delete());
        TestApp.settle(100);
        TestApp.tap(add, R.id.tvRight);
        TestApp.waitUntil("the upload failure", () -> add.getString(R.string.upload_img_error).equals(TestApp.lastToast()));

        // without it, and the class closed meanwhile: the server refuses the release, the upload dialog closes
        examples.getAdapter().getView(1, null, examples).findViewById(R.id.ivDelete).performClick();
        String classId = PreferencesUtils.getStringValues(add, "classId");
        PreferencesUtils.saveString(add, "classId", "closed");
        TestApp.tap(add, R.id.tvRight);
        TestApp.waitUntil("the refusal", () -> "班级不存在".equals(TestApp.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PreferencesUtils.saveString(add, "classId", classId);
        TestApp.tap(add, R.id.tvRight);
        TestApp.waitUntil("the success prompt", () -> add.getString(R.string.activity_notice_success).equals(prompt()));
        // The images sent in the last publish must be a single server URL with no comma. So the
        // example uploaded during the failed attempt is sent once, and the deleted one is not sent
        // at all.
        String sent = add.getImageList();
        assertTrue(sent, sent.startsWith(TestApp.server().getRootUrl()) && !sent.contains(","));
    }

    private static AddEventNotificationActivity openAdd(EventNotificationActivity events) {
        // The add button is polled until it is shown before it is clicked.
        TestApp.waitUntil("the add button", () -> events.findViewById(R.id.ivRight).isShown());
        events.findViewById(R.id.ivRight).performClick();
        return TestApp.follow(AddEventNotificationActivity.class);
    }

    /** The text of the prompt on screen, if one is. */
    private static String prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when the latest one is dismissed or when it lacks
        // the content view. waitUntil then keeps polling instead of failing on a null.
        TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.lib_prompt_content);
        return content == null ? null : content.getText().toString();
    }
}

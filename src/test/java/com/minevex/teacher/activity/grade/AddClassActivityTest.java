/*
 * Robolectric tests that publish posts to the class circle against the test server. openForm logs
 * in, switches to tab 1, waits for the feed and taps the fragment's "+" to reach AddClassActivity.
 * It stores the MainActivity in main, so feed() can find the same fragment's list later. After
 * publishing, each test polls until the new post sits at position 0 of the feed, then checks its
 * text and that its file addresses sit under the server's files/ paths. The failure cases make a
 * file unreadable on disk before sending, expect the upload-failure toast with the form still
 * open, and then succeed on a second try.
 */
package com.minevex.teacher.activity.grade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.entitys.MyClassEntity;
import com.minevex.teacher.fragment.MeClassFragment;
import com.minevex.teacher.widget.UploadProgressDialog;

import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.file.FileManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 张敏 publishes a post to 中二班's class circle, with two photos from the album (uploaded to the stand-in) or a
 * recorded video; the form's checks and failed uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class AddClassActivityTest {

    /**
     * Set by openForm and read by feed(), so feed() only works after openForm has run in the same
     * test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void aPostWithTwoPhotosPublishedAndListedFirst() throws IOException {
        AddClassActivity add = openForm();
        write(add, "美术课", "今天画了秋天的树。");
        // The counter is content length over the limit: the content typed has 9 characters, so it
        // shows 9/500.
        assertEquals("9/500", ((TextView) add.findViewById(R.id.tvNumber)).getText().toString());
        TestApp.pickImages(add, add.findViewById(R.id.btnAddAll), 16, TestApp.picture("tree1"),
                TestApp.picture("tree2"));
        // The grid holds the photos plus one extra cell: two photos give 3 here, and one photo
        // gives 2 in the last test.
        assertEquals(3, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());

        add.findViewById(R.id.tvRight).performClick();
        // Publishing shows the upload progress dialog before the prompt answered below.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UploadProgressDialog);
        TestApp.answerPrompt(R.id.lib_prompt_right); // 去看看
        // The prompt's right button closes the form; the left one, used in the video test, keeps
        // it open and blank.
        assertTrue(add.isFinishing());

        RecyclerView feed = feed();
        // The feed refreshes asynchronously, so the test polls until the new title reaches the
        // top.
        TestApp.waitUntil("the new post first", () -> "美术课".equals(post(feed, 0).getTitle()));
        MyClassEntity post = post(feed, 0);
        assertEquals("今天画了秋天的树。", post.getContent());
        assertEquals(2, post.getImgList().size());
        for (ImageEntity image : post.getImgList()) {
            // Each photo was uploaded, so its address must start with the server root followed by
            // files/img-.
            assertTrue(image.getImgUrl(), image.getImgUrl().startsWith(TestApp.server().getRootUrl() + "files/img-"));
        }
    }

    @Test
    public void aRecordedVideoPublishedOnASecondTryAndTheFormReset() {
        AddClassActivity add = openForm();
        write(add, "晨练", "跟着音乐做早操。");
        add.findViewById(R.id.btnAddAll).performClick();
        // The add button opens a chooser dialog, and its short-video button starts the recorder.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShortVideo).performClick();
        // the recorder, as the system starts it, hands its clip back to the form
        Intent started = TestApp.nextStarted();
        // The recorder is built from the started intent and only created; its result intent
        // carries the clip path under crop_path.
        ShadowActivity recorder = Shadows.shadowOf(Robolectric.buildActivity(AliyunVideoRecorder.class, started).create().get());
        String clip = recorder.getResultIntent().getStringExtra("crop_path");
        // A frame is registered for the clip before the result reaches the form, so a frame exists
        // when the form handles the clip.
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(add).receiveResult(started, recorder.getResultCode(), recorder.getResultIntent());
        // A received clip shows the video area and hides the add button.
        assertTrue(add.findViewById(R.id.rlVideo).isShown());
        assertFalse(add.findViewById(R.id.btnAddAll).isShown());

        // the video is sent but its cover's upload fails (the cover file is away at the first try): a second try publishes
        File cover = new File(FileManagerUtils.getInstance().getImgFolder()).listFiles((dir, name) -> name.startsWith("cover_"))[0];
        File away = new File(cover.getPath() + ".away");
        // Renaming the cover away makes the first send fail; it is renamed back before the second
        // try.
        assertTrue(cover.renameTo(away));
        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the cover's upload failure", () -> "图片上传失败，请重试".equals(TestApp.lastToast()));
        assertTrue(away.renameTo(cover));
        add.findViewById(R.id.tvRight).performClick();
        TestApp.answerPrompt(R.id.lib_prompt_left); // 继续发布: a blank form
        assertFalse(add.isFinishing());
        assertEquals("", ((EditText) add.findViewById(R.id.edTitle)).getText().toString());
        assertFalse(add.findViewById(R.id.rlVideo).isShown());

        RecyclerView feed = feed();
        TestApp.waitUntil("the video post first", () -> "晨练".equals(post(feed, 0).getTitle()));
        assertTrue(post(feed, 0).getVedioUrl().startsWith(TestApp.server().getRootUrl() + "files/video-"));
        assertTrue(post(feed, 0).getVedioCover().startsWith(TestApp.server().getRootUrl() + "files/img-"));
    }

    @Test
    public void theFormsChecksAndAFailedUpload() throws IOException {
        AddClassActivity add = openForm();
        add.findViewById(R.id.tvRight).performClick();
        // The title is checked before the content: an empty form gives the title toast, and a
        // title alone gives the content toast.
        assertEquals("请输入标题", TestApp.lastToast());
        write(add, "美术课", "");
        TestApp.settle(50);
        add.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入内容", TestApp.lastToast());

        // of two picked photos, one is gone before it is sent: the upload fails and the form stays
        File gone = TestApp.picture("gone");
        TestApp.pickImages(add, add.findViewById(R.id.btnAddAll), 16, TestApp.picture("leaf"), gone);
        // The photo is deleted only after it was picked, so the form still lists it and the send
        // fails on it.
        assertTrue(gone.delete());
        write(add, "树叶", "捡到的树叶。");
        TestApp.settle(50);
        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the upload failure", () -> "图片上传失败，请重试".equals(TestApp.lastToast()));
        // Time is let pass after the failure toast, to show the form does not close later either.
        TestApp.settle(300);
        assertFalse(add.isFinishing());

        // the gone photo removed, a second try publishes the other
        GridView grid = (GridView) add.findViewById(R.id.gridView);
        // Cell 1 is the second photo picked, the deleted one; its delete button removes it from
        // the grid.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivDelete).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        add.findViewById(R.id.tvRight).performClick();
        TestApp.answerPrompt(R.id.lib_prompt_right);
        RecyclerView feed = feed();
        TestApp.waitUntil("the post first", () -> "树叶".equals(post(feed, 0).getTitle()));
        assertEquals(1, post(feed, 0).getImgList().size());
    }

    /** 张敏 logs in to 中二班, opens the class circle and taps its "+". */
    private AddClassActivity openForm() {
        main = TestApp.login("13800000003", "123456");
        TestApp.tab(main, 1);
        RecyclerView feed = feed();
        // Waits for at least one post, so the feed has loaded before the form is opened.
        TestApp.waitUntil("the feed", () -> feed.getAdapter().getItemCount() > 0);
        TestApp.fragment(main, MeClassFragment.class).getView().findViewById(R.id.ivRight).performClick();
        return TestApp.follow(AddClassActivity.class);
    }

    private static void write(AddClassActivity add, String title, String content) {
        ((EditText) add.findViewById(R.id.edTitle)).setText(title);
        ((EditText) add.findViewById(R.id.edContent)).setText(content);
    }

    private RecyclerView feed() {
        View view = TestApp.fragment(main, MeClassFragment.class).getView();
        // The pull-to-refresh view wraps the RecyclerView that actually holds the posts.
        return ((net.belrobex.pullrefresh.PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView)).getRefreshableView();
    }

    private static MyClassEntity post(RecyclerView feed, int position) {
        Object item = ((net.belrobex.library.adapter.BaseCommonRecyclerAdapter<?, ?>) feed.getAdapter()).getItem(position);
        // A null item becomes an empty entity, so polling on getTitle() returns false instead of
        // throwing while the feed is still empty.
        return item == null ? new MyClassEntity() : (MyClassEntity) item;
    }
}

/*
 * Drives the syllabus add form reached from the 班级课表 tile. It covers a full entry with two photos
 * that must be listed first, a photo whose upload fails while another succeeds, the form's checks
 * in order, the refusal of a second recording within a second, and a voice recording that is
 * deleted and redone before publishing. openSyllabus waits for a known entry so the list has
 * loaded, openAdd opens the form from the add button, and pickToday confirms the date dialog's
 * default. speak() writes bytes to the running recorder's output path, so the published voice can
 * be fetched back and compared byte for byte.
 */
package com.minevex.teacher.activity.school;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.SyllabusEntity;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.ShowSelectDateDialog;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.mp3.RecorderUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A syllabus entry published from the syllabus screen with a date, text and photos, then the form's checks and
 * a voice recording (Robolectric's MediaRecorder writes no file: the test writes the recording's bytes itself).
 */
@RunWith(RobolectricTestRunner.class)
public class AddSyllabusTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void entryWithTextAndPhotosIsPublishedAndListedFirst() throws IOException {
        SyllabusActivity syllabus = openSyllabus();
        AddSyllabusActivity add = openAdd(syllabus);
        // The millisecond suffix makes the title unique, so the list can be searched for this
        // entry by its text.
        String name = "认识树叶" + System.currentTimeMillis();
        TestApp.type(add, R.id.edTitle, name);
        pickToday(add);
        TestApp.type(add, R.id.edContent, "收集落叶，比较形状。");

        GridView photos = (GridView) add.findViewById(R.id.gridView);
        // Clicking grid position 0 opens ShowPhotoDialog, and its album button starts
        // SelectImageActivity, as the next assertion checks.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((ShowPhotoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnLocalPhotoAlbum).performClick();
        Intent pick = TestApp.nextStarted();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        List<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity(TestApp.picture("leaf1").getPath()));
        picked.add(new ImageEntity(TestApp.picture("leaf2").getPath()));
        // The picker's result arrives as an EventBus event, so the test sends the chosen images on
        // the syllabus channel in place of SelectImageActivity.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.SELECT_ADD_SYLLABUS_PIC, picked);
        TestApp.settle(50);
        // The grid shows 3 items for two photos, while the published entry's grid shows 2, so the
        // form's grid holds one item besides the photos.
        assertEquals(3, photos.getAdapter().getCount());

        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the published prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        assertTrue(add.isFinishing());

        TestApp.waitUntil("the new entry", () -> TestApp.texts(syllabus).contains(name));
        ListView list = TestApp.list(syllabus);
        // Once the list shows the new title, child 0 is the new entry, which is listed first.
        View first = list.getChildAt(0);
        assertEquals(name, ((TextView) first.findViewById(R.id.tvStudySyllabus)).getText().toString());
        assertEquals(2, ((GridView) first.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void aPhotoThatFailsToUploadWhileAnotherGoesOnIsReported() throws IOException {
        AddSyllabusActivity add = openAdd(openSyllabus());
        TestApp.type(add, R.id.edTitle, "捡松果");
        pickToday(add);
        TestApp.type(add, R.id.edContent, "数一数松果。");
        GridView photos = (GridView) add.findViewById(R.id.gridView);
        photos.performItemClick(null, 0, 0);
        File gone = TestApp.picture("gone");
        TestApp.pickImages(add, null, 9, gone, TestApp.picture("cone"));
        // the first photo was removed from the album meanwhile: its upload fails while the second one's goes on
        assertTrue(gone.delete());
        TestApp.tap(add, R.id.tvRight);
        TestApp.waitUntil("the upload failure", () -> add.getString(R.string.upload_img_error).equals(TestApp.lastToast()));
        // The private imageUrlList field is read by reflection; a size of 1 shows that the second
        // photo's upload finished even though the first one failed.
        TestApp.waitUntil("the second photo uploaded", () -> ((List<?>) ReflectionHelpers.getField(add, "imageUrlList")).size() == 1);
        TestApp.settle(50);
        // After both uploads end, the loading dialog must be closed and the form must still be
        // open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void formChecksAndRecordingAgainWithinASecond() {
        AddSyllabusActivity add = openAdd(openSyllabus());
        View submit = add.findViewById(R.id.tvRight);
        // Each refusal names the first empty field, in the order course, date, content.
        submit.performClick();
        assertEquals("请输入所学课程", TestApp.lastToast());
        TestApp.type(add, R.id.edTitle, "数一数");
        TestApp.settle(50);
        submit.performClick();
        assertEquals("请选择课程日期", TestApp.lastToast());
        pickToday(add);
        TestApp.settle(50);
        submit.performClick();
        assertEquals("请输入课程内容", TestApp.lastToast());

        add.findViewById(R.id.btnVoice).performClick();
        View record = add.findViewById(R.id.btnStartRecording);
        // A press and a release, then an immediate second press: the second press comes within a
        // second of the first and is refused with recorder_button_error.
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 1, 1);
        TestApp.touch(record, MotionEvent.ACTION_UP, 1, 1);
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(add.getString(R.string.recorder_button_error), TestApp.lastToast());
        // Releases the refused press so the button is not left held for later steps.
        TestApp.touch(record, MotionEvent.ACTION_UP, 1, 1);
    }

    @Test
    public void recordingIsKeptOrDeletedAndPublishedWithItsVoice() throws IOException {
        SyllabusActivity syllabus = openSyllabus();
        AddSyllabusActivity add = openAdd(syllabus);
        String name = "听儿歌" + System.currentTimeMillis();
        TestApp.type(add, R.id.edTitle, name);
        pickToday(add);
        add.findViewById(R.id.btnVoice).performClick();
        View record = add.findViewById(R.id.btnStartRecording);
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 1, 1);
        // Idling the looper for 3 seconds while the button is held makes the recording 3 seconds
        // long, and tvMaxTime shows that length.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TestApp.touch(record, MotionEvent.ACTION_UP, 1, 1);
        TextView tvMaxTime = (TextView) add.findViewById(R.id.tvMaxTime);
        assertEquals(add.getString(R.string.recording_time, "3"), tvMaxTime.getText().toString());
        assertTrue(add.findViewById(R.id.linePayAudio).isShown());

        // Robolectric's recorder writes no file, so this recording's upload fails
        add.findViewById(R.id.tvRight).performClick();
        // The first recording's file was never written, so its upload fails and nothing is
        // published yet.
        TestApp.waitUntil("the voice upload error", () -> add.getString(R.string.upload_voice_error).equals(TestApp.lastToast()));

        // Deleting the recording brings back the record button and resets the label to the
        // 60-second maximum.
        add.findViewById(R.id.btnDeleteRecorded).performClick();
        assertTrue(record.isShown());
        assertEquals(add.getString(R.string.max_time_length, "60"), tvMaxTime.getText().toString());

        // a new recording, more than a second later, with the test standing in for the microphone
        TestApp.settle(1100);
        TestApp.touch(record, MotionEvent.ACTION_DOWN, 1, 1);
        // speak() runs between the press and the release because it reads the output path from the
        // recorder that is currently running.
        byte[] audio = speak();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestApp.touch(record, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(add.getString(R.string.recording_time, "2"), tvMaxTime.getText().toString());
        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the published prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();

        TestApp.waitUntil("the new entry", () -> TestApp.texts(syllabus).contains(name));
        ListView list = TestApp.list(syllabus);
        View first = list.getChildAt(0);
        assertEquals(name, ((TextView) first.findViewById(R.id.tvStudySyllabus)).getText().toString());
        assertTrue(first.findViewById(R.id.btnPlayVoice).isShown());
        // The duration is the 2 seconds idled while the button was held, followed by a closing
        // quote mark.
        assertEquals("2”", ((TextView) first.findViewById(R.id.tvDuration)).getText().toString());
        String voiceUrl = ((SyllabusEntity) list.getAdapter().getItem(0)).getVoiceUrl();
        // The voice URL is fetched over HTTP and must return exactly the bytes speak() wrote,
        // which shows the file was uploaded unchanged.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(voiceUrl).build()).execute()) {
            assertArrayEquals(audio, served.body().bytes());
        }
    }

    /** Writes a few KB of audio to the file the running recorder records to, as the microphone would. */
    private static byte[] speak() throws IOException {
        // The recorder is the private field of the RecorderUtils singleton, and its shadow exposes
        // the path it was given to write to.
        MediaRecorder recorder = ReflectionHelpers.getField(RecorderUtils.getInstance(), "recorder");
        // 4096 bytes are written, with a fixed header copied over the start and the rest left
        // zero.
        byte[] audio = new byte[4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0, 'M', '4', 'A', ' ', 'm', 'p', '4', '2'};
        System.arraycopy(head, 0, audio, 0, head.length);
        try (FileOutputStream out = new FileOutputStream(Shadows.shadowOf(recorder).getOutputPath())) {
            out.write(audio);
        }
        // The bytes are returned so the caller can compare them with what the server later serves.
        return audio;
    }

    private static SyllabusActivity openSyllabus() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "班级课表");
        SyllabusActivity syllabus = TestApp.follow(SyllabusActivity.class);
        // Waiting for the existing entry 彩色的泡泡 ensures the list has loaded before the test adds to
        // it or reads its first row.
        TestApp.waitUntil("the syllabus", () -> TestApp.texts(syllabus).contains("彩色的泡泡"));
        return syllabus;
    }

    private static AddSyllabusActivity openAdd(SyllabusActivity syllabus) {
        syllabus.findViewById(R.id.ivRight).performClick();
        return TestApp.follow(AddSyllabusActivity.class);
    }

    /** Opens the date dialog and confirms the date it offers (today). */
    private static void pickToday(AddSyllabusActivity add) {
        // Settling before the tap and after the confirm lets posted work run, so the date is set
        // before the caller's next step.
        TestApp.settle(50);
        add.findViewById(R.id.tvDate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowSelectDateDialog);
        dialog.findViewById(R.id.btnConfirm).performClick();
        TestApp.settle(50);
    }
}

package com.minevex.teacher.activity.school;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.ShowSelectDateDialog;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Y2: a syllabus entry published from the syllabus screen with a date, text and photos, then the form's checks and
 * the voice recording (Robolectric's MediaRecorder records nothing: the recording leaves no file).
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
        String name = "认识树叶" + System.currentTimeMillis();
        ((EditText) add.findViewById(R.id.edTitle)).setText(name);
        pickToday(add);
        ((EditText) add.findViewById(R.id.edContent)).setText("收集落叶，比较形状。");

        GridView photos = (GridView) add.findViewById(R.id.gridView);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((ShowPhotoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnLocalPhotoAlbum).performClick();
        Intent pick = TestApp.nextStarted();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        List<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity(photo("leaf1", Color.RED)));
        picked.add(new ImageEntity(photo("leaf2", Color.YELLOW)));
        EventBusUtils.getInstance().sendEventBus(10043, picked);
        TestApp.settle(50);
        assertEquals(3, photos.getAdapter().getCount());

        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the published prompt", () -> ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_right).performClick();
        assertTrue(add.isFinishing());

        TestApp.waitUntil("the new entry", () -> TestApp.texts(syllabus).contains(name));
        ListView list = ((PullToRefreshListView) syllabus.findViewById(R.id.pullListView)).getRefreshableView();
        View first = list.getChildAt(0);
        assertEquals(name, ((TextView) first.findViewById(R.id.tvStudySyllabus)).getText().toString());
        assertEquals(2, ((GridView) first.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void formChecksAndRecordingAgainWithinASecond() {
        AddSyllabusActivity add = openAdd(openSyllabus());
        View submit = add.findViewById(R.id.tvRight);
        submit.performClick();
        assertEquals("请输入所学课程", TestApp.lastToast());
        ((EditText) add.findViewById(R.id.edTitle)).setText("数一数");
        TestApp.settle(50);
        submit.performClick();
        assertEquals("请选择课程日期", TestApp.lastToast());
        pickToday(add);
        TestApp.settle(50);
        submit.performClick();
        assertEquals("请输入课程内容", TestApp.lastToast());

        add.findViewById(R.id.btnVoice).performClick();
        View record = add.findViewById(R.id.btnStartRecording);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        touch(record, MotionEvent.ACTION_DOWN);
        assertEquals(add.getString(R.string.recorder_button_error), TestApp.lastToast());
        touch(record, MotionEvent.ACTION_UP);
    }

    @Test
    public void recordingIsKeptOrDeletedAndItsFailedUploadIsShown() {
        AddSyllabusActivity add = openAdd(openSyllabus());
        ((EditText) add.findViewById(R.id.edTitle)).setText("听儿歌");
        pickToday(add);
        add.findViewById(R.id.btnVoice).performClick();
        View record = add.findViewById(R.id.btnStartRecording);
        touch(record, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        touch(record, MotionEvent.ACTION_UP);
        TextView tvMaxTime = (TextView) add.findViewById(R.id.tvMaxTime);
        assertEquals(add.getString(R.string.recording_time, "3"), tvMaxTime.getText().toString());
        assertTrue(add.findViewById(R.id.linePayAudio).isShown());

        add.findViewById(R.id.btnDeleteRecorded).performClick();
        assertTrue(record.isShown());
        assertEquals(add.getString(R.string.max_time_length, "60"), tvMaxTime.getText().toString());

        // a new recording, more than a second later; Robolectric's recorder writes no file, so its upload fails
        TestApp.settle(1100);
        touch(record, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(add.getString(R.string.recording_time, "2"), tvMaxTime.getText().toString());
        add.findViewById(R.id.tvRight).performClick();
        TestApp.waitUntil("the voice upload error", () -> add.getString(R.string.upload_voice_error).equals(TestApp.lastToast()));
    }

    private static SyllabusActivity openSyllabus() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.waitUntil("the tile", () -> tile(main, "班级课表") != null);
        tile(main, "班级课表").performClick();
        SyllabusActivity syllabus = TestApp.follow(SyllabusActivity.class);
        TestApp.waitUntil("the syllabus", () -> TestApp.texts(syllabus).contains("彩色的泡泡"));
        return syllabus;
    }

    private static AddSyllabusActivity openAdd(SyllabusActivity syllabus) {
        syllabus.findViewById(R.id.ivRight).performClick();
        return TestApp.follow(AddSyllabusActivity.class);
    }

    /** Opens the date dialog and confirms the date it offers (today). */
    private static void pickToday(AddSyllabusActivity add) {
        TestApp.settle(50);
        add.findViewById(R.id.tvDate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowSelectDateDialog);
        dialog.findViewById(R.id.btnConfirm).performClick();
        TestApp.settle(50);
    }

    private static void touch(View view, int action) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A real picture file, as the album holds it. */
    private static String photo(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static View tile(MainActivity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeModule);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView tvName = (TextView) grid.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && name.contentEquals(tvName.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }
}

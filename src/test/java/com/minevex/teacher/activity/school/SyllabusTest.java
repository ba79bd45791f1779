/*
 * Signs in as a principal, opens the syllabus tile and builds the started activity through an
 * ActivityController, so its lifecycle can be driven. It registers media info for the voice file's
 * URL so the shadow media player can play it. It taps play, waits for the row's animation, then
 * pauses the screen and expects the animation to stop. Last it taps the first photo of another row
 * and expects the atlas viewer to show one of one.
 */
package com.minevex.teacher.activity.school;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;

import net.belrobex.library.activity.CheckAtlasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The class syllabus opened from its home tile: a voice entry played and stopped when the screen pauses, and a
 * photo opened in the atlas viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void syllabusPagePlaysAVoiceEntryAndOpensAPhoto() {
        MainActivity main = TestApp.loginPrincipal(0);
        TestApp.openTile(main, "班级课表");
        // The controller, not a plain follow, is needed so the test can pause and resume the
        // screen below.
        ActivityController<SyllabusActivity> controller = Robolectric.buildActivity(SyllabusActivity.class,
                TestApp.nextStarted()).setup();
        SyllabusActivity syllabus = controller.get();
        TestApp.waitUntil("the syllabus", () -> TestApp.texts(syllabus).contains("数字歌"));
        assertTrue(TestApp.texts(syllabus).contains("观察落叶的颜色和形状。"));

        View voiceRow = row(syllabus, "数字歌");
        String voiceUrl = TestApp.server().getRootUrl() + "files/cu2.mp3";
        // ShadowMediaPlayer accepts only a data source registered beforehand; this one lasts 15000
        // ms with no preparation delay, so the row shows 15 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(15000, 0));
        voiceRow.findViewById(R.id.btnPlayVoice).performClick();
        // The play icon's background is an AnimationDrawable, whose running state shows that the
        // voice is playing.
        AnimationDrawable animation = (AnimationDrawable) voiceRow.findViewById(R.id.ivPlay).getBackground();
        TestApp.waitUntil("the voice to play", animation::isRunning);
        assertEquals("15”", ((TextView) voiceRow.findViewById(R.id.tvDuration)).getText().toString());

        // Pausing the screen must stop the voice, seen by the animation no longer running.
        controller.pause();
        assertFalse(animation.isRunning());
        // Resumed again so the photo tap runs on an active screen.
        controller.resume();

        GridView photos = (GridView) row(syllabus, "认识秋天").findViewById(R.id.gridView);
        // Position 0 is the row's first photo, and the viewer shows it as 1/1, so that entry has
        // one photo.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        CheckAtlasActivity atlas = TestApp.follow(CheckAtlasActivity.class);
        assertTrue(TestApp.texts(atlas).contains("1/1"));
    }

    private static View row(SyllabusActivity syllabus, String name) {
        ListView list = TestApp.list(syllabus);
        // Only laid-out children are scanned, so the wanted row must be on screen; rows without a
        // syllabus title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tvStudySyllabus);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test naming the missing entry instead of returning null.
        throw new AssertionError("no row " + name);
    }
}

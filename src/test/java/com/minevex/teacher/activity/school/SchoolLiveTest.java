/*
 * Two tests of the live broadcast screens. The first pushes a live message and opens the tile,
 * expecting the unread count cleared and the broadcast live. It then starts the player and expects
 * its viewer count to follow the server's, rise when a second viewer calls in and fall back after
 * closing. The second feeds LiveEntity objects straight into liveSuccess to check the status and
 * start button for starts ahead of and behind now, an empty stream URL and an empty entity. Both
 * helpers read the server's JSON over plain HTTP and fail unless success is true.
 */
package com.minevex.teacher.activity.school;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.message.GTTransmitMessage;
import com.minevex.teacher.R;
import com.minevex.teacher.TestApp;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.LiveEntity;
import com.minevex.teacher.push.PushIntentService;

import net.belrobex.library.widget.dialog.ShowPromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The school live broadcast opened from the home tile (its messages marked read), watched in the player with the
 * viewers counted every 10 s, and left; then the status rules by start time and the no-broadcast and no-stream checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolLiveTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void broadcastShownLiveWatchedCountedAndLeft() throws IOException {
        MainActivity main = TestApp.login("13800000003", "123456");
        String payload = "{\"content\":\"大一班教室直播开始了\",\"fromId\":\"lv1\",\"fromTable\":\"live\"}";
        Robolectric.buildService(PushIntentService.class).get()
                .onReceiveMessageData(TestApp.app(), new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        TestApp.openTile(main, "园所直播");
        SchoolLiveActivity live = TestApp.follow(SchoolLiveActivity.class);
        // For arguments t3, c2 and 3 no unread messages may remain once the screen has opened.
        assertEquals(0, MessageHelper.getInstance(live).getUnreadNum("t3", "c2", 3));
        TestApp.waitUntil("the broadcast", () -> "大一班教室直播".contentEquals(live.tvLiveTitle.getText()));
        assertEquals("正在直播", live.tvPayStatus.getText().toString());
        assertTrue(live.btnStart.isEnabled());

        // Ends any watch by user t1 before the baseline is taken, so a leftover viewer does not
        // raise it.
        call("live/exitWatch?liveId=lv1&platform=1&userId=t1");
        live.btnStart.performClick();
        SchoolLivePlayActivity play = TestApp.follow(SchoolLivePlayActivity.class);
        // The player must be playing with the loading animation hidden.
        assertTrue(play.playerVideo.isPlaying());
        assertFalse(play.lineAnim.isShown());
        // The baseline is read from the server after the player has opened; the screen must come
        // to show the same number.
        int watching = viewers();
        TestApp.waitUntil("the viewer count", () -> String.valueOf(watching).contentEquals(play.tvUserNumber.getText()));

        // the principal starts watching too: the next count, within 10 s, shows one more
        call("live/detail?nurseryId=n1&platform=1&userId=t1");
        TestApp.waitUntil("the new viewer count", () -> String.valueOf(watching + 1).contentEquals(play.tvUserNumber.getText()));

        // Closing must finish the player, and the server's count must then drop back to the
        // baseline once the exit is reported.
        play.btnClose.performClick();
        assertTrue(play.isFinishing());
        TestApp.waitUntil("the exit reported", () -> viewers() == watching);
        // Ends t1's watch again so later runs start from the same count.
        call("live/exitWatch?liveId=lv1&platform=1&userId=t1");
    }

    @Test
    public void statusByStartTimeAndTheNoBroadcastAndNoStreamChecks() {
        MainActivity main = TestApp.login("13800000003", "123456");
        TestApp.openTile(main, "园所直播");
        SchoolLiveActivity live = TestApp.follow(SchoolLiveActivity.class);
        // Any title means the screen's own load has finished, so it cannot overwrite the entities
        // fed in below.
        TestApp.waitUntil("the broadcast", () -> live.tvLiveTitle.getText().length() > 0);

        // the countdown first: a start more than 15 min away re-checks on a 10 s timer of its own
        live.liveSuccess(scheduled(10 * 60));
        assertEquals("倒计时", live.tvTimeLeft.getText().toString());
        assertTrue(live.btnCountdown.isShown());
        assertFalse(live.btnStart.isEnabled());
        // Idling the main looper ten minutes runs the screen's posted re-checks; by then the start
        // has passed and it shows live.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals("正在直播", live.tvPayStatus.getText().toString());
        assertTrue(live.btnStart.isEnabled());

        // Thirty minutes ahead: not started, and the start button is hidden.
        live.liveSuccess(scheduled(30 * 60));
        assertEquals("未开始", live.tvPayStatus.getText().toString());
        assertFalse(live.btnStart.isShown());

        // Thirty minutes past the start gives a different live text from the countdown's end, with
        // the button enabled.
        live.liveSuccess(scheduled(-30 * 60));
        assertEquals("直播中", live.tvPayStatus.getText().toString());
        assertTrue(live.btnStart.isEnabled());

        // Three hours past the start reads as not started again, and the button is hidden.
        live.liveSuccess(scheduled(-3 * 3600));
        assertEquals("未开始", live.tvPayStatus.getText().toString());
        assertFalse(live.btnStart.isShown());

        // a broadcast without a stream: starting it prompts that there is no signal
        LiveEntity silent = scheduled(-60);
        silent.setLiveUrl("");
        live.liveSuccess(silent);
        live.btnStart.performClick();
        // The prompt dialog, not the player, must be the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowPromptDialog);
        assertEquals("直播还没有信号，请稍后再试",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_prompt_content)).getText().toString());

        // no broadcast (empty tids): the start is disabled and the empty view shows
        live.liveSuccess(new LiveEntity());
        assertFalse(live.btnStart.isEnabled());
        assertTrue(TestApp.texts(live).contains("暂时没有直播"));
    }

    /** A broadcast whose state follows its start time, seconds from now. */
    private static LiveEntity scheduled(int seconds) {
        // Each entity gets the same id, camera, title and stream URL, so only the start time or
        // the field a test changes differs.
        LiveEntity entity = new LiveEntity();
        entity.setIds("lv1");
        entity.setTids("cam1");
        entity.setTitle("大一班教室直播");
        entity.setLiveUrl("rtmp://127.0.0.1/live/cam1");
        entity.setLiveStatus(0);
        // The start is formatted in the JVM's default time zone; 1000L makes the product a long,
        // so -3 * 3600 gives a time three hours ago.
        entity.setStart(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + seconds * 1000L)));
        return entity;
    }

    private static int viewers() throws IOException {
        // The count is read from data.number of the answer.
        return call("live/peopleNumber?liveId=lv1").getAsJsonObject("data").get("number").getAsInt();
    }

    /** A call to the stand-in as another app would make it. */
    private static JsonObject call(String path) throws IOException {
        // The URL is the server's root followed by the path; try-with-resources closes the reader,
        // and with it the stream, even when the assertion below fails.
        try (Reader reader = new InputStreamReader(new URL(TestApp.server().getRootUrl() + path).openStream(),
                StandardCharsets.UTF_8)) {
            JsonObject answer = new JsonParser().parse(reader).getAsJsonObject();
            // The whole answer is the failure message, so a refused call shows what the server
            // said.
            assertTrue(answer.toString(), answer.get("success").getAsBoolean());
            return answer;
        }
    }
}

/*
 * Records microphone audio to an AAC .m4a file of at most 60 seconds and reports progress to one
 * OnRecorderListener. A caller first sets the folder and listener with initRecorder. startRecorder
 * then creates and starts a MediaRecorder and posts two main-looper runnables: ticker fires once a
 * second with the remaining seconds, and volume samples the amplitude every 200 ms. The recorder
 * field is the shared state: non-null means recording, and both runnables stop re-posting once it
 * is null. stopRecorder ends the recording, called by the owner or by ticker at the limit, and
 * reports the file and its whole seconds.
 */
package net.belrobex.mp3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import net.belrobex.library.app.BaseApplication;

import java.io.File;

/**
 * 类说明: 麦克风录音 (MediaRecorder, AAC 存成 .m4a), 最长 60 秒, 到时自动结束
 */
public class RecorderUtils {

    /**
     * 最长录音秒数
     */
    private static final int MAX_SECONDS = 60;
    /**
     * 音量的刷新间隔 (毫秒)
     */
    private static final int VOLUME_INTERVAL = 200;

    private static RecorderUtils instance;
    /**
     * Posting to the main looper is what puts both periodic runnables, and the listener calls they
     * make, on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dir;
    private OnRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private int seconds;

    /**
     * 每秒报告剩余秒数, 到最长时间时结束录音
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            // seconds counts ticks since start, so the first tick reports 59 and the sixtieth
            // reports 0 and ends the recording.
            seconds++;
            if (listener != null) {
                listener.recordering(Math.max(MAX_SECONDS - seconds, 0));
            }
            if (seconds >= MAX_SECONDS) {
                stopRecorder();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 定时报告音量等级
     */
    private final Runnable volume = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int level = 0;
            // Example: an amplitude of 16384 gives 16384 * 9 / 32768 = 4, and the min keeps the
            // level at most 8; if getMaxAmplitude throws, level 0 is reported and polling goes on.
            try {
                // 振幅 0-32767 分成 0-8 九级
                level = Math.min(recorder.getMaxAmplitude() * 9 / 32768, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onAudioDBChanged(level);
            }
            handler.postDelayed(this, VOLUME_INTERVAL);
        }
    };

    public static RecorderUtils getInstance() {
        if (instance == null) {
            synchronized (RecorderUtils.class) {
                if (instance == null) {
                    instance = new RecorderUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 录音文件存到 dir, 结果交给 listener
     */
    public void initRecorder(String dir, OnRecorderListener listener) {
        this.dir = dir;
        this.listener = listener;
    }

    /**
     * 开始录音; 已在录音时不做什么
     */
    public void startRecorder() {
        // Returns quietly while a recording is running or before initRecorder has supplied a
        // listener.
        if (recorder != null || listener == null) {
            return;
        }
        listener.onStartRecord();
        Context context = BaseApplication.getAppContext();
        // Without RECORD_AUDIO the listener gets onInitError right after onStartRecord, and
        // recorder stays null so a later call can try again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            listener.onInitError();
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Each recording gets a new file named after the current wall-clock milliseconds.
        filePath = new File(folder, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioEncodingBitRate(32000);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the half-made recorder is released and its file deleted;
            // recorder is never assigned, so stopRecorder stays a no-op.
            mediaRecorder.release();
            new File(filePath).delete();
            listener.onInitError();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        seconds = 0;
        listener.onInitialize();
        // The first tick is due one second after start, while the volume poll runs at once.
        handler.postDelayed(ticker, 1000);
        handler.post(volume);
    }

    /**
     * 结束录音并报告文件与秒数; 没在录音时不做什么
     */
    public void stopRecorder() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        handler.removeCallbacks(volume);
        MediaRecorder mediaRecorder = recorder;
        // Clearing recorder before stop makes a repeated call return early and lets any runnable
        // already running exit at its null check.
        recorder = null;
        // Whole seconds of elapsed time, capped at 60; for example 2.9 s gives 2 and 0.8 s gives
        // 0.
        int duration = (int) Math.min((SystemClock.elapsedRealtime() - startTime) / 1000, MAX_SECONDS);
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录得太短时 stop 会失败
            ok = false;
        } finally {
            mediaRecorder.release();
        }
        // Three outcomes: a failed stop after at least one second deletes the file and sends
        // onError; a failed stop or a recording under one second deletes the file and sends
        // onFinish with duration 0; otherwise onFinish gets the file and its seconds.
        if (!ok && duration >= 1) {
            new File(filePath).delete();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (!ok || duration < 1) {
            new File(filePath).delete();
            duration = 0;
        }
        if (listener != null) {
            listener.onFinish(filePath, duration);
        }
    }
}

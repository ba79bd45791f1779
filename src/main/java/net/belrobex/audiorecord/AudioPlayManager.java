/*
 * Plays one audio Uri at a time through one MediaPlayer and reports start, stop, completion and a
 * per-second tick to a single listener. startPlay stops the current playback first. stopPlay,
 * completion and errors all go through reset, which clears the listener, Uri and player before any
 * callback runs. The tick runs on a main-looper Handler, so onPlaying arrives on the main thread,
 * and it ends once reset removes it or clears the player.
 */
package net.belrobex.audiorecord;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * 类说明: 录音的播放, 同一时间只播一段
 */
public class AudioPlayManager {

    private static AudioPlayManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private AudioPlayListener listener;
    private Uri playingUri;
    private int seconds;

    /**
     * 播放中每秒报告一次已播放的秒数
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // After reset these fields are null, so a tick that is already running ends the chain
            // without reporting.
            if (mediaPlayer != null && listener != null) {
                // For example, ticks at about 1 s, 2 s and 3 s after start report 1, 2 and 3.
                seconds++;
                handler.postDelayed(this, 1000);
                listener.onPlaying(seconds);
            }
        }
    };

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放 uri; 正在播的先停下
     */
    public void startPlay(Context context, Uri uri, AudioPlayListener audioPlayListener) {
        // The previous listener gets onStop for its Uri before the new listener is installed.
        stopPlay();
        listener = audioPlayListener;
        playingUri = uri;
        seconds = 0;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A stale player that finishes after being replaced is ignored, so it cannot reset
                // the newer playback.
                if (mp != mediaPlayer) {
                    return;
                }
                // The Uri is read before reset, because reset nulls playingUri.
                Uri uri = playingUri;
                AudioPlayListener l = reset();
                if (l != null) {
                    l.onComplete(uri);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    stopPlay();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The new listener is already installed, so a failed start reports onStop with this
            // Uri and never onStart.
            stopPlay();
            return;
        }
        if (listener != null) {
            listener.onStart(uri);
        }
        handler.postDelayed(ticker, 1000);
    }

    /**
     * 停止播放; 没有在播时不做什么
     */
    public void stopPlay() {
        Uri uri = playingUri;
        AudioPlayListener l = reset();
        if (l != null) {
            l.onStop(uri);
        }
    }

    /**
     * 释放播放器, 返回原来的回调
     */
    private AudioPlayListener reset() {
        handler.removeCallbacks(ticker);
        AudioPlayListener l = listener;
        listener = null;
        playingUri = null;
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                // stop throws IllegalStateException when playback never began, for example after a
                // failed prepare; release still runs.
                player.stop();
            } catch (IllegalStateException e) {
                // 没在播时不能 stop
            }
            player.release();
        }
        // The old listener is returned so callers notify it after state is cleared; a callback
        // that starts new playback therefore sees an empty manager.
        return l;
    }
}

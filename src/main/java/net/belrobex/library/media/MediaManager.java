/*
 * Plays one audio clip at a time through a single static MediaPlayer and reports progress to one
 * listener, with all of that state kept static. play releases any current clip, then prepares the
 * new one asynchronously. Preparation, completion and errors are handled in callbacks, and the
 * ticker reports elapsed seconds once per second on the main looper. Each callback first checks
 * that its player is still the current one, so events from a replaced player are ignored. Every
 * way of ending goes through stopPlayer, which clears the state and hands back the listener to be
 * told onStop or onError.
 */
package net.belrobex.library.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 类说明: 语音播放 (网址或本地路径), 同一时间只播一段; 回调都在主线程
 */
public class MediaManager {

    /**
     * These fields belong to the current playback only; stopPlayer resets the player and the
     * listener to null, and play resets seconds to 0.
     */
    private static MediaPlayer mediaPlayer;
    private static OnPlayListener listener;
    private static int seconds;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 播放中每秒报告一次已播放的秒数
     */
    private static final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && listener != null) {
                // The next tick is posted before the listener is called, so reporting continues
                // even if the callback is slow. After three seconds of playback the listener has
                // received 1, 2 and 3. The ticker stops itself once the player or the listener
                // becomes null.
                seconds++;
                handler.postDelayed(this, 1000);
                listener.onPlayIng(seconds);
            }
        }
    };

    /**
     * 播放 path; 正在播的先停下 (它的 onStop 会被调用)
     */
    public static void play(String path, OnPlayListener onPlayListener) {
        // The previous clip's listener gets onStop before the new listener is stored, so that
        // callback never reaches the new listener.
        release();
        listener = onPlayListener;
        seconds = 0;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player that was replaced while it was still preparing must not start, or two
                // clips would sound at once.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                if (listener != null) {
                    listener.onPlay();
                }
                handler.postDelayed(ticker, 1000);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion ends through release, so the listener receives onStop and the ticker
                // stops.
                if (mp == mediaPlayer) {
                    release();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    error();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the listener never gets onStop after onError.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            if (listener != null) {
                listener.onLoading();
            }
            // Preparation runs in the background, so a network path does not block the main
            // thread; onPrepared then starts playback.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad path or a setDataSource failure releases the new player and reports onError to
            // the listener that was just stored.
            error();
        }
    }

    /**
     * 停止播放并释放; 没有在播时不做什么
     */
    public static void release() {
        OnPlayListener l = stopPlayer();
        if (l != null) {
            l.onStop();
        }
    }

    /**
     * 界面暂停或关闭时停止播放, 同 release()
     */
    public static void releaseActivity() {
        release();
    }

    private static void error() {
        OnPlayListener l = stopPlayer();
        if (l != null) {
            l.onError();
        }
    }

    /**
     * 释放播放器, 返回原来的回调
     */
    private static OnPlayListener stopPlayer() {
        handler.removeCallbacks(ticker);
        // State is cleared before the caller notifies the old listener, so a listener that calls
        // play again from onStop or onError starts from a clean state.
        OnPlayListener l = listener;
        listener = null;
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            // Whatever state the player is in, release still runs afterwards, so the native player
            // is always freed.
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // 还没准备好时不能 stop
            }
            player.release();
        }
        return l;
    }

    public interface OnPlayListener {
        /**
         * 开始加载
         */
        void onLoading();

        /**
         * 开始播放
         */
        void onPlay();

        /**
         * 播放中, time 为已播放的秒数
         */
        void onPlayIng(int time);

        /**
         * 播完或被停止
         */
        void onStop();

        void onError();
    }
}

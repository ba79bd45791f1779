/*
 * Stand-in for the video player widget (not served): a renderer. It decodes nothing; it is a black FrameLayout that
 * keeps the player's state (URL, status, the listeners) as the screens read it. play(url) goes straight to playing and
 * reports prepared and "first frame rendered" to the listeners; an empty URL reports an error; complete() is the end
 * of the media. A click on the view is the magnify (full-screen) button.
 */
package tv.danmaku.ijk.media.player.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 视频播放器
 */
public class MDPlayer extends FrameLayout {

    private static final int STATUS_ERROR = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_COMPLETED = 4;

    /** 网络变化监听 */
    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private String url;
    private int status = STATUS_IDLE;
    private boolean live;
    private boolean showTopControl = true;
    private boolean supportGesture = true;
    private boolean netChangeListen;
    private String scaleType;
    private boolean pausedByLifecycle;
    private OnNetChangeListener onNetChangeListener;
    private OnPreparedListener onPreparedListener;
    private Runnable onCompleteListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    public MDPlayer(Context context) {
        this(context, null);
    }

    public MDPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** 是否显示顶部控制栏 */
    public MDPlayer setShowTopControl(boolean show) {
        this.showTopControl = show;
        return this;
    }

    /** 是否支持手势 */
    public MDPlayer setSupportGesture(boolean support) {
        this.supportGesture = support;
        return this;
    }

    /** 是否直播 */
    public MDPlayer setLive(boolean live) {
        this.live = live;
        return this;
    }

    /** 是否监听网络变化 */
    public MDPlayer setNetChangeListener(boolean listen) {
        this.netChangeListen = listen;
        return this;
    }

    public MDPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        this.onNetChangeListener = listener;
        return this;
    }

    /** 画面缩放方式, 如 "fitXY" */
    public MDPlayer setScaleType(String scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** 全屏按钮 (点击播放器) */
    public MDPlayer setMagnifyOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }

    public MDPlayer onPrepared(OnPreparedListener listener) {
        this.onPreparedListener = listener;
        return this;
    }

    /** 播放结束 */
    public MDPlayer onComplete(Runnable callback) {
        this.onCompleteListener = callback;
        return this;
    }

    public MDPlayer onInfo(OnInfoListener listener) {
        this.onInfoListener = listener;
        return this;
    }

    public MDPlayer onError(OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    /**
     * 播放 url
     */
    public void play(String url) {
        this.url = url;
        pausedByLifecycle = false;
        if (url == null || url.isEmpty()) {
            status = STATUS_ERROR;
            if (onErrorListener != null) onErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        status = STATUS_LOADING;
        if (onPreparedListener != null) onPreparedListener.onPrepared();
        status = STATUS_PLAYING;
        if (onInfoListener != null) onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    /**
     * 继续播放 (暂停后)
     */
    public void start() {
        if (status == STATUS_PAUSE) {
            status = STATUS_PLAYING;
        }
    }

    public void pause() {
        if (status == STATUS_PLAYING) {
            status = STATUS_PAUSE;
        }
    }

    public void stop() {
        status = STATUS_IDLE;
    }

    /**
     * 释放播放器
     */
    public void release() {
        status = STATUS_IDLE;
        pausedByLifecycle = false;
    }

    /**
     * 播放到结尾 (播放器在媒体结束时走的路径): 状态为已完成, 然后调用 onComplete 的回调
     */
    public void complete() {
        status = STATUS_COMPLETED;
        if (onCompleteListener != null) onCompleteListener.run();
    }

    /**
     * 重新加载当前 url
     */
    public void reshVideo() {
        play(url);
    }

    /** 页面 onPause: 正在播放时暂停 */
    public void onPause() {
        if (status == STATUS_PLAYING) {
            pause();
            pausedByLifecycle = true;
        }
    }

    /** 页面 onResume: 恢复 onPause 暂停的播放 */
    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            start();
        }
    }

    /** 页面销毁 */
    public void onDestroy() {
        release();
    }

    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    /**
     * 播放状态: -1 出错, 0 空闲, 1 加载中, 2 播放中, 3 暂停, 4 播放完成
     */
    public int getVideoStatus() {
        return status;
    }
}

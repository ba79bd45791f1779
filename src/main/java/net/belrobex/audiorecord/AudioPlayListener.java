package net.belrobex.audiorecord;

import android.net.Uri;

/**
 * 类说明: AudioPlayManager 的播放回调, 都在主线程
 */
public interface AudioPlayListener {

    void onStart(Uri uri);

    /**
     * 被 stopPlay() 停止
     */
    void onStop(Uri uri);

    /**
     * 播放完
     */
    void onComplete(Uri uri);

    /**
     * 播放中每秒一次, time 为已播放的秒数
     */
    void onPlaying(int time);
}

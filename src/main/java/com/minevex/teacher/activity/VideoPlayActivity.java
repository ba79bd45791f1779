/*
 * Plays one video full screen from the "url" extra that startVideoPlay puts in the intent. The
 * player follows the activity lifecycle: it pauses in onPause, starts in onResume and is released
 * in destroy.
 */
package com.minevex.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;

import net.belrobex.library.activity.BaseActivity;
import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

/**
 * 全屏播放视频 (网络地址或本地文件)
 */
public class VideoPlayActivity extends BaseActivity {
    @Bind(R.id.videoPlayer)
    MDPlayer videoPlayer;
    @Bind(R.id.btnClose)
    ImageView btnClose;

    public static void startVideoPlay(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // This key must match the one business reads.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        videoPlayer.setShowTopControl(false);
    }

    @Override
    public void business() {
        // A missing extra passes null to play.
        videoPlayer.play(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers calls made while videoPlayer is not bound.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (videoPlayer != null) {
            // The player is released after the base class teardown.
            videoPlayer.onDestroy();
        }
    }
}

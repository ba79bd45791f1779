/*
 * Plays a live stream in an MDPlayer set to live mode, using the URL from the intent, and shows a
 * frame animation until the first frame renders or an error occurs. A Timer thread asks for the
 * viewer count after 1 s and then every 10 s by posting RESH_USER_NUM to mHandler, which calls
 * getLiveNum on the main thread. finish reports that the user left the live. destroy stops the
 * timer, removes queued ticks and releases the player.
 */
package com.minevex.teacher.activity.school;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.presenter.SchoolLivePlayPresenter;
import com.minevex.teacher.view.SchoolLivePlayView;

import java.util.Timer;
import java.util.TimerTask;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

/**
 * 播放直播
 */
public class SchoolLivePlayActivity extends BaseActivity implements SchoolLivePlayView, MDPlayer.OnNetChangeListener {
    @Bind(R.id.btnClose)
    ImageView btnClose;
    @Bind(R.id.tvUserNumber)
    TextView tvUserNumber;
    @Bind(R.id.playerVideo)
    MDPlayer playerVideo;
    @Bind(R.id.ivAnim)
    ImageView ivAnim;
    @Bind(R.id.lineAnim)
    LinearLayout lineAnim;
    private SchoolLivePlayPresenter presenter;
    private Timer mTimer;
    private TimerTask mTimerTask;
    protected static final int RESH_USER_NUM = 0;

    /**
     * The liveUrl and liveId extras are read back by business, getLiveNum and finish, so these
     * keys must match.
     */
    public static void startLivePlay(Context context, String liveUrl, String liveId) {
        Intent intent = new Intent(context, SchoolLivePlayActivity.class);
        intent.putExtra("liveUrl", liveUrl);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_live_play;
    }

    @Override
    public void initView() {
        presenter = new SchoolLivePlayPresenter(this);
        //显示逐帧动画
        ivAnim.setBackgroundResource(R.drawable.live_anim);
        // The cast holds only while live_anim is an animation-list drawable. Starting through post
        // delays the animation until the view's queue runs it.
        final AnimationDrawable mAnimation = (AnimationDrawable) ivAnim.getBackground();
        ivAnim.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

    }

    @Override
    public void business() {
        // Live mode and the network listener are set before play is called.
        playerVideo.setLive(true);
        playerVideo.setNetChangeListener(true);  //设置监听网络变化状态
        playerVideo.setOnNetChangeListener(this);  //设置监听网络变化状态
        playerVideo.onPrepared(new MDPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        playerVideo.onComplete(new Runnable() {
            @Override
            public void run() {
                playerVideo.reshVideo();
            }
        });
        playerVideo.onInfo(new MDPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    // The first rendered frame hides the loading animation. The error listener
                    // below hides it too, so it never keeps spinning over a failed stream.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        //隐藏加载动画
                        lineAnim.setVisibility(View.GONE);
                        break;
                }
            }
        });
        playerVideo.onError(new MDPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                //隐藏加载动画
                lineAnim.setVisibility(View.GONE);
            }
        });
        //不显示控制条
        playerVideo.setShowTopControl(false);
        // If the activity was started without the liveUrl extra, this receives null.
        playerVideo.play(getIntent().getStringExtra("liveUrl"));
        playerVideo.setScaleType("fitXY");
        // Gets the count once right away, because the timer's first tick comes only after 1 s.
        getLiveNum();
        //轮询获取观看人数
        startTimeTask();
    }


    @Override
    public void getLiveNum() {
        presenter.getLiveNum(getIntent().getStringExtra("liveId"));
    }

    @Override
    public void success(int num) {
        tvUserNumber.setText(String.valueOf(num));
    }

    @Override
    public void failed(String msg) {
        // A failed request shows 0 viewers.
        tvUserNumber.setText(String.valueOf(0));
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        // Runs for the close button and for any other path that calls finish, so leaving the live
        // is reported however the screen closes.
        super.finish();
        presenter.exitWatchLive(getIntent().getStringExtra("liveId"), PreferencesUtils.getStringValues(this, "userId"));
    }

    /**
     * 轮询时间更新
     */
    private void startTimeTask() {
        // Cancels any earlier timer so that only one keeps polling.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(RESH_USER_NUM);
            }
        };
        mTimer.schedule(mTimerTask, 1000, 10000L);
    }

    /**
     * Created when the activity is constructed, so it uses that thread's looper; getLiveNum
     * therefore runs there and not on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESH_USER_NUM:
                    getLiveNum();
                    break;

            }
        }

    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the stream while in the background and starts it again on return.
        if (playerVideo != null) {
            playerVideo.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerVideo != null) {
            playerVideo.start();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // A tick already queued on the handler would still ask for the count.
        mHandler.removeMessages(RESH_USER_NUM);
        // Releases the player last, after polling has stopped.
        if (playerVideo != null)
            playerVideo.onDestroy();
    }

    /**
     * The network-change callbacks have no body; they exist because this class implements
     * MDPlayer.OnNetChangeListener.
     */
    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }
}

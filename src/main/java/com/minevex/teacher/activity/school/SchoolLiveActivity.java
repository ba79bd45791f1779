/*
 * Shows a school's live broadcast: setup updates the stored live-message status and posts refresh
 * events, then the presenter loads details using the stored nursery and user ids. liveSuccess
 * fills the screen, and when the live status is 0, reshLive picks a state from the time left
 * before the start. In two of those states a Timer ticks after 1 s and then every 10 s, posting to
 * a Handler that runs reshLive again. Pressing start sets type to 1 and fetches again, so the next
 * response opens the player. destroy cancels the timer.
 */
package com.minevex.teacher.activity.school;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.LiveEntity;
import com.minevex.teacher.presenter.SchoolLivePresenter;
import com.minevex.teacher.view.SchoolLiveView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.countdown.CountdownView;
import net.belrobex.library.widget.custom.LoadDataView;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

/**
 * 直播
 */
public class SchoolLiveActivity extends BaseActivity implements SchoolLiveView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.bigImg)
    ImageView bigImg;
    @Bind(R.id.tvLiveTitle)
    TextView tvLiveTitle;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvPayStatus)
    TextView tvPayStatus;
    @Bind(R.id.tvTimeLeft)
    TextView tvTimeLeft;
    @Bind(R.id.btnCountdown)
    CountdownView btnCountdown;
    @Bind(R.id.btnStart)
    LinearLayout btnStart;
    @Bind(R.id.loadView)
    LoadDataView loadView;
    @Bind(R.id.ScrollView)
    ScrollView scrollView;
    /**
     * Loads the live details and answers through liveSuccess or failed.
     */
    private SchoolLivePresenter presenter;

    /**
     * With 0, liveSuccess only displays the details. The start button sets 1, which makes
     * liveSuccess open the player.
     */
    private int type = 0;
    /**
     * Holds the last response with a non-empty tids value. It stays null until one arrives, and
     * both onViewClicked and reshLive read it.
     */
    private LiveEntity liveEntity;
    /**
     * startTimeTask replaces the timer, its task and the handler together, so at most one polling
     * timer runs at a time.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;
    protected static final int UPDATE_TIME = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_live_school;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.live));
        presenter = new SchoolLivePresenter(this);
        //更新聊天记录状态
        MessageHelper.getInstance(this).updateStatusLive(PreferencesUtils.getStringValues(this, "userId"), PreferencesUtils.getStringValues(this, "classId"));
        // After the status update, these two events tell other screens to reload the message list
        // and the unread count.
        EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_MESSAGE_LIST));
        EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_UNREAD_NUM));
    }


    @Override
    public void business() {
        getLiveDetails();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Sets the empty or error picture and text of the load view. Whether that view is shown is
        // decided by liveSuccess and failed.
        loadView.loadDataEmptyAndError(R.mipmap.live_nothing, getString(R.string.live_null));
    }

    @OnClick({R.id.ivLeft, R.id.btnStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnStart:
                // When there are no details or no stream URL, a single-button prompt appears whose
                // callbacks do nothing, and no fetch is made.
                if (liveEntity == null || TextUtils.isEmpty(liveEntity.getLiveUrl())) {
                    ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
                    showPromptDialog.showNoImgAndTitlePromptSingleBtn(getString(R.string.live_signal), getString(R.string.see), false, new PromptDialogInterface() {
                        @Override
                        public void leftClickInterface() {

                        }

                        @Override
                        public void rightClickInterface() {

                        }
                    });

                } else {
                    // Fetches again instead of playing the cached URL, so the player gets the URL
                    // from the newest response.
                    type = 1;
                    getLiveDetails();
                }
                break;
        }
    }

    @Override
    public void getLiveDetails() {
        presenter.getSchoolLiveDetails(PreferencesUtils.getStringValues(this, "nurseryId"), PreferencesUtils.getStringValues(this, "userId"));
    }

    @Override
    public void liveSuccess(LiveEntity liveEntity) {
        // A null response or an empty tids value counts as no live: start is disabled, the empty
        // view shows, and the scroll view stays as it was.
        if (liveEntity == null || TextUtils.isEmpty(liveEntity.getTids())) {
            btnStart.setEnabled(false);
            loadView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            this.liveEntity = liveEntity;
            // True only after the start button was pressed; without a URL the same prompt as in
            // onViewClicked appears.
            if (type == 1) {
                if (!TextUtils.isEmpty(liveEntity.getLiveUrl())) {
                    SchoolLivePlayActivity.startLivePlay(this, liveEntity.getLiveUrl(), liveEntity.getIds());
                } else {
                    ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
                    showPromptDialog.showNoImgAndTitlePromptSingleBtn(getString(R.string.live_signal), getString(R.string.see), false, new PromptDialogInterface() {
                        @Override
                        public void leftClickInterface() {

                        }

                        @Override
                        public void rightClickInterface() {

                        }
                    });
                }
            }
            if (!TextUtils.isEmpty(liveEntity.getCover())) {
                GlideUtils.getInstance().loadImg(this, liveEntity.getCover(), bigImg, R.mipmap.big_img_del);
                bigImg.setVisibility(View.VISIBLE);
            } else {
                bigImg.setVisibility(View.GONE);
            }
            tvLiveTitle.setText(TextUtils.isEmpty(liveEntity.getTitle()) ? "" : liveEntity.getTitle());
            // Reformats the start time down to minutes, for example a value ending in 14:30:00 is
            // shown as 14:30.
            tvStartTime.setText(TimeUtils.formatDate(liveEntity.getStart(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            // Status 0 hands the display to the time-based states in reshLive, and status 1 shows
            // live at once. Any other value leaves the status views untouched.
            if (liveEntity.getLiveStatus() == 0) {
                reshLive();
            } else if (liveEntity.getLiveStatus() == 1) {
                tvTimeLeft.setText(R.string.now_start_live);
                tvPayStatus.setText(R.string.now_live);
                btnCountdown.setVisibility(View.GONE);
                btnStart.setEnabled(true);
                tvPayStatus.setTextColor(getResources().getColor(R.color.live_status));
            }
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void failed(String msg) {
        // The message is ignored; only the empty or error view is shown.
        loadView.setVisibility(View.VISIBLE);
    }


    /**
     * 轮询时间
     */
    private void startTimeTask() {
        // reshLive calls this on every tick in two of its branches, so the old timer must be
        // cancelled or each tick would add another timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        mTimer = new Timer();
        // A Handler built with no looper uses the current thread's looper. TimerTask.run runs on
        // the Timer's own thread, so the tick is posted here before reshLive touches the views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TIME:
                        reshLive();
                        break;
                }
            }
        };
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(UPDATE_TIME);
            }
        };
        // The first tick comes after 1 s, then one every 10 s until the timer is cancelled.
        mTimer.schedule(mTimerTask, 1000, 10000L);
    }

    public void reshLive() {
        // Needs liveEntity to be set. liveSuccess assigns it before the call, and the timer exists
        // only after such a call.
        long startTime = TimeUtils.getDateTime(liveEntity.getStart()).getTime();
        long nowTime = (new Date()).getTime();
        long timeToStart = startTime - nowTime;
        // Within 15 minutes (900,000 ms) of the start, the countdown runs and start is shown but
        // disabled. For example, 10 minutes left gives a 600,000 ms countdown, and its end
        // listener enables the button.
        if (timeToStart > 0 && timeToStart <= 15 * 60 * 1000) { //倒计时
            btnCountdown.start(timeToStart);
            tvPayStatus.setText(R.string.live_not_start);
            btnStart.setVisibility(View.VISIBLE);
            tvTimeLeft.setText(getString(R.string.countdown));
            tvPayStatus.setTextColor(getResources().getColor(R.color.live_status));
            btnCountdown.setVisibility(View.VISIBLE);
            btnStart.setEnabled(false);
        } else if (timeToStart > 15 * 60 * 1000) { //未开始
            tvPayStatus.setText(R.string.live_not_start);
            btnStart.setVisibility(View.GONE);
            tvPayStatus.setTextColor(getResources().getColor(R.color.live_status));
            btnCountdown.setVisibility(View.GONE);
            btnStart.setEnabled(false);
            startTimeTask();
        } else if (timeToStart >= -7200 * 1000 && timeToStart <= 0) { //直播中
            tvPayStatus.setText(R.string.liveing);
            btnStart.setVisibility(View.VISIBLE);
            tvTimeLeft.setText(getString(R.string.now_live));
            tvPayStatus.setTextColor(getResources().getColor(R.color.live_start));
            btnCountdown.setVisibility(View.VISIBLE);
            btnStart.setEnabled(true);
        } else { //直播结束
            tvPayStatus.setText(R.string.live_not_start);
            btnStart.setVisibility(View.GONE);
            tvPayStatus.setTextColor(getResources().getColor(R.color.live_status));
            btnCountdown.setVisibility(View.GONE);
            btnStart.setEnabled(false);
            startTimeTask();
        }
        // Set again on each call. When the countdown reaches zero it switches to the live display
        // and enables start without waiting for the next tick.
        btnCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                tvTimeLeft.setText(getResources().getString(R.string.now_start_live));
                btnCountdown.setVisibility(View.GONE);
                tvPayStatus.setText(getResources().getString(R.string.now_live));
                tvPayStatus.setTextColor(getResources().getColor(R.color.live_start));
                btnStart.setEnabled(true);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancelling the timer stops further ticks from reaching the handler after the screen is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}

/*
 * Shows a paged list of class syllabus entries for the class stored in preferences, where rows can
 * play a voice clip. business attaches a play listener to the adapter. Playback goes through the
 * static MediaManager and is shown with the row icon's AnimationDrawable, while playPosition
 * records which row is playing. A scroll listener stops playback once that row leaves the visible
 * range. Playback is also released before each list request, on pause and on destroy. A
 * RESH_SYLLABUS event clears the list and reloads it from page 1.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SyllabusAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.SyllabusEntity;
import com.minevex.teacher.presenter.SyllabusPresenter;
import com.minevex.teacher.view.SyllabusView;

import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.media.MediaManager;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * 课程表界面
 */

public class SyllabusActivity extends BaseListActivity<SyllabusEntity> implements SyllabusView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;//返回
    @Bind(R.id.ivRight)
    ImageView ivRight;//发布
    @Bind(R.id.tvTitle)
    TextView tvTitle;//标题
    private SyllabusPresenter presenter;
    /**
     * This holds the animation of the row that last started playing. It is replaced on every new
     * play, and only this one gets stopped later.
     */
    private AnimationDrawable animation;//语音播放动画
    /**
     * Stays -1 until some clip reaches onPlay.
     */
    private int playPosition = -1;

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.syllabus);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.class_new);
        presenter = new SyllabusPresenter(this);
    }

    @Override
    public void business() {
        super.business();
        ((SyllabusAdapter) baseCommAdapter).setOnPlayVoiceAndCheckPhotoListener(new SyllabusAdapter.OnPlayVoiceAndCheckPhotoListener() {
            @Override
            public void onPlayVoice(final ImageView ivPlay, final TextView tvDuration, String voiceUrl, final int duration, final int position) {
                // Any clip already playing is released before the new one starts.
                MediaManager.releaseActivity();
                animation = (AnimationDrawable) ivPlay.getBackground();
                // With one-shot off, the frames loop until stop is called.
                animation.setOneShot(false);
                MediaManager.play(voiceUrl, new MediaManager.OnPlayListener() {
                    @Override
                    public void onLoading() {
                        tvDuration.setText("正在加载中...");
                    }

                    @Override
                    public void onPlay() {
                        tvDuration.setText(duration + "”");
                        animation.start();
                        // The position is recorded only once playback actually starts, not while
                        // the clip is loading.
                        playPosition = position;
                    }

                    @Override
                    public void onPlayIng(int time) {
                        tvDuration.setText(duration + "”");
                        // Example: with duration 12 and time 12, val is 0, so the icon goes back
                        // to frame 0 and the player is released.
                        int val = duration - time;
                        if (val <= 0) {
                            animation.selectDrawable(0);
                            animation.stop();
                            MediaManager.release();
                        }
                    }

                    @Override
                    public void onStop() {
                        tvDuration.setText(duration + "”");
                        if (animation != null) {
                            // Frame 0 is selected before stopping so the icon rests on its first
                            // frame instead of wherever it paused.
                            animation.selectDrawable(0);
                            animation.stop();
                        }
                    }

                    @Override
                    public void onError() {
                        tvDuration.setText(duration + "”");
                        if (animation != null) {
                            animation.selectDrawable(0);
                            animation.stop();
                        }
                    }
                });
            }

            @Override
            public void onCheckPhoto() {

            }
        });
        pullListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with the first visible position 5, the threshold is 4, so a clip
                // playing at position 3 is stopped.
                if (playPosition < pullListView.getRefreshableView().getFirstVisiblePosition() - 1) {
                    MediaManager.release();
                    if (animation != null) {
                        animation.selectDrawable(0);
                        animation.stop();
                    }
                }
                // Example: with the last visible position 9, a clip playing at position 9 or
                // beyond is stopped.
                if (playPosition >= pullListView.getRefreshableView().getLastVisiblePosition()) {
                    MediaManager.release();
                    if (animation != null) {
                        animation.selectDrawable(0);
                        animation.stop();
                    }
                }
            }
        });
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        getSyllabusList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new SyllabusAdapter(this);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                startActivity(new Intent(this, AddSyllabusActivity.class));
                break;
        }
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.syllabus_null));
    }

    @Override
    public void getSyllabusList() {
        // Playback is released before every request, because the rows it drew may be replaced.
        MediaManager.releaseActivity();
        presenter.getSyllabusList(PreferencesUtils.getStringValues(this, "classId"), page);
    }

    @Override
    public void success(List<SyllabusEntity> list) {
        if (list != null && list.size() > 0) {
            baseCommAdapter.setList(list);
            // page only advances on a non-empty batch. An empty later page shows the load-complete
            // toast instead.
            page++;
        } else {
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
        }
    }

    @Override
    public void failed(String msg) {
        LogUtils.getInstance().error(msg);
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.RESH_SYLLABUS:
                // The list is cleared and page reset before the request, so the reply fills page 1
                // afresh.
                baseCommAdapter.clear();
                page = 1;
                getSyllabusList();
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        // After releasing, the adapter is notified so the rows redraw.
        MediaManager.releaseActivity();
        baseCommAdapter.notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        super.destroy();
        MediaManager.releaseActivity();
        baseCommAdapter.notifyDataSetChanged();
    }
}

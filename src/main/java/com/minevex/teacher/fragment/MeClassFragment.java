/*
 * Shows MyClassEntity items in a paged vertical list, with likes, sharing and inline video
 * playback. Data is requested through MeClassFragmentPresenter, which answers through success or
 * failed; success gives the list to the adapter and advances page, and a refresh event resets page
 * to 1 and reloads. One MDPlayer is created in business and moved into whichever row container is
 * tapped. stopPlayer takes the player out again and re-shows the row's cover views, and it runs
 * before reloads, navigation, sharing, hiding and when the playing row scrolls away.
 */
package com.minevex.teacher.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.VideoPlayActivity;
import com.minevex.teacher.activity.grade.AddClassActivity;
import com.minevex.teacher.adapter.MyClassAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ClassListEntity;
import com.minevex.teacher.entitys.MyClassEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.MeClassFragmentPresenter;
import com.minevex.teacher.view.MeClassFragmentView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belrobex.library.adapter.BaseCommonRecyclerAdapter;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.fragments.BaseRecyclerViewFragment;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.umenglibrary.share.ShowShareDialog;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;
import tv.danmaku.ijk.media.player.widget.player.MDPlayerManager;

public class MeClassFragment extends BaseRecyclerViewFragment<MyClassEntity> implements MeClassFragmentView {

    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private MeClassFragmentPresenter presenter;

    /**
     * Entity picked by the last onLike. The two like-success callbacks change its count and
     * favourite flag, so it must still be the liked item when the presenter answers.
     */
    private MyClassEntity myClassEntity;
    private MDPlayer mdPlayer;
    /**
     * Row container now holding mdPlayer. It is null until the first play, and stopPlayer does
     * nothing while it is null.
     */
    private RelativeLayout currentRlvideo;
    /**
     * Adapter position of the row last played, or -1 before any play. It is compared with new taps
     * and with the positions of detached rows.
     */
    private int selectPostion = -1;
    /**
     * URL of the last video started, handed to the full-screen player by the magnify button.
     */
    private String videoUrl = null;


    @Override
    public void initView(View view) {
        super.initView(view);

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.class_new);
        tvTitle.setText(R.string.class_photos);
        // The empty-state button opens AddClassActivity, the same screen ivRight opens when the
        // list has items.
        loadView.getBtnImg().setImageResource(R.mipmap.class_add_null);
        loadView.getBtnImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddClassActivity.startActivity(getContext());
            }
        });

        // The presenter is created here; getMeClass and both like requests call it and would fail
        // before this line runs.
        presenter = new MeClassFragmentPresenter(this);

        ((MyClassAdapter) baseCommonRecyclerAdapter).setOnClickLikeAndShareListener(new MyClassAdapter.OnClickLikeAndShareListener() {
            @Override
            public void onLike(int position) {

                myClassEntity = ((MyClassAdapter) baseCommonRecyclerAdapter).getItem(position);
                // A positive isFavorite means the item is already liked, so the tap removes the
                // like; 0 adds one.
                if (myClassEntity.getIsFavorite() > 0) {
                    unClickLike(myClassEntity);
                } else {
                    clickLike(myClassEntity);
                }
            }

            @Override
            public void onShare(int position) {
                // This local entity shadows the field, so sharing leaves the like target
                // unchanged.
                MyClassEntity myClassEntity = ((MyClassAdapter) baseCommonRecyclerAdapter).getItem(position);
                ShowShareDialog showShareDialog = new ShowShareDialog(getContext());
                showShareDialog.showShare(getActivity(), MeClassFragment.this.getString(R.string.share_title),
                        MeClassFragment.this.getString(R.string.share_my_class), WebUrl.getShareUrl(myClassEntity.getIds(),1), R.mipmap.weixin_icon, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // Playback stops as soon as the share starts.
                                stopPlayer();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(MeClassFragment.this.getString(R.string.share_success));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showToast(MeClassFragment.this.getString(R.string.share_error));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showToast(MeClassFragment.this.getString(R.string.share_cancel));
                            }
                        });
            }
        });
    }

    @Override
    public void business() {
        super.business();
        // The player must exist before the play and detach listeners below can use mdPlayer.
        initPlayVideo();
        ((MyClassAdapter) baseCommonRecyclerAdapter).setOnClickPlayVideoListener(new MyClassAdapter.OnClickPlayVideoListener() {
            @Override
            public void onPlay(int position, RelativeLayout rlContainer, ImageView ivPlay, ImageView bigImg) {

                MyClassEntity myClassEntity = ((MyClassAdapter) baseCommonRecyclerAdapter).getItem(position);

                // The play icon and cover image are hidden so the player added to this container
                // is visible.
                ivPlay.setVisibility(View.GONE);
                bigImg.setVisibility(View.GONE);

                // Switching to another row while a video plays first restores the old row's
                // covers. A second tap on the same row skips this and replays in place.
                if (mdPlayer.isPlaying() && selectPostion != position) {
                    stopPlayer();
                }
                selectPostion = position;

                if (mdPlayer.getVideoStatus() == 4) {
                    mdPlayer.stop();
                }

                // The player may still be inside an earlier row. A view can have only one parent,
                // so it is removed there and that row's children are shown again before addView
                // puts it in the new container.
                ViewGroup parent = (ViewGroup) mdPlayer.getParent();
                if (parent != null) {
                    parent.removeView(mdPlayer);
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View view = parent.getChildAt(i);
                        view.setVisibility(View.VISIBLE);
                    }
                }
                rlContainer.addView(mdPlayer);
                currentRlvideo = rlContainer;

                videoUrl = myClassEntity.getVedioUrl();

                mdPlayer.play(myClassEntity.getVedioUrl());

                // When the video finishes, stopPlayer takes the player out and brings the row's
                // cover back.
                mdPlayer.onComplete(new Runnable() {
                    @Override
                    public void run() {
                        stopPlayer();
                    }
                });
            }
        });

        recyclerView.getRefreshableView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // getChildAdapterPosition gives the detached row's adapter position. If it matches
                // the playing row, playback stops so the player does not keep running off screen.
                int index = recyclerView.getRefreshableView().getChildAdapterPosition(view);

                if (mdPlayer != null && currentRlvideo != null && selectPostion == index) {

                    stopPlayer();
                }
            }
        });
    }

    private void initPlayVideo() {
        // The player is taken from the shared manager, with its top controls hidden and gestures
        // turned off.
        mdPlayer = MDPlayerManager.getMDManager().initialize(getContext());
        mdPlayer.setShowTopControl(false)
                .setSupportGesture(false);

        mdPlayer.setMagnifyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The magnify button opens full-screen playback of videoUrl and stops the inline
                // copy.
                VideoPlayActivity.startVideoPlay(getContext(), videoUrl);
                stopPlayer();
            }
        });
    }

    @Override
    public void loadingData() {
        getMeClass();
    }

    @Override
    public BaseCommonRecyclerAdapter getAdapter() {
        return new MyClassAdapter(getActivity());
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    public static MeClassFragment newInstance() {
        return new MeClassFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_class_me;
    }

    @Override
    public void getMeClass() {
        // The player is stopped first so no row still holds it when the list contents change.
        stopPlayer();
        // classId and userId come from preferences and are sent with the current page number.
        presenter.getMeClassMsg(PreferencesUtils.getStringValues(getActivity(), "classId"), page, PreferencesUtils.getStringValues(getActivity(), "userId"));
    }

    @Override
    public void success(ClassListEntity classListEntity) {
        // A null, missing or empty list returns here without advancing page. Beyond page 1 this
        // means nothing more is left to load, so a toast says so.
        if (null == classListEntity || null == classListEntity.getList() || classListEntity.getList().size() <= 0) {
            if (page != 1) {
                ToastUtils.showToast(getString(R.string.load_complete));
            }
            return;
        }
        baseCommonRecyclerAdapter.setList(classListEntity.getList());
        // page advances only after a non-empty result. For example, a good answer for page 1 makes
        // the next request ask for page 2.
        page++;
    }

    @Override
    public void failed(String msg) {
        LogUtils.getInstance().error(msg);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // The empty/error content is set on every stop. Then, with items present, ivRight shows
        // and the empty-state button hides; with none, the reverse.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.me_class_null));
        if (baseCommonRecyclerAdapter.getItemCount() > 0) {
            ivRight.setVisibility(View.VISIBLE);
            loadView.getBtnImg().setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.GONE);
            loadView.getBtnImg().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickLike(MyClassEntity myClassEntity) {
        presenter.clickLike(myClassEntity.getIds(),
                PreferencesUtils.getStringValues(getContext(),"userId"),
                myClassEntity.getUids(),
                PreferencesUtils.getStringValues(getContext(),"teacher_name"));
    }

    @Override
    public void clickLikeSuccess() {
        // The count is raised locally rather than reloaded, for example 5 becomes 6 with
        // isFavorite set to 1. notifyDataSetChanged redraws every row.
        int likeNumber = myClassEntity.getCount();
        myClassEntity.setCount(++likeNumber);
        myClassEntity.setIsFavorite(1);
        baseCommonRecyclerAdapter.notifyDataSetChanged();
        LogUtils.getInstance().info("点赞成功");
    }

    @Override
    public void clickLikeFailed(String msg) {
        ToastUtils.showToast("点赞失败");
    }

    @Override
    public void unClickLike(MyClassEntity myClassEntity) {
        presenter.unClickLike(
                myClassEntity.getIds(),
                PreferencesUtils.getStringValues(getContext(),"userId"));
    }

    @Override
    public void unClickLikeSuccess() {
        // This mirrors the like case: for example, 6 becomes 5 and isFavorite goes back to 0.
        int likeNumber = myClassEntity.getCount();
        myClassEntity.setCount(--likeNumber);
        myClassEntity.setIsFavorite(0);
        baseCommonRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void unClickLikeFailed(String msg) {
        ToastUtils.showToast("取消点赞失败");
    }

    @OnClick({R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // Playback stops before leaving for the add screen.
                stopPlayer();
                AddClassActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The player stops both when the fragment is hidden and when it is shown again.
        stopPlayer();
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.RESH_CLASS_LIST:
                // Resetting page and clearing the adapter makes the reload start from the first
                // page; getMeClass also stops the player.
                page = 1;
                baseCommonRecyclerAdapter.clear();
                getMeClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The null check matters because mdPlayer is only set once business has run.
        if (mdPlayer != null)
            mdPlayer.onPause();
    }

    @Override
    public void resume() {
        super.resume();
        if (mdPlayer != null)
            mdPlayer.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdPlayer != null)
            mdPlayer.onDestroy();
    }

    /**
     * Stops and releases the player, removes it from the current row and makes every child of that
     * row visible, undoing what onPlay hid. currentRlvideo and selectPostion are not cleared, so
     * later calls repeat these steps on the same container.
     */
    public void stopPlayer() {
        if (mdPlayer != null && currentRlvideo != null) {
            mdPlayer.stop();
            mdPlayer.release();
            currentRlvideo.removeView(mdPlayer);

            for (int i = 0; i < currentRlvideo.getChildCount(); i++) {
                View view = currentRlvideo.getChildAt(i);
                view.setVisibility(View.VISIBLE);
            }
        }

    }
}

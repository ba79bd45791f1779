/*
 * Fills VideoPlayActivity's videoPlayer and btnClose fields from the views in source and hooks the
 * close button to onViewClicked. unbind nulls both fields, and the activity's lifecycle methods
 * check for that null before touching the player.
 */
package com.minevex.teacher.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

/**
 * Binds the player and the close button, and sends debounced taps on btnClose to onViewClicked.
 */
public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoPlayer, "field 'videoPlayer'");
    // The field and the click handler both use this one view, so its description names both.
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.videoPlayer = null;
    target.btnClose = null;
  }
}

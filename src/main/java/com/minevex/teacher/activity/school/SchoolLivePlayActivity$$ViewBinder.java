/*
 * Binds the live player screen's views by resource id into the activity's fields and sends a click
 * on the close button to the activity's no-argument handler; unbind clears the same five fields.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

public class SchoolLivePlayActivity$$ViewBinder<T extends SchoolLivePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing btnClose in the layout makes binding fail here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no parameter; only one view is
        // wired to it.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserNumber, "field 'tvUserNumber'");
    target.tvUserNumber = finder.castView(view, R.id.tvUserNumber, "field 'tvUserNumber'");
    view = finder.findRequiredView(source, R.id.playerVideo, "field 'playerVideo'");
    target.playerVideo = finder.castView(view, R.id.playerVideo, "field 'playerVideo'");
    view = finder.findRequiredView(source, R.id.ivAnim, "field 'ivAnim'");
    target.ivAnim = finder.castView(view, R.id.ivAnim, "field 'ivAnim'");
    // This layout group holds the loading animation that the activity hides once video renders or
    // an error occurs.
    view = finder.findRequiredView(source, R.id.lineAnim, "field 'lineAnim'");
    target.lineAnim = finder.castView(view, R.id.lineAnim, "field 'lineAnim'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind; the close listener stays on its view.
    target.btnClose = null;
    target.tvUserNumber = null;
    target.playerVideo = null;
    target.ivAnim = null;
    target.lineAnim = null;
  }
}

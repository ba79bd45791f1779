/*
 * Connects WelcomeActivity's background image and countdown label to the layout, and makes a
 * debounced tap on the label call onViewClicked, which skips ahead. unbind clears both fields.
 */
package com.minevex.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when an id is missing, so both ids must exist in the welcome
    // layout.
    view = finder.findRequiredView(source, R.id.welcomeBg, "field 'welcomeBg'");
    target.welcomeBg = finder.castView(view, R.id.welcomeBg, "field 'welcomeBg'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.welcomeBg = null;
    target.tvTime = null;
  }
}

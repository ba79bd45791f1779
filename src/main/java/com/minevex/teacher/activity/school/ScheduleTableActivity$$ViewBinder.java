/*
 * Binds the schedule screen's back icon, title, previous-month arrow, month label and next-month
 * arrow into the target's fields. The back icon and both arrows each get a debouncing listener
 * that forwards to the target's onViewClicked, which tells them apart by view id. unbind nulls all
 * five fields so the screen keeps no view references after teardown.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class ScheduleTableActivity$$ViewBinder<T extends ScheduleTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its description if the id is absent, so a layout that lacks
    // any of these five views cannot be bound.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvDate = null;
    target.tvNext = null;
  }
}

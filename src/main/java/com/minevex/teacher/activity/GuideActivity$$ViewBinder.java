/*
 * Fills a GuideActivity's viewPager and btnStart fields from the views in source and puts a click
 * listener on the start button. unbind sets both fields back to null, so the activity stops
 * referencing the layout.
 */
package com.minevex.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

/**
 * Binds the pager and the start button, and sends debounced taps on btnStart to onViewClicked.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // This one view serves as both the btnStart field and the click target, so its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btnStart, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.btnStart = null;
  }
}

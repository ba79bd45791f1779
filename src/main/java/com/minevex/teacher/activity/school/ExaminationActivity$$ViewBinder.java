/*
 * Binds ivLeft and tvTitle for the examination list and sends ivLeft clicks, through a debouncing
 * listener, to the target's onClick(View). A missing id makes findRequiredView throw.
 */
package com.minevex.teacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class ExaminationActivity$$ViewBinder<T extends ExaminationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  /**
   * Clears the two field references; the click listener on ivLeft stays in place.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
  }
}

/*
 * Connects InfantRecordActivity's back icon and title text to views found in the source, and sends
 * back-icon clicks to its onClick. Both lookups are required, so a layout without either id fails
 * when binding runs, not later as a null field.
 */
package com.minevex.teacher.activity.school;

import android.view.View;

import com.minevex.teacher.R;

public class InfantRecordActivity$$ViewBinder<T extends com.minevex.teacher.activity.school.InfantRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls finish once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the activity's references to the bound views.
    target.ivLeft = null;
    target.tvTitle = null;
  }
}

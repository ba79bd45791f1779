/*
 * Stores the required lineTabBar container in MainActivity and clears it on unbind. MainActivity
 * inflates its tab items into this container, so it must be bound before those tabs are built.
 */
package com.minevex.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

/**
 * Binds the tab bar container; the id must exist in the layout.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lineTabBar, "field 'lineTabBar'");
    target.lineTabBar = finder.castView(view, R.id.lineTabBar, "field 'lineTabBar'");
  }

  @Override
  public void unbind(T target) {
    target.lineTabBar = null;
  }
}

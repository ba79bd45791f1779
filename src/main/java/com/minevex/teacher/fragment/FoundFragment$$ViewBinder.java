/*
 * Binds FoundFragment's title TextView into its tvTitle field and clears it in unbind. bind fails
 * with the given field description if the layout has no tvTitle.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class FoundFragment$$ViewBinder<T extends com.minevex.teacher.fragment.FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}

package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

/**
 * Binds the row views into the holder; every id must exist in the row layout.
 */
public class SelectUserAdapter$ViewHolder$$ViewBinder<T extends SelectUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
  }

  @Override
  public void unbind(T target) {
    target.tvClassName = null;
  }
}

/*
 * Fills and clears the three view fields of SchoolNoticeAdapter.ViewHolder. bind finds each
 * required id in the row and casts it to the field's type, throwing if an id is absent; unbind
 * nulls all three fields.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

/**
 * Binds the row views into the holder; every id must exist in the row layout.
 */
public class SchoolNoticeAdapter$ViewHolder$$ViewBinder<T extends SchoolNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error raised when the lookup
   * or cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPoint, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.ivPoint, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivPoint = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}

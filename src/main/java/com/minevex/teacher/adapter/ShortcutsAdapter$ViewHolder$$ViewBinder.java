/*
 * Fills and clears the three view fields of ShortcutsAdapter.ViewHolder. bind finds each required
 * id in the row and casts it to the field's type, throwing if an id is absent; unbind nulls them
 * again.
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
public class ShortcutsAdapter$ViewHolder$$ViewBinder<T extends ShortcutsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}

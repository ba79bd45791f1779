/*
 * Copies the six required tile views, from the background layout to the delete icon, into a
 * SchoolAdapter.ViewHolder when the holder is built, and nulls them on unbind. Each id must exist
 * in common_school_item or the lookup fails.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

/**
 * Binds the row views into the holder; every id must exist in the row layout.
 */
public class SchoolAdapter$ViewHolder$$ViewBinder<T extends SchoolAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rlBg's background must be a GradientDrawable, since SchoolAdapter casts it to one to recolor
    // each tile.
    view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rlBg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // ivDelete also gets a click listener, which SchoolAdapter sets on each bind rather than here.
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    target.rlBg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvNumber = null;
    target.ivDelete = null;
  }
}

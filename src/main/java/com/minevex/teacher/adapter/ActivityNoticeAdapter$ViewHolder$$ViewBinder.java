/*
 * Wires the four views of an activity notice row into an ActivityNoticeAdapter.ViewHolder and
 * clears them again. bind looks up each id inside the source and casts the view to the field's
 * declared type. unbind nulls the same four fields so the holder no longer references the row's
 * views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class ActivityNoticeAdapter$ViewHolder$$ViewBinder<T extends ActivityNoticeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override
  public void unbind(final T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvConfirm = null;
  }
}

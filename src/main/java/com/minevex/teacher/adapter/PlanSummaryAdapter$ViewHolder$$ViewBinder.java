/*
 * Binds tvTitle, tvType and tvTime of a PlanSummaryAdapter row holder for ButterKnife. bind fails
 * if any of the ids is missing from source, and unbind resets all three fields to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class PlanSummaryAdapter$ViewHolder$$ViewBinder<T extends PlanSummaryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fits each found view to its field type, which is TextView for all three fields.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
  }
}

/*
 * Binds the six views of a ScheduleTableAdapter row into its ViewHolder: bind looks each one up by
 * resource ID in the source and casts it to the field's type, and unbind nulls the same fields.
 * The title block, content block and record text belong to every row's layout, so all six IDs must
 * be present.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class ScheduleTableAdapter$ViewHolder$$ViewBinder<T extends ScheduleTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Layout IDs ll_title and ll_content map to the fields llTitle and llContent; the quoted
    // description names the field and is what a failed lookup or cast reports.
    view = (View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvClasses, "field 'tvClasses'");
    target.tvClasses = (TextView) finder.castView(view, R.id.tvClasses, "field 'tvClasses'");
    view = (View) finder.findRequiredView(source, R.id.tvAttendance, "field 'tvAttendance'");
    target.tvAttendance = (TextView) finder.castView(view, R.id.tvAttendance, "field 'tvAttendance'");
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = (View) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'");
    target.tvRecord = (TextView) finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears every field that bind set, so the holder keeps no reference to the row's
    // views.
    target.llTitle = null;
    target.tvClasses = null;
    target.tvAttendance = null;
    target.tvDate = null;
    target.llContent = null;
    target.tvRecord = null;
  }
}

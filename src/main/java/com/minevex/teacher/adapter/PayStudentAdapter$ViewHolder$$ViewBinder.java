/*
 * Connects each field of a PayStudentAdapter row holder to its view inside an inflated row, for
 * ButterKnife. bind looks up every id in source and casts the view to the field's declared type,
 * and unbind clears the same nine fields so the holder no longer holds those views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class PayStudentAdapter$ViewHolder$$ViewBinder<T extends PayStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its message names the quoted
    // field, so the row layout must contain all nine ids; castView then fits the view to the
    // target field's type, e.g. LinearLayout for lineType and TextView for btnCheck.
    view = finder.findRequiredView(source, R.id.lineType, "field 'lineType'");
    target.lineType = finder.castView(view, R.id.lineType, "field 'lineType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.btnCheck, "field 'btnCheck'");
    target.btnCheck = finder.castView(view, R.id.btnCheck, "field 'btnCheck'");
    view = finder.findRequiredView(source, R.id.tvAllNumber, "field 'tvAllNumber'");
    target.tvAllNumber = finder.castView(view, R.id.tvAllNumber, "field 'tvAllNumber'");
    view = finder.findRequiredView(source, R.id.tvPayNumber, "field 'tvPayNumber'");
    target.tvPayNumber = finder.castView(view, R.id.tvPayNumber, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.lineRemark, "field 'lineRemark'");
    target.lineRemark = finder.castView(view, R.id.lineRemark, "field 'lineRemark'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order; the holder's views must not be used
    // again until bind runs once more.
    target.lineType = null;
    target.tvType = null;
    target.tvName = null;
    target.tvDate = null;
    target.btnCheck = null;
    target.tvAllNumber = null;
    target.tvPayNumber = null;
    target.lineRemark = null;
    target.tvRemark = null;
  }
}

/*
 * Binds the four fields of a PayStudentDetailsAdapter row holder to their views for ButterKnife:
 * bind finds each id in source and casts the view to the field's type, and unbind sets those
 * fields back to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class PayStudentDetailsAdapter$ViewHolder$$ViewBinder<T extends PayStudentDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must hold userHand, tvHandName, tvName and
    // tvPayStatus, or binding fails with the field name in its message.
    view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
    target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
    view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPayStatus, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tvPayStatus, "field 'tvPayStatus'");
  }

  @Override
  public void unbind(T target) {
    target.userHand = null;
    target.tvHandName = null;
    target.tvName = null;
    target.tvPayStatus = null;
  }
}

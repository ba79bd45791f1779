/*
 * Fills the seven view fields of an InfantAttendanceAdapter row holder from its inflated row.
 * unbind nulls them all again, so the holder stops referencing the row's views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class InfantAttendanceAdapter$ViewHolder$$ViewBinder<T extends InfantAttendanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id fails with the quoted field name. castView turns
    // each found view into its field's type: CircleImageView for userHand and TextView for the
    // others.
    view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
    target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
    view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.btnCheck, "field 'btnCheck'");
    target.btnCheck = finder.castView(view, R.id.btnCheck, "field 'btnCheck'");
    view = finder.findRequiredView(source, R.id.tvClockDate, "field 'tvClockDate'");
    target.tvClockDate = finder.castView(view, R.id.tvClockDate, "field 'tvClockDate'");
    view = finder.findRequiredView(source, R.id.btnUpdateState, "field 'btnUpdateState'");
    target.btnUpdateState = finder.castView(view, R.id.btnUpdateState, "field 'btnUpdateState'");
  }

  /**
   * Once the fields are cleared, any further use of them needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.userHand = null;
    target.tvHandName = null;
    target.tvName = null;
    target.tvType = null;
    target.btnCheck = null;
    target.tvClockDate = null;
    target.btnUpdateState = null;
  }
}

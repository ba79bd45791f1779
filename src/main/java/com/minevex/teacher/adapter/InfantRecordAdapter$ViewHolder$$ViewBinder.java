/*
 * Fills the five view fields of an InfantRecordAdapter row holder from the inflated row, and
 * clears them again in unbind. The holder's constructor reaches it through ButterKnife.bind.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class InfantRecordAdapter$ViewHolder$$ViewBinder<T extends InfantRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name when the id is absent, so the row
    // layout must contain all five ids. castView gives userHand its CircleImageView type and the
    // others TextView.
    view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
    target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
    view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.btnInformation, "field 'btnInformation'");
    target.btnInformation = finder.castView(view, R.id.btnInformation, "field 'btnInformation'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.userHand = null;
    target.tvHandName = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.btnInformation = null;
  }
}

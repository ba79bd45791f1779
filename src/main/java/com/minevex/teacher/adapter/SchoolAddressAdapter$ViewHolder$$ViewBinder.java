/*
 * Fills the six view fields of SchoolAddressAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each id with findRequiredView, which throws when the id is absent from the
 * row, then casts the found view to the field's declared type. unbind sets all six fields back to
 * null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

/**
 * Binds the row views into the holder; every id must exist in the row layout.
 */
public class SchoolAddressAdapter$ViewHolder$$ViewBinder<T extends SchoolAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view local is reused for every lookup. Each lookup comes right before the cast of
    // the same id, and the description string names the field in any failure message.
    View view;
    view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
    target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.btnMsg, "field 'btnMsg'");
    target.btnMsg = finder.castView(view, R.id.btnMsg, "field 'btnMsg'");
  }

  /**
   * Dropping the references means the holder no longer keeps the row views reachable after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.userHand = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvJob = null;
    target.tvNumber = null;
    target.btnMsg = null;
  }
}

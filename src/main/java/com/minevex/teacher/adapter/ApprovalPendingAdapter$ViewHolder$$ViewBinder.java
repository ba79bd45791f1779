/*
 * Wires the eight views of a leave-approval row into an ApprovalPendingAdapter.ViewHolder and
 * clears them again. bind resolves each id inside the source and casts it to the field's type. The
 * rl_head id goes into the rlHead field. unbind nulls all eight fields so the holder drops its
 * references to the row.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class ApprovalPendingAdapter$ViewHolder$$ViewBinder<T extends ApprovalPendingAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserHand, "field 'ivUserHand'");
    target.ivUserHand = finder.castView(view, R.id.ivUserHand, "field 'ivUserHand'");
    view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAskForLeaveType, "field 'tvAskForLeaveType'");
    target.tvAskForLeaveType = finder.castView(view, R.id.tvAskForLeaveType, "field 'tvAskForLeaveType'");
    view = finder.findRequiredView(source, R.id.tvAskForLeaveTime, "field 'tvAskForLeaveTime'");
    target.tvAskForLeaveTime = finder.castView(view, R.id.tvAskForLeaveTime, "field 'tvAskForLeaveTime'");
    view = finder.findRequiredView(source, R.id.tvApprovalPending, "field 'tvApprovalPending'");
    target.tvApprovalPending = finder.castView(view, R.id.tvApprovalPending, "field 'tvApprovalPending'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(final T target) {
    target.ivUserHand = null;
    target.tvHandName = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvAskForLeaveType = null;
    target.tvAskForLeaveTime = null;
    target.tvApprovalPending = null;
    target.tvTime = null;
  }
}

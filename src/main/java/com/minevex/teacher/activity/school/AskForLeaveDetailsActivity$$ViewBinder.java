/*
 * Connects the leave-detail screen's views to AskForLeaveDetailsActivity fields by resource id,
 * and hooks the back icon to the activity's close handler. bind looks up each view in source,
 * casts it to the field's type and stores it on target, so the fields can only be used after bind
 * has run. unbind sets the same fourteen fields back to null, so the target no longer holds the
 * view hierarchy.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;
import net.belrobex.library.widget.custom.CustomListView;

public class AskForLeaveDetailsActivity$$ViewBinder<T extends AskForLeaveDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout.
    // The text names both the field and the click method because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the back icon
    // calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ivUserHand, "field 'ivUserHand'");
    // The cast must match the widget class declared in the layout. castView reports a mismatch
    // using the field description rather than a bare ClassCastException.
    target.ivUserHand = (CircleImageView) finder.castView(view, R.id.ivUserHand, "field 'ivUserHand'");
    view = (View) finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = (TextView) finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvAskForLeaveType, "field 'tvAskForLeaveType'");
    target.tvAskForLeaveType = (TextView) finder.castView(view, R.id.tvAskForLeaveType, "field 'tvAskForLeaveType'");
    view = (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = (View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = (View) finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = (TextView) finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    view = (View) finder.findRequiredView(source, R.id.tvAskForLeaveCause, "field 'tvAskForLeaveCause'");
    target.tvAskForLeaveCause = (TextView) finder.castView(view, R.id.tvAskForLeaveCause, "field 'tvAskForLeaveCause'");
    view = (View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'ivPic'");
    // The resource id is ll_container_pic while the field is llContainerPic, so renaming either
    // side means editing the id, the cast and the description text here.
    view = (View) finder.findRequiredView(source, R.id.ll_container_pic, "field 'llContainerPic'");
    target.llContainerPic = (LinearLayout) finder.castView(view, R.id.ll_container_pic, "field 'llContainerPic'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (CustomListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ivApprovedResult, "field 'ivApprovedResult'");
    target.ivApprovedResult = (ImageView) finder.castView(view, R.id.ivApprovedResult, "field 'ivApprovedResult'");
  }

  /**
   * Clears every field that bind sets. A field added to bind should also be nulled here, so that a
   * destroyed activity keeps no view references.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivUserHand = null;
    target.tvHandName = null;
    target.tvName = null;
    target.tvAskForLeaveType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.tvAskForLeaveCause = null;
    target.ivPic = null;
    target.llContainerPic = null;
    target.listView = null;
    target.ivApprovedResult = null;
  }
}

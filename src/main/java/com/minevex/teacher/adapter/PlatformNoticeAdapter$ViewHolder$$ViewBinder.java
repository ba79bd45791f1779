/*
 * Binds messageType, tvContent, tvTime and btnSee of a PlatformNoticeAdapter row holder for
 * ButterKnife, and unbind sets all four fields back to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class PlatformNoticeAdapter$ViewHolder$$ViewBinder<T extends PlatformNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. messageType and btnSee are cast to ImageView and the other two to
    // TextView, matching the holder's field types, so a layout view of another type makes binding
    // fail.
    view = finder.findRequiredView(source, R.id.messageType, "field 'messageType'");
    target.messageType = finder.castView(view, R.id.messageType, "field 'messageType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btnSee, "field 'btnSee'");
    target.btnSee = finder.castView(view, R.id.btnSee, "field 'btnSee'");
  }

  @Override
  public void unbind(T target) {
    target.messageType = null;
    target.tvContent = null;
    target.tvTime = null;
    target.btnSee = null;
  }
}

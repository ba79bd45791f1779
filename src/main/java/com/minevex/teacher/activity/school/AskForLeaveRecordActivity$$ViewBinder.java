/*
 * Binds the leave-record screen's back icon and title to AskForLeaveRecordActivity, routing
 * back-icon taps through a debouncing listener to onClickView. unbind nulls both fields.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class AskForLeaveRecordActivity$$ViewBinder<T extends AskForLeaveRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickView'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onClickView can pick its action by view id.
        target.onClickView(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
  }
}

/*
 * Connects NewMessageNoticeActivity's back icon, title and three toggle buttons to its fields.
 * Only the back icon gets a listener, and it calls the no-argument onViewClicked because that
 * handler serves a single view. The toggles are only stored here; their change listeners are set
 * by the activity in initView. unbind clears all five fields.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.toggle.ToggleButton;

public class NewMessageNoticeActivity$$ViewBinder<T extends NewMessageNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // castView casts to the field's type, so these three layout views must be the library
    // ToggleButton.
    view = finder.findRequiredView(source, R.id.btnNewAlerts, "field 'btnNewAlerts'");
    target.btnNewAlerts = finder.castView(view, R.id.btnNewAlerts, "field 'btnNewAlerts'");
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view = finder.findRequiredView(source, R.id.btnVibration, "field 'btnVibration'");
    target.btnVibration = finder.castView(view, R.id.btnVibration, "field 'btnVibration'");
  }

  /**
   * Clears the five fields set in bind.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.btnNewAlerts = null;
    target.btnVoice = null;
    target.btnVibration = null;
  }
}

/*
 * Connects NotDisturbModelActivity's back icon, title, do-not-disturb toggle, start and stop time
 * labels and the settings container to its fields. The back icon and both time labels get
 * debouncing listeners that pass the tapped view to onViewClicked, which chooses the action by
 * view id. The toggle and container get no listener here. unbind clears all six fields.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.toggle.ToggleButton;

public class NotDisturbModelActivity$$ViewBinder<T extends NotDisturbModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The toggle is only stored here; the activity sets its change listener in initView.
    view = finder.findRequiredView(source, R.id.btnDisturb, "field 'btnDisturb'");
    target.btnDisturb = finder.castView(view, R.id.btnDisturb, "field 'btnDisturb'");
    // Both time labels share one handler, so the view passed in is what separates start from stop.
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStopTime, "field 'tvStopTime' and method 'onViewClicked'");
    target.tvStopTime = finder.castView(view, R.id.tvStopTime, "field 'tvStopTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineSetting is the container whose visibility the activity switches together with the
    // toggle.
    view = finder.findRequiredView(source, R.id.lineSetting, "field 'lineSetting'");
    target.lineSetting = finder.castView(view, R.id.lineSetting, "field 'lineSetting'");
  }

  /**
   * Clears the six fields set in bind; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.btnDisturb = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.lineSetting = null;
  }
}

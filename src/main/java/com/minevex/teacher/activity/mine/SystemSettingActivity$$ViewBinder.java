/*
 * Connects SystemSettingActivity to its layout. bind looks up each view by id, stores most of them
 * in the activity's fields, and sends taps on six of them to the activity's single click method.
 * unbind clears those fields again. bind must run after the layout is set, because every lookup is
 * required.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The description string names both the field and the method, and it becomes part of the error
    // ButterKnife raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'click'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener drops a tap that comes right after an accepted one, so a quick
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMessagePush, "field 'btnMessagePush' and method 'click'");
    target.btnMessagePush = finder.castView(view, R.id.btnMessagePush, "field 'btnMessagePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDisturbance, "field 'btnDisturbance' and method 'click'");
    target.btnDisturbance = finder.castView(view, R.id.btnDisturbance, "field 'btnDisturbance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAbout, "field 'btnAbout' and method 'click'");
    target.btnAbout = finder.castView(view, R.id.btnAbout, "field 'btnAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btnNew is looked up but gets no listener; the activity only shows or hides it.
    view = finder.findRequiredView(source, R.id.btnNew, "field 'btnNew'");
    target.btnNew = finder.castView(view, R.id.btnNew, "field 'btnNew'");
    view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'click'");
    target.btnLogout = finder.castView(view, R.id.btnLogout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btnOption has no field, so it is wired for clicks only, and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btnOption, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivLeft = null;
    target.btnMessagePush = null;
    target.btnDisturbance = null;
    target.btnAbout = null;
    target.btnNew = null;
    target.btnLogout = null;
  }
}

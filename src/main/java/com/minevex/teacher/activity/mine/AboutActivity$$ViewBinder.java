/*
 * Connects the views of AboutActivity's layout to its fields and sends taps to its one click
 * handler. bind looks up each view by resource id in the given source and casts it into the
 * matching field on target. The back icon and the three buttons each get a debouncing listener
 * that passes the tapped view to onViewClicked, which then switches on the id. unbind clears the
 * same seven fields, so the activity stops holding the views after it is unbound.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the message string
    // names the field and method for that error, so these ids must stay in step with the layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // All four clickable views share onViewClicked, so the tapped view p0 must be passed through;
    // the handler tells the views apart only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, tvVersionName and tvNew are stored as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvVersionName, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tvVersionName, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.btnCheckVersion, "field 'btnCheckVersion' and method 'onViewClicked'");
    target.btnCheckVersion = finder.castView(view, R.id.btnCheckVersion, "field 'btnCheckVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNew, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tvNew, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.btnServiceAgreement, "field 'btnServiceAgreement' and method 'onViewClicked'");
    target.btnServiceAgreement = finder.castView(view, R.id.btnServiceAgreement, "field 'btnServiceAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAboutMe, "field 'btnAboutMe' and method 'onViewClicked'");
    target.btnAboutMe = finder.castView(view, R.id.btnAboutMe, "field 'btnAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvVersionName = null;
    target.btnCheckVersion = null;
    target.tvNew = null;
    target.btnServiceAgreement = null;
    target.btnAboutMe = null;
  }
}

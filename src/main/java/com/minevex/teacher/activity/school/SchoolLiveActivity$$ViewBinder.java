/*
 * Binds the live-detail screen's views from the layout into the activity's package-visible fields
 * by resource id, and sends clicks on the back icon and the start button to the activity's single
 * click handler; unbind later clears every field it set.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.countdown.CountdownView;
import net.belrobex.library.widget.custom.LoadDataView;

public class SchoolLiveActivity$$ViewBinder<T extends SchoolLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a layout that drops a
    // view breaks screen creation instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier click is still
    // being handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bigImg, "field 'bigImg'");
    target.bigImg = finder.castView(view, R.id.bigImg, "field 'bigImg'");
    view = finder.findRequiredView(source, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    target.tvLiveTitle = finder.castView(view, R.id.tvLiveTitle, "field 'tvLiveTitle'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvPayStatus, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tvPayStatus, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.tvTimeLeft, "field 'tvTimeLeft'");
    target.tvTimeLeft = finder.castView(view, R.id.tvTimeLeft, "field 'tvTimeLeft'");
    view = finder.findRequiredView(source, R.id.btnCountdown, "field 'btnCountdown'");
    target.btnCountdown = finder.castView(view, R.id.btnCountdown, "field 'btnCountdown'");
    view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btnStart, "field 'btnStart'");
    // Shares onViewClicked with the back icon; the handler tells the two apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    // The layout id is ScrollView while the field is scrollView, so a rename has to keep these two
    // names apart.
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.ScrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eleven fields that bind assigns, so the activity holds no view references
    // afterwards; the click listeners stay on the views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.bigImg = null;
    target.tvLiveTitle = null;
    target.tvStartTime = null;
    target.tvPayStatus = null;
    target.tvTimeLeft = null;
    target.btnCountdown = null;
    target.btnStart = null;
    target.loadView = null;
    target.scrollView = null;
  }
}

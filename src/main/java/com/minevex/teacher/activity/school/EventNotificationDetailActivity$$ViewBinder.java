/*
 * Connects the detail screen's ten view fields to their layout views. Clicks on ivLeft, ivRight
 * and btnRemind all go to the target's onViewClicked(View), which tells them apart by id. bind
 * must run against the inflated layout before the activity touches any field, and unbind drops the
 * field references afterwards.
 */
package com.minevex.teacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class EventNotificationDetailActivity$$ViewBinder<T extends EventNotificationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error, so a layout change breaks binding at once instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back, share or confirm does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvPublishedRemind, "field 'tvPublishedRemind'");
    target.tvPublishedRemind = finder.castView(view, R.id.tvPublishedRemind, "field 'tvPublishedRemind'");
    view = finder.findRequiredView(source, R.id.btnRemind, "field 'btnRemind' and method 'onViewClicked'");
    target.btnRemind = finder.castView(view, R.id.btnRemind, "field 'btnRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNames, "field 'tvNames'");
    target.tvNames = finder.castView(view, R.id.tvNames, "field 'tvNames'");
    view = finder.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.lineTop = finder.castView(view, R.id.lineTop, "field 'lineTop'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.rl_remind, "field 'rlRemind'");
    target.rlRemind = finder.castView(view, R.id.rl_remind, "field 'rlRemind'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvNumber = null;
    target.tvPublishedRemind = null;
    target.btnRemind = null;
    target.tvNames = null;
    target.lineTop = null;
    target.llContainer = null;
    target.rlRemind = null;
  }
}

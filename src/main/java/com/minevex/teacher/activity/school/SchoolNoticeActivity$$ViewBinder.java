/*
 * Finds the four views SchoolNoticeActivity uses by resource id and casts each into the matching
 * field of the target. Clicks on the back icon and on the agent-info row both go to the target's
 * single onClick, which tells them apart by view id. unbind clears the same four fields.
 */
package com.minevex.teacher.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class SchoolNoticeActivity$$ViewBinder<T extends com.minevex.teacher.activity.school.SchoolNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so every listed view must exist.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvAgentInfo, "field 'tvAgentInfo'");
    target.tvAgentInfo = finder.castView(view, R.id.tvAgentInfo, "field 'tvAgentInfo'");
    view = finder.findRequiredView(source, R.id.lineAgentInfo, "field 'lineAgentInfo' and method 'onClick'");
    target.lineAgentInfo = finder.castView(view, R.id.lineAgentInfo, "field 'lineAgentInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this the fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvAgentInfo = null;
    target.lineAgentInfo = null;
  }
}

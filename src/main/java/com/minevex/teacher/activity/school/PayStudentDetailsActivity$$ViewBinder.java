/*
 * Binds the payment detail screen's eight views, the back button, title, name, date, both
 * headcounts, remark text and remark row, to the activity's fields. Only the back button gets a
 * click listener, which passes the click to the activity's onClick through a debouncing listener.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class PayStudentDetailsActivity$$ViewBinder<T extends PayStudentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout has no view with the id, so
    // every bound id must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Repeat taps in quick succession are dropped, so onClick and finish run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvAllNumber, "field 'tvAllNumber'");
    target.tvAllNumber = finder.castView(view, R.id.tvAllNumber, "field 'tvAllNumber'");
    view = finder.findRequiredView(source, R.id.tvPayNumber, "field 'tvPayNumber'");
    target.tvPayNumber = finder.castView(view, R.id.tvPayNumber, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.lineRemark, "field 'lineRemark'");
    target.lineRemark = finder.castView(view, R.id.lineRemark, "field 'lineRemark'");
  }

  /**
   * Nulls all eight fields so the views are released with the screen; any use of them after unbind
   * meets null.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvAllNumber = null;
    target.tvPayNumber = null;
    target.tvRemark = null;
    target.lineRemark = null;
  }
}

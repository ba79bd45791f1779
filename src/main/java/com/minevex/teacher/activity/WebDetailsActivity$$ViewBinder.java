/*
 * Connects WebDetailsActivity's title bar, confirm bar and three clickable views to the inflated
 * layout, and detaches them again. bind looks up each id in source and casts it into the matching
 * target field. For ivLeft, ivRight and btnConfirm it also installs a debouncing listener that
 * passes the tapped view to target.onClick, which switches on its id. unbind nulls the same six
 * fields so the activity stops holding its views.
 */
package com.minevex.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class WebDetailsActivity$$ViewBinder<T extends WebDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails the bind when an id is absent
    // from the layout, so every id used here must exist in the activity's layout.
    View view;
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The tapped view itself is passed on, so onClick can tell the three buttons apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineConfirm, "field 'lineConfirm'");
    target.lineConfirm = finder.castView(view, R.id.lineConfirm, "field 'lineConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.rlTitleBar = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnConfirm = null;
    target.lineConfirm = null;
  }
}

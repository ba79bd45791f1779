/*
 * Connects UserAppActivity to its layout. bind finds the back arrow, the title, three tab buttons
 * and the list by id, stores them in the activity's fields, and sends taps on the arrow and tabs
 * to onClick. unbind nulls the same six fields.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class UserAppActivity$$ViewBinder<T extends UserAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain every id looked up below.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The debouncing listener drops a tap that comes right after an accepted one, so onClick does
    // not fire twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnWeek, "field 'btnWeek' and method 'onClick'");
    target.btnWeek = finder.castView(view, R.id.btnWeek, "field 'btnWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMonth, "field 'btnMonth' and method 'onClick'");
    target.btnMonth = finder.castView(view, R.id.btnMonth, "field 'btnMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAll, "field 'btnAll' and method 'onClick'");
    target.btnAll = finder.castView(view, R.id.btnAll, "field 'btnAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener here; its header and adapter are set up by the activity.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.btnAll = null;
    target.listView = null;
  }
}

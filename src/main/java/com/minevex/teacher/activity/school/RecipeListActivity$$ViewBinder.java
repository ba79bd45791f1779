/*
 * Wires the recipe list screen's views into the target's fields and hooks up their clicks. bind
 * looks up each required view in the source, casts it into the matching field, and gives the back
 * icon and the right-hand text a debouncing listener that forwards to the target's onClick. unbind
 * nulls the same four fields so the screen keeps no view references after teardown.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.calender.week.WeekCalendarView;

public class RecipeListActivity$$ViewBinder<T extends RecipeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.weekCalendar, "field 'weekCalendar'");
    target.weekCalendar = finder.castView(view, R.id.weekCalendar, "field 'weekCalendar'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.weekCalendar = null;
  }
}

/*
 * Binds InfantAttendanceActivity's annotated fields to views in a layout and routes ten of those
 * views' clicks to its single onViewClicked handler. ButterKnife calls bind with a Finder and a
 * source. Each view is looked up by id, cast to its field's type and stored on the target before
 * any listener is attached. unbind later nulls every field that bind set, so the two methods must
 * list the same eighteen fields.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

/**
 * The type bound T must be InfantAttendanceActivity or a subclass, because bind writes that
 * activity's package-visible fields and calls its onViewClicked.
 */
public class InfantAttendanceActivity$$ViewBinder<T extends com.minevex.teacher.activity.school.InfantAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is absent from the source, so a
   * layout missing any of these eighteen views cannot be bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener must be attached right after its own lookup and
    // before the next assignment replaces the view.
    View view;
    // The description names both the field and the method, so an error for a missing ivLeft
    // reports both of its uses.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, ImageView here, and fails
    // with the description if the view is of another class.
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        // All ten listeners forward to this same method, which tells the views apart by getId, so
        // a new clickable id also needs a case there.
        target.onViewClicked(p0);
      }
    });
    // tvTitle only gets its field and no click handler.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrompt, "field 'btnPrompt' and method 'onViewClicked'");
    target.btnPrompt = finder.castView(view, R.id.btnPrompt, "field 'btnPrompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLeaveSchool, "field 'btnLeaveSchool' and method 'onViewClicked'");
    target.btnLeaveSchool = finder.castView(view, R.id.btnLeaveSchool, "field 'btnLeaveSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The five count and rate views from here on are display-only and receive no listener.
    view = finder.findRequiredView(source, R.id.tvActual, "field 'tvActual'");
    target.tvActual = finder.castView(view, R.id.tvActual, "field 'tvActual'");
    view = finder.findRequiredView(source, R.id.tvAbsenteeism, "field 'tvAbsenteeism'");
    target.tvAbsenteeism = finder.castView(view, R.id.tvAbsenteeism, "field 'tvAbsenteeism'");
    view = finder.findRequiredView(source, R.id.tvAskForLeave, "field 'tvAskForLeave'");
    target.tvAskForLeave = finder.castView(view, R.id.tvAskForLeave, "field 'tvAskForLeave'");
    view = finder.findRequiredView(source, R.id.tvWeekProportion, "field 'tvWeekProportion'");
    target.tvWeekProportion = finder.castView(view, R.id.tvWeekProportion, "field 'tvWeekProportion'");
    view = finder.findRequiredView(source, R.id.tvMonthProportion, "field 'tvMonthProportion'");
    target.tvMonthProportion = finder.castView(view, R.id.tvMonthProportion, "field 'tvMonthProportion'");
    view = finder.findRequiredView(source, R.id.btnAll, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = finder.castView(view, R.id.btnAll, "field 'btnAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnHasWritten, "field 'btnHasWritten' and method 'onViewClicked'");
    target.btnHasWritten = finder.castView(view, R.id.btnHasWritten, "field 'btnHasWritten'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNotWrite, "field 'btnNotWrite' and method 'onViewClicked'");
    target.btnNotWrite = finder.castView(view, R.id.btnNotWrite, "field 'btnNotWrite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAskForLeave, "field 'btnAskForLeave' and method 'onViewClicked'");
    target.btnAskForLeave = finder.castView(view, R.id.btnAskForLeave, "field 'btnAskForLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // lineClockin is cast to LinearLayout to match its field, and it is the last view bound.
    view = finder.findRequiredView(source, R.id.lineClockin, "field 'lineClockin'");
    target.lineClockin = finder.castView(view, R.id.lineClockin, "field 'lineClockin'");
  }

  /**
   * Clears each of the eighteen references assigned in bind, in the same order, so the activity no
   * longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBack = null;
    target.tvNext = null;
    target.btnPrompt = null;
    target.btnLeaveSchool = null;
    target.tvActual = null;
    target.tvAbsenteeism = null;
    target.tvAskForLeave = null;
    target.tvWeekProportion = null;
    target.tvMonthProportion = null;
    target.btnAll = null;
    target.btnHasWritten = null;
    target.btnNotWrite = null;
    target.btnAskForLeave = null;
    target.tvDate = null;
    target.lineClockin = null;
  }
}

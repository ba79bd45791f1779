/*
 * Connects an AskForLeaveActivity instance to the views of an inflated layout and removes those
 * references again. bind looks up each view by id in source through the ButterKnife Finder, casts
 * it, and stores it in the matching package-visible field of the target. For the eight clickable
 * views it also attaches a debouncing listener that forwards the click to target.onViewClicked,
 * where the view id decides what happens. unbind only nulls the thirteen fields that bind filled,
 * so it must run after bind.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;
import net.belrobex.library.widget.rounded.RoundedImageView;

/**
 * The type bound lets bind and unbind write the activity's package-private fields directly, since
 * both classes share the same package.
 */
public class AskForLeaveActivity$$ViewBinder<T extends com.minevex.teacher.activity.school.AskForLeaveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed order, and any missing or wrongly typed view stops binding at that
   * point, leaving the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each listener is attached to the view before
    // the local is overwritten.
    View view;
    // findRequiredView fails with an exception naming this description when the id is absent from
    // source, so a layout without ivLeft cannot bind silently.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // The debouncing listener ignores clicks until its re-enable task posted to the main thread
    // has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        // All clickable views share one handler, so the View argument must be passed on for
        // onViewClicked to switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectType, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = (TextView) finder.castView(view, R.id.tvSelectType, "field 'tvSelectType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAskForLeaveTime, "field 'tvAskForLeaveTime' and method 'onViewClicked'");
    target.tvAskForLeaveTime = (TextView) finder.castView(view, R.id.tvAskForLeaveTime, "field 'tvAskForLeaveTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // edContent, tvNumWord, gridView and scrollView get no click listener; the activity attaches
    // its own text, touch and adapter listeners to them later.
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = (MaxLengthEditText) finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tvNumWord, "field 'tvNumWord'");
    target.tvNumWord = (TextView) finder.castView(view, R.id.tvNumWord, "field 'tvNumWord'");
    view = finder.findRequiredView(source, R.id.selectImg, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = (RoundedImageView) finder.castView(view, R.id.selectImg, "field 'selectImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivDeleteCover, "field 'ivDeleteCover' and method 'onViewClicked'");
    target.ivDeleteCover = (ImageView) finder.castView(view, R.id.ivDeleteCover, "field 'ivDeleteCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (CustomGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * unbind does not detach the click listeners; it only clears the references the activity holds.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSelectType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAskForLeaveTime = null;
    target.edContent = null;
    target.tvNumWord = null;
    target.selectImg = null;
    target.ivDeleteCover = null;
    target.gridView = null;
    target.scrollView = null;
  }
}

/*
 * Binds the profile fragment's layout views to the target's fields and routes clicks from ten
 * views to the target's single onClick method. bind looks up each id in source through the Finder,
 * casts the view to the field's type and assigns it, then attaches a debouncing click listener to
 * each clickable view. btnCode and btnShortcuts only get a listener and have no field. unbind sets
 * all fourteen fields assigned in bind back to null, so it must follow bind and should run when
 * the target's views are released.
 */
package com.minevex.teacher.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

/**
 * Generic over the fragment type, so the same binder also serves subclasses of MineFragment.
 */
public class MineFragment$$ViewBinder<T extends com.minevex.teacher.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup per id in a fixed order; the first id missing from source stops binding, and
   * the fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener below attaches to the view found just before it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string is used in that error message.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    // castView checks the found view against the field's declared type, CircleImageView here, and
    // fails with the same kind of message on a mismatch.
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    // The description names both the field and the method because this view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.rlHand, "field 'rlHand' and method 'onClick'");
    target.rlHand = finder.castView(view, R.id.rlHand, "field 'rlHand'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // dispatched, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the sources apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tvClassName, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onClick'");
    target.btnChange = finder.castView(view, R.id.btnChange, "field 'btnChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = finder.castView(view, R.id.rlMessage, "field 'rlMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnApp, "field 'btnApp' and method 'onClick'");
    target.btnApp = finder.castView(view, R.id.btnApp, "field 'btnApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnHelp, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = finder.castView(view, R.id.btnHelp, "field 'btnHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSetting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.btnSetting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdatePassword, "field 'btnUpdatePassword' and method 'onClick'");
    target.btnUpdatePassword = finder.castView(view, R.id.btnUpdatePassword, "field 'btnUpdatePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNotice, "field 'btnNotice' and method 'onClick'");
    target.btnNotice = finder.castView(view, R.id.btnNotice, "field 'btnNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNoticeNumber, "field 'tvNoticeNumber'");
    target.tvNoticeNumber = finder.castView(view, R.id.tvNoticeNumber, "field 'tvNoticeNumber'");
    // Only the method is named here because btnCode has no field on the target; the view is used
    // just to attach the listener.
    view = finder.findRequiredView(source, R.id.btnCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShortcuts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvHead = null;
    target.rlHand = null;
    target.tvName = null;
    target.tvClassName = null;
    target.btnChange = null;
    target.tvNumber = null;
    target.rlMessage = null;
    target.btnApp = null;
    target.btnHelp = null;
    target.btnSetting = null;
    target.btnUpdatePassword = null;
    target.btnNotice = null;
    target.tvNoticeNumber = null;
  }
}

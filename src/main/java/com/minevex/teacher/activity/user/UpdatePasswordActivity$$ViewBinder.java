/*
 * Binds the change-password screen's widgets onto an UpdatePasswordActivity through ButterKnife's
 * Finder and releases them again. bind looks up each required view by id, casts it to the field's
 * type and stores it on the target. Only the back icon and the confirm button get click listeners,
 * and both forward to target.onViewClicked, which chooses the action by view id. The title bar
 * views and lineOld are stored without listeners. unbind clears all eleven fields.
 */
package com.minevex.teacher.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.ClearEditText;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivLeft is the back control. Its listener makes onViewClicked finish the screen.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Debouncing drops repeat taps until the pending click is handled, so a double tap on back
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tvLeft, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rlTitleBar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.edOldPassword, "field 'edOldPassword'");
    target.edOldPassword = finder.castView(view, R.id.edOldPassword, "field 'edOldPassword'");
    view = finder.findRequiredView(source, R.id.edNewPassword, "field 'edNewPassword'");
    target.edNewPassword = finder.castView(view, R.id.edNewPassword, "field 'edNewPassword'");
    view = finder.findRequiredView(source, R.id.edInputAgain, "field 'edInputAgain'");
    target.edInputAgain = finder.castView(view, R.id.edInputAgain, "field 'edInputAgain'");
    view = finder.findRequiredView(source, R.id.btnConfirmPassword, "field 'btnConfirmPassword' and method 'onViewClicked'");
    target.btnConfirmPassword = finder.castView(view, R.id.btnConfirmPassword, "field 'btnConfirmPassword'");
    // The confirm button shares the same handler. There, checkData runs before any update request
    // is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineOld must be bound before initView runs, because initView toggles its visibility based on
    // the launch extras.
    view = finder.findRequiredView(source, R.id.lineOld, "field 'lineOld'");
    target.lineOld = finder.castView(view, R.id.lineOld, "field 'lineOld'");
  }

  /**
   * Only the fields are nulled. Listeners stay on the views until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edInputAgain = null;
    target.btnConfirmPassword = null;
    target.lineOld = null;
  }
}

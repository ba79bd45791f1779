/*
 * Binds the login screen's widgets onto a LoginActivity through ButterKnife's Finder and releases
 * them again. bind looks up each view by id, casts it to the field's type and stores it on the
 * target. Four of the views also get a click listener that passes the clicked view to
 * target.onViewClicked, which chooses the action by view id. bind must run before any field is
 * read. unbind clears all seven fields afterwards.
 */
package com.minevex.teacher.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description if the id is missing from the inflated
    // layout, so a layout without one of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.btnRead, "field 'btnRead'");
    target.btnRead = finder.castView(view, R.id.btnRead, "field 'btnRead'");
    // One lookup serves both the field and the listener, so btnAgreement and its click handler
    // refer to the same widget.
    view = finder.findRequiredView(source, R.id.btnAgreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = finder.castView(view, R.id.btnAgreement, "field 'btnAgreement'");
    // The debouncing listener ignores further clicks until the pending one is handled. A quick
    // double tap on login therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword' and method 'onViewClicked'");
    target.btnForgotPassword = finder.castView(view, R.id.btnForgotPassword, "field 'btnForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edPassword = null;
    target.btnRead = null;
    target.btnAgreement = null;
    target.btnLogin = null;
    target.btnForgotPassword = null;
    target.btnRegister = null;
  }
}

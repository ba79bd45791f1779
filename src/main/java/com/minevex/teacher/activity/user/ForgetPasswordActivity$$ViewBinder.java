/*
 * Looks up each view the forgot-password screen needs in the given source and stores it in the
 * matching field of the target activity. It also sends clicks on the back icon, the get-code
 * button and the next button to the activity's single onClick method. bind must run before those
 * fields are used, and unbind nulls them again so the activity no longer holds the views.
 */
package com.minevex.teacher.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is missing from the layout,
		// so every id used here must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
		target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
		// A debouncing listener drops a repeat click that comes in quick succession, so one tap
		// cannot fire onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
		target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
		view = finder.findRequiredView(source, R.id.verificationCode, "field 'verificationCode'");
		target.verificationCode = finder.castView(view, R.id.verificationCode, "field 'verificationCode'");
		view = finder.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'onClick'");
		target.getVerificationCode = finder.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
		target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, while the click listeners stay attached to the views.
		target.ivLeft = null;
		target.tvTitle = null;
		target.mobile = null;
		target.verificationCode = null;
		target.getVerificationCode = null;
		target.btnNext = null;
	}
}

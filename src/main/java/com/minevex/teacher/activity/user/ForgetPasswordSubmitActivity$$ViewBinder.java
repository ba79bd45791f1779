/*
 * Finds the back icon, the title, the two password fields and the submit button in the source and
 * assigns them to the target's fields. Clicks on the back icon and the submit button are sent to
 * onViewClicked.
 */
package com.minevex.teacher.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class ForgetPasswordSubmitActivity$$ViewBinder<T extends ForgetPasswordSubmitActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails with its quoted description if the id is absent, so the layout must
		// contain every id used here.
		view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
		target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.password, "field 'password'");
		target.password = finder.castView(view, R.id.password, "field 'password'");
		view = finder.findRequiredView(source, R.id.repeatPassword, "field 'repeatPassword'");
		target.repeatPassword = finder.castView(view, R.id.repeatPassword, "field 'repeatPassword'");
		view = finder.findRequiredView(source, R.id.confirmSubmit, "field 'confirmSubmit' and method 'onViewClicked'");
		target.confirmSubmit = finder.castView(view, R.id.confirmSubmit, "field 'confirmSubmit'");
		// Debounced, so a quick double tap on submit calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls the fields that bind assigned, and after this they must not be used.
		target.ivLeft = null;
		target.tvTitle = null;
		target.password = null;
		target.repeatPassword = null;
		target.confirmSubmit = null;
	}
}

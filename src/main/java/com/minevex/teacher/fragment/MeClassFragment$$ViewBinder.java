/*
 * Binds the fragment's two views for ButterKnife. bind finds ivRight and tvTitle in the source
 * view and stores them in the target's fields. Taps on ivRight go through a debouncing listener to
 * the fragment's onViewClicked. unbind clears both fields.
 */
package com.minevex.teacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class MeClassFragment$$ViewBinder<T extends MeClassFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no ivRight, so a
        // missing view shows up at bind time instead of as a later null.
        view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.ivRight = null;
        target.tvTitle = null;
    }
}

/*
 * Fills a HealthAdapter.ViewHolder from a health row. The avatar, name badge, name, height and
 * weight views are each found with findRequiredView, which fails with the quoted field name when
 * an id is missing, and are cast to the field's type. unbind returns all five fields to null so
 * the holder stops referencing the row.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class HealthAdapter$ViewHolder$$ViewBinder<T extends HealthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
        target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
        view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
        target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    }

    /**
     * After this the fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.userHand = null;
        target.tvHandName = null;
        target.tvName = null;
        target.tvHeight = null;
        target.tvWeight = null;
    }
}

/*
 * Fills a ClassAddressAdapter.ViewHolder from a row view. Each of the three ids is looked up with
 * findRequiredView, which fails with the quoted field name if the layout lacks it, and is then
 * cast to the field's declared type. unbind clears the same three fields so the holder stops
 * pointing at the row's views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class ClassAddressAdapter$ViewHolder$$ViewBinder<T extends ClassAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
        target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.lineUserContact, "field 'lineUserContact'");
        target.lineUserContact = finder.castView(view, R.id.lineUserContact, "field 'lineUserContact'");
    }

    @Override public void unbind(T target) {
        target.userHand = null;
        target.tvName = null;
        target.lineUserContact = null;
    }
}

/*
 * Generated by ButterKnife for the month-attendance row holder, it connects layout views to the
 * holder's fields. bind looks up each of the five views by id in the source, casts it to the
 * field's type and stores it on the target. unbind clears the same five fields so the holder stops
 * referencing the row's views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class MonthAttendanceAdapter$ViewHolder$$ViewBinder<T extends MonthAttendanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when a required
        // view id is absent from the inflated row.
        view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
        target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
        view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
        target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the views be collected once the holder is released.
        target.tvHandName = null;
        target.userHand = null;
        target.tvName = null;
        target.tvCount = null;
        target.ivIcon = null;
    }
}

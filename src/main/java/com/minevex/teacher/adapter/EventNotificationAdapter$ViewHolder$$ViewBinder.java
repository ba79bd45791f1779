/*
 * Fills an EventNotificationAdapter.ViewHolder from a notification row. Each of the six ids is
 * found with findRequiredView, which fails with the quoted field name when the layout lacks it,
 * and is cast to the field's type. The ll_production id is stored in the camel-case field
 * llProduction. unbind nulls the same six fields so the holder drops its references to the row's
 * views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class EventNotificationAdapter$ViewHolder$$ViewBinder<T extends EventNotificationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.bigImg, "field 'bigImg'");
        target.bigImg = finder.castView(view, R.id.bigImg, "field 'bigImg'");
        view = finder.findRequiredView(source, R.id.confirmNum, "field 'confirmNum'");
        target.confirmNum = finder.castView(view, R.id.confirmNum, "field 'confirmNum'");
        view = finder.findRequiredView(source, R.id.productionNum, "field 'productionNum'");
        target.productionNum = finder.castView(view, R.id.productionNum, "field 'productionNum'");
        view = finder.findRequiredView(source, R.id.ll_production, "field 'llProduction'");
        target.llProduction = finder.castView(view, R.id.ll_production, "field 'llProduction'");
    }

    /**
     * Afterwards every field bound above is null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvDate = null;
        target.tvTitle = null;
        target.bigImg = null;
        target.confirmNum = null;
        target.productionNum = null;
        target.llProduction = null;
    }
}

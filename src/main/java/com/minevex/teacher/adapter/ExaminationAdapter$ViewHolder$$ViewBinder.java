/*
 * Fills an ExaminationAdapter.ViewHolder from an examination row. The date, check button, height,
 * weight and the two comment views are each found with findRequiredView, which fails with the
 * quoted field name if the layout lacks the id, then cast to the field's declared type. The check
 * button is bound as a TextView. unbind sets all six fields back to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class ExaminationAdapter$ViewHolder$$ViewBinder<T extends ExaminationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.btnCheck, "field 'btnCheck'");
        target.btnCheck = finder.castView(view, R.id.btnCheck, "field 'btnCheck'");
        view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tvEvaluateHeight, "field 'tvEvaluateHeight'");
        target.tvEvaluateHeight = finder.castView(view, R.id.tvEvaluateHeight, "field 'tvEvaluateHeight'");
        view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tvEvaluateWeight, "field 'tvEvaluateWeight'");
        target.tvEvaluateWeight = finder.castView(view, R.id.tvEvaluateWeight, "field 'tvEvaluateWeight'");
    }

    /**
     * Afterwards the holder holds no row views until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvDate = null;
        target.btnCheck = null;
        target.tvHeight = null;
        target.tvEvaluateHeight = null;
        target.tvWeight = null;
        target.tvEvaluateWeight = null;
    }
}

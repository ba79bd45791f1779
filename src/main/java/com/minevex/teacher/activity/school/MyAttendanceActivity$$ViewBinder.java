/*
 * Connects MyAttendanceActivity's annotated view fields and click handler to its inflated layout
 * through ButterKnife. bind looks up each of the nine views by resource id, casts it to the
 * field's type and stores it on the target. It gives ivLeft, tvDate and tvRight a click listener
 * that calls the target's single onViewClicked. unbind later clears the same nine fields.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class MyAttendanceActivity$$ViewBinder<T extends MyAttendanceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView call replaces it.
        View view;
        // The description string names both the field and the handler; ButterKnife puts it in the
        // error it raises if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
        // ButterKnife's debouncing listener ignores a tap that arrives in quick succession after
        // another, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the three buttons apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvAmClockTime, "field 'tvAmClockTime'");
        target.tvAmClockTime = finder.castView(view, R.id.tvAmClockTime, "field 'tvAmClockTime'");
        view = finder.findRequiredView(source, R.id.tvAmClockState, "field 'tvAmClockState'");
        target.tvAmClockState = finder.castView(view, R.id.tvAmClockState, "field 'tvAmClockState'");
        view = finder.findRequiredView(source, R.id.tvPmClockTime, "field 'tvPmClockTime'");
        target.tvPmClockTime = finder.castView(view, R.id.tvPmClockTime, "field 'tvPmClockTime'");
        view = finder.findRequiredView(source, R.id.tvPmClockState, "field 'tvPmClockState'");
        target.tvPmClockState = finder.castView(view, R.id.tvPmClockState, "field 'tvPmClockState'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners stay set on the views.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvAmClockTime = null;
        target.tvAmClockState = null;
        target.tvPmClockTime = null;
        target.tvPmClockState = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvRight = null;
    }
}

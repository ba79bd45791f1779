/*
 * Copies view references from an inflated attendance child row into the fields of
 * AttendanceExpandableAdapter.ViewChildHolder, and clears them again. bind resolves each id with
 * findRequiredView, which fails with the quoted field description if the layout lacks it. castView
 * then checks that the found view matches the field's type. ButterKnife.bind, called from the
 * holder's constructor, runs bind. unbind nulls all eight fields so the holder no longer
 * references the views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class AttendanceExpandableAdapter$ViewChildHolder$$ViewBinder<T extends AttendanceExpandableAdapter.ViewChildHolder>
implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.tvChildDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvChildDate, "field 'tvChildDate'"), R.id.tvChildDate, "field 'tvChildDate'"));
        target.tvChildAmTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvChildAmTime, "field 'tvChildAmTime'"), R.id.tvChildAmTime, "field 'tvChildAmTime'"));
        target.tvChildAmState = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvChildAmState, "field 'tvChildAmState'"), R.id.tvChildAmState, "field 'tvChildAmState'"));
        // The resource id ll_child_am_clock differs from the field name llChildAmClock; the quoted
        // string names the field so an error points at the Java member.
        target.llChildAmClock = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_child_am_clock, "field 'llChildAmClock'"), R.id.ll_child_am_clock, "field 'llChildAmClock'"));
        target.tvChildPmTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvChildPmTime, "field 'tvChildPmTime'"), R.id.tvChildPmTime, "field 'tvChildPmTime'"));
        target.tvChildPmState = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvChildPmState, "field 'tvChildPmState'"), R.id.tvChildPmState, "field 'tvChildPmState'"));
        target.llChildPmClock = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_child_pm_clock, "field 'llChildPmClock'"), R.id.ll_child_pm_clock, "field 'llChildPmClock'"));
        target.tvAskForLeave = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvAskForLeave, "field 'tvAskForLeave'"), R.id.tvAskForLeave, "field 'tvAskForLeave'"));
    }

    /**
     * Must reset the same fields bind assigns, in any order; one left out would keep its view
     * referenced.
     */
    @Override
    public void unbind(T target)
    {
        target.tvChildDate = null;
        target.tvChildAmTime = null;
        target.tvChildAmState = null;
        target.llChildAmClock = null;
        target.tvChildPmTime = null;
        target.tvChildPmState = null;
        target.llChildPmClock = null;
        target.tvAskForLeave = null;
    }
}

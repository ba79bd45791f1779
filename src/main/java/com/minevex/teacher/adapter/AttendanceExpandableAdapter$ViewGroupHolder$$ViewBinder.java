/*
 * Copies the three view references of an attendance group header into ViewGroupHolder, and nulls
 * them on unbind. findRequiredView fails with the quoted field name when an id is missing, and
 * castView checks each view's type before assignment.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class AttendanceExpandableAdapter$ViewGroupHolder$$ViewBinder<T extends AttendanceExpandableAdapter.ViewGroupHolder>
implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.tvGroupTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvGroupTitle, "field 'tvGroupTitle'"), R.id.tvGroupTitle, "field 'tvGroupTitle'"));
        target.tvGroupDays = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvGroupDays, "field 'tvGroupDays'"), R.id.tvGroupDays, "field 'tvGroupDays'"));
        target.ivClose = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'"));
    }

    /**
     * Clears exactly the three fields bind sets.
     */
    @Override
    public void unbind(T target)
    {
        target.tvGroupTitle = null;
        target.tvGroupDays = null;
        target.ivClose = null;
    }
}

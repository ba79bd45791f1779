/*
 * Copies view references from an inflated approval-result row into the fields of
 * ApprovedResultAdapter.ViewHolder, and clears them again. bind looks up each id in the source
 * with findRequiredView, which fails with the quoted field description when the id is absent. It
 * then uses castView to check that the view has the field's type. ButterKnife.bind, called from
 * the holder's constructor, is what runs bind. unbind nulls the same eight fields so the holder
 * stops referencing the views.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class ApprovedResultAdapter$ViewHolder$$ViewBinder<T extends ApprovedResultAdapter.ViewHolder>
implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // lineTop and lineBottom are declared as plain View, so they need only findRequiredView
        // and no castView type check.
        target.lineTop = ((View)finder.findRequiredView(source, R.id.lineTop, "field 'lineTop'"));
        target.ivUserHand = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivUserHand, "field 'ivUserHand'"), R.id.ivUserHand, "field 'ivUserHand'"));
        target.tvHandName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'"), R.id.tvHandName, "field 'tvHandName'"));
        target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'"));
        target.tvApprovalResult = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvApprovalResult, "field 'tvApprovalResult'"), R.id.tvApprovalResult, "field 'tvApprovalResult'"));
        target.tvTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'"));
        target.lineBottom = ((View)finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'"));
        target.tvExplain = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvExplain, "field 'tvExplain'"), R.id.tvExplain, "field 'tvExplain'"));
    }

    /**
     * Must clear exactly the fields bind sets; a field added to bind but not here would keep its
     * view referenced after unbinding.
     */
    @Override
    public void unbind(T target)
    {
        target.lineTop = null;
        target.ivUserHand = null;
        target.tvHandName = null;
        target.tvName = null;
        target.tvApprovalResult = null;
        target.tvTime = null;
        target.lineBottom = null;
        target.tvExplain = null;
    }
}

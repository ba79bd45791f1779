/*
 * Binds the six views of a ResearchTrainAdapter row into its ViewHolder: bind finds each one by
 * resource ID in the source and casts it to the field's type, and unbind sets the same six fields
 * back to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class ResearchTrainAdapter$ViewHolder$$ViewBinder<T extends ResearchTrainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.bigImg, "field 'bigImg'");
    target.bigImg = (ImageView) finder.castView(view, R.id.bigImg, "field 'bigImg'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // The layout ID rl_line_year fills the field rlLineYear; the quoted description names the
    // field, not the ID, and is what a failed lookup or cast reports. Any ID missing from the row
    // layout makes bind fail.
    view = (View) finder.findRequiredView(source, R.id.rl_line_year, "field 'rlLineYear'");
    target.rlLineYear = (RelativeLayout) finder.castView(view, R.id.rl_line_year, "field 'rlLineYear'");
    view = (View) finder.findRequiredView(source, R.id.tvDateYear, "field 'tvDateYear'");
    target.tvDateYear = (TextView) finder.castView(view, R.id.tvDateYear, "field 'tvDateYear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's view references, so its fields are null until bind
    // runs again.
    target.tvDate = null;
    target.tvTime = null;
    target.bigImg = null;
    target.tvContent = null;
    target.rlLineYear = null;
    target.tvDateYear = null;
  }
}

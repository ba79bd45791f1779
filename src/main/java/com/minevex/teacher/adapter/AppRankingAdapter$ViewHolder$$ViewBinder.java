/*
 * Wires the five views of a ranking row into an AppRankingAdapter.ViewHolder and clears them
 * afterwards. bind finds each id in the source and casts it, and unbind nulls the same fields.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CircleImageView;

public class AppRankingAdapter$ViewHolder$$ViewBinder<T extends AppRankingAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvHandName, "field 'tvHandName'");
    target.tvHandName = finder.castView(view, R.id.tvHandName, "field 'tvHandName'");
    view = finder.findRequiredView(source, R.id.userHand, "field 'userHand'");
    target.userHand = finder.castView(view, R.id.userHand, "field 'userHand'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRanking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tvRanking, "field 'tvRanking'");
  }

  @Override
  public void unbind(final T target) {
    target.tvPosition = null;
    target.tvHandName = null;
    target.userHand = null;
    target.tvName = null;
    target.tvRanking = null;
  }
}

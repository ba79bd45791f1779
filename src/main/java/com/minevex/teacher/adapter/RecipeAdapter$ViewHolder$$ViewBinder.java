/*
 * Wires the five views of a recipe list row into a RecipeAdapter.ViewHolder: bind looks each view
 * up by its resource ID in the given source and casts it to the type of the matching holder field,
 * and unbind clears those same fields.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class RecipeAdapter$ViewHolder$$ViewBinder<T extends RecipeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks the ID,
    // so each ID here must exist in that layout; castView reports the same description if the view
    // has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.bigImage, "field 'bigImage'");
    target.bigImage = (ImageView) finder.castView(view, R.id.bigImage, "field 'bigImage'");
    view = (View) finder.findRequiredView(source, R.id.tvExplain, "field 'tvExplain'");
    target.tvExplain = (TextView) finder.castView(view, R.id.tvExplain, "field 'tvExplain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field that bind set leaves the holder with no reference to the row's views.
    target.tvType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.bigImage = null;
    target.tvExplain = null;
  }
}

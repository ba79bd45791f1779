/*
 * Copies the required photo and count views from a cell into a PhotoAdapter.ViewHolder and nulls
 * them on unbind. The holder's constructor triggers this binding, so each cell's views are looked
 * up once and then reused through the cell's tag.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

/**
 * Binds the row views into the holder; every id must exist in the row layout.
 */
public class PhotoAdapter$ViewHolder$$ViewBinder<T extends PhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvNumber = null;
  }
}

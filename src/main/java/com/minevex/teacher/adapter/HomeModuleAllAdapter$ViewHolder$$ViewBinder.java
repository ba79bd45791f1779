/*
 * Fills the four view fields of a HomeModuleAllAdapter row holder from an inflated row, and nulls
 * them again in unbind. ButterKnife.bind in the holder's constructor hands the row in as source.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class HomeModuleAllAdapter$ViewHolder$$ViewBinder<T extends HomeModuleAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when the row layout lacks that id, and
    // castView then turns the found view into the field's declared type.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rlBg, "field 'rlBg'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.ivType = null;
    target.rlBg = null;
  }
}

/*
 * Binds GuideFragment's ImageView into its ivGuide field and clears it in unbind. bind fails with
 * the given field description if the layout lacks ivGuide.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class GuideFragment$$ViewBinder<T extends com.minevex.teacher.fragment.GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGuide, "field 'ivGuide'");
    target.ivGuide = finder.castView(view, R.id.ivGuide, "field 'ivGuide'");
  }

  @Override
  public void unbind(T target) {
    target.ivGuide = null;
  }
}

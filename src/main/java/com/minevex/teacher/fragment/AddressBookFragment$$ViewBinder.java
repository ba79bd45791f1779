/*
 * Binds AddressBookFragment's two tab buttons and two content containers from the inflated views,
 * and routes clicks on both buttons to the fragment's one onClick method. bind looks up each id in
 * source, casts it into the matching target field, and gives the buttons a click listener. unbind
 * nulls the same four fields, so the fragment keeps no view references after teardown.
 */
package com.minevex.teacher.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class AddressBookFragment$$ViewBinder<T extends com.minevex.teacher.fragment.AddressBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description if the id is absent from
    // source, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.btnClass, "field 'btnClass' and method 'onClick'");
    target.btnClass = finder.castView(view, R.id.btnClass, "field 'btnClass'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSchool, "field 'btnSchool' and method 'onClick'");
    target.btnSchool = finder.castView(view, R.id.btnSchool, "field 'btnSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineClass, "field 'lineClass'");
    target.lineClass = finder.castView(view, R.id.lineClass, "field 'lineClass'");
    view = finder.findRequiredView(source, R.id.lineSchool, "field 'lineSchool'");
    target.lineSchool = finder.castView(view, R.id.lineSchool, "field 'lineSchool'");
  }

  @Override
  public void unbind(T target) {
    target.btnClass = null;
    target.btnSchool = null;
    target.lineClass = null;
    target.lineSchool = null;
  }
}

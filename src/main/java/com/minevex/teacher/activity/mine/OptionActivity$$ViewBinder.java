/*
 * Wires OptionActivity's header and feedback views: bind looks up each required view by id, casts
 * it into the activity's package-private field, and sends clicks on the back icon and the
 * right-hand text to the activity's single onViewClicked handler. unbind nulls the same five
 * fields, so the activity stops holding the views.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

public class OptionActivity$$ViewBinder<T extends OptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    // The submit text shares the back icon's handler, and onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = (EditText) finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the five bound fields are cleared; the click listeners stay attached to the views
    // themselves.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edContent = null;
    target.tvNumber = null;
  }
}

/*
 * Copies views from an inflated layout into the five annotated fields of a SchoolFragment, and
 * clears them again. bind looks up each view by resource id and casts it to the field's type.
 * unbind sets the same five fields to null so the fragment keeps no view references once its
 * layout is gone.
 */
package com.minevex.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.belrobex.library.widget.adv.ImageCycleView;

public class SchoolFragment$$ViewBinder<T extends com.minevex.teacher.fragment.SchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is paired with a cast. The quoted field name only labels the error raised when a
    // required view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerView, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.homeModule, "field 'homeModule'");
    target.homeModule = finder.castView(view, R.id.homeModule, "field 'homeModule'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lineHomeModel, "field 'lineHomeModel'");
    target.lineHomeModel = finder.castView(view, R.id.lineHomeModel, "field 'lineHomeModel'");
    view = finder.findRequiredView(source, R.id.btnReload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btnReload, "field 'btnReload'");
  }

  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.homeModule = null;
    target.refresh = null;
    target.lineHomeModel = null;
    target.btnReload = null;
  }
}

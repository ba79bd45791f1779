package com.minevex.teacher.activity.grade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

public class AddClassActivity$$ViewBinder<T extends AddClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks this id, so every
    // bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // Debouncing drops a second click delivered before the first has been handled. Every clickable
    // id is routed to the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edTitle, "field 'edTitle'");
    target.edTitle = finder.castView(view, R.id.edTitle, "field 'edTitle'");
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // The player field is bound from the layout id "video", not from its own name.
    view = finder.findRequiredView(source, R.id.video, "field 'mdPlayer'");
    target.mdPlayer = finder.castView(view, R.id.video, "field 'mdPlayer'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delVideo, "field 'delVideo' and method 'onViewClicked'");
    target.delVideo = finder.castView(view, R.id.delVideo, "field 'delVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.btnAddAll, "field 'btnAddAll' and method 'onViewClicked'");
    target.btnAddAll = finder.castView(view, R.id.btnAddAll, "field 'btnAddAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. Click listeners stay attached to the views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edTitle = null;
    target.edContent = null;
    target.tvNumber = null;
    target.gridView = null;
    target.mdPlayer = null;
    target.ivBg = null;
    target.ivPlay = null;
    target.delVideo = null;
    target.rlVideo = null;
    target.btnAddAll = null;
  }
}

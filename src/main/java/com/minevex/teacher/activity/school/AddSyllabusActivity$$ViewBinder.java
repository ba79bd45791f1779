/*
 * Connects each view in the add-syllabus layout to the matching field of the activity, and wires
 * click handling for six of those views. bind looks up every id in the source, casts the view to
 * the field's declared type and stores it on the target. For ivLeft, tvRight, tvDate, btnKeyboard,
 * btnVoice and btnDeleteRecorded it also installs a listener that forwards the clicked view to
 * onViewClicked, which dispatches on the view id. unbind clears all eighteen fields, so no field
 * should be read before bind or after unbind.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;

/**
 * Generic over T so a subclass of the activity can use the same binder; only fields and the method
 * declared on the activity are touched.
 */
public class AddSyllabusActivity$$ViewBinder<T extends AddSyllabusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where the views come from, since the source object is passed through untyped.
   * Each required lookup fails with the quoted description when the id is missing from the layout,
   * so a removed or renamed view shows up at bind time rather than as a later null dereference.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than this local,
    // so reassigning it afterwards does not change which object the clicks reach.
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled. A
    // fast double tap on back or submit therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only assigned here; the activity sets up their behaviour
    // itself, such as the touch listener on btnStartRecording and the throttled click stream on
    // btnClickPlay.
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
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnKeyboard, "field 'btnKeyboard' and method 'onViewClicked'");
    target.btnKeyboard = finder.castView(view, R.id.btnKeyboard, "field 'btnKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lineKeyboard, "field 'lineKeyboard'");
    target.lineKeyboard = finder.castView(view, R.id.lineKeyboard, "field 'lineKeyboard'");
    view = finder.findRequiredView(source, R.id.ivVolume, "field 'ivVolume'");
    target.ivVolume = finder.castView(view, R.id.ivVolume, "field 'ivVolume'");
    view = finder.findRequiredView(source, R.id.tvMaxTime, "field 'tvMaxTime'");
    target.tvMaxTime = finder.castView(view, R.id.tvMaxTime, "field 'tvMaxTime'");
    view = finder.findRequiredView(source, R.id.btnStartRecording, "field 'btnStartRecording'");
    target.btnStartRecording = finder.castView(view, R.id.btnStartRecording, "field 'btnStartRecording'");
    view = finder.findRequiredView(source, R.id.btnClickPlay, "field 'btnClickPlay'");
    target.btnClickPlay = finder.castView(view, R.id.btnClickPlay, "field 'btnClickPlay'");
    view = finder.findRequiredView(source, R.id.btnDeleteRecorded, "field 'btnDeleteRecorded' and method 'onViewClicked'");
    target.btnDeleteRecorded = finder.castView(view, R.id.btnDeleteRecorded, "field 'btnDeleteRecorded'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linePayAudio, "field 'linePayAudio'");
    target.linePayAudio = finder.castView(view, R.id.linePayAudio, "field 'linePayAudio'");
    view = finder.findRequiredView(source, R.id.lineVoice, "field 'lineVoice'");
    target.lineVoice = finder.castView(view, R.id.lineVoice, "field 'lineVoice'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep referencing target
   * for as long as those views live.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edTitle = null;
    target.tvDate = null;
    target.btnKeyboard = null;
    target.btnVoice = null;
    target.edContent = null;
    target.tvNumber = null;
    target.lineKeyboard = null;
    target.ivVolume = null;
    target.tvMaxTime = null;
    target.btnStartRecording = null;
    target.btnClickPlay = null;
    target.btnDeleteRecorded = null;
    target.linePayAudio = null;
    target.lineVoice = null;
    target.gridView = null;
  }
}

/*
 * Generated by ButterKnife for the message row holder, it assigns the four row views to the
 * holder. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target; unbind sets the four fields back to null.
 */
package com.minevex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.teacher.R;

public class MyMessageAdapter$ViewHolder$$ViewBinder<T extends MyMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when the layout lacks this
        // id.
        view = finder.findRequiredView(source, R.id.messageType, "field 'messageType'");
        target.messageType = finder.castView(view, R.id.messageType, "field 'messageType'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.btnSee, "field 'btnSee'");
        target.btnSee = finder.castView(view, R.id.btnSee, "field 'btnSee'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.messageType = null;
        target.tvContent = null;
        target.tvTime = null;
        target.btnSee = null;
    }
}

/*
 * A progress dialog for uploads that the user cannot dismiss. The constructor inflates an image
 * and a line progress bar and starts the image's frame animation on the UI thread. Callers then
 * push the current progress through showUpload.
 */
package com.minevex.teacher.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.LineProgressBar;

public class UploadProgressDialog extends Dialog {

    private Context mContext;

    private LineProgressBar lineProgressBar;
    private ImageView loadImg;

    /**
     * Takes an Activity rather than any Context so it can post the animation start through
     * runOnUiThread.
     */
    public UploadProgressDialog(@NonNull Activity context) {
        super(context, R.style.customProgressDialog);
        mContext = context;
        initView();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts only when the image's background is an AnimationDrawable; any other
                // background stays still.
                if (loadImg != null && loadImg.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) loadImg.getBackground();
                    animation.start();
                }
            }
        });
        // Back presses and outside touches do not close it, so the caller must dismiss it.
        setCancelable(false);
    }

    /**
     * Sets total as the bar's maximum, then progress as its value; e.g. showUpload(30, 120) shows
     * 30 of 120.
     */
    public void showUpload(int progress, int total) {
        lineProgressBar.setMaxProgress(total);
        lineProgressBar.setCurProgress(progress);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_upload_progress, null);
        loadImg = view.findViewById(R.id.loadImg);
        lineProgressBar = view.findViewById(R.id.progressBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置dialog 的宽高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}

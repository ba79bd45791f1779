/*
 * Clips an ImageView's drawing to the largest circle centred in the view, whatever image is set.
 */
package net.belrobex.library.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类说明: 圆形头像; 按控件内切圆裁剪图片 (Glide 可直接加载到此控件)
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Rebuilt on each size change, e.g. 100 by 80 gives a circle of radius 40 at (50, 40).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip again for anything drawn on this canvas
        // afterwards.
        canvas.restoreToCount(save);
    }
}

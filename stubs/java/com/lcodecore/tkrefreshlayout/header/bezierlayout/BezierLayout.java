/*
 * Stand-in for the pull-to-refresh layout library (not served): a refresh header that draws a curved (Bezier) band.
 */
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * 贝塞尔曲线头部
 */
public class BezierLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BezierLayout(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x00, 0xa7, 0x73));
        setWillNotDraw(false);
    }

    /**
     * Draws one fixed band whose bottom curves down to the view's full height; it ignores pull
     * progress, unlike the library header, which animates as the user pulls.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.5f);
        path.quadTo(w / 2f, h, 0, h * 0.5f);
        path.close();
        canvas.drawPath(path, paint);
    }
}

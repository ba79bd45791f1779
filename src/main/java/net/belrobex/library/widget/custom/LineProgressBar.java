/*
 * Draws a horizontal bar with rounded ends: a full-width background and, on top of it, a fill
 * whose width is the fraction curProgress/maxProgress of the padded area. The setters only store a
 * value and invalidate, so each draw uses the latest pair; the height defaults to 4dp plus
 * vertical padding.
 */
package net.belrobex.library.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minevex.teacher.R;

/**
 * 类说明: 横条进度; 先设最大值再设当前值
 */
public class LineProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgress = 100;
    private int curProgress = 0;

    public LineProgressBar(Context context) {
        this(context, null);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(getResources().getColor(R.color.lib_progress_bg));
        progressPaint.setColor(getResources().getColor(R.color.lib_theme));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 4dp in pixels, so density 3 gives 12px; padding is added and resolveSize lets an exact
        // or smaller parent limit win.
        int defHeight = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The radius is half the inner height, so both ends are fully round; a 12px bar gets
        // radius 6.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // A zero or negative max skips the fill and avoids dividing by zero, and Math.min caps
        // progress above max at a full bar; e.g. cur 30, max 120 gives ratio 0.25, a fill over a
        // quarter of the width.
        if (maxProgress > 0 && curProgress > 0) {
            float ratio = Math.min(1f, (float) curProgress / maxProgress);
            rect.set(left, top, left + (right - left) * ratio, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}

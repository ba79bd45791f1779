/*
 * Draws an on/off switch: a track with rounded ends in the theme colour when on or the off colour
 * otherwise, and a white knob at the right or the left end. A click on the view flips the state,
 * redraws and then passes the new state to the listener; setToggleOn and setToggleOff change and
 * redraw without notifying. The default size is 50×30dp plus padding.
 */
package net.belrobex.library.widget.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minevex.teacher.R;

/**
 * 类说明: 开关按钮; 点击切换并回调 OnToggleChanged, setToggleOn/setToggleOff 只改显示不回调
 */
public class ToggleButton extends View implements View.OnClickListener {

    private boolean toggleOn = false;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener; a later setOnClickListener from outside replaces it,
        // and clicks then no longer toggle.
        setOnClickListener(this);
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the callback, so the listener receives the new value.
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this asks for 100×60px plus padding, bounded by the parent's specs through
        // resolveSize.
        setMeasuredDimension(resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        // The colour is looked up from resources on every draw.
        paint.setColor(getResources().getColor(toggleOn ? R.color.lib_theme : R.color.lib_toggle_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 圆点: 开在右, 关在左
        float border = Math.max(2, radius / 8f);
        // The knob centre sits one radius in from the chosen end, so it lines up with the rounded
        // end.
        float cx = toggleOn ? right - radius : left + radius;
        paint.setColor(getResources().getColor(R.color.lib_white));
        canvas.drawCircle(cx, top + radius, radius - border, paint);
    }
}

/*
 * Shows a countdown that redraws on each whole second and tells a listener when it reaches zero.
 * start records an end time on the elapsedRealtime clock and posts tick, which recomputes the
 * remaining time from that end time, redraws and reposts itself until nothing is left. Because the
 * time is derived from the end time each run, late delivery or a detach and re-attach don't make
 * the display drift.
 */
package net.belrobex.library.widget.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.minevex.teacher.R;

import java.util.Locale;

/**
 * 类说明: 倒计时; start(毫秒) 后按秒刷新显示 "时:分:秒" 或 "分:秒", 到 0 时回调 OnCountdownEndListener
 */
public class CountdownView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Deadline on the elapsedRealtime clock, which changes to the wall clock don't move.
     */
    private long endTime;
    private long remainTime;
    /**
     * Stays true across detaching so onAttachedToWindow can resume; cleared only when tick reaches
     * zero.
     */
    private boolean running;
    private OnCountdownEndListener onCountdownEndListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
            invalidate();
            if (remainTime <= 0) {
                running = false;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                // 到下一个整秒时刷新
                long delay = remainTime % 1000;
                // E.g. 4300 ms left waits 300 ms so the next run sees about 4000; an exact
                // multiple of 1000 gives 0, which becomes a full second.
                postDelayed(this, delay == 0 ? 1000 : delay);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(getResources().getColor(R.color.lib_theme));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 开始倒计时
     *
     * @param millis 剩余毫秒
     */
    public void start(long millis) {
        // Cancels any tick from an earlier start so only one chain runs.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        // A negative duration shows as zero, and the posted tick ends it at once and calls the
        // listener.
        remainTime = Math.max(0, millis);
        running = true;
        requestLayout();
        post(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private String getText() {
        // Rounds up to whole seconds, so 4300 ms reads 00:05 and only 0 reads 00:00; 3725 s
        // becomes 01:02:05.
        long seconds = (remainTime + 999) / 1000;
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Sized for the longer hour format so the width stays the same when the hours drop off.
        int width = (int) Math.ceil(textPaint.measureText("00:00:00")) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Offsetting by half of ascent plus descent centres the text vertically inside the
        // padding.
        canvas.drawText(getText(), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while detached; running stays set so re-attaching restarts the chain.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

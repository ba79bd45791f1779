/*
 * setBytes decodes the bytes into a Movie, or falls back to a plain bitmap. startAnimation resets
 * the clock, and onDraw scales each frame to fit the padded area, centres it and keeps requesting
 * frames while playing. With a Movie present, measuring uses the movie's size plus padding;
 * otherwise ImageView's own measuring and drawing apply.
 */
package net.belrobex.im.gifImage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 播放 GIF 字节 (assets qyb/*.gif) 的 ImageView: setBytes 后 startAnimation 开始循环播放;
 * 不能按动画解码时显示第一帧
 */
public class GifImageView extends ImageView {

    private Movie mMovie;
    private long mMovieStart;
    private boolean isPlaying;

    public GifImageView(Context context) {
        super(context);
        init();
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Movie 不支持硬件加速画布
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setBytes(byte[] bytes) {
        // Stops and drops any previous movie, so new bytes never draw an old frame.
        isPlaying = false;
        mMovie = null;
        if (bytes == null) {
            setImageDrawable(null);
            return;
        }
        Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        // Zero-size decodes are treated as failures, since onDraw divides by the movie's width and
        // height.
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            mMovie = movie;
            // Clears any bitmap from an earlier call; while mMovie is set, ImageView's drawable is
            // neither measured nor drawn.
            setImageDrawable(null);
        } else {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        requestLayout();
        invalidate();
    }

    public void startAnimation() {
        if (mMovie != null) {
            // Zero makes the next onDraw take its current time as the start, so playback restarts
            // at the first frame.
            mMovieStart = 0;
            isPlaying = true;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize respects the parent's spec. For example, a 60x40 movie with 8 px padding on
        // every side asks for 76x56.
        int width = resolveSize(mMovie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mMovie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        // A movie that reports no duration loops on a 1000 ms period instead of dividing by zero.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        // For example, 2500 ms after start with a 1000 ms duration draws time 500. When not
        // playing, frame 0 is shown.
        mMovie.setTime(isPlaying ? (int) ((now - mMovieStart) % duration) : 0);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fits the whole frame into the padded area without distortion; a 200x100 area and a 50x50
        // movie give scale 2.
        float scale = Math.min((float) w / mMovie.width(), (float) h / mMovie.height());
        canvas.save();
        // Centres the scaled frame. With those numbers, x is left padding plus (200-100)/2 = 50
        // and y is top padding plus 0.
        canvas.translate(getPaddingLeft() + (w - mMovie.width() * scale) / 2f, getPaddingTop() + (h - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (isPlaying) {
            // Requests the next frame in step with the display, so the loop continues until
            // setBytes clears isPlaying.
            postInvalidateOnAnimation();
        }
    }
}

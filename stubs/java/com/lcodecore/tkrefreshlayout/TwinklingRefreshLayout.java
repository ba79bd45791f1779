/*
 * Stand-in for the pull-to-refresh layout library (not served): a small working pull-to-refresh layout. Its first
 * child (from the layout file) is the content. Pulling the content down past its top (or up past its bottom) moves
 * it; on release it springs back, telling the listener onPullDownReleasing / onPullUpReleasing with the fraction
 * left (0 when fully back). Pulled down past the header's height, it refreshes (onRefresh) — unless pure-scroll mode
 * is on, which only bounces. startRefresh() starts a refresh from code; finishRefreshing() ends one.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 下拉刷新布局
 */
public class TwinklingRefreshLayout extends RelativeLayout {

    /** 手指移动距离与内容移动距离之比 */
    private static final float DRAG_RATE = 0.5f;
    private static final long SPRING_BACK_DURATION = 250;

    private final int touchSlop;
    private final int headerHeight;
    private final int maxOffset;

    private View headerView;
    private RefreshListenerAdapter listener;
    private boolean pureScrollMode;
    private boolean refreshing;

    private float startY;
    private boolean dragging;
    /** 内容的偏移: 正为下拉, 负为上拉 */
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's own XML attributes are not read in this stub: the header height is fixed at 60
     * dp and the pull limit at 120 dp, scaled by screen density.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * density);
        maxOffset = (int) (120 * density);
    }

    /**
     * 设置头部 (下拉时从顶部露出)
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header == null) return;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.addRule(ALIGN_PARENT_TOP);
        addView(header, params);
        header.setVisibility(pureScrollMode ? GONE : VISIBLE);
        applyOffset(offset);
    }

    /**
     * 纯回弹模式: 只有越界回弹, 下拉不刷新
     */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * 开始刷新: 露出头部 (纯回弹模式下不露出) 并调用监听的 onRefresh
     */
    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        if (!pureScrollMode) {
            animateOffset(headerHeight);
        }
        if (listener != null) listener.onRefresh(this);
    }

    /**
     * 结束刷新: 头部收回
     */
    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        springBack();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getContent();
        if (!isEnabled() || target == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(target, ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getContent();
        if (!isEnabled() || target == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(target, ev.getY());
                }
                if (dragging) {
                    float moved = (ev.getY() - startY) * DRAG_RATE;
                    if (offset > 0 || (offset == 0 && moved > 0)) {
                        applyOffset(Math.max(0, Math.min(moved, maxOffset)));
                    } else {
                        applyOffset(Math.min(0, Math.max(moved, -maxOffset)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void checkDragStart(View target, float y) {
        float dy = y - startY;
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            startY += touchSlop;
            dragging = true;
        } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
            startY -= touchSlop;
            dragging = true;
        }
        if (dragging && animator != null) {
            animator.cancel();
        }
    }

    /**
     * 松手: 下拉超过头部高度时刷新 (纯回弹模式除外), 否则回弹
     */
    private void release() {
        // Pulling up only bounces in this stub; the library's layout can also start a load-more on
        // pull-up, which has no listener method here.
        if (offset >= headerHeight && !pureScrollMode) {
            startRefresh();
        } else {
            springBack();
        }
    }

    /**
     * 回到原位, 一路把剩下的比例告诉监听
     */
    private void springBack() {
        if (offset == 0) {
            if (listener != null) listener.onPullDownReleasing(this, 0);
            return;
        }
        animateOffset(0);
    }

    private void animateOffset(float to) {
        if (animator != null) {
            animator.cancel();
        }
        final boolean pulledDown = offset >= 0;
        final boolean reporting = to == 0;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(offset, to);
        valueAnimator.setDuration(SPRING_BACK_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
                if (reporting) report(pulledDown);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == valueAnimator) animator = null;
                if (!canceled && offset != ((Float) valueAnimator.getAnimatedValue())) {
                    applyOffset((Float) valueAnimator.getAnimatedValue());
                    if (reporting) report(pulledDown);
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void report(boolean pulledDown) {
        if (listener == null) return;
        float fraction = Math.abs(offset) / headerHeight;
        if (pulledDown) {
            listener.onPullDownReleasing(this, fraction);
        } else {
            listener.onPullUpReleasing(this, fraction);
        }
    }

    private void applyOffset(float value) {
        offset = value;
        View target = getContent();
        if (target != null) {
            target.setTranslationY(value);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, value) - headerHeight);
        }
    }

    /**
     * 内容: 第一个不是头部的子 View
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) return child;
        }
        return null;
    }
}

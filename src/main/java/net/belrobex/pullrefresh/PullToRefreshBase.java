/*
 * A vertical LinearLayout that places a subclass-made scrolling view between a header tip and a
 * footer tip, both zero height at rest. onInterceptTouchEvent decides from the vertical move and
 * the subclass's edge checks whether a pull has begun and in which direction. onTouchEvent then
 * stretches the matching tip with the finger and, on release, either starts a refresh and calls
 * the OnRefreshListener2 or collapses the tip. While refreshing, touch handling is off until the
 * owner calls onRefreshComplete, and Mode limits pulls to the top only, both ends, or none.
 */
package net.belrobex.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

/**
 * 类说明: 下拉刷新/上拉加载的容器; 顶部和底部各有一个提示条, 中间是可刷新的 View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新模式
     */
    public enum Mode {
        /**
         * 不能刷新
         */
        DISABLED,
        /**
         * 只能下拉刷新
         */
        PULL_FROM_START,
        /**
         * 下拉刷新和上拉加载
         */
        BOTH
    }

    /**
     * 下拉和上拉的回调
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 拉动距离与提示条高度之比
     */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;

    private final int touchSlop;
    /**
     * Pixel height of 56 dp that a tip must reach to trigger; with FRICTION the finger travels
     * twice this, e.g. 112 px of tip and 224 px of finger movement at a density of 2.0.
     */
    private final int triggerHeight;
    private float initialY;
    private boolean beingDragged;
    /**
     * 当前拉动的方向: 1 下拉, -1 上拉, 0 没有
     */
    private int pullDirection;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());

        headerView = createTipView(context);
        refreshableView = createRefreshableView(context, attrs);
        footerView = createTipView(context);

        // Adding in this order puts the header on top, the refreshable view in the middle taking
        // all spare height by its weight of 1, and the footer at the bottom.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 创建可刷新的 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的 View 是否已在顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新的 View 是否已在底部
     */
    protected abstract boolean isReadyForPullEnd();

    private TextView createTipView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.lib_core_tip_text));
        return textView;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        // A null mode is treated as DISABLED.
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * 刷新或加载结束, 收起提示条
     */
    public void onRefreshComplete() {
        // The owner calls this after a refresh or load ends; until then refreshing keeps both
        // touch handlers from reacting. It also collapses a tip after a pull that fell short.
        refreshing = false;
        pullDirection = 0;
        setTipHeight(headerView, 0);
        setTipHeight(footerView, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled or refreshing, every event is left to the children.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A pull begins only past the touch slop and at the matching edge, and pulling up
                // also needs Mode.BOTH; initialY is reset there so the measured pull starts from
                // zero instead of including the slop.
                if (dy > touchSlop && isReadyForPullStart()) {
                    beingDragged = true;
                    pullDirection = 1;
                    initialY = event.getY();
                } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullDirection = -1;
                    initialY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later moves reach
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Claims the gesture only when the content sits at an edge that could be pulled.
                return isReadyForPullStart() || (mode == Mode.BOTH && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    // Multiplying by pullDirection makes both directions positive: a 100 px upward
                    // move in an upward pull gives (-100 * -1) / 2 = 50; moving back past the
                    // start gives a negative value, shown as height 0.
                    int distance = (int) ((event.getY() - initialY) * pullDirection / FRICTION);
                    showPull(Math.max(distance, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    int distance = (int) ((event.getY() - initialY) * pullDirection / FRICTION);
                    // Only a release by ACTION_UP that reached the trigger height starts a
                    // refresh; ACTION_CANCEL or a short pull collapses the tips.
                    if (distance >= triggerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 拉动中: 提示条随手指伸长
     */
    private void showPull(int distance) {
        // The hint switches to the release text once the tip reaches the trigger height.
        TextView tipView = pullDirection > 0 ? headerView : footerView;
        if (pullDirection > 0) {
            tipView.setText(distance >= triggerHeight ? R.string.lib_core_pull_release : R.string.lib_core_pull_down);
        } else {
            tipView.setText(distance >= triggerHeight ? R.string.lib_core_pull_release : R.string.lib_core_pull_up);
        }
        setTipHeight(tipView, distance);
    }

    /**
     * 松手后开始刷新 (下拉) 或加载 (上拉)
     */
    private void startRefresh() {
        // The tip is held at the trigger height and refreshing stays true until onRefreshComplete;
        // the listener is told which end was pulled.
        refreshing = true;
        TextView tipView = pullDirection > 0 ? headerView : footerView;
        tipView.setText(pullDirection > 0 ? R.string.lib_core_pull_refreshing : R.string.lib_core_pull_loading);
        setTipHeight(tipView, triggerHeight);
        if (onRefreshListener != null) {
            if (pullDirection > 0) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setTipHeight(View tipView, int height) {
        LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        // Skips setLayoutParams, and the relayout it requests, when the height is the same as
        // before, as between move events of equal distance.
        if (params.height != height) {
            params.height = height;
            tipView.setLayoutParams(params);
        }
    }
}

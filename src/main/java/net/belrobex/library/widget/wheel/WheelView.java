/*
 * A vertical picker that draws adapter item views stacked around the current item, which sits
 * between two lines at the centre. Dragging feeds pixel deltas to doScroll, which adds them to
 * scrollingOffset and moves currentItem one step for each full item height. A fling or a release
 * hands further motion to a Scroller, whose positions computeScroll turns into more doScroll
 * calls, and justify animates the leftover offset so the wheel settles on a row. mode records
 * whether a fling, a settle or nothing is running. Item views are cached per index, and the cache
 * is cleared when the adapter is set or reports a change.
 */
package net.belrobex.library.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.minevex.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: 滚轮选择控件; 上下拖动或甩动选择, 中间两条线之间为当前项.
 * 高度为 wrap_content 时显示当前项及其上下各 visibleItems 项; 指定高度时按高度显示尽量多的项.
 * 当前项改变 (拖动或 setCurrentItem) 时通知 OnWheelChangedListener
 */
public class WheelView extends View {

    /**
     * NONE: no animation; FLING: the scroller runs a fling; JUSTIFY: the scroller settles onto a
     * row.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_JUSTIFY = 2;

    private ArrayWheelAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Rows drawn above and below the current one when the height is wrap_content; 2 gives five
     * rows.
     */
    private int visibleItems = 2;
    private boolean cyclic = false;
    /**
     * 拖动产生的偏移 (像素), 正数为内容向下移动
     */
    private int scrollingOffset = 0;
    /**
     * Cached row height, where 0 means not measured yet; set back to 0 when the adapter changes.
     */
    private int itemHeight = 0;
    private int mode = MODE_NONE;
    /**
     * Last Scroller y, so computeScroll passes only the change since the previous frame to
     * doScroll.
     */
    private int lastScrollY;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * Never attached; it only serves as parent when item views are inflated, so they get layout
     * params.
     */
    private FrameLayout itemParent;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Views cached for the old data are rebuilt on the next draw; itemHeight is kept.
            itemViews.clear();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemParent = new FrameLayout(context);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY runs opposite to the finger, so negating it makes moving down
                // positive, the same sign as scrollingOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with bounds close to the full int range, so it runs until
                // its speed decays or doScroll stops it at an end.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                mode = MODE_FLING;
                postInvalidateOnAnimation();
                return true;
            }
        });
        linePaint.setColor(getResources().getColor(R.color.lib_line));
        // The line is 1dp wide but never under 1px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
            // 新数据较少时当前项落到最后一项 (不通知)
            int count = viewAdapter.getItemsCount();
            // e.g. current 7 with 5 new items gives 4.
            if (count > 0 && currentItem >= count) {
                currentItem = count - 1;
            }
        }
        itemViews.clear();
        itemHeight = 0;
        // Any fling stops and the offset goes to zero, so the new data starts aligned.
        stopScrolling();
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (cyclic) {
                // Cyclic wrap: with count 5, -1 gives ((-1 % 5) + 5) % 5 = 4 and 7 gives 2; a
                // non-cyclic wheel ignores out-of-range indexes.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        stopScrolling();
        changeCurrentItem(index);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 去掉所有 OnWheelChangedListener (同一弹框再次显示时, 先去掉上次加的)
     */
    public void clearChangingListeners() {
        changingListeners.clear();
    }

    private void changeCurrentItem(int index) {
        // Setting the same index notifies no one.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The copy lets a listener add or remove listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        mode = MODE_NONE;
        scrollingOffset = 0;
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Needs a non-null adapter; callers check the item count first.
            view = viewAdapter.getItemView(index, itemParent);
            itemViews.put(index, view);
        }
        return view;
    }

    private int measureItem(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A positive height from the item's layout params is used exactly, and other heights leave
        // it free; width 0 also means unconstrained, used to find natural widths.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    private int getItemHeight() {
        // The row height comes from item 0 at its natural width, with 40dp as fallback when there
        // are no items or it measures 0; every row is drawn at this height.
        if (itemHeight == 0) {
            if (getItemsCount() > 0) {
                itemHeight = measureItem(getItemView(0), 0);
            }
            if (itemHeight == 0) {
                itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = 0;
        // With an exact width the item widths are not needed; otherwise the widest item sets the
        // width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            for (int i = 0; i < getItemsCount(); i++) {
                View view = getItemView(i);
                measureItem(view, 0);
                desiredWidth = Math.max(desiredWidth, view.getMeasuredWidth());
            }
        }
        desiredWidth += getPaddingLeft() + getPaddingRight();
        // e.g. 40px rows with visibleItems 2 make 5 rows, 200px plus padding; an exact height spec
        // overrides this through resolveSize.
        int desiredHeight = getItemHeight() * (visibleItems * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        int itemHeight = getItemHeight();
        // Top of the centre row; a 200px inner height with 40px rows puts it 80px below the top
        // padding.
        float centerTop = getPaddingTop() + (height - itemHeight) / 2f;
        // Rows drawn on each side: half the rows that fit plus 2 spare, covering rows shifted in
        // during a drag; 200/40/2+2 = 4.
        int rows = height / itemHeight / 2 + 2;

        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        for (int r = -rows; r <= rows; r++) {
            int index = currentItem + r;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(index);
            // A view is measured and laid out to the current width only when its size differs; its
            // layout height is always itemHeight.
            if (view.getMeasuredWidth() != width || view.getWidth() != width) {
                measureItem(view, width);
                view.layout(0, 0, width, itemHeight);
            }
            int itemSave = canvas.save();
            // Row r is drawn r row heights from the centre, shifted by the drag offset.
            canvas.translate(getPaddingLeft(), centerTop + r * itemHeight + scrollingOffset);
            view.draw(canvas);
            canvas.restoreToCount(itemSave);
        }
        canvas.restoreToCount(save);
        // 当前项上下两条线
        canvas.drawLine(getPaddingLeft(), centerTop, getPaddingLeft() + width, centerTop, linePaint);
        canvas.drawLine(getPaddingLeft(), centerTop + itemHeight, getPaddingLeft() + width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch halts any fling or settle, and the drag continues from the current
            // offset.
            scroller.forceFinished(true);
            mode = MODE_NONE;
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // When the up event starts a fling, onFling has already set MODE_FLING and the settle
        // waits until the fling ends in computeScroll; otherwise the wheel settles now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mode != MODE_FLING) {
            justify();
        }
        return true;
    }

    /**
     * 移动 delta 像素; 每移过一项的高度当前项变一次
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // steps counts whole rows passed, with integer division cutting toward zero; with 40px
        // rows an offset of 95 gives steps 2, pos two items earlier and 15px left. A positive
        // offset, content moving down, moves to earlier items.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // A non-cyclic wheel stops at the first or last item and counts only the steps it
            // could take, so the rest stays as overshoot for the check below.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved because listeners run inside changeCurrentItem; the remaining offset is computed
        // from this saved value.
        int offset = scrollingOffset;
        changeCurrentItem(pos);
        scrollingOffset = offset - steps * itemHeight;
        if (!cyclic) {
            // 两端不再继续移动
            if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
                // At the first item a downward offset, and at the last an upward one, is dropped,
                // and a fling is halted so it stops pushing.
                scrollingOffset = 0;
                if (mode == MODE_FLING) {
                    scroller.forceFinished(true);
                }
            }
        }
        invalidate();
    }

    /**
     * 松手后对齐到最近的一项
     */
    private void justify() {
        if (scrollingOffset == 0) {
            mode = MODE_NONE;
            return;
        }
        int itemHeight = getItemHeight();
        int distance;
        // Past half a row the wheel finishes the move onto the next row in that direction,
        // otherwise it goes back; with 40px rows, offset 25 gives 15, offset 15 gives -15 and
        // offset -30 gives -10.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            distance = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        lastScrollY = 0;
        // A 300ms animation from 0 to distance; computeScroll feeds its progress to doScroll.
        scroller.startScroll(0, 0, 0, distance, 300);
        mode = MODE_JUSTIFY;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called on every draw; nothing to do when no animation runs.
        if (mode == MODE_NONE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The Scroller gives absolute positions, so only the difference from the last frame is
            // applied.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidateOnAnimation();
        } else if (mode == MODE_FLING) {
            // A finished fling is followed by a settle onto the nearest row.
            justify();
        } else {
            mode = MODE_NONE;
            // After a settle, any offset still left starts another settle.
            if (scrollingOffset != 0) {
                justify();
            }
        }
    }
}

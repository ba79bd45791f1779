/*
 * Pager of week pages that opens on the middle page, the current week, and forwards WeekView date
 * taps and page changes to one OnCalendarClickListener. On a page change it looks up the new
 * page's WeekView in the adapter cache and reports that week's selected date along with the page
 * index.
 */
package net.belrobex.library.widget.calender.week;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;

/**
 * 类说明: 左右翻页的周日历; 初始为本周, 点击日期或翻页时回调 OnCalendarClickListener
 */
public class WeekCalendarView extends ViewPager implements WeekView.OnWeekClickListener {

    /**
     * 总页数, 本周在中间
     */
    private static final int WEEK_COUNT = 220;

    private OnCalendarClickListener onCalendarClickListener;
    private WeekAdapter weekAdapter;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekAdapter = new WeekAdapter(context, this, WEEK_COUNT);
        setAdapter(weekAdapter);
        // 220 / 2 = 110, so there are 110 earlier weeks and 109 later ones to swipe to.
        setCurrentItem(WEEK_COUNT / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position, true);
            }
        });
    }

    /**
     * If the page's view isn't cached yet it tries once more after 50 ms; when it is still missing
     * on the retry, no onPageChange is sent for that page.
     */
    private void pageSelected(final int position, boolean retry) {
        WeekView weekView = weekAdapter.getViews().get(position);
        if (weekView == null) {
            // 页面还没生成时稍后再取一次
            if (retry) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageSelected(position, false);
                    }
                }, 50);
            }
            return;
        }
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onPageChange(weekView.getSelectYear(), weekView.getSelectMonth(),
                    weekView.getSelectDay(), position);
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        if (onCalendarClickListener != null) {
            onCalendarClickListener.onClickDate(year, month, day);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不固定时默认 60dp
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Truncates rather than rounds, e.g. density 2.75 gives 165 px.
            int height = (int) (60 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    /**
     * 当前页的 WeekView, 还没生成时为 null
     */
    public WeekView getCurrentWeekView() {
        // Looks up the current pager index in the adapter's cache, which only holds pages the
        // pager hasn't destroyed.
        return weekAdapter.getViews().get(getCurrentItem());
    }

    public WeekAdapter getWeekAdapter() {
        return weekAdapter;
    }

    public SparseArray<WeekView> getWeekViews() {
        return weekAdapter.getViews();
    }
}

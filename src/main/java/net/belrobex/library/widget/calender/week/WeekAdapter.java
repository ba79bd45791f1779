/*
 * Supplies the week pages of the calendar pager: page weekCount / 2 is the week containing today,
 * and every other page lies that many weeks earlier or later. Pages are built by instanceWeekView,
 * cached in a SparseArray keyed by position and dropped from it when the pager destroys them, so
 * the cache holds only existing pages. Each WeekView reports date taps to the owning
 * WeekCalendarView.
 */
package net.belrobex.library.widget.calender.week;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.DateTime;

/**
 * 类说明: 周日历的页; 第 weekCount / 2 页是本周, 每页一个 WeekView
 */
public class WeekAdapter extends PagerAdapter {

    private final SparseArray<WeekView> weekViews = new SparseArray<>();
    private final Context context;
    private final WeekCalendarView calendarView;
    private final DateTime startDate;
    private final int weekCount;

    public WeekAdapter(Context context, WeekCalendarView calendarView, int weekCount) {
        this.context = context;
        this.calendarView = calendarView;
        this.weekCount = weekCount;
        // 本周的周日
        this.startDate = CalendarUtils.getWeekStart(DateTime.now().toLocalDate()).toDateTimeAtStartOfDay();
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page built ahead through instanceWeekView is reused instead of being created twice.
        WeekView weekView = weekViews.get(position);
        if (weekView == null) {
            weekView = instanceWeekView(position);
        }
        container.addView(weekView);
        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Keeps getViews limited to live pages; a destroyed position is rebuilt when needed again.
        weekViews.remove(position);
    }

    /**
     * 生成第 position 页的 WeekView (尚未加到 ViewPager)
     */
    public WeekView instanceWeekView(int position) {
        // With weekCount 220, page 110 is this week, 109 the week before and 111 the week after.
        WeekView weekView = new WeekView(context, startDate.plusWeeks(position - weekCount / 2));
        weekView.setId(position);
        weekView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        weekView.setOnWeekClickListener(calendarView);
        weekViews.put(position, weekView);
        return weekView;
    }

    public SparseArray<WeekView> getViews() {
        return weekViews;
    }
}

/*
 * Draws one calendar week as seven columns from Sunday to Saturday, a weekday label above each day
 * number, and lets a tap pick a day. The selection is kept as year, zero-based month and day;
 * onDraw compares each column's date with it to draw a filled circle, and a tap sets it through
 * clickThisWeek, which redraws and notifies the listener. The constructor selects today when today
 * falls in this week, and the Sunday otherwise.
 */
package net.belrobex.library.widget.calender.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.minevex.teacher.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * 类说明: 周日历的一页 (周日到周六); 点击某天选中并回调, month 从 0 开始
 */
public class WeekView extends View {

    /**
     * Index 0 is Sunday, matching column 0 and startDate.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private DateTime startDate;
    private DateTime endDate;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private OnWeekClickListener onWeekClickListener;

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;

    interface OnWeekClickListener {
        void onClickDate(int year, int month, int day);
    }

    /**
     * @param startDate 这一周的周日
     */
    public WeekView(Context context, DateTime startDate) {
        super(context);
        // Dropping the time of day makes plusDays land on midnight of each date.
        this.startDate = startDate.withTimeAtStartOfDay();
        this.endDate = this.startDate.plusDays(6);
        // Movement smaller than this between down and up still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 本周默认选中今天, 其他周选中周日
        LocalDate today = LocalDate.now();
        LocalDate select = this.startDate.toLocalDate();
        // Inclusive test: today counts when it is neither before the Sunday nor after the
        // Saturday.
        if (!today.isBefore(select) && !today.isAfter(this.endDate.toLocalDate())) {
            select = today;
        }
        // Joda months run 1 to 12, so one is subtracted to keep the month zero-based.
        setSelectYearMonth(select.getYear(), select.getMonthOfYear() - 1, select.getDayOfMonth());

        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        weekPaint.setTextSize(12 * sp);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(getResources().getColor(R.color.lib_text_gray));
        dayPaint.setTextSize(15 * sp);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(getResources().getColor(R.color.lib_theme));
    }

    void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.onWeekClickListener = onWeekClickListener;
    }

    /**
     * 设置选中的日期 (不回调), 之后调用 invalidate 重绘
     */
    public void setSelectYearMonth(int year, int month, int day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
    }

    /**
     * 选中这一周的某天并回调点击
     */
    public void clickThisWeek(int year, int month, int day) {
        setSelectYearMonth(year, month, day);
        invalidate();
        if (onWeekClickListener != null) {
            onWeekClickListener.onClickDate(year, month, day);
        }
    }

    /**
     * 这一周的周日 0 点
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * 这一周的周六 0 点
     */
    public DateTime getEndDate() {
        return endDate;
    }

    public int getSelectYear() {
        return selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectDay() {
        return selectDay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float columnWidth = getWidth() / 7f;
        float height = getHeight();
        LocalDate today = LocalDate.now();
        // Subtracting half of ascent plus descent puts the label's vertical centre at 30% of the
        // height; the day numbers are centred the same way at 68%.
        float weekY = height * 0.3f - (weekPaint.ascent() + weekPaint.descent()) / 2f;
        float dayCenterY = height * 0.68f;
        float dayY = dayCenterY - (dayPaint.ascent() + dayPaint.descent()) / 2f;
        // E.g. width 700 and height 120 give columns of 100, so the radius is min(100, 60) * 0.4 =
        // 24.
        float radius = Math.min(columnWidth, height * 0.5f) * 0.4f;
        for (int i = 0; i < 7; i++) {
            LocalDate date = startDate.plusDays(i).toLocalDate();
            float cx = columnWidth * i + columnWidth / 2f;
            canvas.drawText(WEEK_NAMES[i], cx, weekY, weekPaint);
            boolean selected = date.getYear() == selectYear && date.getMonthOfYear() - 1 == selectMonth
                    && date.getDayOfMonth() == selectDay;
            // Selection wins over today: a selected day is white on the circle, an unselected
            // today uses the theme colour and other days the dark text colour. The colour is set
            // per column because dayPaint is shared.
            if (selected) {
                canvas.drawCircle(cx, dayCenterY, radius, circlePaint);
                dayPaint.setColor(getResources().getColor(R.color.lib_white));
            } else if (date.equals(today)) {
                dayPaint.setColor(getResources().getColor(R.color.lib_theme));
            } else {
                dayPaint.setColor(getResources().getColor(R.color.lib_text_dark));
            }
            canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, dayY, dayPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true for the down claims the gesture so the up event reaches this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger moved less than touchSlop on both axes;
                // longer moves are left for swiping.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    // E.g. width 700 and x 350 give column 3, Wednesday.
                    int column = (int) (event.getX() / (getWidth() / 7f));
                    // Clamps touches at the very edge, e.g. x equal to the width would give column
                    // 7.
                    column = Math.max(0, Math.min(6, column));
                    DateTime date = startDate.plusDays(column);
                    clickThisWeek(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
                    // Lets accessibility and any click listener see the tap after the date
                    // callback.
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}

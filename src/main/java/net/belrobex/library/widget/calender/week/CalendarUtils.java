package net.belrobex.library.widget.calender.week;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * 类说明: 周日历的日期计算; 每周从周日开始, month 从 0 开始
 */
public class CalendarUtils {

    /**
     * 从 last 所在的周到 (year, month, day) 所在的周相差几周; 后者更早时为负数
     */
    public static int getWeeksAgo(int lastYear, int lastMonth, int lastDay, int year, int month, int day) {
        LocalDate lastStart = getWeekStart(new LocalDate(lastYear, lastMonth + 1, lastDay));
        LocalDate start = getWeekStart(new LocalDate(year, month + 1, day));
        return Days.daysBetween(lastStart, start).getDays() / 7;
    }

    /**
     * date 所在周的周日
     */
    static LocalDate getWeekStart(LocalDate date) {
        // joda 的 dayOfWeek: 周一为 1, 周日为 7
        return date.minusDays(date.getDayOfWeek() % 7);
    }
}

/*
 * Formats, parses and compares dates and times held as strings in fixed patterns, using
 * Locale.CHINA and the device's default time zone. Most string methods go through parse, which
 * turns empty or bad input into null, and each then maps that null to "", 0, false or the input
 * itself. Day shifts use Calendar.add, day counts use daysBetween, and the two week methods share
 * weekCalendar's Monday-start, four-day-minimum rules.
 */
package net.belrobex.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类说明: 日期与时间; 日期时间为 yyyy-MM-dd HH:mm:ss, 日期为 yyyy-MM-dd, 时间为 HH:mm
 */
public class TimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Milliseconds in one day, 86,400,000; the long factors keep the product out of int
     * arithmetic.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String pattern) {
        // Makes a new formatter on every call, so no SimpleDateFormat instance is shared between
        // threads; Locale.CHINA makes "a" print 上午 or 下午.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 按 pattern 解析 (只读开头能匹配的部分); 解析不了时为 null
     */
    private static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed and text after the pattern is ignored. The default
            // lenient mode rolls out-of-range fields over, so month 13 becomes January of the next
            // year.
            return format(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getDate() {
        return format(DATE).format(new Date());
    }

    /**
     * 现在, yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return format(DATE_TIME).format(new Date());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成 Date; 解析不了时为 null
     */
    public static Date getDateTime(String dateTime) {
        return parse(dateTime, DATE_TIME);
    }

    /**
     * 今年, yyyy
     */
    public static String getYear() {
        return format("yyyy").format(new Date());
    }

    /**
     * 本月, 两位 MM
     */
    public static String getMonth() {
        return format("MM").format(new Date());
    }

    /**
     * 今天是几号, 两位 dd
     */
    public static String getDay() {
        return format("dd").format(new Date());
    }

    public static int getYearNumber() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 本月, 1-12
     */
    public static int getMonthNumber() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1-12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 日期 (yyyy-MM-dd...) 的年份 yyyy; 解析不了时为 ""
     */
    public static String getYear(String date) {
        return formatDate(date, DATE, "yyyy");
    }

    /**
     * 今天星期几
     */
    public static String getWeek() {
        // Sunday gives index 0 and Saturday index 6.
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * yyyy-MM-dd 是星期几; 解析不了时为 ""
     */
    public static String getWeek(String date) {
        Date d = parse(date, DATE);
        return d == null ? "" : WEEKS[calendar(d).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatDate(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * 按 pattern 解析成 Date; 解析不了时为 null
     */
    public static Date formatDate(String date, String pattern) {
        return parse(date, pattern);
    }

    /**
     * 把 fromPattern 的 date 转成 toPattern; 解析不了时为 ""
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        return d == null ? "" : format(toPattern).format(d);
    }

    /**
     * 日期时间的日期部分, yyyy-MM-dd; 解析不了时为 ""
     */
    public static String formatDate(String dateTime) {
        // Works because parse ignores the time after the date part; a plain date passes through
        // unchanged.
        return formatDate(dateTime, DATE, DATE);
    }

    /**
     * date 的前一天, yyyy-MM-dd
     */
    public static String getYesterday(Date date) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(DATE).format(calendar.getTime());
    }

    /**
     * 日期时间显示到分钟, yyyy-MM-dd HH:mm
     */
    public static String getDateAndTime(String dateTime) {
        return formatDate(dateTime, DATE_TIME, "yyyy-MM-dd HH:mm");
    }

    /**
     * 日期时间的月日, MM月dd日
     */
    public static String getMDTime(String dateTime) {
        // Parsed with the date pattern only, so any time part is ignored; month 3 day 5 gives
        // "03月05日".
        return formatDate(dateTime, DATE, "MM月dd日");
    }

    /**
     * 日期时间的时分, HH:mm; 解析不了时为 ""
     */
    public static String getTime(String dateTime) {
        // Needs the full date and time, so a bare date fails to parse and gives "".
        return formatDate(dateTime, DATE_TIME, "HH:mm");
    }

    /**
     * HH:mm 显示成 上午/下午 hh:mm; 空时为 ""
     */
    public static String getPmTime(String time) {
        // Example: "14:30" gives "下午 02:30"; empty or unparseable input gives "".
        return formatDate(time, "HH:mm", "a hh:mm");
    }

    /**
     * HH:mm 的小时; 空或解析不了时为 0
     */
    public static int getTimeHour(String time) {
        Date d = parse(time, "HH:mm");
        // Example: "09:05" gives 9.
        return d == null ? 0 : calendar(d).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * HH:mm 的分钟; 空或解析不了时为 0
     */
    public static int getTimeMinute(String time) {
        Date d = parse(time, "HH:mm");
        return d == null ? 0 : calendar(d).get(Calendar.MINUTE);
    }

    /**
     * 现在是否在 开始 - 结束 之间 (含开始, 不含结束); 结束早于开始时跨过零点, 如 23:00 - 08:00
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, 0 to 1439.
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        // Same-day range, start ≤ now < end, so equal start and end is false at every moment.
        if (start <= end) {
            return current >= start && current < end;
        }
        // The range crosses midnight. For 23:00-08:00, start is 1380 and end is 480: at 02:00
        // current is 120 < 480, so true; at 12:00 current is 720, so false.
        return current >= start || current < end;
    }

    /**
     * yyyy-M 的年份
     */
    public static int getDateYear(String date) {
        // No validation here: null throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(date.trim().split("-")[0]);
    }

    /**
     * yyyy-M 的月份 (1-12)
     */
    public static int getDateMonth(String date) {
        // Text with no "-" throws ArrayIndexOutOfBoundsException; a "yyyy-M" string with month 3
        // gives 3.
        return Integer.parseInt(date.trim().split("-")[1]);
    }

    /**
     * yyyy-MM-dd 的前一天
     */
    public static String getSpecifiedDayBefore(String date) {
        return addDays(date, -1);
    }

    /**
     * yyyy-MM-dd 的后一天
     */
    public static String getSpecifiedDayAfter(String date) {
        return addDays(date, 1);
    }

    private static String addDays(String date, int days) {
        Date d = parse(date, DATE);
        if (d == null) {
            // Unparseable input comes back unchanged rather than as "".
            return date;
        }
        Calendar calendar = calendar(d);
        // Calendar carries over into months and years, so the last day of a month moves to the
        // first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE).format(calendar.getTime());
    }

    /**
     * 开始到结束共几天 (两头都算), 如 3 日到 5 日为 3 天; 解析不了时为 0
     */
    public static int getAllDay(String startDate, String endDate) {
        Date start = parse(startDate, DATE);
        Date end = parse(endDate, DATE);
        if (start == null || end == null) {
            return 0;
        }
        // The +1 counts both ends: start day 3 and end day 5 give 5 - 3 + 1 = 3. An end before the
        // start gives zero or a negative count.
        return daysBetween(start, end) + 1;
    }

    /**
     * 结束日期不早于开始日期
     */
    public static boolean isGreaterData(String startDate, String endDate) {
        Date start = parse(startDate, DATE);
        Date end = parse(endDate, DATE);
        // Equal dates count as true.
        return start != null && end != null && daysBetween(start, end) >= 0;
    }

    /**
     * 日期是今天或以后
     */
    public static boolean isBeAndGtToDay(String date) {
        Date d = parse(date, DATE);
        // Today is cut to its date through getDate and parse, so the test is by calendar day.
        return d != null && daysBetween(parse(getDate(), DATE), d) >= 0;
    }

    /**
     * 两个日期 (当天零点) 相差的天数, 按日历日计, 不受夏令时影响
     */
    private static int daysBetween(Date start, Date end) {
        Calendar s = calendar(start);
        Calendar e = calendar(end);
        // Adding the zone and DST offsets turns UTC millis into local millis before dividing, so
        // each local midnight lands on a whole day number and a 23- or 25-hour day still counts as
        // one.
        long startDay = (s.getTimeInMillis() + s.get(Calendar.ZONE_OFFSET) + s.get(Calendar.DST_OFFSET)) / DAY;
        long endDay = (e.getTimeInMillis() + e.get(Calendar.ZONE_OFFSET) + e.get(Calendar.DST_OFFSET)) / DAY;
        // Positive when end is later: local day numbers 100 and 103 give 3.
        return (int) (endDay - startDay);
    }

    /**
     * 生日 (yyyy-MM-dd) 是否在本月
     */
    public static boolean isCurrentMonth(String birthday) {
        Date d = parse(birthday, DATE);
        // Compares the month only, so a birthday in any year matches.
        return d != null && calendar(d).get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 生日的显示, 如 3月5日生日
     */
    public static String getBirthday(String birthday) {
        // M and d print with no leading zeros, so month 3 day 5 gives "3月5日生日".
        String date = formatDate(birthday, DATE, "M月d日");
        return TextUtils.isEmpty(date) ? "" : date + "生日";
    }

    /**
     * 一年有几周 (周一为一周的开始, 与 getWeekInfo 一致)
     */
    public static int getMaxWeekNumOfYear(int year) {
        Calendar calendar = weekCalendar();
        // Setting a mid-year day ties WEEK_OF_YEAR to that year, so getActualMaximum returns its
        // 52 or 53 weeks.
        calendar.set(year, Calendar.JULY, 1, 0, 0, 0);
        return calendar.getActualMaximum(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 第 week 周的说明, 如 第1周(01.01-01.07)
     */
    public static String getWeekInfo(int year, int week) {
        Calendar calendar = weekCalendar();
        // Clearing first keeps the current time's fields out of the week-based resolution.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        // With year, week and weekday set, Calendar resolves to the Monday of that week, which for
        // week 1 can fall in the previous December.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String start = format("MM.dd").format(calendar.getTime());
        // Sunday is six days after that Monday, and the month and year roll over as needed.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String end = format("MM.dd").format(calendar.getTime());
        return "第" + week + "周(" + start + "-" + end + ")";
    }

    private static Calendar weekCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // A Monday start with at least four days in week 1 is the ISO 8601 week rule, under which
        // week 1 is the week holding the year's first Thursday.
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar;
    }
}

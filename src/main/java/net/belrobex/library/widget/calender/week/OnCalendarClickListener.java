package net.belrobex.library.widget.calender.week;

/**
 * 类说明: 周日历的回调; month 从 0 开始
 */
public interface OnCalendarClickListener {

    /**
     * 点击某一天
     */
    void onClickDate(int year, int month, int day);

    /**
     * 翻到另一周; 参数为该周选中的日期, curPos 为该周的页码
     */
    void onPageChange(int year, int month, int day, int curPos);
}

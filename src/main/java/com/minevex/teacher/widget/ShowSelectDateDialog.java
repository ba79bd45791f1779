/*
 * Shows a modal wheel picker for a date, built once in the constructor and set up again by each
 * show call: a year-month-day picker, a year-month picker with the day wheel hidden, and a
 * year-month-day picker whose lists stop at the current date. Each show call parses the starting
 * date into newYear, newMonth and newDay, builds CodeItem lists for the wheels, positions each
 * wheel, then attaches change listeners that rebuild the lower wheels' adapters and rewrite those
 * three fields. Confirm turns the fields into a string with month and day zero-padded for the
 * OnSelectDateListener and then dismisses; cancel only dismisses. The list builders getYear,
 * getMonth and getDay also read the isShowAll and newYear fields, so the order in which a show
 * call assigns fields and builds lists matters.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.wheel.ArrayWheelAdapter;
import net.belrobex.library.widget.wheel.CodeItem;
import net.belrobex.library.widget.wheel.OnWheelChangedListener;
import net.belrobex.library.widget.wheel.WheelView;

/**
 * Keeps one inflated layout of three wheels for its lifetime; the adapter fields are replaced on
 * each show call and on wheel changes, and the listeners read those fields when they run, so they
 * act on whichever adapter is set at that moment.
 */
public class ShowSelectDateDialog extends Dialog {

    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;
    private TextView btnCancel, btnConfirm;
    /**
     * Replaced rather than edited when a list must change; the listeners look items up in these
     * fields by wheel index.
     */
    private ArrayWheelAdapter yearDataAdapter;
    private ArrayWheelAdapter dayDataAdapter;
    private ArrayWheelAdapter monthDataAdapter;

    /**
     * Wheel indices of the current selection; being fields, their values carry over from one show
     * call to the next on the same dialog.
     */
    private int selectYearPosition = 0;
    private int selectMonthPosition = 0;
    private int selectDayPosition = 0;

    private Context mContext;
    private Context context;
    /**
     * The date reported on confirm as plain numbers, month 1 to 12 and day 1 to 31; zero-padding
     * is added only when the result string is built.
     */
    private int newYear = 0;
    private int newMonth = 0;
    private int newDay = 0;

    /**
     * When true, getYear lists the wide 50-year range and getMonth and getDay drop their
     * current-date cap; only showSelectAllDate assigns it.
     */
    private boolean isShowAll = false;

    /**
     * Builds the view at once so every show method can reach the wheels; the stored context feeds
     * the inflater and every adapter.
     */
    public ShowSelectDateDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout parameters come from the addContentView call
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.common_select_date, null);
        wheelYear = (WheelView) view.findViewById(R.id.wheelYear);
        wheelMonth = (WheelView) view.findViewById(R.id.wheelMonth);
        wheelDay = (WheelView) view.findViewById(R.id.wheelDay);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Must run before addContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window's own background so only the drawing of the inflated layout shows.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 年月日选择器
     *
     * @param date
     * @param onSelectDateListener
     */
    public void showSelectAllDate(String date, boolean isShow, final OnSelectDateListener onSelectDateListener) {
        // Assigned first because getYear, getMonth and getDay read it while building the lists
        // below.
        this.isShowAll = isShow;
        wheelDay.setVisibility(View.VISIBLE);
        // Each part is taken by reformatting the yyyy-MM-dd date down to one field and parsing it
        // as an int, so a month written 07 becomes 7.
        int year = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "yyyy"));
        int month = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "MM"));
        int day = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "dd"));
        // Seeded from the passed date so that confirm without touching a wheel reports that date;
        // getMonth reads newYear, so this assignment comes before the adapters are built.
        newYear = year;
        newMonth = month;
        newDay = day;
        // A dialog shown again drops the listeners of its last showing before its wheels move.
        wheelYear.clearChangingListeners();
        wheelMonth.clearChangingListeners();
        wheelDay.clearChangingListeners();
        wheelYear.setCyclic(false);
        wheelYear.setVisibleItems(1);
        wheelMonth.setCyclic(false);
        wheelMonth.setVisibleItems(2);
        wheelDay.setCyclic(false);
        wheelDay.setVisibleItems(2);
        yearDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getYear(year), R.layout.common_wheel_item, R.id.tvTitle);
        wheelYear.setViewAdapter(yearDataAdapter);
        // Picks the index whose title equals the passed year; if no title matches,
        // selectYearPosition keeps the value it held before.
        for (int j = 0; j < yearDataAdapter.getItemsCount(); j++) {
            if (String.valueOf(year).equals(yearDataAdapter.getItemText(j).getTitle())) {
                selectYearPosition = j;
            }
        }
        wheelYear.setCurrentItem(selectYearPosition);
        monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getMonth(month), R.layout.common_wheel_item, R.id.tvTitle);
        wheelMonth.setViewAdapter(monthDataAdapter);
        // getMonth lists months from 1 upward starting at index 0, so month m sits at index m - 1,
        // e.g. month 7 at index 6.
        selectMonthPosition = month - 1;
        wheelMonth.setCurrentItem(selectMonthPosition);

        dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getDay(year, month, day), R.layout.common_wheel_item, R.id.tvTitle);
        wheelDay.setViewAdapter(dayDataAdapter);
        // Same mapping as months: day d sits at index d - 1.
        selectDayPosition = day - 1;
        wheelDay.setCurrentItem(selectDayPosition);

        // On a year change the new item's choose flag becomes 1 and the old one's 0, then the
        // month and day wheels go back to index 0 and both lists are rebuilt for the new year.
        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem yearCodeItem = yearDataAdapter.getItemText(newValue);
                yearCodeItem.setChooseStatus(1);
                CodeItem oldYearCodeItem = yearDataAdapter.getItemText(oldValue);
                oldYearCodeItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                wheelMonth.setCurrentItem(0);
                wheelDay.setCurrentItem(0);
                // Taken from the item's title, because the index alone does not give the year.
                newYear = Integer.valueOf(yearDataAdapter.getItemText(
                        selectYearPosition).getTitle());
                // getMonth(1) flags month 1; when isShowAll is false it reads the newYear just
                // assigned, capping the list at the current month for the current year.
                monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getMonth(1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelMonth.setViewAdapter(monthDataAdapter);

                // Built from newYear and whatever newMonth holds at this point, with day 1
                // flagged.
                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getDay(newYear, newMonth, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);
                dayDataAdapter.notifyDataChangedEvent();
            }
        });
        // Parses the chosen month back from its title, then returns the day wheel to index 0 and
        // rebuilds the day list for that month, e.g. a February in a leap year gives 29 entries.
        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMonthPosition = newValue;
                CodeItem monthCodeItem = monthDataAdapter.getItemText(newValue);
                monthCodeItem.setChooseStatus(1);
                CodeItem oldMonthCodeItem = monthDataAdapter.getItemText(oldValue);
                oldMonthCodeItem.setChooseStatus(0);
                monthDataAdapter.notifyDataChangedEvent();
                newMonth = Integer.valueOf(monthDataAdapter.getItemText(
                        selectMonthPosition).getTitle());
                wheelDay.setCurrentItem(0);

                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getDay(newYear, newMonth, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);

            }
        });
        // Only records the day; no other wheel's list depends on it.
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectDayPosition = newValue;
                CodeItem dayCodeItem = dayDataAdapter.getItemText(newValue);
                dayCodeItem.setChooseStatus(1);
                CodeItem oldDayCodeItem = dayDataAdapter.getItemText(oldValue);
                oldDayCodeItem.setChooseStatus(0);
                dayDataAdapter.notifyDataChangedEvent();
                newDay = Integer.valueOf(dayDataAdapter.getItemText(
                        selectDayPosition).getTitle());
            }
        });
        // Replaced on each show call, so it reports in this mode's format; month and day below 10
        // get a leading zero, e.g. year Y, month 3, day 7 gives Y-03-07.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(newYear + "-"
                            + (newMonth < 10 ? "0" + newMonth : newMonth) + "-"
                            + (newDay < 10 ? "0" + newDay : newDay));
                }
                dismiss();
            }
        });
        // With this off, the back key cannot close the dialog.
        setCancelable(false);
        this.show();
    }

    /**
     * 年月日选择器
     *
     * @param date
     * @param onSelectDateListener
     */
    public void showSelectAllDate(String date,
                                  final OnSelectDateListener onSelectDateListener) {
        // Passes false, so the year wheel lists the last six years and the month and day lists
        // take the current-date cap described in getMonth and getDay.
        showSelectAllDate(date, false, onSelectDateListener);
    }

    /**
     * 年月选择器
     *
     * @param date
     * @param onSelectDateListener
     */
    public void showSelectDate(String date,
                               final OnSelectDateListener onSelectDateListener) {
        // The day wheel is hidden, and this mode's confirm does not report newDay.
        wheelDay.setVisibility(View.GONE);
        // Year and month come from TimeUtils helpers here, not from the yyyy-MM-dd reformatting
        // used by the other two modes.
        int year = TimeUtils.getDateYear(date);
        int month = TimeUtils.getDateMonth(date);
        newYear = year;
        newMonth = month;
        // A dialog shown again drops the listeners of its last showing before its wheels move.
        wheelYear.clearChangingListeners();
        wheelMonth.clearChangingListeners();
        wheelDay.clearChangingListeners();
        wheelYear.setCyclic(false);
        wheelYear.setVisibleItems(1);
        wheelMonth.setCyclic(false);
        wheelMonth.setVisibleItems(2);
        // getYear and getMonth read isShowAll as the last showSelectAllDate call left it, false on
        // a new dialog.
        yearDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getYear(year), R.layout.common_wheel_item, R.id.tvTitle);
        wheelYear.setViewAdapter(yearDataAdapter);
        // Opens on the passed year, the year that confirm reports. When isShowAll is false,
        // getYear lists years oldest first, so a year not listed opens on the last index, the
        // current year.
        selectYearPosition = yearDataAdapter.getItemsCount() - 1;
        for (int j = 0; j < yearDataAdapter.getItemsCount(); j++) {
            if (String.valueOf(year).equals(yearDataAdapter.getItemText(j).getTitle())) {
                selectYearPosition = j;
            }
        }
        wheelYear.setCurrentItem(selectYearPosition);
        monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getMonth(month), R.layout.common_wheel_item, R.id.tvTitle);
        wheelMonth.setViewAdapter(monthDataAdapter);
        selectMonthPosition = month - 1;
        wheelMonth.setCurrentItem(selectMonthPosition);

        // Resets the month wheel and rebuilds its list, flagging the month first passed to this
        // method rather than month 1; this listener does not assign newMonth itself.
        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem yearCodeItem = yearDataAdapter.getItemText(newValue);
                yearCodeItem.setChooseStatus(1);
                CodeItem oldYearCodeItem = yearDataAdapter.getItemText(oldValue);
                oldYearCodeItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                wheelMonth.setCurrentItem(0);
                newYear = Integer.valueOf(yearDataAdapter.getItemText(
                        selectYearPosition).getTitle());
                // getMonth reads the newYear assigned just above to decide its cap.
                monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getMonth(month), R.layout.common_wheel_item, R.id.tvTitle);
                wheelMonth.setViewAdapter(monthDataAdapter);
            }
        });
        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMonthPosition = newValue;
                CodeItem monthCodeItem = monthDataAdapter.getItemText(newValue);
                monthCodeItem.setChooseStatus(1);
                CodeItem oldMonthCodeItem = monthDataAdapter.getItemText(oldValue);
                oldMonthCodeItem.setChooseStatus(0);
                monthDataAdapter.notifyDataChangedEvent();
                newMonth = Integer.valueOf(monthDataAdapter.getItemText(
                        selectMonthPosition).getTitle());
            }
        });
        // Reports year and month only, as yyyy-MM with the month padded to two digits.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(newYear + "-"
                            + (newMonth < 10 ? "0" + newMonth : newMonth));
                }
                dismiss();
            }
        });
        setCancelable(false);
        this.show();
    }

    /**
     * 需要当前日期到之前的时间
     *
     * @param date
     * @param onSelectDateListener
     */
    public void showMaxCurrentDate(String date, final OnSelectDateListener onSelectDateListener) {
        wheelDay.setVisibility(View.VISIBLE);
        int year = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "yyyy"));
        int month = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "MM"));
        int day = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd",
                "dd"));
        // Seeded so that confirm with no wheel moved reports the passed date.
        newYear = year;
        newMonth = month;
        newDay = day;
        // A dialog shown again drops the listeners of its last showing before its wheels move.
        wheelYear.clearChangingListeners();
        wheelMonth.clearChangingListeners();
        wheelDay.clearChangingListeners();
        wheelYear.setCyclic(false);
        wheelYear.setVisibleItems(1);
        wheelMonth.setCyclic(false);
        wheelMonth.setVisibleItems(2);
        wheelDay.setCyclic(false);
        wheelDay.setVisibleItems(2);
        // getCurrentYears lists the last six years, oldest first, whatever isShowAll holds.
        yearDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getCurrentYears(year), R.layout.common_wheel_item, R.id.tvTitle);
        wheelYear.setViewAdapter(yearDataAdapter);
        for (int j = 0; j < yearDataAdapter.getItemsCount(); j++) {
            if (String.valueOf(year).equals(yearDataAdapter.getItemText(j).getTitle())) {
                selectYearPosition = j;
            }
        }
        wheelYear.setCurrentItem(selectYearPosition);
        // Capped at the current month when year is the current year, so no later month can be
        // chosen.
        monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getCurrentMonths(year, month), R.layout.common_wheel_item, R.id.tvTitle);
        wheelMonth.setViewAdapter(monthDataAdapter);
        selectMonthPosition = month - 1;
        wheelMonth.setCurrentItem(selectMonthPosition);

        // Capped at the current day when year and month are the current ones.
        dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                getCurrentDays(year, month, day), R.layout.common_wheel_item, R.id.tvTitle);
        wheelDay.setViewAdapter(dayDataAdapter);
        selectDayPosition = day - 1;
        wheelDay.setCurrentItem(selectDayPosition);

        // Same flow as the year listener of showSelectAllDate, but every rebuilt list goes through
        // the capped builders.
        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem yearCodeItem = yearDataAdapter.getItemText(newValue);
                yearCodeItem.setChooseStatus(1);
                CodeItem oldYearCodeItem = yearDataAdapter.getItemText(oldValue);
                oldYearCodeItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                wheelMonth.setCurrentItem(0);
                wheelDay.setCurrentItem(0);
                newYear = Integer.valueOf(yearDataAdapter.getItemText(
                        selectYearPosition).getTitle());
                // Flags month 1 and passes newYear, so choosing the current year shortens the
                // month list to the current month.
                monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getCurrentMonths(newYear, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelMonth.setViewAdapter(monthDataAdapter);

                // Built from newYear and whatever newMonth holds at this point, with day 1
                // flagged.
                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getCurrentDays(newYear, newMonth, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);
                dayDataAdapter.notifyDataChangedEvent();
            }
        });
        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMonthPosition = newValue;
                CodeItem monthCodeItem = monthDataAdapter.getItemText(newValue);
                monthCodeItem.setChooseStatus(1);
                CodeItem oldMonthCodeItem = monthDataAdapter.getItemText(oldValue);
                oldMonthCodeItem.setChooseStatus(0);
                monthDataAdapter.notifyDataChangedEvent();
                newMonth = Integer.valueOf(monthDataAdapter.getItemText(
                        selectMonthPosition).getTitle());
                wheelDay.setCurrentItem(0);

                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context,
                        getCurrentDays(newYear, newMonth, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);

            }
        });
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectDayPosition = newValue;
                CodeItem dayCodeItem = dayDataAdapter.getItemText(newValue);
                dayCodeItem.setChooseStatus(1);
                CodeItem oldDayCodeItem = dayDataAdapter.getItemText(oldValue);
                oldDayCodeItem.setChooseStatus(0);
                dayDataAdapter.notifyDataChangedEvent();
                newDay = Integer.valueOf(dayDataAdapter.getItemText(
                        selectDayPosition).getTitle());
            }
        });
        // Same yyyy-MM-dd format as showSelectAllDate, with month and day padded below 10.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(newYear + "-"
                            + (newMonth < 10 ? "0" + newMonth : newMonth) + "-"
                            + (newDay < 10 ? "0" + newDay : newDay));
                }
                dismiss();
            }
        });
        setCancelable(false);
        this.show();
    }

    /**
     * 获取年份
     *
     * @return
     */
    private List<CodeItem> getYear(int selectYear) {
        List<CodeItem> yearList = new ArrayList<>();
        if (isShowAll) {
            // With isShowAll, 50 years around the current year Y: i = 0 gives Y - 25 and i = 49
            // gives Y + 24.
            for (int i = 0; i < 50; i++) {
                int year = Integer.valueOf(TimeUtils.getYear()) - (25 - i);
                CodeItem codeItem = new CodeItem();
                // Only the item equal to selectYear gets choose flag 1; the change listeners later
                // move this flag as the wheel turns.
                if (selectYear == year) {
                    codeItem.setChooseStatus(1);
                } else {
                    codeItem.setChooseStatus(0);
                }
                codeItem.setTitle(String.valueOf(year));
                yearList.add(codeItem);
            }
        } else {
            // Otherwise six years from Y - 5 up to Y, oldest first, so the current year is the
            // last index.
            for (int i = 5; i >= 0; i--) {
                int year = Integer.valueOf(TimeUtils.getYear()) - i;
                CodeItem codeItem = new CodeItem();
                if (selectYear == year) {
                    codeItem.setChooseStatus(1);
                } else {
                    codeItem.setChooseStatus(0);
                }
                codeItem.setTitle(String.valueOf(year));
                yearList.add(codeItem);
            }
        }
        return yearList;
    }

    /**
     * 获取至现在为止的年份
     *
     * @param selectYear
     * @return
     */
    private List<CodeItem> getCurrentYears(int selectYear) {
        List<CodeItem> yearList = new ArrayList<>();
        int currentYear = Integer.valueOf(TimeUtils.getYear());
        // Same six-year list as getYear without isShowAll, but never widened.
        for (int i = 5; i >= 0; i--) {
            CodeItem codeItem = new CodeItem();
            int year = currentYear - i;
            if (selectYear == year) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(year));
            yearList.add(codeItem);
        }
        return yearList;
    }

    /**
     * 至现在为止的月份
     *
     * @param selectYear
     * @param selectMonth
     * @return
     */
    private List<CodeItem> getCurrentMonths(int selectYear, int selectMonth) {
        List<CodeItem> monthList = new ArrayList<>();
        int maxMonth = 0;
        // Only the current year is capped: if the current month is 5 the list holds 1 to 5, and
        // any other year holds 1 to 12.
        if (selectYear == Integer.valueOf(TimeUtils.getYear())) {
            maxMonth = Integer.valueOf(TimeUtils.getMonth());
        } else {
            maxMonth = 12;
        }
        for (int i = 1; i <= maxMonth; i++) {
            CodeItem codeItem = new CodeItem();
            if (selectMonth == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            // Titles are unpadded numbers, which the listeners parse back with Integer.valueOf.
            codeItem.setTitle(String.valueOf(i));
            monthList.add(codeItem);
        }
        return monthList;
    }

    /**
     * 至现在为止的日期
     *
     * @param selectYear
     * @param selectMonth
     * @param selectDay
     * @return
     */
    private List<CodeItem> getCurrentDays(int selectYear, int selectMonth, int selectDay) {
        List<CodeItem> dayList = new ArrayList<>();
        int maxDay = 0;
        // Today's day is the cap only in the current year and month; any other month gets its real
        // length from getMonthMaxDay, e.g. April gives 30.
        if (selectYear == TimeUtils.getYearNumber() && selectMonth == TimeUtils.getMonthNumber()) {
            maxDay = Integer.parseInt(TimeUtils.getDay());
        } else {
            // The month is padded to two digits to fit the yyyy-MM pattern that getMonthMaxDay
            // parses.
            maxDay = getMonthMaxDay(selectYear + "-" + (selectMonth < 10 ? "0" + selectMonth : selectMonth));
        }
        // A maxDay of 0, which getMonthMaxDay returns when parsing fails, leaves the list empty.
        for (int i = 1; i <= maxDay; i++) {
            CodeItem codeItem = new CodeItem();
            if (selectDay == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(i));
            dayList.add(codeItem);
        }
        return dayList;
    }

    /**
     * 获取月份
     *
     * @return
     */
    private List<CodeItem> getMonth(int selectMonth) {
        List<CodeItem> monthList = new ArrayList<>();
        // Reads the newYear field rather than a parameter, so callers assign newYear first; with
        // isShowAll the list is always 1 to 12.
        int maxMonth = 12;
        if (!isShowAll) {
            if (newYear == Integer.valueOf(TimeUtils.getYear())) {
                maxMonth = Integer.valueOf(TimeUtils.getMonth());
            } else {
                maxMonth = 12;
            }
        }
        for (int i = 1; i <= maxMonth; i++) {
            CodeItem codeItem = new CodeItem();
            if (i == selectMonth) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(i));
            monthList.add(codeItem);
        }
        return monthList;
    }

    /**
     * 获取日期
     *
     * @return
     */
    private List<CodeItem> getDay(int year, int selecMonth, int selectDay) {
        List<CodeItem> dayList = new ArrayList<>();
        // The month in padded yyyy-MM form; it is compared as a string with TimeUtils.getYear() +
        // "-" + TimeUtils.getMonth(), so the today cap applies only when those two strings are
        // equal.
        String currentDate = year + "-" + (selecMonth < 10 ? "0" + selecMonth : selecMonth);
        int maxDay;
        if (isShowAll) {
            maxDay = getMonthMaxDay(year + "-" + (selecMonth < 10 ? "0" + selecMonth : selecMonth));
        } else {
            if (currentDate.equals(TimeUtils.getYear() + "-" + TimeUtils.getMonth())) {
                // Today's day of month, taken by reformatting TimeUtils.getDate() from yyyy-MM-dd
                // to dd.
                maxDay = Integer.valueOf(TimeUtils.formatDate(TimeUtils.getDate(), "yyyy-MM-dd",
                        "dd"));
            } else {
                maxDay = getMonthMaxDay(year + "-" + (selecMonth < 10 ? "0" + selecMonth : selecMonth));
            }
        }
        for (int i = 1; i <= maxDay; i++) {
            CodeItem codeItem = new CodeItem();
            if (selectDay == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(i));
            dayList.add(codeItem);
        }
        return dayList;
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getMonthMaxDay(String time) {
        // Parses time as yyyy-MM, which lands on day 1, moves the calendar to the month's last day
        // and reads that day back, e.g. a February in a leap year gives 29; any exception is
        // printed and 0 is returned.
        int maxDate = 0;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM");
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(time));
            // getActualMaximum works from the parsed year and month, so month lengths and leap
            // years come from Calendar.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            DateFormat dayFormat = new SimpleDateFormat("dd");
            maxDate = Integer.valueOf(dayFormat.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxDate;
    }


    /**
     * Called from confirm with yyyy-MM-dd in the two day modes and yyyy-MM from showSelectDate,
     * month and day zero-padded and the year written as stored.
     */
    public interface OnSelectDateListener {
        public void onSelectDate(String selectDate);
    }

}

/*
 * A year, month and day picker dialog whose lists run from today forward: five years starting at
 * the current one, months from the current month in the current year, and days from today in the
 * current month. showSelectAllDate parses a yyyy-MM-dd date, builds one adapter per wheel from
 * getYear, getMonth and getDay, and turns each wheel to the item whose title matches. Change
 * listeners then rebuild the lower wheels whenever a higher one moves. The listeners and the
 * confirm button share the position fields and newYear, and getMonth reads newYear, so newYear
 * must be set before any month list is built.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.wheel.ArrayWheelAdapter;
import net.belrobex.library.widget.wheel.CodeItem;
import net.belrobex.library.widget.wheel.OnWheelChangedListener;
import net.belrobex.library.widget.wheel.WheelView;

public class ShowLeaveDateDialog extends Dialog {
    private Context context;
    /**
     * Index of the chosen item in each wheel's current adapter. The confirm button reads the
     * titles at these indexes, so each must stay inside its adapter's item count.
     */
    private int selectYearPosition = 0;
    private int selectMonthPosition = 0;
    private int selectDayPosition = 0;
    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;
    private ArrayWheelAdapter yearDataAdapter;
    private ArrayWheelAdapter monthDataAdapter;
    private ArrayWheelAdapter dayDataAdapter;
    private TextView btnCancel;
    private TextView btnConfirm;
    private Context mContext;

    /**
     * Numeric year, month and day last chosen. getMonth compares newYear with the current year to
     * decide how many months to list, and the month listener passes newYear to getDay.
     */
    private int newYear = 0;
    private int newMonth = 0;
    private int newDay = 0;

    /**
     * initView runs here, so the wheels and buttons exist before showSelectAllDate touches them.
     */
    public ShowLeaveDateDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Expects date in yyyy-MM-dd form; a month part such as "03" becomes 3 through
     * Integer.valueOf, so it matches the unpadded titles the lists use.
     */
    public void showSelectAllDate(String date, final OnSelectDateListener onSelectDateListener) {
        wheelDay.setVisibility(View.VISIBLE);
        int selectYear = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd", "yyyy"));
        int selectMonth = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd", "MM"));
        int selectDay = Integer.valueOf(TimeUtils.formatDate(date, "yyyy-MM-dd", "dd"));
        // Set before getMonth is called below, because getMonth takes its month count from newYear
        // and not from its argument.
        newYear = selectYear;
        newMonth = selectMonth;
        newDay = selectDay;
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
        //设置年份
        yearDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getYear(selectYear), R.layout.common_wheel_item, R.id.tvTitle);
        wheelYear.setViewAdapter(yearDataAdapter);
        // Finds the index whose title equals the requested year, e.g. index 2 for the current year
        // plus two. If no title matches, selectYearPosition keeps its earlier value, which is 0 on
        // the first showing.
        for (int i = 0; i < yearDataAdapter.getItemsCount(); i++) {
            CodeItem codeItem = yearDataAdapter.getItemText(i);
            if (String.valueOf(selectYear).equals(codeItem.getTitle())) {
                selectYearPosition = i;
            }
        }
        wheelYear.setCurrentItem(selectYearPosition);

        //设置月份
        monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getMonth(selectMonth), R.layout.common_wheel_item, R.id.tvTitle);
        wheelMonth.setViewAdapter(monthDataAdapter);
        for (int i = 0; i < monthDataAdapter.getItemsCount(); i++) {
            CodeItem codeItem = monthDataAdapter.getItemText(i);
            if (String.valueOf(selectMonth).equals(codeItem.getTitle())) {
                selectMonthPosition = i;
            }
        }
        wheelMonth.setCurrentItem(selectMonthPosition);

        //设置天数
        dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getDay(selectYear, selectMonth, selectDay), R.layout.common_wheel_item, R.id.tvTitle);
        wheelDay.setViewAdapter(dayDataAdapter);
        for (int i = 0; i < dayDataAdapter.getItemsCount(); i++) {
            CodeItem codeItem = dayDataAdapter.getItemText(i);
            if (String.valueOf(selectDay).equals(codeItem.getTitle())) {
                selectDayPosition = i;
            }
        }
        wheelDay.setCurrentItem(selectDayPosition);

        // Moving the year toggles the choose marks on the old and new items, then replaces both
        // lower lists, since the number of months and days shown depends on whether the year is
        // the current one.
        wheelYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem newItem = yearDataAdapter.getItemText(newValue);
                newItem.setChooseStatus(1);
                CodeItem oldItem = yearDataAdapter.getItemText(oldValue);
                oldItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                // Month and day are sent back to their first items because both of their lists are
                // about to be replaced.
                wheelMonth.setCurrentItem(0);
                wheelDay.setCurrentItem(0);

                newYear = Integer.valueOf(yearDataAdapter.getItemText(selectYearPosition).getTitle());
                // The first listed month, which getMonth decides by newYear: this month in the
                // current year, otherwise 1. It is also marked chosen.
                int month = 1;
                if (newYear == Integer.valueOf(TimeUtils.getYear())) {
                    month = TimeUtils.getMonthNumber();
                }
                monthDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getMonth(month), R.layout.common_wheel_item, R.id.tvTitle);
                wheelMonth.setViewAdapter(monthDataAdapter);
                monthDataAdapter.notifyDataChangedEvent();

                // Built for the month now shown at position 0, not the one the month wheel left.
                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getDay(newYear, month, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);
                dayDataAdapter.notifyDataChangedEvent();

            }
        });

        wheelMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Marks the new month as chosen, then rebuilds the day list for that month using
                // the year kept in newYear.
                selectMonthPosition = newValue;
                CodeItem newItem = monthDataAdapter.getItemText(newValue);
                newItem.setChooseStatus(1);
                CodeItem oldItem = monthDataAdapter.getItemText(oldValue);
                oldItem.setChooseStatus(0);
                monthDataAdapter.notifyDataChangedEvent();

                // The day list is rebuilt for the new month, e.g. 31 titles for a 31-day month, or
                // fewer in the current month, so the day goes back to its first item, which the
                // new list also has.
                wheelDay.setCurrentItem(0);
                newMonth = Integer.valueOf(monthDataAdapter.getItemText(selectMonthPosition).getTitle());
                dayDataAdapter = new ArrayWheelAdapter<CodeItem>(context, getDay(newYear, newMonth, 1), R.layout.common_wheel_item, R.id.tvTitle);
                wheelDay.setViewAdapter(dayDataAdapter);
            }
        });

        // Only updates the chosen marks and newDay; nothing below the day wheel depends on it.
        wheelDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectDayPosition = newValue;
                CodeItem newItem = dayDataAdapter.getItemText(newValue);
                newItem.setChooseStatus(1);
                CodeItem oldItem = dayDataAdapter.getItemText(oldValue);
                oldItem.setChooseStatus(0);
                dayDataAdapter.notifyDataChangedEvent();

                newDay = Integer.valueOf(dayDataAdapter.getItemText(selectDayPosition).getTitle());
                LogUtils.getInstance().info("====>>>" + newDay);
            }
        });

        // Builds the result from the titles at the three saved positions and zero-pads month and
        // day, e.g. month 3 and day 7 give "-03-07". The dialog closes whether or not a listener
        // was given.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectDateListener != null) {
                    int year = Integer.valueOf(yearDataAdapter.getItemText(selectYearPosition).getTitle());
                    int month = Integer.valueOf(monthDataAdapter.getItemText(selectMonthPosition).getTitle());
                    int day = Integer.valueOf(dayDataAdapter.getItemText(selectDayPosition).getTitle());
                    onSelectDateListener.onSelectDate(year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
                }
                dismiss();
            }
        });

        // With cancelling turned off, the back key does not close the dialog; only the cancel and
        // confirm buttons do.
        setCancelable(false);
        show();
    }

    /**
     * Inflates the picker layout and adds it as the dialog content. Cancel closes without calling
     * any listener.
     */
    private void initView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.common_select_date, null);

        wheelYear = (WheelView) view.findViewById(R.id.wheelYear);
        wheelMonth = (WheelView) view.findViewById(R.id.wheelMonth);
        wheelDay = (WheelView) view.findViewById(R.id.wheelDay);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The no-title feature is requested before addContentView, as Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lists the current year and the next four, e.g. Y through Y+4, marking the one equal to year
     * as chosen.
     */
    private List<CodeItem> getYear(int year) {
        List<CodeItem> list = new ArrayList<CodeItem>();
        for (int i = 0; i < 5; i++) {
            int listedYear = Integer.valueOf(TimeUtils.getYear()) + i;
            CodeItem codeItem = new CodeItem();
            if (year == listedYear) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(listedYear));
            list.add(codeItem);
        }
        return list;
    }

    /**
     * Lists 12 months, or only the rest of the year when newYear is the current year. For example,
     * if the current month is 9, num is 4 and the titles are 9, 10, 11 and 12; the item equal to
     * month is marked chosen.
     */
    private List<CodeItem> getMonth(int month) {
        List<CodeItem> list = new ArrayList<CodeItem>();
        int num = 12;
        if (newYear == Integer.valueOf(TimeUtils.getYear())) {
            num = 12 - Integer.valueOf(TimeUtils.getMonth()) + 1;
        }
        for (int i = 1; i <= num; i++) {
            CodeItem codeItem = new CodeItem();
            if ((12 - num + i) == month) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf((12 - num + i)));
            list.add(codeItem);
        }
        return list;
    }

    /**
     * Lists day titles from maxDay - num + 1 up to maxDay. For example, in a 30-day current month
     * on day 28, num is 3 and the titles are 28, 29 and 30; otherwise num is maxDay and the list
     * starts at 1.
     */
    private List<CodeItem> getDay(int year, int month, int day) {
        List<CodeItem> list = new ArrayList<CodeItem>();
        String currentMonth = year + "-" + (month < 10 ? "0" + month : month);
        int maxDay = getMonthMaxDay(year + "-" + (month < 10 ? "0" + month : month));
        int num = maxDay;
        // Compares the zero-padded year-month text with the TimeUtils year and month joined by a
        // dash; only a match shortens the list to the days from today on.
        if (currentMonth.equals(TimeUtils.getYear() + "-" + TimeUtils.getMonth())) {
            num = maxDay - Integer.valueOf(TimeUtils.formatDate(TimeUtils.getDate(), "yyyy-MM-dd", "dd")) + 1;
        }
        for (int i = 1; i <= num; i++) {
            CodeItem codeItem = new CodeItem();
            if (day == (maxDay - num + i)) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(String.valueOf(maxDay - num + i));
            list.add(codeItem);
        }
        return list;
    }

    /**
     * Returns the number of days in the month given as yyyy-MM text, e.g. 29 for February in a
     * leap year. If the text does not parse it returns 0, and getDay then produces an empty list.
     */
    public static int getMonthMaxDay(String time) {
        int maxDay = 0;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM");
            Calendar ca = Calendar.getInstance();
            //获得月初
            ca.setTime(format.parse(time));
            // Moving to the month's actual maximum day means formatting the date as "dd" yields
            // the day count.
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
            format = new SimpleDateFormat("dd");
            maxDay = Integer.valueOf(format.format(ca.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxDay;
    }

    /**
     * Receives the picked date as yyyy-MM-dd with month and day zero-padded.
     */
    public interface OnSelectDateListener {
        void onSelectDate(String date);
    }
}

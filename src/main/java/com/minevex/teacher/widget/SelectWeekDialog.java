/*
 * Lets the user pick a year and a week of that year from two wheels in a non-cancelable dialog,
 * and reports the pick through AlertOnClick. selectWeek fills the year wheel with five years and
 * positions it on the given year, then fills the week wheel with that year's weeks and positions
 * it on the given week. Changing the year rebuilds the week list for the new year and moves the
 * wheel to its first week. The year and selectPosition fields carry the current pick to both
 * buttons, which report the week as a 1-based number.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.wheel.ArrayWheelAdapter;
import net.belrobex.library.widget.wheel.CodeItem;
import net.belrobex.library.widget.wheel.OnWheelChangedListener;
import net.belrobex.library.widget.wheel.WheelView;

public class SelectWeekDialog extends Dialog {
    private WheelView timeSelect;
    private WheelView yearSelect;
    private TextView btnCancel;
    private TextView btnDetermine;
    private TextView tvYear;
    private ImageView btnLeft, btnRight;
    /**
     * timeDataAdapter is replaced whenever the year changes; the week listener reads it from the
     * field, so it always works on the current list.
     */
    private ArrayWheelAdapter timeDataAdapter, yearDataAdapter;
    /**
     * selectPosition is the 0-based wheel position of the week, reported as week number
     * selectPosition + 1.
     */
    private int selectPosition = 0;
    private int year = 0;
    private int selectYearPosition = 0;

    private Context context;

    public SelectWeekDialog(@NonNull Context context) {
        this(context, 0);
    }

    private SelectWeekDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.customProgress);
        this.context = context;
        initView();
    }

    public void selectWeek(int year, int week, final AlertOnClick alertOnClick) {
        yearSelect.setCyclic(false);
        yearSelect.setVisibleItems(1);
        yearDataAdapter = new ArrayWheelAdapter(context, getYear(year), R.layout.common_wheel_item, R.id.tvTitle);
        yearSelect.setViewAdapter(yearDataAdapter);
        // Finds the position whose title matches year. If none matches, selectYearPosition keeps
        // its earlier value, which is 0 on a fresh dialog.
        for (int i = 0; i < yearDataAdapter.getItemsCount(); i++) {
            if (yearDataAdapter.getItemText(i).getTitle().equals(String.valueOf(year))) {
                selectYearPosition = i;
            }
        }
        yearSelect.setCurrentItem(selectYearPosition);
        timeSelect.setCyclic(false);
        timeSelect.setVisibleItems(1);
        tvYear.setText(year + "年");
        timeDataAdapter = new ArrayWheelAdapter(context, getWeekInfo(year, week), R.layout.common_wheel_item, R.id.tvTitle);
        timeSelect.setViewAdapter(timeDataAdapter);
        // week is 1-based, so week 1 sits at position 0; it must lie between 1 and the year's week
        // count.
        timeSelect.setCurrentItem(week - 1);
        this.year = year;
        selectPosition = week - 1;
        timeSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // selectPosition is updated first, so it records the new position even if marking
                // the items then throws; the exception is only printed.
                try {
                    selectPosition = newValue;
                    CodeItem newCodeItem = timeDataAdapter.getItemText(newValue);
                    newCodeItem.setChooseStatus(1);
                    CodeItem oldCodeItem = timeDataAdapter.getItemText(oldValue);
                    oldCodeItem.setChooseStatus(0);
                    timeDataAdapter.notifyDataChangedEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        yearSelect.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectYearPosition = newValue;
                CodeItem newCodeItem = yearDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = yearDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                yearDataAdapter.notifyDataChangedEvent();
                // The year is read back from the item's title; for example, position 4 among
                // titles N-3 to N+1 gives N+1.
                SelectWeekDialog.this.year = Integer.valueOf(yearDataAdapter.getItemText(selectYearPosition).getTitle());
                // Week counts can differ between years, so the week list is rebuilt for the new
                // year with week 1 marked, and the wheel moves to its first item.
                timeDataAdapter = new ArrayWheelAdapter(context, getWeekInfo(SelectWeekDialog.this.year, 1), R.layout.common_wheel_item, R.id.tvTitle);
                timeSelect.setViewAdapter(timeDataAdapter);
                timeSelect.setCurrentItem(0);
                timeDataAdapter.notifyDataChangedEvent();
            }
        });

        // Both buttons report the current year and 1-based week and then dismiss: the cancel
        // button calls onLeftClick and the confirm button calls onRightClick.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertOnClick != null) {
                    alertOnClick.onLeftClick(SelectWeekDialog.this.year, selectPosition + 1);
                }
                dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertOnClick != null) {
                    alertOnClick.onRightClick(SelectWeekDialog.this.year, selectPosition + 1);
                }
                dismiss();
            }
        });
        // The dialog is not cancelable, so within this class only the two buttons close it.
        setCancelable(false);
        show();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_select_week, null);
        btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
        btnRight = (ImageView) view.findViewById(R.id.btnRight);
        tvYear = (TextView) view.findViewById(R.id.tvYear);
        timeSelect = (WheelView) view.findViewById(R.id.timeSelect);
        yearSelect = (WheelView) view.findViewById(R.id.yearSelect);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnDetermine = (TextView) view.findViewById(R.id.btnDetermine);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates one item per week, from 1 to TimeUtils.getMaxWeekNumOfYear(year), each titled by
     * TimeUtils.getWeekInfo; only the item equal to week is marked as chosen.
     */
    private List<CodeItem> getWeekInfo(int year, int week) {
        int weekNumber = TimeUtils.getMaxWeekNumOfYear(year);
        List<CodeItem> list = new ArrayList<>();
        for (int i = 1; i <= weekNumber; i++) {
            CodeItem codeItem = new CodeItem();
            if (week == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            codeItem.setTitle(TimeUtils.getWeekInfo(year, i));
            list.add(codeItem);
        }

        return list;
    }

    /**
     * Builds five ascending years ending one past TimeUtils.getYearNumber(). If that call returns
     * N, the titles run N-3, N-2, N-1, N, N+1, and a year outside that span leaves no item marked.
     */
    private List<CodeItem> getYear(int year) {
        int yearNumber = TimeUtils.getYearNumber() + 1;
        List<CodeItem> list = new ArrayList<>();
        for (int i = 4; i >= 0; i--) {
            CodeItem codeItem = new CodeItem();
            codeItem.setTitle(String.valueOf(yearNumber - i));
            if (year == (yearNumber - i)) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            list.add(codeItem);
        }
        return list;
    }

    public interface AlertOnClick {

        void onLeftClick(int year, int week);

        void onRightClick(int year, int week);
    }
}

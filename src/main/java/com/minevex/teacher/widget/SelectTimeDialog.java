/*
 * Presents a non-cancelable dialog with an hour wheel (00 to 23) and a minute wheel (00 to 59),
 * pre-set from a time string that TimeUtils parses, and reports the pick as an "HH:mm" string.
 * initView builds the views once, from the constructor. Each showSelectTime call rebuilds both
 * adapters, attaches fresh wheel listeners and a fresh confirm handler, then shows the dialog. The
 * wheel listeners keep selectHourPosition and selectMinutesPosition current, and the confirm
 * handler reads those positions back through the adapters to build its result.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class SelectTimeDialog extends Dialog {
    private Context mContext;
    private WheelView wheelHour;
    private WheelView wheelMinutes;
    private TextView btnCancel;
    private TextView btnConfirm;
    private TextView tvTitle;
    /**
     * Each position equals the selected hour or minute value, because item i in each list is
     * titled with i.
     */
    private int selectHourPosition = 0;
    private int selectMinutesPosition = 0;

    public SelectTimeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void showSelectTime(String title, @Nullable String time, final OnSelectTimeListener onSelectTimeListener) {

        // An empty or null title hides the title view rather than leaving blank space.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // hour and minutes are used directly as wheel positions, so they must fall within 0..23
        // and 0..59.
        int hour = TimeUtils.getTimeHour(time);
        int minutes = TimeUtils.getTimeMinute(time);
        // A dialog shown again drops the listeners of its last showing before its wheels move.
        wheelHour.clearChangingListeners();
        wheelMinutes.clearChangingListeners();
        // Only the hour wheel wraps around; the minute wheel stops at 00 and at 59.
        wheelHour.setCyclic(true);
        wheelHour.setVisibleItems(1);
        wheelMinutes.setCyclic(false);
        wheelMinutes.setVisibleItems(2);
        final ArrayWheelAdapter hourDataAdapter = new ArrayWheelAdapter(mContext, getHour(hour), R.layout.common_wheel_item, R.id.tvTitle);
        wheelHour.setViewAdapter(hourDataAdapter);
        wheelHour.setCurrentItem(hour);
        final ArrayWheelAdapter minutesDataAdapter = new ArrayWheelAdapter(mContext, getMinutes(minutes), R.layout.common_wheel_item, R.id.tvTitle);
        wheelMinutes.setViewAdapter(minutesDataAdapter);
        wheelMinutes.setCurrentItem(minutes);
        // These fields are seeded here because a confirm with no wheel movement still reads them.
        selectHourPosition = hour;
        selectMinutesPosition = minutes;

        // Each change moves the chosen mark from the old item to the new one and refreshes the
        // adapter so the wheel redraws; a new hour also sends the minute wheel back to 00.
        wheelHour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectHourPosition = newValue;
                CodeItem newCodeItem = hourDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = hourDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                hourDataAdapter.notifyDataChangedEvent();
                wheelMinutes.setCurrentItem(0);
            }
        });
        wheelMinutes.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMinutesPosition = newValue;
                CodeItem newCodeItem = minutesDataAdapter.getItemText(newValue);
                newCodeItem.setChooseStatus(1);
                CodeItem oldCodeItem = minutesDataAdapter.getItemText(oldValue);
                oldCodeItem.setChooseStatus(0);
                minutesDataAdapter.notifyDataChangedEvent();
            }
        });
        // setOnClickListener replaces the handler from any earlier showing, so the callback and
        // adapters captured here are the current ones.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectTimeListener != null) {
                    // Titles are zero-padded, so positions 9 and 5 produce "09:05".
                    onSelectTimeListener.onSelectTime(hourDataAdapter.getItemText(selectHourPosition).getTitle() + ":" + minutesDataAdapter.getItemText(selectMinutesPosition).getTitle());
                }
                dismiss();
            }
        });
        // The back key and outside touches do not close the dialog; within this class, only the
        // cancel and confirm buttons dismiss it.
        setCancelable(false);
        show();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_select_time, null);
        wheelHour = (WheelView) view.findViewById(R.id.wheelHour);
        wheelMinutes = (WheelView) view.findViewById(R.id.wheelMinutes);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Cancel closes the dialog without calling any listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window features must be requested before any content is added, so this call precedes
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds 24 items titled 00 to 23 and marks only the one equal to hour as chosen; for example,
     * hour 7 gives "07" at index 7.
     */
    private List<CodeItem> getHour(int hour) {
        List<CodeItem> listHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            CodeItem codeItem = new CodeItem();
            codeItem.setTitle(i < 10 ? "0" + i : String.valueOf(i));
            if (i == hour) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            listHour.add(codeItem);
        }
        return listHour;
    }

    /**
     * Uses the same scheme as getHour, over 60 minute values.
     */
    private List<CodeItem> getMinutes(int minutes) {
        List<CodeItem> listMinutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            CodeItem codeItem = new CodeItem();
            codeItem.setTitle(i < 10 ? "0" + i : String.valueOf(i));
            if (minutes == i) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            listMinutes.add(codeItem);
        }
        return listMinutes;
    }

    public interface OnSelectTimeListener {
        void onSelectTime(String time);
    }
}

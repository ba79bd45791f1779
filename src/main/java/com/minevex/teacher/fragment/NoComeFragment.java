/*
 * Lists the students whose monthly attendance count is above zero, for the month passed as an
 * argument and the currently stored class. loadingData asks the presenter, and success filters the
 * returned students into the adapter. The empty state tells the user that every child in the class
 * had full attendance this month.
 */
package com.minevex.teacher.fragment;

import android.os.Bundle;
import android.view.View;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.MonthAttendanceAdapter;
import com.minevex.teacher.entitys.MonthAttendanceEntity;
import com.minevex.teacher.entitys.MonthAttendanceListEntity;
import com.minevex.teacher.presenter.MonthAttendancePresenter;
import com.minevex.teacher.view.MonthAttendanceView;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 全勤 未到
 */
public class NoComeFragment extends BaseListFragment implements MonthAttendanceView {
    /**
     * Argument key under which newInstance stores the month and getMonthAttendance reads it back.
     */
    private static final String TIME = "time";
    private MonthAttendancePresenter presenter;

    @Override
    public void initView(View view) {
        super.initView(view);
        presenter = new MonthAttendancePresenter(this);
    }

    @Override
    public void itemClick(Object o, int position) {

    }

    @Override
    public void loadingData() {
        getMonthAttendance();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new MonthAttendanceAdapter(getContext());
    }

    /**
     * Use this factory: getMonthAttendance reads the month from the arguments it sets.
     */
    public static NoComeFragment newInstance(String time) {
        Bundle bundle = new Bundle();
        bundle.putString(TIME, time);
        NoComeFragment noComeFragment = new NoComeFragment();
        noComeFragment.setArguments(bundle);
        return noComeFragment;
    }

    @Override
    public void getMonthAttendance() {
        // The class comes from the "classId" preference at call time, so switching class changes
        // the result of the next load.
        presenter.getMonthAttendance(getArguments().getString(TIME), PreferencesUtils.getStringValues(getContext(), "classId"));
    }

    @Override
    public void success(MonthAttendanceListEntity listEntity) {
        if (listEntity != null && listEntity.getStudents() != null
                && listEntity.getStudents().size() > 0) {
            List<MonthAttendanceEntity> listData = new ArrayList<>();
            for (MonthAttendanceEntity monthAttendanceEntity : listEntity.getStudents()) {
                // Only entries with a positive count are kept. With counts 0, 2 and 1, two rows
                // are shown.
                if (monthAttendanceEntity.getCount() > 0) {
                    listData.add(monthAttendanceEntity);
                }
            }
            // The adapter is replaced only when the response has students, so an empty response
            // leaves the previous rows in place.
            baseCommAdapter.setList(listData);
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // Every call shows the full-attendance message as the empty and error view.
        loadView.loadDataEmptyAndError(R.mipmap.clockin_fulltime, "本月班里所有宝贝都全勤哦!");
    }
}

/*
 * Lists, for one month, the students whose attendance count is zero or below. newInstance stores a
 * time string in the arguments. getMonthAttendance sends it, together with the classId saved in
 * preferences, to MonthAttendancePresenter, which answers through success or failed. success
 * filters the returned students and gives the kept ones to the base list adapter. Item taps do
 * nothing.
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

public class AllComeFragment extends BaseListFragment implements MonthAttendanceView {

    private MonthAttendancePresenter presenter;
    /**
     * Bundle key that newInstance writes the month under and getMonthAttendance reads it back
     * from.
     */
    private static final String TIME = "time";

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // loadingData uses this presenter, so it must not run before initView, or it would hit a
        // null presenter.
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

    public static AllComeFragment newInstance(String time) {
        Bundle args = new Bundle();
        args.putString(TIME, time);
        AllComeFragment fragment = new AllComeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getMonthAttendance() {
        // getArguments is set only when the fragment is built through newInstance; if it was
        // created some other way, this line fails on a null Bundle.
        presenter.getMonthAttendance(getArguments().getString(TIME), PreferencesUtils.getStringValues(getContext(), "classId"));
    }

    @Override
    public void success(MonthAttendanceListEntity monthAttendanceListEntity) {
        // A null response or an empty student list leaves the adapter as it is, so rows from an
        // earlier load stay on screen.
        if (monthAttendanceListEntity != null && monthAttendanceListEntity.getStudents() != null && monthAttendanceListEntity.getStudents().size() > 0) {
            List<MonthAttendanceEntity> listData = new ArrayList<>();
            for (MonthAttendanceEntity monthAttendanceEntity : monthAttendanceListEntity.getStudents()) {
                // Example: students with counts 0, 3 and 0 give a two-row list. A negative count
                // is kept too.
                if (monthAttendanceEntity.getCount() <= 0) {
                    listData.add(monthAttendanceEntity);
                }
            }
            // If every student has a positive count, an empty list is passed, which clears the
            // rows.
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
        // The empty message says that everyone had leave or an absence, which matches the count
        // filter in success.
        loadView.loadDataEmptyAndError(R.mipmap.ic_error, "都有请假或缺勤, 不开心!");
    }
}

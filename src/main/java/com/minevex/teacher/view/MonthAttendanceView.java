/*
 * getMonthAttendance answers with a MonthAttendanceListEntity or a failure message, plus a
 * stopRefreshView hook; no progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.MonthAttendanceListEntity;

public interface MonthAttendanceView {

    void getMonthAttendance();

    void success(MonthAttendanceListEntity entity);

    void failed(String msg);

    void stopRefreshView();

}

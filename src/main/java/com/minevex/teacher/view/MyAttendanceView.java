/*
 * Two requests with separate callback pairs: getTodayAttendance answers through todaySuccess with
 * a SignInfoEntity or todayFailed with a message, getMonthAttendance through monthSuccess with a
 * MonthSignEntity or monthFailed; progress hooks are declared once.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.MonthSignEntity;
import com.minevex.teacher.entitys.SignInfoEntity;

public interface MyAttendanceView {
    void getTodayAttendance();

    void todaySuccess(SignInfoEntity entity);

    void todayFailed(String msg);

    void getMonthAttendance();

    void monthSuccess(MonthSignEntity entity);

    void monthFailed(String msg);

    void showProgress();

    void hideProgress();
}

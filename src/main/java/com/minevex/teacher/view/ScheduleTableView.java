/*
 * getMonthSchedule answers with a ScheduleTableListEntity or a failure message, with progress show
 * and hide hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ScheduleTableListEntity;

public interface ScheduleTableView {
    void getMonthSchedule();

    void success(ScheduleTableListEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

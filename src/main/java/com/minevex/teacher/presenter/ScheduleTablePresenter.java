/*
 * Requests a user's duty schedule for one month from the attendance service, which reports to the
 * view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AttendanceServiceImpl;
import com.minevex.teacher.view.ScheduleTableView;

import java.util.HashMap;
import java.util.Map;

public class ScheduleTablePresenter {
    private ScheduleTableView scheduleTableView;

    public ScheduleTablePresenter(ScheduleTableView scheduleTableView) {
        this.scheduleTableView = scheduleTableView;
    }

    /**
     * 获取值班排班; month 为 yyyy-M
     * @param userId
     * @param month
     */
    public void getMonthSchedule(String userId, String month) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // month is passed as the caller formatted it, with no parsing or validation here.
        params.put("month", month);
        AttendanceServiceImpl.getInstance().getMonthSchedule(scheduleTableView, params);
    }
}

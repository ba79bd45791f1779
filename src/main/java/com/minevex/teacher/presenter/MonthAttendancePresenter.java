/*
 * Requests the children's attendance for a month of one class, keyed by a date string and classId,
 * and lets the attendance service report to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AttendanceServiceImpl;
import com.minevex.teacher.view.MonthAttendanceView;

import java.util.HashMap;
import java.util.Map;

public class MonthAttendancePresenter {
    private MonthAttendanceView monthAttendanceView;

    public MonthAttendancePresenter(MonthAttendanceView monthAttendanceView) {
        this.monthAttendanceView = monthAttendanceView;
    }

    /**
     * 获取幼儿月考勤; time yyyy-MM-dd
     * @param time
     * @param classId
     */
    public void getMonthAttendance(String time, String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("time", time);
        params.put("classId", classId);
        // The call goes to getInfantMonthAttendance, not to the getMonthAttendance that the same
        // service uses for a teacher's own month.
        AttendanceServiceImpl.getInstance().getInfantMonthAttendance(monthAttendanceView, params);
    }
}

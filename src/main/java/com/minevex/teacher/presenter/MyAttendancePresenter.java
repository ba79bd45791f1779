/*
 * Feeds the teacher's own attendance screen: today's clock-in records and a month summary. Both
 * are fetched from the attendance service for one userId and reported to the same view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AttendanceServiceImpl;
import com.minevex.teacher.view.MyAttendanceView;

import java.util.HashMap;
import java.util.Map;

public class MyAttendancePresenter {
    private MyAttendanceView myAttendanceView;

    public MyAttendancePresenter(MyAttendanceView myAttendanceView) {
        this.myAttendanceView = myAttendanceView;
    }

    /**
     * 获取今日打卡
     * @param userId
     */
    public void getTodayAttendance(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        AttendanceServiceImpl.getInstance().getTodayAttendance(myAttendanceView, params);
    }

    /**
     * 获取月考勤; month 为 yyyy-M
     * @param userId
     * @param month
     */
    public void getMonthAttendance(String userId, String month) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // month is sent exactly as the caller formatted it; nothing here validates or pads it.
        params.put("month", month);
        AttendanceServiceImpl.getInstance().getMonthAttendance(myAttendanceView, params);
    }
}

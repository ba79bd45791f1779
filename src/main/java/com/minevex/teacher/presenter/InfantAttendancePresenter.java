package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AttendanceServiceImpl;
import com.minevex.teacher.view.InfantAttendanceView;

import java.util.HashMap;
import java.util.Map;

public class InfantAttendancePresenter {
    private InfantAttendanceView infantAttendanceView;

    public InfantAttendancePresenter(InfantAttendanceView infantAttendanceView) {
        this.infantAttendanceView = infantAttendanceView;
    }

    /**
     * 获取幼儿考勤; type 1 入园 2 离园, time yyyy-MM-dd
     * @param classId
     * @param type
     * @param time
     */
    public void getInfantAttendance(String classId, int type, String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("type", type);
        params.put("time", time);
        AttendanceServiceImpl.getInstance().getInfantAttendance(infantAttendanceView, params);
    }

    /**
     * 修改幼儿考勤; type 1 已来校 2 上午请假 3 请假一天
     * @param type
     * @param studentId
     * @param studentName
     * @param classId
     * @param className
     * @param time
     * @param userId
     */
    public void updateAttendance(int type, String studentId, String studentName, String classId, String className, String time, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("studentId", studentId);
        params.put("studentName", studentName);
        params.put("classId", classId);
        params.put("className", className);
        params.put("time", time);
        params.put("userId", userId);
        AttendanceServiceImpl.getInstance().updateAttendance(infantAttendanceView, params);
    }
}

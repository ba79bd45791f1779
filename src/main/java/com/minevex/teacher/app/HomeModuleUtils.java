/*
 * Maps a numeric home-module code to the activity class that opens that module. Callers pass the
 * code and get back a Class to launch, or null when the code is not one of the handled values.
 */
package com.minevex.teacher.app;

import com.minevex.teacher.activity.school.EventNotificationActivity;
import com.minevex.teacher.activity.school.InfantAttendanceActivity;
import com.minevex.teacher.activity.school.InfantHealthActivity;
import com.minevex.teacher.activity.school.InfantRecordActivity;
import com.minevex.teacher.activity.school.MyAttendanceActivity;
import com.minevex.teacher.activity.school.PayStudentActivity;
import com.minevex.teacher.activity.school.PlanSummaryActivity;
import com.minevex.teacher.activity.school.RecipeListActivity;
import com.minevex.teacher.activity.school.ResearchTrainActivity;
import com.minevex.teacher.activity.school.ScheduleTableActivity;
import com.minevex.teacher.activity.school.SchoolLiveActivity;
import com.minevex.teacher.activity.school.SchoolNoticeActivity;
import com.minevex.teacher.activity.school.SyllabusActivity;

/**
 * 类说明: HomeModuleUtils
 */
public class HomeModuleUtils {
    /**
     * Each code from 1001 to 1013 has its own case. For example, getHomeModel(1006) returns
     * SyllabusActivity.class. Codes outside that range hit no case, so the method returns null and
     * the caller must check for it before starting an activity.
     */
    public static Class getHomeModel(int type){
        // Starts as null so that unmatched codes fall through to the return unchanged.
        Class clazz=null;
        switch (type) {
            case 1001://我的考勤
                clazz=MyAttendanceActivity.class;
                break;
            case 1002://校园公告
                clazz=SchoolNoticeActivity.class;
                break;
            case 1003://活动通知
                clazz=EventNotificationActivity.class;
                break;
            case 1004://排班表
                clazz=ScheduleTableActivity.class;
                break;
            case 1005://婴幼儿考勤
                clazz=InfantAttendanceActivity.class;
                break;
            case 1006://班级课表
                clazz=SyllabusActivity.class;
                break;
            case 1007://食谱
                clazz=RecipeListActivity.class;
                break;
            case 1008://婴幼儿健康管理
                clazz=InfantHealthActivity.class;
                break;
            case 1009://成长记录
                clazz=InfantRecordActivity.class;
                break;
            case 1010://待缴费学生
                clazz=PayStudentActivity.class;
                break;
            case 1011://园本教研
                clazz=ResearchTrainActivity.class;
                break;
            case 1012://计划总结
                clazz=PlanSummaryActivity.class;
                break;
            case 1013://直播课堂
                clazz=SchoolLiveActivity.class;
                break;
        }
        // Adding a module means adding a case here with a new code and the import for its
        // activity.
        return  clazz;
    }
}

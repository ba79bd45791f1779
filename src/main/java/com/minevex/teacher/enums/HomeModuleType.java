/*
 * Lists the home screen modules, pairing each numeric code from 1001 to 1013 with a display name
 * and the activity class it is tied to. Lookups go through getCode, getName and getClazz. Every
 * field also has a public setter, so the values on these shared enum constants can be changed at
 * run time, and every later read of that constant sees the change.
 */
package com.minevex.teacher.enums;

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

public enum HomeModuleType {

    MY_ATTENDANCE(1001, "我的考勤", MyAttendanceActivity.class),
    SCHOOL_NOTICE(1002, "校园公告", SchoolNoticeActivity.class),
    EVENT_NOTIFICATION(1003, "班级活动通知", EventNotificationActivity.class),
    SCHEDULE_TABLE(1004, "值班排班表", ScheduleTableActivity.class),
    INFANT_ATTENDANCE(1005, "幼儿考勤", InfantAttendanceActivity.class),
    CLASS_SYLLABUS(1006, "班级课程表", SyllabusActivity.class),
    INFANT_RECIPE(1007, "幼儿食谱", RecipeListActivity.class),
    INFANT_HEALTH(1008, "幼儿体检记录", InfantHealthActivity.class),
    INFANT_RECORD(1009, "幼儿档案", InfantRecordActivity.class),
    INFANT_PAY(1010, "幼儿缴费记录", PayStudentActivity.class),
    RESEARCH_TRAIN(1011, "园所教培", ResearchTrainActivity.class),
    PLAN_SUMMARY(1012, "计划&总结", PlanSummaryActivity.class),
    SCHOOL_LIVE(1013, "校园直播", SchoolLiveActivity.class),
    ;


    /**
     * 1001 我的考勤
     * 1002 校园公告
     * 1003 班级活动通知
     * 1004 值班排班表
     * 1005 幼儿考勤
     * 1006 班级课程表
     * 1007 幼儿食谱
     * 1008 幼儿体检记录
     * 1009 幼儿档案
     * 1010 幼儿缴费记录
     * 1011 园所教培
     * 1012 计划&总结
     * 1013 校园直播
     */
    private int code;
    private String name;
    /**
     * Raw Class type, holding the activity class given when the constant is declared.
     */
    private Class clazz;

    /**
     * This no-argument constructor leaves code at 0 and both name and clazz null. None of the
     * constants declared above use it.
     */
    HomeModuleType() {
    }

    HomeModuleType(int code, String name, Class clazz) {
        this.code = code;
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the single shared constant itself, so a new name or class set here is what
     * every later getter call returns for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes are not checked for uniqueness. Setting one to a value another constant already holds
     * leaves two modules with the same code.
     */
    public void setCode(int code) {
        this.code = code;
    }
}

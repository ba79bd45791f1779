/*
 * Declares seven attendance and planning requests: child sign-in data on class/ paths, and teacher
 * attendance, the monthly chart and plan summaries on teacher/ paths. Each method sends a POST
 * whose params become URL query parameters rather than a body, and emits the server reply as a
 * Response around the named entity. updateAttendance is the only method here whose reply is typed
 * as just a BaseEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.InfantAttendanceEntity;
import com.minevex.teacher.entitys.MonthAttendanceListEntity;
import com.minevex.teacher.entitys.MonthSignEntity;
import com.minevex.teacher.entitys.PlanSummaryListEntity;
import com.minevex.teacher.entitys.ScheduleTableListEntity;
import com.minevex.teacher.entitys.SignInfoEntity;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.INFANT_MONT_ATTENDANCE;
import static com.minevex.teacher.https.HttpClient.MONTH_SCHEDULE_TABLE;
import static com.minevex.teacher.https.HttpClient.PLAN_SUMMARY;
import static com.minevex.teacher.https.HttpClient.STUDENT_SIGNLIST;
import static com.minevex.teacher.https.HttpClient.TEACHER_MONTH_ATTENDANCE;
import static com.minevex.teacher.https.HttpClient.TEACHER_TODAY_ATTENDANCE;
import static com.minevex.teacher.https.HttpClient.UPDATE_ATTENDANCE;

/**
 * Retrofit builds each request lazily: nothing is sent until the Observable is subscribed, and
 * each further subscription sends the request again. A null params map, or a null value inside it,
 * makes Retrofit throw IllegalArgumentException when the request is built.
 */
public interface AttendanceService {

    //宝宝考勤数据
    @POST(STUDENT_SIGNLIST)
    Observable<Response<InfantAttendanceEntity>> getInfantAttendance(@QueryMap Map<String, Object> params);

    //老师今日考勤
    @POST(TEACHER_TODAY_ATTENDANCE)
    Observable<Response<SignInfoEntity>> getTodayAttendance(@QueryMap Map<String, Object> params);

    //老师考勤详情
    @POST(TEACHER_MONTH_ATTENDANCE)
    Observable<Response<MonthSignEntity>> getMonthAttendance(@QueryMap Map<String, Object> params);

    // 月进度表
    @POST(MONTH_SCHEDULE_TABLE)
    Observable<Response<ScheduleTableListEntity>> getMonthSchedule(@QueryMap Map<String, Object> params);

    // 计划总结
    @POST(PLAN_SUMMARY)
    Observable<Response<PlanSummaryListEntity>> getPlanSummaryList(@QueryMap Map<String, Object> params);

    // 修改考勤
    @POST(UPDATE_ATTENDANCE)
    Observable<Response<BaseEntity>> updateAttendance(@QueryMap Map<String, Object> params);

    // 获取婴幼儿每月考勤
    @POST(INFANT_MONT_ATTENDANCE)
    Observable<Response<MonthAttendanceListEntity>> getInfantMonthAttendance(@QueryMap Map<String, Object> params);
}

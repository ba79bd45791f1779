/*
 * Declares five requests: two on paid/ paths and three on live/ paths. getPayStudentList reads
 * paid/classProjects into a PayListEntity, and getPayStudentDetails reads paid/studentList into a
 * PayStudentListEntity. The live calls are live/detail, live/peopleNumber and live/exitWatch.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.LiveEntity;
import com.minevex.teacher.entitys.LivePersonNumEntity;
import com.minevex.teacher.entitys.PayListEntity;
import com.minevex.teacher.entitys.PayStudentListEntity;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.EXIT_WATCH;
import static com.minevex.teacher.https.HttpClient.LIVEPEOPLENUMBER;
import static com.minevex.teacher.https.HttpClient.LIVE_DETAIL;
import static com.minevex.teacher.https.HttpClient.PAID_PROJECT;
import static com.minevex.teacher.https.HttpClient.PAID_STUDENTLIST;

/**
 * exitWatch and getLiveNum are separate requests, and the interface ties them to no order. Each
 * Observable posts only when subscribed, with its params in the query string.
 */
public interface PayAndLiveService {

    //班级所有收费项目
    @POST(PAID_PROJECT)
    Observable<Response<PayListEntity>> getPayStudentList(@QueryMap Map<String, Object> params);

    //收费项目学生信息
    @POST(PAID_STUDENTLIST)
    Observable<Response<PayStudentListEntity>> getPayStudentDetails(@QueryMap Map<String, Object> params);

    //幼儿园直播信息
    @POST(LIVE_DETAIL)
    Observable<Response<LiveEntity>> getSchoolLiveDetails(@QueryMap Map<String, Object> params);

    //直播退出
    @POST(EXIT_WATCH)
    Observable<Response<BaseEntity>> exitWatch(@QueryMap Map<String, Object> params);

    //开始直播
    @POST(LIVEPEOPLENUMBER)
    Observable<Response<LivePersonNumEntity>> getLiveNum(@QueryMap Map<String, Object> params);
}

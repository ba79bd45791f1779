/*
 * Declares three requests: reading a class timetable on class/curriculum, publishing one on
 * class/addCurriculum, and reading the nursery training list on nursery/educationTraining. Both
 * reads arrive as bare lists.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.ResearchTrainEntity;
import com.minevex.teacher.entitys.SyllabusEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.CLASS_ADDCURRICULUM;
import static com.minevex.teacher.https.HttpClient.CLASS_CURRICULUM;
import static com.minevex.teacher.https.HttpClient.RESEARCH_TRAIN;

/**
 * addSyllabus's reply is typed only as BaseEntity; the timetable itself is read through
 * getSyllabusList.
 */
public interface SyllabusAndResearchTrainService {

    //班级课表
    @POST(CLASS_CURRICULUM)
    Observable<Response<List<SyllabusEntity>>> getSyllabusList(@QueryMap Map<String, Object> params);

    //发布课表
    @POST(CLASS_ADDCURRICULUM)
    Observable<Response<BaseEntity>> addSyllabus(@QueryMap Map<String, Object> params);

    //幼儿园研修培训
    @POST(RESEARCH_TRAIN)
    Observable<Response<List<ResearchTrainEntity>>> getResearchTrain(@QueryMap Map<String, Object> params);

}

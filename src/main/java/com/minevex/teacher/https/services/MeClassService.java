/*
 * Declares the class feed requests: reading the album list, liking and unliking, posting a new
 * album entry, and reading the examination and student lists. clickLike and unClickLike form a
 * pair on class/favorite and class/unFavorite, and each is answered with only a BaseEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.ClassListEntity;
import com.minevex.teacher.entitys.ExaminationListEntity;
import com.minevex.teacher.entitys.StudentListEntity;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.CLASS_ADDNEWS;
import static com.minevex.teacher.https.HttpClient.CLASS_NEWSLIST;
import static com.minevex.teacher.https.HttpClient.CLASS_STUDENTLIST;
import static com.minevex.teacher.https.HttpClient.CLICK_LIKE;
import static com.minevex.teacher.https.HttpClient.STUDENT_EXAMINATION;
import static com.minevex.teacher.https.HttpClient.UN_CLICK_LIKE;

/**
 * getExaminationList posts to student/examination, a different endpoint from the
 * class/examinationList used by RecipeAndHealthService.getHealthList. CLICK_LIKE is shared with
 * DynamicService.clickLike. Each Observable sends its POST only when subscribed.
 */
public interface MeClassService {

    //动态列表
    @POST(CLASS_NEWSLIST)
    Observable<Response<ClassListEntity>> getMeClassMsg(@QueryMap Map<String, Object> params);

    //点赞接口
    @POST(CLICK_LIKE)
    Observable<Response<BaseEntity>> clickLike(@QueryMap Map<String, Object> params);

    //取消点赞
    @POST(UN_CLICK_LIKE)
    Observable<Response<BaseEntity>> unClickLike(@QueryMap Map<String, Object> params);

    //发送动态
    @POST(CLASS_ADDNEWS)
    Observable<Response<BaseEntity>> submitRelease(@QueryMap Map<String, Object> params);

    //获取考试列表
    @POST(STUDENT_EXAMINATION)
    Observable<Response<ExaminationListEntity>> getExaminationList(@QueryMap Map<String, Object> params);

    //获取班级学生列表
    @POST(CLASS_STUDENTLIST)
    Observable<Response<StudentListEntity>> getStudentList(@QueryMap Map<String, Object> params);
}

/*
 * Declares the class activity and notice requests: the nursery notice list, platform notice news,
 * the activity notification list and its unconfirmed list, resending and publishing notifications,
 * and liking. Paths and method names differ in places: getEventNotificationDetails posts to
 * class/unConfirmList, and confirmNotification posts to class/reSend. getSchoolNoticeList declares
 * its payload as a bare list; the others use a wrapper entity or BaseEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.AgentNewsEntity;
import com.minevex.teacher.entitys.EventNotificationDetailsEntity;
import com.minevex.teacher.entitys.EventNotificationListEntity;
import com.minevex.teacher.entitys.SchoolNoticeEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.AGENT_NEWS;
import static com.minevex.teacher.https.HttpClient.CLASS_ACTIVITYDETAIL;
import static com.minevex.teacher.https.HttpClient.CLASS_ACTIVITYLIST;
import static com.minevex.teacher.https.HttpClient.CLASS_ADDACTIVITY;
import static com.minevex.teacher.https.HttpClient.CLASS_RESEND;
import static com.minevex.teacher.https.HttpClient.CLICK_LIKE;
import static com.minevex.teacher.https.HttpClient.NURSERY_NEWSLIST;

/**
 * clickLike uses the same CLICK_LIKE path as MeClassService.clickLike, so changing that constant
 * changes both. Params become query parameters of the POST, and Retrofit rejects a null map when
 * it builds the request.
 */
public interface DynamicService {

    //园所公告列表
    @POST(NURSERY_NEWSLIST)
    Observable<Response<List<SchoolNoticeEntity>>> getSchoolNoticeList(@QueryMap Map<String, Object> params);

    //活动通知列表
    @POST(CLASS_ACTIVITYLIST)
    Observable<Response<EventNotificationListEntity>> getEventNotificationList(@QueryMap Map<String, Object> params);

    //活动通知未确认列表
    @POST(CLASS_ACTIVITYDETAIL)
    Observable<Response<EventNotificationDetailsEntity>> getEventNotificationDetails(@QueryMap Map<String, Object> params);

    //重新发送活动通知
    @POST(CLASS_RESEND)
    Observable<Response<BaseEntity>> confirmNotification(@QueryMap Map<String, Object> params);

    //点赞
    @POST(CLICK_LIKE)
    Observable<Response<BaseEntity>> clickLike(@QueryMap Map<String, Object> params);

    //国家平台通知详情
    @POST(AGENT_NEWS)
    Observable<Response<AgentNewsEntity>> getAgentNews(@QueryMap Map<String, Object> params);

    // 发布活动通知
    @POST(CLASS_ADDACTIVITY)
    Observable<Response<BaseEntity>> releaseEventNotification(@QueryMap Map<String, Object> params);

}

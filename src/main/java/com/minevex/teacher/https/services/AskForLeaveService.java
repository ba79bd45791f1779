/*
 * Declares four leave requests: the record list, submitting a request, the detail view, and the
 * contacts who approve it. Each one POSTs its params as query parameters.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.ApprovalPendingListEntity;
import com.minevex.teacher.entitys.ApprovedListEntity;
import com.minevex.teacher.entitys.AskForLeaveDetailEntity;
import com.minevex.teacher.https.HttpClient;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * getApproved posts to MANAGER_CONTACT, a boss/nursery path, not a teacher/ path like the other
 * three. submitRelease's reply is typed only as BaseEntity.
 */
public interface AskForLeaveService {

    // 请假记录
    @POST(HttpClient.ASK_FOR_LEAVE_RECORD)
    Observable<Response<ApprovalPendingListEntity>> getApprovalRecord(@QueryMap Map<String, Object> params);

    // 请假提交
    @POST(HttpClient.SUBMIT_ASK_FOR_LEAVE)
    Observable<Response<BaseEntity>> submitRelease(@QueryMap Map<String, Object> params);

    // 班级负责人
    @POST(HttpClient.MANAGER_CONTACT)
    Observable<Response<ApprovedListEntity>> getApproved(@QueryMap Map<String, Object> params);

    // 请假详情
    @POST(HttpClient.ASK_FOR_LEAVE_DETAILS)
    Observable<Response<AskForLeaveDetailEntity>> getAskForLeaveDetails(@QueryMap Map<String, Object> params);

}

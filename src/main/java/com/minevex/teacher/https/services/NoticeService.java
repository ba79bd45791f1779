/*
 * Declares a single request that posts params as query parameters to agent/confirm and emits a
 * Response whose payload is only a BaseEntity.
 */
package com.minevex.teacher.https.services;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.AGENT_CONFIRM;

public interface NoticeService {

    //告知书签收
    @POST(AGENT_CONFIRM)
    Observable<Response<BaseEntity>> confirmNotice(@QueryMap Map<String, Object> params);
}

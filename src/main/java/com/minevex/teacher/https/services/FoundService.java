/*
 * Declares one request that posts params as query parameters to find/categoryList and emits a
 * Response holding a bare list of FoundEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.FoundEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.FIND_CATEGORYLIST;

public interface FoundService {

    @POST(FIND_CATEGORYLIST)
    Observable<Response<List<FoundEntity>>> getNewModel(@QueryMap Map<String, Object> params);
}

/*
 * Declares two reads: the nursery recipe list, returned as a bare list of RecipeEntity, and
 * class/examinationList, returned as a HealthListEntity. The second is a different endpoint from
 * the student/examination path used by MeClassService.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.HealthListEntity;
import com.minevex.teacher.entitys.RecipeEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.CLASS_EXAMINATION;
import static com.minevex.teacher.https.HttpClient.NURSERY_RECIPELIST;

public interface RecipeAndHealthService {

    //获取幼儿园食谱
    @POST(NURSERY_RECIPELIST)
    Observable<Response<List<RecipeEntity>>> getRecipeList(@QueryMap Map<String, Object> params);

    //孩子考试结果
    @POST(CLASS_EXAMINATION)
    Observable<Response<HealthListEntity>> getHealthList(@QueryMap Map<String, Object> params);

}

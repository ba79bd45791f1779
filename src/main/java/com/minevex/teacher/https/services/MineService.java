/*
 * Declares three reads: the app usage count, the usage ranking, and the platform notice list from
 * agent/newsList, which arrives as a bare list of NoticeEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.AppCountEntity;
import com.minevex.teacher.entitys.AppRankingListEntity;
import com.minevex.teacher.entitys.NoticeEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.AGENT_NEWSLIST;
import static com.minevex.teacher.https.HttpClient.APP_APPCOUNT;
import static com.minevex.teacher.https.HttpClient.APP_APPRANKING;

/**
 * Other agent/ paths are used elsewhere: agent/confirm by NoticeService and agent/unConfirm by
 * UserService.
 */
public interface MineService {


    //App使用次数
    @POST(APP_APPCOUNT)
    Observable<Response<AppCountEntity>> getAppCount(@QueryMap Map<String, Object> params);

    //App使用率排行榜
    @POST(APP_APPRANKING)
    Observable<Response<AppRankingListEntity>> getAppRank(@QueryMap Map<String, Object> params);

    //平台公告列表
    @POST(AGENT_NEWSLIST)
    Observable<Response<List<NoticeEntity>>> getPlatformNotice(@QueryMap Map<String, Object> params);

}

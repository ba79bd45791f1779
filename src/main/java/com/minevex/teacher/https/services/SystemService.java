/*
 * Declares six app-level requests: the scrolling banner list, the version check, the start
 * picture, the client update report, the module list and the birthday count. Most use system/
 * paths, but getBirthdayNum posts to class/longevityCount. getAdvertisement declares a bare list
 * of BannerEntity; the others wrap a single entity, and updateSoftInfo is answered with only a
 * BaseEntity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.BannerEntity;
import com.minevex.teacher.entitys.BirthdayNumEntity;
import com.minevex.teacher.entitys.ModuleListEntity;
import com.minevex.teacher.entitys.StartPicEntity;
import com.minevex.teacher.entitys.VersionEntity;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.ADVERTISEMENT;
import static com.minevex.teacher.https.HttpClient.BIRTHDAY_NUM;
import static com.minevex.teacher.https.HttpClient.CHECK_VERSION;
import static com.minevex.teacher.https.HttpClient.MODULE;
import static com.minevex.teacher.https.HttpClient.SYSTEM_STARTPIC;
import static com.minevex.teacher.https.HttpClient.SYSTEM_UPDATEUSER;

/**
 * Each method is an independent POST with its params in the query string. The interface sets no
 * call order, and nothing is sent until the returned Observable is subscribed.
 */
public interface SystemService {


    //获取系统滚动消息
    @POST(ADVERTISEMENT)
    Observable<Response<List<BannerEntity>>> getAdvertisement(@QueryMap Map<String, Object> params);

    //检测更新
    @POST(CHECK_VERSION)
    Observable<Response<VersionEntity>> checkVersion(@QueryMap Map<String, Object> params);

    //系统启动图
    @POST(SYSTEM_STARTPIC)
    Observable<Response<StartPicEntity>> systemStartPic(@QueryMap Map<String, Object> params);

    //更新软件次数
    @POST(SYSTEM_UPDATEUSER)
    Observable<Response<BaseEntity>> updateSoftInfo(@QueryMap Map<String, Object> params);

    // 新模块接口
    @POST(MODULE)
    Observable<Response<ModuleListEntity>> getModule(@QueryMap Map<String, Object> params);

    // 过生日的小孩
    @POST(BIRTHDAY_NUM)
    Observable<Response<BirthdayNumEntity>> getBirthdayNum(@QueryMap Map<String, Object> params);
}

/*
 * Runs the app-level requests through a SystemService proxy and reports each result to a view:
 * launch picture, version check, banner list, software-info update, module list and birthday
 * count. Every method forwards its parameter map unchanged, passes the observable through
 * applySchedulers and subscribes with a response handler and an error handler, so it returns
 * before the response arrives. One SchoolView can receive results from three methods.
 * getAdvertisement and getModule both show and hide progress, while getBirthdayNum does neither.
 * getInstance supplies the single shared instance.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.BannerEntity;
import com.minevex.teacher.entitys.BirthdayNumEntity;
import com.minevex.teacher.entitys.ModuleListEntity;
import com.minevex.teacher.entitys.StartPicEntity;
import com.minevex.teacher.entitys.VersionEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.SystemService;
import com.minevex.teacher.view.MainView;
import com.minevex.teacher.view.SchoolView;
import com.minevex.teacher.view.StartPicView;
import com.minevex.teacher.view.VersionView;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

public class SystemServiceImpl extends TeacherClient {
    /**
     * Built when the single instance is constructed; every method here sends its request through
     * it.
     */
    private SystemService systemService = getRetrofitBuilder().create(SystemService.class);
    private static SystemServiceImpl instance;

    /**
     * Tests for null before and after taking the class lock: the first test avoids locking once
     * the instance exists, and the second keeps two racing callers from both constructing one.
     */
    public static SystemServiceImpl getInstance() {
        if (instance == null) {
            synchronized (SystemServiceImpl.class) {
                if (instance == null) {
                    instance = new SystemServiceImpl();
                }
            }
        }
        return instance;
    }

    public void systemStartPic(final StartPicView welcomeView, Map<String, Object> map) {
        //网络请求的loading动画显示
        welcomeView.showProgress();
        systemService.systemStartPic(map)
                .compose(this.<StartPicEntity>applySchedulers())
                .subscribe(new Action1<StartPicEntity>() {
                    @Override
                    public void call(StartPicEntity startPicEntity) {
                        //网络请求后的loading动画消失
                        welcomeView.startPicSuccess(startPicEntity);
                        // hideProgress follows startPicSuccess, so the indicator stays up until
                        // the view has handled the picture.
                        welcomeView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //网络请求后的loading动画消失
                        welcomeView.startPicFailed();
                        welcomeView.hideProgress();
                    }
                });
    }

    public void checkVersion(final VersionView versionView, Map<String, Object> map) {
        //网络请求的loading动画显示
        versionView.showProgress();
        systemService.checkVersion(map)
                .compose(this.<VersionEntity>applySchedulers())
                .subscribe(new Action1<VersionEntity>() {
                    @Override
                    public void call(VersionEntity versionEntity) {
                        //网络请求后的loading动画消失
                        versionView.versionSuccess(versionEntity);
                        versionView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //网络请求后的loading动画消失
                        versionView.versionFailed(throwable.getCause().getMessage());
                        versionView.hideProgress();
                    }
                });
    }

    public void getAdvertisement(final SchoolView schoolView, Map<String, Object> map) {
        //网络请求的loading动画显示
        schoolView.showProgress();
        systemService.getAdvertisement(map)
                .compose(this.<List<BannerEntity>>applySchedulers())
                .subscribe(new Action1<List<BannerEntity>>() {
                    @Override
                    public void call(List<BannerEntity> bannerEntities) {
                        // Errors from this banner request go to the generic failed callback,
                        // whereas getModule reports through getModuleFailed. The view can tell
                        // which request failed only by which callback fires.
                        schoolView.bannerSuccess(bannerEntities);
                        schoolView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        schoolView.failed(throwable.getCause().getMessage());
                        schoolView.hideProgress();
                    }
                });
    }

    public void updateSoftInfo(final MainView mainView, Map<String, Object> map) {
        // No progress is shown for this call; the BaseEntity response is discarded, and only
        // success or failed reaches the main view.
        systemService.updateSoftInfo(map)
                .compose(this.<BaseEntity>applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        mainView.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mainView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    public void getModule(final SchoolView schoolView, Map<String, Object> map) {
        //网络请求的loading动画显示
        schoolView.showProgress();
        systemService.getModule(map)
                .compose(this.<ModuleListEntity>applySchedulers())
                .subscribe(new Action1<ModuleListEntity>() {
                    @Override
                    public void call(ModuleListEntity moduleListEntity) {
                        //网络请求后的loading动画消失
                        schoolView.getModuleSuccess(moduleListEntity);
                        // Hidden only after getModuleSuccess returns, so the result is already in
                        // the view before the indicator goes.
                        schoolView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //网络请求后的loading动画消失
                        schoolView.getModuleFailed(throwable.getCause().getMessage());
                        schoolView.hideProgress();
                    }
                });
    }
    public void getBirthdayNum(final SchoolView schoolView, Map<String, Object> map) {
        // No progress call is made here, so this request leaves the indicator used by
        // getAdvertisement and getModule untouched.
        systemService.getBirthdayNum(map)
                .compose(this.<BirthdayNumEntity>applySchedulers())
                .subscribe(new Action1<BirthdayNumEntity>() {
                    @Override
                    public void call(BirthdayNumEntity entity) {
                        schoolView.getBirthdaySuccess(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures share the generic failed callback with getAdvertisement.
                        schoolView.failed(throwable.getCause().getMessage());
                    }
                });
    }
}

/*
 * Covers school notices, event notifications and agent news through a DynamicService proxy,
 * passing each outcome to the view the caller supplies. For event notifications it handles the
 * list, the details, confirming and publishing. getInstance lazily creates a shared instance under
 * a class lock. Each method subscribes with a success callback and an error callback and returns
 * immediately. EventNotificationDetailView takes both detail loading and confirmation: it has
 * separate success callbacks but one shared failed callback. SchoolNoticeView takes both notices
 * and agent news through separate callbacks.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.AgentNewsEntity;
import com.minevex.teacher.entitys.EventNotificationDetailsEntity;
import com.minevex.teacher.entitys.EventNotificationListEntity;
import com.minevex.teacher.entitys.SchoolNoticeEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.DynamicService;
import com.minevex.teacher.view.AddEventNotificationView;
import com.minevex.teacher.view.EventNotificationDetailView;
import com.minevex.teacher.view.EventNotificationView;
import com.minevex.teacher.view.SchoolNoticeView;

import java.util.List;
import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

/**
 * Dynamic Impl
 * Describe: 动态信息
 */
public class DynamicServiceImpl extends TeacherClient {
    /**
     * Filled lazily by getInstance.
     */
    private static DynamicServiceImpl instance;
    private DynamicService dynamicService;

    public DynamicServiceImpl() {
        // Every method of this object calls through this one proxy.
        dynamicService = getRetrofitBuilder().create(DynamicService.class);
    }

    public static DynamicServiceImpl getInstance() {
        // The instance is checked again inside the lock, because another thread may have created
        // it between the first check and taking the lock.
        if (instance == null) {
            synchronized (DynamicServiceImpl.class) {
                if (instance == null) {
                    instance = new DynamicServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取园所动态
     * @param params
     */
    public void getSchoolNoticeList(final SchoolNoticeView schoolNoticeView, Map<String, Object> params) {
        // The notice list goes straight to the view; this request makes no refresh or progress
        // calls.
        dynamicService.getSchoolNoticeList(params).compose(this.applySchedulers())
                .subscribe(new Action1<List<SchoolNoticeEntity>>() {
                    @Override
                    public void call(List<SchoolNoticeEntity> noticeEntityList) {
                        schoolNoticeView.success(noticeEntityList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        schoolNoticeView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * 获取活动通知列表
     * @param eventNotificationView
     * @param params
     */
    public void getEventNotificationList(final EventNotificationView eventNotificationView, Map<String, Object> params) {
        // Both paths stop refresh, so the view leaves its refreshing state whether or not the load
        // succeeded.
        dynamicService.getEventNotificationList(params).compose(this.applySchedulers())
                .subscribe(new Action1<EventNotificationListEntity>() {
                    @Override
                    public void call(EventNotificationListEntity eventNotificationListEntity) {
                        eventNotificationView.success(eventNotificationListEntity);
                        eventNotificationView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        eventNotificationView.failed(throwable.getCause().getMessage());
                        eventNotificationView.stopRefreshView();
                    }
                });
    }

    /**
     * 获取活动通知详情
     * @param eventNotificationDetailView
     * @param params
     */
    public void getEventNotificationDetails(final EventNotificationDetailView eventNotificationDetailView, Map<String, Object> params) {
        // Errors from loading details use the same failed callback as errors from
        // confirmNotification, so the callback alone does not say which request failed.
        dynamicService.getEventNotificationDetails(params).compose(this.applySchedulers())
                .subscribe(new Action1<EventNotificationDetailsEntity>() {
                    @Override
                    public void call(EventNotificationDetailsEntity detailsEntity) {
                        eventNotificationDetailView.successDetails(detailsEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        eventNotificationDetailView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * 活动通知确认
     * @param eventNotificationDetailView
     * @param params
     */
    public void confirmNotification(final EventNotificationDetailView eventNotificationDetailView, Map<String, Object> params) {
        // Progress is shown before the request and hidden in both callbacks.
        eventNotificationDetailView.showProgress();
        dynamicService.confirmNotification(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        eventNotificationDetailView.confirmNotificationSuccess();
                        eventNotificationDetailView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        eventNotificationDetailView.failed(throwable.getCause().getMessage());
                        eventNotificationDetailView.hideProgress();
                    }
                });
    }

    /**
     * 发布活动通知
     * @param addEventNotificationView
     * @param params
     */
    public void releaseEventNotification(final AddEventNotificationView addEventNotificationView, Map<String, Object> params) {
        // Both paths call hideProgress, but this method never calls showProgress; any progress
        // display is started by the caller.
        dynamicService.releaseEventNotification(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        addEventNotificationView.success();
                        addEventNotificationView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        addEventNotificationView.failed(throwable.getCause().getMessage());
                        addEventNotificationView.hideProgress();
                    }
                });
    }

    /**
     * 获取人员归属
     * @param params
     */
    public void getAgentNews(final SchoolNoticeView schoolNoticeView, Map<String, Object> params) {
        // Agent news uses its own success and failure callbacks, so it never triggers the notice
        // list's success or failed.
        dynamicService.getAgentNews(params).compose(this.applySchedulers())
                .subscribe(new Action1<AgentNewsEntity>() {
                    @Override
                    public void call(AgentNewsEntity agentNewsEntity) {
                        schoolNoticeView.getAgentNewsSuccess(agentNewsEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        schoolNoticeView.getAgentNewsFailed(throwable.getCause().getMessage());
                    }
                });
    }
}

/*
 * Wraps four leave-request calls around an AskForLeaveService proxy: the approver list, submitting
 * a leave, approval records and a leave's details. Each outcome is reported to the view passed in.
 * getInstance creates one shared object under a class lock. Each method subscribes with a success
 * callback and an error callback and returns before the response arrives. The methods drive the
 * view's loading state differently: list calls end with stopRefreshView on both paths, the detail
 * call brackets the request with showProgress and hideProgress, and submitting touches neither.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.ApprovalPendingListEntity;
import com.minevex.teacher.entitys.ApprovedListEntity;
import com.minevex.teacher.entitys.AskForLeaveDetailEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.AskForLeaveService;
import com.minevex.teacher.view.ApprovalRecordView;
import com.minevex.teacher.view.AskForLeaveDetailsView;
import com.minevex.teacher.view.AskForLeaveView;
import com.minevex.teacher.view.SelectApprovedView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

/**
 * AskForLeave Impl
 * Describe: 请假信息
 */
public class AskForLeaveServiceImpl extends TeacherClient {
    /**
     * Set lazily by getInstance and reused afterwards.
     */
    private static AskForLeaveServiceImpl instance;
    private AskForLeaveService service;

    /**
     * Private, so instances come only from getInstance.
     */
    private AskForLeaveServiceImpl() {
        service = getRetrofitBuilder()
                .create(AskForLeaveService.class);
    }

    public static AskForLeaveServiceImpl getInstance() {
        // Double-checked: the outer test avoids the lock after creation, and the inner test stops
        // first callers that race each other from each making an instance.
        if (instance == null) {
            synchronized (AskForLeaveServiceImpl.class) {
                if (instance == null) {
                    instance = new AskForLeaveServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取审核人列表
     * @param params
     */
    public void getApproved(final SelectApprovedView selectApprovedView, Map<String, Object> params) {
        service.getApproved(params).compose(this.applySchedulers())
                .subscribe(new Action1<ApprovedListEntity>() {
                    @Override
                    public void call(ApprovedListEntity approvedListEntity) {
                        // A null entity skips success, so the view gets neither success nor
                        // failed, yet the refresh state is still stopped below.
                        if (approvedListEntity != null) {
                            // Only the contacts list is passed to the view, not the whole entity.
                            selectApprovedView.success(approvedListEntity.getContacts());
                        }
                        selectApprovedView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        selectApprovedView.failed(throwable.getCause().getMessage());
                        // Stopping refresh on the error path too means the view leaves its
                        // refreshing state after a failed load, not only after a good one.
                        selectApprovedView.stopRefreshView();
                    }
                });
    }

    /**
     * 提交请假申请
     * @param askForLeaveView
     * @param params
     */
    public void submitRelease(final AskForLeaveView askForLeaveView, Map<String, Object> params) {
        // Success means only that a BaseEntity arrived; its content is not read here.
        service.submitRelease(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        askForLeaveView.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        askForLeaveView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * 获取审批记录
     * @param params
     */
    public void getApprovalRecord(final ApprovalRecordView approvalRecordView, Map<String, Object> params) {
        service.getApprovalRecord(params).compose(this.applySchedulers())
                .subscribe(new Action1<ApprovalPendingListEntity>() {
                    @Override
                    public void call(ApprovalPendingListEntity approvalPendingListEntity) {
                        // The whole record-list entity goes to the view before the refresh state
                        // is stopped.
                        approvalRecordView.success(approvalPendingListEntity);
                        approvalRecordView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        approvalRecordView.failed(throwable.getCause().getMessage());
                        approvalRecordView.stopRefreshView();
                    }
                });
    }

    /**
     * 获取审批详情
     * @param params
     */
    public void getAskForLeaveDetails(final AskForLeaveDetailsView askForLeaveDetailsView, Map<String, Object> params) {
        // Progress is shown before subscribing and hidden on both the success and the error path,
        // so each request pairs one show with one hide.
        askForLeaveDetailsView.showProgress();
        service.getAskForLeaveDetails(params).compose(this.applySchedulers())
                .subscribe(new Action1<AskForLeaveDetailEntity>() {
                    @Override
                    public void call(AskForLeaveDetailEntity askForLeaveDetailEntity) {
                        askForLeaveDetailsView.success(askForLeaveDetailEntity);
                        askForLeaveDetailsView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        askForLeaveDetailsView.failed(throwable.getCause().getMessage());
                        askForLeaveDetailsView.hideProgress();
                    }
                });
    }
}

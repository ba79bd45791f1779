/*
 * Handles class features through a MeClassService proxy and reports each outcome to the view the
 * caller passes. The features are loading the class list, liking and unliking, a student list, an
 * examination list and publishing a post. getInstance lazily creates a shared instance under a
 * class lock. Each method subscribes to the service observable and returns before the reply.
 * MeClassFragmentView receives list loads plus like and unlike results, each through its own
 * success and failure callbacks. List loads end with stopRefreshView, while like and unlike
 * bracket the request with showProgress and hideProgress.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.ClassListEntity;
import com.minevex.teacher.entitys.ExaminationListEntity;
import com.minevex.teacher.entitys.StudentListEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.MeClassService;
import com.minevex.teacher.view.AddClassView;
import com.minevex.teacher.view.ExaminationView;
import com.minevex.teacher.view.InfantRecordView;
import com.minevex.teacher.view.MeClassFragmentView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

/**
 * MeClass Impl
 * Describe: MeClass 相关操作
 */
public class MeClassServiceImpl extends TeacherClient {
    /**
     * Null until the first getInstance call.
     */
    private static MeClassServiceImpl instance;
    private MeClassService meClassService;

    public MeClassServiceImpl() {
        // The proxy is created once per instance and reused by every method.
        meClassService = getRetrofitBuilder().create(MeClassService.class);
    }

    public static MeClassServiceImpl getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null, and
        // the repeat check inside it stops two first callers from each making one.
        if (instance == null) {
            synchronized (MeClassServiceImpl.class) {
                if (instance == null) {
                    instance = new MeClassServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取个人班级信息
     * @param params
     */
    public void getMeClassMsg(final MeClassFragmentView meClassFragmentView, Map<String, Object> params) {
        // Refresh is stopped after success or failed has been delivered, on both paths.
        meClassService.getMeClassMsg(params).compose(this.applySchedulers())
                .subscribe(new Action1<ClassListEntity>() {
                    @Override
                    public void call(ClassListEntity classListEntity) {
                        meClassFragmentView.success(classListEntity);
                        meClassFragmentView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        meClassFragmentView.failed(throwable.getCause().getMessage());
                        meClassFragmentView.stopRefreshView();
                    }
                });
    }

    /**
     * 点赞
     * @param meClassFragmentView
     * @param params
     */
    public void clickLike(final MeClassFragmentView meClassFragmentView, Map<String, Object> params) {
        // The progress shown here is hidden by whichever callback runs.
        meClassFragmentView.showProgress();
        meClassService.clickLike(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        meClassFragmentView.clickLikeSuccess();
                        meClassFragmentView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Like failures use clickLikeFailed rather than failed, keeping them apart
                        // from list-load errors on the same view.
                        meClassFragmentView.clickLikeFailed(throwable.getCause().getMessage());
                        meClassFragmentView.hideProgress();
                    }
                });
    }

    /**
     * 取消点赞
     * @param meClassFragmentView
     * @param params
     */
    public void unClickLike(final MeClassFragmentView meClassFragmentView, Map<String, Object> params) {
        meClassFragmentView.showProgress();
        // Mirrors clickLike, with its own unClickLikeSuccess and unClickLikeFailed callbacks.
        meClassService.unClickLike(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        meClassFragmentView.unClickLikeSuccess();
                        meClassFragmentView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        meClassFragmentView.unClickLikeFailed(throwable.getCause().getMessage());
                        meClassFragmentView.hideProgress();
                    }
                });
    }

    /**
     * 关联成长记录
     * @param infantRecordView
     * @param params
     */
    public void getStudentList(final InfantRecordView infantRecordView, Map<String, Object> params) {
        // Student list results go to InfantRecordView, whose refresh state ends on both outcomes.
        meClassService.getStudentList(params).compose(this.applySchedulers())
                .subscribe(new Action1<StudentListEntity>() {
                    @Override
                    public void call(StudentListEntity studentListEntity) {
                        infantRecordView.success(studentListEntity);
                        infantRecordView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        infantRecordView.failed(throwable.getCause().getMessage());
                        infantRecordView.stopRefreshView();
                    }
                });
    }

    /**
     * 获取测试列表
     * @param examinationView
     * @param params
     */
    public void getExaminationList(final ExaminationView examinationView, Map<String, Object> params) {
        // Same pattern as the student list: deliver the entity or the cause's message, then stop
        // refresh.
        meClassService.getExaminationList(params).compose(this.applySchedulers())
                .subscribe(new Action1<ExaminationListEntity>() {
                    @Override
                    public void call(ExaminationListEntity examinationListEntity) {
                        examinationView.success(examinationListEntity);
                        examinationView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        examinationView.failed(throwable.getCause().getMessage());
                        examinationView.stopRefreshView();
                    }
                });
    }

    /**
     * 发布动态
     * @param addClassView
     * @param params
     */
    public void submitRelease(final AddClassView addClassView, Map<String, Object> params) {
        // The callbacks hide progress, but this method never shows it; any progress display is
        // started by the caller. Only the arrival of the response matters, not its body.
        meClassService.submitRelease(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        addClassView.success();
                        addClassView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        addClassView.failed(throwable.getCause().getMessage());
                        addClassView.hideProgress();
                    }
                });
    }

}

/*
 * Serves attendance data through an AttendanceService proxy. For staff it covers today's record
 * and a month's records. For infants it covers attendance, changing it and monthly records. It
 * also serves the month schedule and a plan-summary list. getInstance lazily creates a shared
 * object under a class lock, and the constructor builds the proxy. Every method subscribes to the
 * service's observable with a result callback and an error callback, so it returns at once and
 * tells the view later. MyAttendanceView gets separate today and month callbacks, and
 * InfantAttendanceView gets separate load and update callbacks, so one view can take both kinds of
 * result without mixing them up.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.InfantAttendanceEntity;
import com.minevex.teacher.entitys.MonthAttendanceListEntity;
import com.minevex.teacher.entitys.MonthSignEntity;
import com.minevex.teacher.entitys.PlanSummaryListEntity;
import com.minevex.teacher.entitys.ScheduleTableListEntity;
import com.minevex.teacher.entitys.SignInfoEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.AttendanceService;
import com.minevex.teacher.view.InfantAttendanceView;
import com.minevex.teacher.view.MonthAttendanceView;
import com.minevex.teacher.view.MyAttendanceView;
import com.minevex.teacher.view.PlanSummaryView;
import com.minevex.teacher.view.ScheduleTableView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

/**
 * Attendance Impl
 * Describe: 考勤信息
 */
public class AttendanceServiceImpl extends TeacherClient {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static AttendanceServiceImpl instance;
    private AttendanceService attendanceService;

    public AttendanceServiceImpl() {
        // Built in the constructor so each method can use the proxy without a null check.
        attendanceService = getRetrofitBuilder().create(AttendanceService.class);
    }

    public static AttendanceServiceImpl getInstance() {
        // The outer check avoids the lock on later calls. The inner check, made while holding the
        // lock, stops a second thread that also saw null from replacing the first thread's object.
        if (instance == null) {
            synchronized (AttendanceServiceImpl.class) {
                if (instance == null) {
                    instance = new AttendanceServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取教工今日考勤
     * @param params
     */
    public void getTodayAttendance(final MyAttendanceView myAttendanceView, Map<String, Object> params) {
        // No progress calls here, unlike the month request on the same view below, so a today load
        // runs without showing progress.
        attendanceService.getTodayAttendance(params).compose(this.applySchedulers())
                .subscribe(new Action1<SignInfoEntity>() {
                    @Override
                    public void call(SignInfoEntity signInfoEntity) {
                        myAttendanceView.todaySuccess(signInfoEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to todayFailed, not a shared failed callback, so they stay
                        // apart from month errors on the same view.
                        myAttendanceView.todayFailed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * 获取教工月份考勤
     * @param myAttendanceView
     * @param params
     */
    public void getMonthAttendance(final MyAttendanceView myAttendanceView, Map<String, Object> params) {
        // Shown before the request starts; both callbacks below hide it again.
        myAttendanceView.showProgress();
        attendanceService.getMonthAttendance(params).compose(this.applySchedulers())
                .subscribe(new Action1<MonthSignEntity>() {
                    @Override
                    public void call(MonthSignEntity monthSignEntity) {
                        myAttendanceView.monthSuccess(monthSignEntity);
                        myAttendanceView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Month errors have their own monthFailed callback, matching monthSuccess
                        // on the result path.
                        myAttendanceView.monthFailed(throwable.getCause().getMessage());
                        myAttendanceView.hideProgress();
                    }
                });
    }

    /**
     * 获取宝宝考勤
     * @param params
     */
    public void getInfantAttendance(final InfantAttendanceView infantAttendanceView, Map<String, Object> params) {
        infantAttendanceView.showProgress();
        // Both callbacks hide progress and stop refresh, so whichever of the two the view has
        // going is ended on either outcome.
        attendanceService.getInfantAttendance(params).compose(this.applySchedulers())
                .subscribe(new Action1<InfantAttendanceEntity>() {
                    @Override
                    public void call(InfantAttendanceEntity infantAttendanceEntity) {
                        infantAttendanceView.success(infantAttendanceEntity);
                        infantAttendanceView.hideProgress();
                        infantAttendanceView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        infantAttendanceView.failed(throwable.getCause().getMessage());
                        infantAttendanceView.hideProgress();
                        infantAttendanceView.stopRefreshView();
                    }
                });
    }

    /**
     * 获取月排班表
     * @param params
     */
    public void getMonthSchedule(final ScheduleTableView scheduleTableView, Map<String, Object> params) {
        scheduleTableView.showProgress();
        // Progress brackets the request here, and no refresh state is touched, unlike the list
        // loads in this class.
        attendanceService.getMonthSchedule(params).compose(this.applySchedulers())
                .subscribe(new Action1<ScheduleTableListEntity>() {
                    @Override
                    public void call(ScheduleTableListEntity scheduleTableListEntity) {
                        scheduleTableView.success(scheduleTableListEntity);
                        scheduleTableView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        scheduleTableView.failed(throwable.getCause().getMessage());
                        scheduleTableView.hideProgress();
                    }
                });
    }

    /**
     * 获取计划总结列表
     * @param params
     */
    public void getPlanSummaryList(final PlanSummaryView planSummaryView, Map<String, Object> params) {
        // No progress display here; only the refresh state is stopped, on both paths.
        attendanceService.getPlanSummaryList(params).compose(this.applySchedulers())
                .subscribe(new Action1<PlanSummaryListEntity>() {
                    @Override
                    public void call(PlanSummaryListEntity planSummaryListEntity) {
                        planSummaryView.success(planSummaryListEntity);
                        planSummaryView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        planSummaryView.failed(throwable.getCause().getMessage());
                        planSummaryView.stopRefreshView();
                    }
                });
    }

    /**
     * 修改幼儿考勤
     * @param infantAttendanceView
     * @param params
     */
    public void updateAttendance(final InfantAttendanceView infantAttendanceView, Map<String, Object> params) {
        infantAttendanceView.showProgress();
        // The outcome goes to updateSuccess or updateFailed, which are kept apart from the load
        // callbacks that getInstantAttendance uses on the same view type; the BaseEntity body is
        // not read.
        attendanceService.updateAttendance(params).compose(this.applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        infantAttendanceView.updateSuccess();
                        infantAttendanceView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        infantAttendanceView.updateFailed(throwable.getCause().getMessage());
                        infantAttendanceView.hideProgress();
                    }
                });
    }

    /**
     * 获取幼儿月度考勤
     * @param params
     */
    public void getInfantMonthAttendance(final MonthAttendanceView monthAttendanceView, Map<String, Object> params) {
        // Like the plan-summary list, this only stops refresh after delivering success or failed
        // and never shows progress.
        attendanceService.getInfantMonthAttendance(params).compose(this.applySchedulers())
                .subscribe(new Action1<MonthAttendanceListEntity>() {
                    @Override
                    public void call(MonthAttendanceListEntity monthAttendanceListEntity) {
                        monthAttendanceView.success(monthAttendanceListEntity);
                        monthAttendanceView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        monthAttendanceView.failed(throwable.getCause().getMessage());
                        monthAttendanceView.stopRefreshView();
                    }
                });
    }
}

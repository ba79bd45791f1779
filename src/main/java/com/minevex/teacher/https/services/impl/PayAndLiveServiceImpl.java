/*
 * Fetches paying-student lists and details, school live details and viewer counts through one
 * PayAndLiveService proxy, and sends an exit-watch request. Each method passes its parameter map
 * straight to the proxy, routes the observable through applySchedulers, and subscribes with a
 * response handler and an error handler, then returns at once. The list and details methods end
 * with stopRefreshView, the live-details method wraps the call in showProgress and hideProgress,
 * and exitWatchLive reports to no view. getInstance hands out the one shared instance.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.LiveEntity;
import com.minevex.teacher.entitys.LivePersonNumEntity;
import com.minevex.teacher.entitys.PayListEntity;
import com.minevex.teacher.entitys.PayStudentListEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.PayAndLiveService;
import com.minevex.teacher.view.PayStudentDetailsView;
import com.minevex.teacher.view.PayStudentView;
import com.minevex.teacher.view.SchoolLivePlayView;
import com.minevex.teacher.view.SchoolLiveView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

public class PayAndLiveServiceImpl extends TeacherClient {
    private PayAndLiveService service = getRetrofitBuilder().create(PayAndLiveService.class);
    private static PayAndLiveServiceImpl instance;

    private PayAndLiveServiceImpl() {
    }

    /**
     * Checks for null twice: once without locking for the common case, and again under the class
     * lock so two racing first callers build only one instance.
     */
    public static PayAndLiveServiceImpl getInstance() {
        if (instance == null) {
            synchronized (PayAndLiveServiceImpl.class) {
                if (instance == null) {
                    instance = new PayAndLiveServiceImpl();
                }
            }
        }
        return instance;
    }

    public void getPayStudentList(final PayStudentView payStudentView, Map<String, Object> map) {
        service.getPayStudentList(map)
                .compose(this.<PayListEntity>applySchedulers())
                .subscribe(new Action1<PayListEntity>() {
                    @Override
                    public void call(PayListEntity payListEntity) {
                        payStudentView.success(payListEntity);
                        // Called in both handlers after the result is passed on, so the view's
                        // refresh state ends whether the request succeeds or fails.
                        payStudentView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        payStudentView.failed(throwable.getCause().getMessage());
                        payStudentView.stopRefreshView();
                    }
                });
    }

    public void getPayStudentDetails(final PayStudentDetailsView payStudentDetailsView, Map<String, Object> map) {
        service.getPayStudentDetails(map)
                .compose(this.<PayStudentListEntity>applySchedulers())
                .subscribe(new Action1<PayStudentListEntity>() {
                    @Override
                    public void call(PayStudentListEntity payStudentListEntity) {
                        payStudentDetailsView.success(payStudentListEntity);
                        payStudentDetailsView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        payStudentDetailsView.failed(throwable.getCause().getMessage());
                        payStudentDetailsView.stopRefreshView();
                    }
                });
    }

    public void getSchoolLiveDetails(final SchoolLiveView schoolLiveView, Map<String, Object> map) {
        // Unlike the list methods, this one shows a progress indicator before subscribing and
        // hides it in both handlers, after the result or message has been delivered.
        schoolLiveView.showProgress();
        service.getSchoolLiveDetails(map)
                .compose(this.<LiveEntity>applySchedulers())
                .subscribe(new Action1<LiveEntity>() {
                    @Override
                    public void call(LiveEntity liveEntity) {
                        schoolLiveView.liveSuccess(liveEntity);
                        schoolLiveView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        schoolLiveView.failed(throwable.getCause().getMessage());
                        schoolLiveView.hideProgress();
                    }
                });
    }
    public void getLiveNum(final SchoolLivePlayView schoolLivePlayView, Map<String, Object> map) {
        service.getLiveNum(map)
                .compose(this.<LivePersonNumEntity>applySchedulers())
                .subscribe(new Action1<LivePersonNumEntity>() {
                    @Override
                    public void call(LivePersonNumEntity livePersonNumEntity) {
                        // Only the number is taken from the response entity, so the view never
                        // sees the rest of it; no progress or refresh call is made on either
                        // outcome.
                        schoolLivePlayView.success(livePersonNumEntity.getNumber());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        schoolLivePlayView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * No view is involved and both handlers are empty, so the caller cannot learn whether the
     * request worked. The empty error handler still matters, because in RxJava 1 subscribing
     * without one turns an error into an OnErrorNotImplementedException.
     */
    public void exitWatchLive(Map<String, Object> map) {
        service.exitWatch(map)
                .compose(this.<BaseEntity>applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}

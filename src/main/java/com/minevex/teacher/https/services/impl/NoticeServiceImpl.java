/*
 * Sends a notice confirmation through a NoticeService proxy and tells a WebDetailsView how it
 * went, showing a progress indicator for the length of the request. getInstance hands out one
 * shared instance, whose proxy is built when that instance is constructed.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.NoticeService;
import com.minevex.teacher.view.WebDetailsView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

public class NoticeServiceImpl extends TeacherClient {
    private NoticeService noticeService = getRetrofitBuilder().create(NoticeService.class);
    private static NoticeServiceImpl instance;

    public static NoticeServiceImpl getInstance() {
        if (instance == null) {
            synchronized (NoticeServiceImpl.class) {
                if (instance == null) {
                    instance = new NoticeServiceImpl();
                }
            }
        }
        return instance;
    }

    public void confirmNotice(final WebDetailsView webDetailsView, Map<String, Object> map) {
        // Shown before the request starts; each handler calls hideProgress after confirmSuccess or
        // failed, so the indicator clears on either outcome. Only the arrival of the response
        // matters, because its body is never read.
        webDetailsView.showProgress();
        noticeService.confirmNotice(map)
                .compose(this.<BaseEntity>applySchedulers())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        webDetailsView.confirmSuccess();
                        webDetailsView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        webDetailsView.failed(throwable.getCause().getMessage());
                        webDetailsView.hideProgress();
                    }
                });
    }
}

/*
 * Wraps three remote calls made through a MineService proxy and reports each outcome to a view
 * supplied by the caller. Each public method hands its parameter map to the proxy unchanged. It
 * passes the resulting observable through applySchedulers and subscribes with one handler for the
 * response and one for the error, so the method returns before the result arrives. getInstance
 * hands out one shared instance, and every caller uses its proxy.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.AppCountEntity;
import com.minevex.teacher.entitys.AppRankingListEntity;
import com.minevex.teacher.entitys.NoticeEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.MineService;
import com.minevex.teacher.view.PlatformNoticeView;
import com.minevex.teacher.view.UserAppView;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MineServiceImpl extends TeacherClient {
    /**
     * Created when the single instance is constructed, so the proxy is built once and reused by
     * every request from this class.
     */
    private MineService service = getRetrofitBuilder().create(MineService.class);
    private static MineServiceImpl instance;

    private MineServiceImpl() {
    }

    /**
     * The first null test skips the lock once the instance exists; the second test, under the
     * class lock, stops two threads that both saw null from each constructing one.
     */
    public static MineServiceImpl getInstance() {
        if (instance == null) {
            synchronized (MineServiceImpl.class) {
                if (instance == null) {
                    instance = new MineServiceImpl();
                }
            }
        }
        return instance;
    }

    public void getAppCount(final UserAppView userAppView, Map<String, Object> map) {
        service.getAppCount(map)
                .compose(this.<AppCountEntity>applySchedulers())
                .subscribe(new Action1<AppCountEntity>() {
                    @Override
                    public void call(AppCountEntity appCountEntity) {
                        userAppView.successCount(appCountEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reports the message of the throwable's cause rather than of the
                        // throwable itself; this method shows no progress indicator, so nothing
                        // has to be hidden here.
                        userAppView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    public void getAppRank(final UserAppView userAppView, Map<String, Object> map) {
        // Shown before subscribing so the indicator is up while the request runs; both handlers
        // hide it after passing on their result, so it clears whichever way the call ends.
        userAppView.showProgress();
        service.getAppRank(map)
                .compose(this.<AppRankingListEntity>applySchedulers())
                .subscribe(new Action1<AppRankingListEntity>() {
                    @Override
                    public void call(AppRankingListEntity appRankingListEntity) {
                        userAppView.successRank(appRankingListEntity);
                        userAppView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        userAppView.failed(throwable.getCause().getMessage());
                        userAppView.hideProgress();
                    }
                });
    }

    public void getPlatformNotice(final PlatformNoticeView noticeView, Map<String, Object> map) {
        service.getPlatformNotice(map)
                .compose(this.<List<NoticeEntity>>applySchedulers())
                .subscribe(new Action1<List<NoticeEntity>>() {
                    @Override
                    public void call(List<NoticeEntity> noticeEntities) {
                        noticeView.success(noticeEntities);
                        noticeView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        noticeView.failed(throwable.getCause().getMessage());
                        noticeView.stopRefreshView();
                    }
                });
    }
}

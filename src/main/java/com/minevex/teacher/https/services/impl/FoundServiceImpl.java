/*
 * Loads the discovery list through a FoundService proxy and reports it to a FoundView, stopping
 * the view's refresh state on success and on error. The shared instance comes from getInstance,
 * which creates it once under a class lock.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.FoundEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.FoundService;
import com.minevex.teacher.view.FoundView;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Found Impl
 * Describe: 发现信息
 */
public class FoundServiceImpl extends TeacherClient {
    private static FoundServiceImpl instance;
    private FoundService foundService;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private FoundServiceImpl() {
        foundService = getRetrofitBuilder().create(FoundService.class);
    }

    public static FoundServiceImpl getInstance() {
        if (instance == null) {
            synchronized (FoundServiceImpl.class) {
                if (instance == null) {
                    instance = new FoundServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取发现信息
     * @param params
     */
    public void getNewModel(final FoundView foundView, Map<String, Object> params) {
        // Subscribing starts the request. The list goes to the view unchanged and then refresh
        // stops; on an error, the view gets the message of the cause instead.
        foundService.getNewModel(params).compose(this.applySchedulers())
                .subscribe(new Action1<List<FoundEntity>>() {
                    @Override
                    public void call(List<FoundEntity> foundEntityList) {
                        foundView.success(foundEntityList);
                        foundView.stopRefreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        foundView.failed(throwable.getCause().getMessage());
                        foundView.stopRefreshView();
                    }
                });
    }
}

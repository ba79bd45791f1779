/*
 * Requests one page of event notices for a class from the dynamic service, which reports to the
 * given view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.DynamicServiceImpl;
import com.minevex.teacher.view.EventNotificationView;

import java.util.HashMap;
import java.util.Map;

public class EventNotificationPresenter {
    private EventNotificationView eventNotificationView;

    public EventNotificationPresenter(EventNotificationView eventNotificationView) {
        this.eventNotificationView = eventNotificationView;
    }

    /**
     * 获取活动通知列表
     * @param classId
     * @param pageIndex
     */
    public void getEventNotificationList(String classId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        // The caller supplies and advances pageIndex; nothing here tracks which page comes next.
        params.put("pageIndex", pageIndex);
        DynamicServiceImpl.getInstance().getEventNotificationList(eventNotificationView, params);
    }
}

/*
 * Fetches an event notification's details and sends a confirmation carrying parentIds, each
 * through the DynamicServiceImpl singleton with the stored view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.DynamicServiceImpl;
import com.minevex.teacher.view.EventNotificationDetailView;

import java.util.HashMap;
import java.util.Map;

public class EventNotificationDetailsPresenter {

    private EventNotificationDetailView eventNotificationDetailView;

    public EventNotificationDetailsPresenter(EventNotificationDetailView eventNotificationDetailView) {
        this.eventNotificationDetailView = eventNotificationDetailView;
    }

    /**
     * 获取活动详情
     * @param ids
     */
    public void getEventDetails(String ids, String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        params.put("classId", classId);
        DynamicServiceImpl.getInstance().getEventNotificationDetails(eventNotificationDetailView, params);
    }

    public void confirmNotification(String ids, String parentIds) {
        Map<String, Object> params = new HashMap<>();
        // The ids argument travels here under the key activityId, whereas getEventDetails sends
        // its ids under the key ids together with classId.
        params.put("activityId", ids);
        params.put("parentIds", parentIds);
        DynamicServiceImpl.getInstance().confirmNotification(eventNotificationDetailView, params);
    }
}

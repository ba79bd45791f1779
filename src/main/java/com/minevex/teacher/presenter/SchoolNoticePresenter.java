/*
 * Loads a nursery's paged notice and activity list and its agent announcements through the
 * DynamicServiceImpl singleton. Both requests carry platform 1 and report to the same stored view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.DynamicServiceImpl;
import com.minevex.teacher.view.SchoolNoticeView;

import java.util.HashMap;
import java.util.Map;

public class SchoolNoticePresenter {
    private SchoolNoticeView schoolNoticeView;

    public SchoolNoticePresenter(SchoolNoticeView schoolNoticeView) {
        this.schoolNoticeView = schoolNoticeView;
    }

    /**
     * 获取通知活动
     * @param nurseryId
     * @param pageIndex
     */
    public void getSchoolNoticeList(String nurseryId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        params.put("pageIndex", pageIndex);
        params.put("platform", 1);
        DynamicServiceImpl.getInstance().getSchoolNoticeList(schoolNoticeView, params);
    }

    /**
     * 获取代理公告
     * @param nurseryId
     * @param userId
     */
    public void getAgentNews(String nurseryId, String userId) {
        // No pageIndex is sent here; the request carries only nurseryId, userId and platform.
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        params.put("userId", userId);
        params.put("platform", 1);
        DynamicServiceImpl.getInstance().getAgentNews(schoolNoticeView, params);
    }
}

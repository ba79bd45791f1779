/*
 * Fetches a nursery's school live-stream details for a user, with platform fixed at 1, through the
 * PayAndLiveServiceImpl singleton, and passes along the stored view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.PayAndLiveServiceImpl;
import com.minevex.teacher.view.SchoolLiveView;

import java.util.HashMap;
import java.util.Map;

public class SchoolLivePresenter {
    private SchoolLiveView schoolLiveView;

    public SchoolLivePresenter(SchoolLiveView schoolLiveView) {
        this.schoolLiveView = schoolLiveView;
    }

    /**
     * 获取学校直播
     * @param nurseryId
     * @param userId
     */
    public void getSchoolLiveDetails(String nurseryId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        params.put("platform", 1);
        params.put("userId", userId);
        PayAndLiveServiceImpl.getInstance().getSchoolLiveDetails(schoolLiveView, params);
    }
}

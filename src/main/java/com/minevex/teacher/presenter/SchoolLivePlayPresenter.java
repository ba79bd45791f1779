/*
 * Serves a live-stream screen by querying the online viewer count and by reporting that the user
 * left the stream, both through the PayAndLiveServiceImpl singleton.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.PayAndLiveServiceImpl;
import com.minevex.teacher.view.SchoolLivePlayView;

import java.util.HashMap;
import java.util.Map;

public class SchoolLivePlayPresenter {
    private SchoolLivePlayView schoolLivePlayView;

    public SchoolLivePlayPresenter(SchoolLivePlayView schoolLivePlayView) {
        this.schoolLivePlayView = schoolLivePlayView;
    }

    /**
     * 获取在线人数
     * @param liveId
     */
    public void getLiveNum(String liveId) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        PayAndLiveServiceImpl.getInstance().getLiveNum(schoolLivePlayView, params);
    }

    /**
     * 退出直播间
     * @param liveId
     * @param userId
     */
    public void exitWatchLive(String liveId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("platform", 1);
        params.put("userId", userId);
        // Only the parameters are passed here, with no view, unlike getLiveNum.
        PayAndLiveServiceImpl.getInstance().exitWatchLive(params);
    }
}

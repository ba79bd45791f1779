/*
 * Fetches one page of platform notices for a nursery and user through the MineServiceImpl
 * singleton, passing the stored view along.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.MineServiceImpl;
import com.minevex.teacher.view.PlatformNoticeView;

import java.util.HashMap;
import java.util.Map;

public class PlatformNoticePresenter {

    private PlatformNoticeView platformNoticeView;

    public PlatformNoticePresenter(PlatformNoticeView platformNoticeView) {
        this.platformNoticeView = platformNoticeView;
    }

    /**
     * 获取平台通知
     * @param nurseryId
     * @param userId
     * @param pageIndex
     */
    public void getPlatformNotice(String nurseryId, String userId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        // platform is a fixed 1, while pageIndex is passed through unchanged.
        params.put("platform", 1);
        params.put("userId", userId);
        params.put("pageIndex", pageIndex);
        MineServiceImpl.getInstance().getPlatformNotice(platformNoticeView, params);
    }
}

/*
 * Turns a class id, plus a type code for the ranking request, into a parameter map. Both requests
 * pass that map to the shared MineServiceImpl instance together with the UserAppView held since
 * construction.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.MineServiceImpl;
import com.minevex.teacher.view.UserAppView;

import java.util.HashMap;
import java.util.Map;

public class UserAppPresenter {
    private UserAppView userAppView;

    public UserAppPresenter(UserAppView userAppView) {
        this.userAppView = userAppView;
    }

    /**
     * 获取 App 使用统计
     * @param classId
     */
    public void getAppCount(String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        MineServiceImpl.getInstance().getAppCount(userAppView, params);
    }

    /**
     * 获取 App 使用排行; type 1 周 2 月 3 全部
     * @param classId
     * @param type
     */
    public void getAppRank(String classId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        // The type goes into the map as an Integer under "type". Nothing here limits it to the
        // documented 1, 2 or 3, so any int is sent as given.
        params.put("type", type);
        MineServiceImpl.getInstance().getAppRank(userAppView, params);
    }
}

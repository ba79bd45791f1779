/*
 * Loads the three parts of the school home screen: banner, module list and the number of birthdays
 * this month. Each is a separate system-service call that reports to the same view, and none of
 * them depends on another's result.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.SystemServiceImpl;
import com.minevex.teacher.view.SchoolView;

import java.util.HashMap;
import java.util.Map;

public class SchoolFragmentPresenter {
    private SchoolView schoolView;

    public SchoolFragmentPresenter(SchoolView schoolView) {
        this.schoolView = schoolView;
    }

    /**
     * 获取轮播图
     * @param nurseryId
     */
    public void getBanner(String nurseryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        // getBanner calls getAdvertisement and is the only one of the three requests that adds
        // platform 1.
        params.put("platform", 1);
        SystemServiceImpl.getInstance().getAdvertisement(schoolView, params);
    }

    /**
     * 获取首页模块
     * @param userId
     * @param nurseryId
     */
    public void getModule(String userId, String nurseryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("nurseryId", nurseryId);
        SystemServiceImpl.getInstance().getModule(schoolView, params);
    }

    /**
     * 获取本月过生日的幼儿人数
     * @param classId
     */
    public void getBirthdayNum(String classId) {
        Map<String, Object> params = new HashMap<>();
        // The birthday count is keyed only by classId and needs no userId or nurseryId.
        params.put("classId", classId);
        SystemServiceImpl.getInstance().getBirthdayNum(schoolView, params);
    }
}

/*
 * Requests the health list for one class from the recipe-and-health service, which calls back on
 * the view with the data or an error.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.RecipeAndHealthServiceImpl;
import com.minevex.teacher.view.HealthView;

import java.util.HashMap;
import java.util.Map;

public class HealthPresenter {
    private HealthView healthView;

    public HealthPresenter(HealthView healthView) {
        this.healthView = healthView;
    }

    /**
     * 获取班级幼儿健康列表
     * @param classId
     */
    public void getHealthList(String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        RecipeAndHealthServiceImpl.getInstance().getHealthList(healthView, params);
    }
}

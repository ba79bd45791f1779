/*
 * Loads the discover list for a nursery by sending its nurseryId to the found service, which
 * delivers the result to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.FoundServiceImpl;
import com.minevex.teacher.view.FoundView;

import java.util.HashMap;
import java.util.Map;

public class FoundPresenter {
    private FoundView foundView;

    public FoundPresenter(FoundView foundView) {
        this.foundView = foundView;
    }

    /**
     * 获取发现列表
     * @param nurseryId
     */
    public void getNewModel(String nurseryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        FoundServiceImpl.getInstance().getNewModel(foundView, params);
    }
}

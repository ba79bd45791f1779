/*
 * Fetches the children of a class through the class service so they can be listed; the view given
 * at construction receives the result.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.MeClassServiceImpl;
import com.minevex.teacher.view.InfantRecordView;

import java.util.HashMap;
import java.util.Map;

public class InfantRecordPresenter {
    private InfantRecordView infantRecordView;

    public InfantRecordPresenter(InfantRecordView infantRecordView) {
        this.infantRecordView = infantRecordView;
    }

    /**
     * 获取班级幼儿列表
     * @param classId
     */
    public void getStudentList(String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        MeClassServiceImpl.getInstance().getStudentList(infantRecordView, params);
    }
}

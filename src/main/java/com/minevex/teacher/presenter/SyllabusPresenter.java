/*
 * Packs the class id and page index into a parameter map and hands it to the shared syllabus
 * service instance. The map goes together with the SyllabusView given at construction, so the
 * service has the view for its results.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.SyllabusAndResearchTrainServiceImpl;
import com.minevex.teacher.view.SyllabusView;

import java.util.HashMap;
import java.util.Map;

public class SyllabusPresenter {
    private SyllabusView syllabusView;

    public SyllabusPresenter(SyllabusView syllabusView) {
        this.syllabusView = syllabusView;
    }

    /**
     * 获取课程表
     * @param classId
     * @param pageIndex
     */
    public void getSyllabusList(String classId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("pageIndex", pageIndex);
        SyllabusAndResearchTrainServiceImpl.getInstance().getSyllabusList(syllabusView, params);
    }
}

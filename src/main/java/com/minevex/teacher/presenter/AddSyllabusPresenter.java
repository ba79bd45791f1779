/*
 * Collects the fields of a new syllabus entry into a parameter map and sends it, with the stored
 * view, through the SyllabusAndResearchTrainServiceImpl singleton.
 */
package com.minevex.teacher.presenter;

import android.text.TextUtils;

import com.minevex.teacher.https.services.impl.SyllabusAndResearchTrainServiceImpl;
import com.minevex.teacher.view.AddSyllabusView;

import java.util.HashMap;
import java.util.Map;

public class AddSyllabusPresenter {

    private AddSyllabusView addSyllabusView;

    public AddSyllabusPresenter(AddSyllabusView addSyllabusView) {
        this.addSyllabusView = addSyllabusView;
    }

    /**
     * 添加课程表
     * @param nurseryId
     * @param userId
     * @param classId
     * @param curriculumName
     * @param curriculumDate
     * @param content
     * @param imgList
     */
    public void addSyllabus(String nurseryId, String userId, String classId, String curriculumName, String curriculumDate, String content,
                            String voiceUrl, int voiceSecond, String imgList) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        params.put("userId", userId);
        params.put("classId", classId);
        params.put("curriculumName", curriculumName);
        params.put("curriculumDate", curriculumDate);
        params.put("content", content);
        // voiceUrl is left out of the map when null or empty, so a text-only entry sends no
        // voiceUrl key at all.
        if (!TextUtils.isEmpty(voiceUrl)){
            params.put("voiceUrl", voiceUrl);
        }
        // voiceSecond is always sent, even when voiceUrl was omitted, so an entry without audio
        // still carries whatever count the caller passed, such as 0.
        params.put("voiceSecond", voiceSecond);
        params.put("imgList", imgList);
        SyllabusAndResearchTrainServiceImpl.getInstance().addSyllabus(addSyllabusView, params);
    }
}

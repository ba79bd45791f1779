/*
 * Requests one page of research and training entries for a nursery through the
 * SyllabusAndResearchTrainServiceImpl singleton, with the stored view as the target.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.SyllabusAndResearchTrainServiceImpl;
import com.minevex.teacher.view.ResearchTrainView;

import java.util.HashMap;
import java.util.Map;

public class ResearchTrainPresenter {

    private ResearchTrainView researchTrainView;

    public ResearchTrainPresenter(ResearchTrainView researchTrainView) {
        this.researchTrainView = researchTrainView;
    }

    /**
     * 获取教研培训
     * @param nurseryId
     * @param pageIndex
     */
    public void getResearchTrain(String nurseryId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        // pageIndex is passed through without any range check.
        params.put("pageIndex", pageIndex);
        SyllabusAndResearchTrainServiceImpl.getInstance().getResearchTrain(researchTrainView, params);
    }
}

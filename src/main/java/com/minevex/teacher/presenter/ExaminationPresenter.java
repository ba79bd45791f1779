/*
 * Requests one page of exam results through the MeClassServiceImpl singleton, with the stored view
 * as the target.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.MeClassServiceImpl;
import com.minevex.teacher.view.ExaminationView;

import java.util.HashMap;
import java.util.Map;

public class ExaminationPresenter {
    private ExaminationView examinationView;

    public ExaminationPresenter(ExaminationView examinationView) {
        this.examinationView = examinationView;
    }

    /**
     * 获取考试成绩
     * @param ids
     * @param pageIndex
     */
    public void getExaminationList(String ids, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The ids argument is sent under the key studentId.
        params.put("studentId", ids);
        params.put("pageIndex", pageIndex);
        MeClassServiceImpl.getInstance().getExaminationList(examinationView, params);
    }
}

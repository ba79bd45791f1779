/*
 * Requests the per-student payment details for a class and payment project through the
 * PayAndLiveServiceImpl singleton, with the stored view as the target.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.PayAndLiveServiceImpl;
import com.minevex.teacher.view.PayStudentDetailsView;

import java.util.HashMap;
import java.util.Map;

public class PayStudentDetailsPresenter {
    private PayStudentDetailsView payStudentDetailsView;

    public PayStudentDetailsPresenter(PayStudentDetailsView payStudentDetailsView) {
        this.payStudentDetailsView = payStudentDetailsView;
    }

    /**
     * 获取缴费学生明细
     * @param classId
     * @param projectId
     */
    public void getPayStudentDetails(String classId, String projectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("projectId", projectId);
        // platform is always sent as 1.
        params.put("platform", 1);
        PayAndLiveServiceImpl.getInstance().getPayStudentDetails(payStudentDetailsView, params);
    }
}

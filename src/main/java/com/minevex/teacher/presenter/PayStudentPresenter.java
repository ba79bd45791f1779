/*
 * Requests one page of a class's payment items from the pay service for the given view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.PayAndLiveServiceImpl;
import com.minevex.teacher.view.PayStudentView;

import java.util.HashMap;
import java.util.Map;

public class PayStudentPresenter {
    private PayStudentView payStudentView;

    public PayStudentPresenter(PayStudentView payStudentView) {
        this.payStudentView = payStudentView;
    }

    /**
     * 获取班级缴费项目
     * @param classId
     * @param pageIndex
     */
    public void getPayStudentList(String classId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("pageIndex", pageIndex);
        // platform is fixed at 1; pageIndex is advanced by the caller.
        params.put("platform", 1);
        PayAndLiveServiceImpl.getInstance().getPayStudentList(payStudentView, params);
    }
}

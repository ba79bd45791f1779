/*
 * Requests one page of a user's plan summaries from the attendance service, which reports to the
 * view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AttendanceServiceImpl;
import com.minevex.teacher.view.PlanSummaryView;

import java.util.HashMap;
import java.util.Map;

public class PlanSummaryPresenter {
    private PlanSummaryView planSummaryView;

    public PlanSummaryPresenter(PlanSummaryView planSummaryView) {
        this.planSummaryView = planSummaryView;
    }

    /**
     * 获取计划总结
     * @param userId
     * @param pageIndex
     */
    public void getPlanSummaryList(String userId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // pageIndex is forwarded unchanged, so the caller keeps track of the current page.
        params.put("pageIndex", pageIndex);
        AttendanceServiceImpl.getInstance().getPlanSummaryList(planSummaryView, params);
    }
}

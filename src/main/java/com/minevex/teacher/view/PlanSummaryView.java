/*
 * getPlanSummary answers with a PlanSummaryListEntity or a failure message, plus a stopRefreshView
 * hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.PlanSummaryListEntity;

public interface PlanSummaryView {
    void getPlanSummary();

    void success(PlanSummaryListEntity entity);

    void failed(String msg);

    void stopRefreshView();
}

/*
 * Requests one page of leave approvals for a user; the leave service delivers the page or an error
 * to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AskForLeaveServiceImpl;
import com.minevex.teacher.view.ApprovalRecordView;

import java.util.HashMap;
import java.util.Map;

public class ApprovalRecordPresenter {
    private ApprovalRecordView approvalRecordView;

    public ApprovalRecordPresenter(ApprovalRecordView approvalRecordView) {
        this.approvalRecordView = approvalRecordView;
    }

    /**
     * 获取请假审批记录; status 0 待审批 1 已审批
     * @param userId
     * @param status
     * @param pageIndex
     */
    public void getApprovalRecord(String userId, int status, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        // pageIndex is sent unchanged, so the caller chooses the first page and advances it
        // between requests.
        params.put("pageIndex", pageIndex);
        AskForLeaveServiceImpl.getInstance().getApprovalRecord(approvalRecordView, params);
    }
}

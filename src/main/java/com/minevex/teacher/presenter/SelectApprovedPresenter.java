/*
 * Builds the request for the approvers list of one nursery and passes it, with the view, to the
 * shared leave service, which reports its result back to that view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AskForLeaveServiceImpl;
import com.minevex.teacher.view.SelectApprovedView;

import java.util.HashMap;
import java.util.Map;

public class SelectApprovedPresenter {

    private SelectApprovedView selectApprovedView;

    public SelectApprovedPresenter(SelectApprovedView selectApprovedView) {
        this.selectApprovedView = selectApprovedView;
    }
    /**
     * 审批人list
     */
    public void getApproved(String nurseryId){
        Map<String,Object> map = new HashMap<>();
        map.put("nurseryId", nurseryId);

        AskForLeaveServiceImpl.getInstance().getApproved(selectApprovedView, map);

    }

}

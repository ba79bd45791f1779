/*
 * Looks up one leave request: leaveId goes into a single-entry parameter map that the
 * AskForLeaveServiceImpl singleton sends, with the stored view as the target for the result.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AskForLeaveServiceImpl;
import com.minevex.teacher.view.AskForLeaveDetailsView;

import java.util.HashMap;
import java.util.Map;

public class AskForLeaveDetailsPresenter {

    private AskForLeaveDetailsView askForLeaveDetailsView;


    public AskForLeaveDetailsPresenter(AskForLeaveDetailsView askForLeaveDetailsView) {
        this.askForLeaveDetailsView = askForLeaveDetailsView;
    }

    public void getAskForLeaveDetails(String leaveId) {
        Map<String, Object> params = new HashMap<>();
        params.put("leaveId", leaveId);
        AskForLeaveServiceImpl.getInstance().getAskForLeaveDetails(askForLeaveDetailsView, params);
    }
}

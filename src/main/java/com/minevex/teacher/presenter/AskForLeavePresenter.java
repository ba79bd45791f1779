/*
 * Builds the parameter map for submitting a leave request and passes it, with the stored view, to
 * the AskForLeaveServiceImpl singleton.
 */
package com.minevex.teacher.presenter;

import android.text.TextUtils;

import com.minevex.teacher.https.services.impl.AskForLeaveServiceImpl;
import com.minevex.teacher.view.AskForLeaveView;

import java.util.HashMap;
import java.util.Map;

public class AskForLeavePresenter {
    private AskForLeaveView askForLeaveView;

    public AskForLeavePresenter(AskForLeaveView askForLeaveView) {
        this.askForLeaveView = askForLeaveView;
    }

    public void submitRelease(String userId, String nurseryId, int type, String start, String end, double dayNum, int dayType, String comment, String imgList, String checkUserIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("nurseryId", nurseryId);
        params.put("type", type);
        params.put("start", start);
        params.put("end", end);
        params.put("dayNum", dayNum);
        // dayType is sent only for requests shorter than one day: a dayNum of 0.5 includes it,
        // while 1.0 or 2.5 leaves it out.
        if (dayNum<1){
            params.put("dayType", dayType);
        }
        params.put("comment", comment);
        // imgList is dropped when null or empty, whereas comment and checkUserIds are sent as
        // given.
        if (!TextUtils.isEmpty(imgList)){
            params.put("imgList", imgList);
        }
        params.put("checkUserIds", checkUserIds);
        AskForLeaveServiceImpl.getInstance().submitRelease(askForLeaveView, params);
    }
}

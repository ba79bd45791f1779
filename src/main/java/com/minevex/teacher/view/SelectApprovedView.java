/*
 * getApproved yields a plain List of ApprovedEntity or a failure message, plus a stopRefreshView
 * hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ApprovedEntity;

import java.util.List;

public interface SelectApprovedView {

    void getApproved();

    void success(List<ApprovedEntity> list);

    void failed(String msg);

    void stopRefreshView();
}

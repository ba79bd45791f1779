/*
 * getApprovalRecord requests data; results arrive as an ApprovalPendingListEntity through success
 * or a message through failed, plus a stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ApprovalPendingListEntity;

public interface ApprovalRecordView {

    void getApprovalRecord();

    void success(ApprovalPendingListEntity entity);

    void failed(String msg);

    void stopRefreshView();
}

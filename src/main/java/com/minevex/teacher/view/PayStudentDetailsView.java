/*
 * getPayStudentDetails answers with a PayStudentListEntity or a failure message, plus a
 * stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.PayStudentListEntity;

public interface PayStudentDetailsView {

    void getPayStudentDetails();

    void success(PayStudentListEntity entity);

    void failed(String msg);

    void stopRefreshView();

}

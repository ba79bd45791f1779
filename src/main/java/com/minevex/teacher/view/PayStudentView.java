/*
 * getPayStudentList answers with a PayListEntity or a failure message, plus stopRefreshView.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.PayListEntity;

public interface PayStudentView {
    void getPayStudentList();

    void success(PayListEntity entity);

    void failed(String msg);

    void stopRefreshView();

}

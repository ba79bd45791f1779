/*
 * getStudentList answers with a StudentListEntity or a failure message, plus a stopRefreshView
 * hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.StudentListEntity;

public interface InfantRecordView {
    void getStudentList();

    void success(StudentListEntity entity);

    void failed(String msg);

    void stopRefreshView();
}

/*
 * getExaminationList answers with an ExaminationListEntity or a failure message, plus a
 * stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ExaminationListEntity;

public interface ExaminationView {

    void getExaminationList();

    void success(ExaminationListEntity entity);

    void failed(String msg);

    void stopRefreshView();

}

/*
 * getSyllabusList yields a plain List of SyllabusEntity or a failure message, plus a
 * stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.SyllabusEntity;

import java.util.List;

public interface SyllabusView {

    void getSyllabusList();

    void success(List<SyllabusEntity> list);

    void failed(String msg);

    void stopRefreshView();
}

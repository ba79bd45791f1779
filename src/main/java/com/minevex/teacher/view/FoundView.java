/*
 * getNewModel yields a plain List of FoundEntity on success or a message on failure; both
 * stopRefreshView and progress hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.FoundEntity;

import java.util.List;

public interface FoundView {
    void getNewModel();

    void success(List<FoundEntity> list);

    void failed(String msg);

    void stopRefreshView();

    void showProgress();

    void hideProgress();
}

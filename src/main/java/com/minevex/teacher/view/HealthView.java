/*
 * getHealthList answers with a HealthListEntity or a failure message; both stopRefreshView and
 * progress show and hide hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.HealthListEntity;

public interface HealthView {
    void getHealthList();

    void success(HealthListEntity entity);

    void failed(String msg);

    void stopRefreshView();

    void showProgress();

    void hideProgress();
}

/*
 * Declares no request method; startPicSuccess delivers a StartPicEntity and saveSuccess a path
 * string, while both failure callbacks take no message.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.StartPicEntity;

public interface StartPicView {

    void startPicSuccess(StartPicEntity entity);

    void saveSuccess(String path);

    void startPicFailed();

    void saveFailed();

    void showProgress();

    void hideProgress();
}

/*
 * getAskForLeaveDetails requests details that come to success as an AskForLeaveDetailEntity or to
 * failed as a message, with progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.AskForLeaveDetailEntity;

public interface AskForLeaveDetailsView {

    void getAskForLeaveDetails();

    void success(AskForLeaveDetailEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

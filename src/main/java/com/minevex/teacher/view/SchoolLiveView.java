/*
 * getLiveDetails answers through liveSuccess with a LiveEntity or through failed with a message,
 * with progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.LiveEntity;

public interface SchoolLiveView {

    void getLiveDetails();

    void liveSuccess(LiveEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

/*
 * submitRelease pairs with an argument-free success, failed taking a message, and progress show
 * and hide hooks.
 */
package com.minevex.teacher.view;

public interface AskForLeaveView {
    void submitRelease();

    void success();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

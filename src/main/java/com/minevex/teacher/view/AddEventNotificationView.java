/*
 * submitRelease is answered by an argument-free success or by failed with a message, and progress
 * show and hide hooks are declared.
 */
package com.minevex.teacher.view;

public interface AddEventNotificationView {
    void submitRelease();

    void success();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

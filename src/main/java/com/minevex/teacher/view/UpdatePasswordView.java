/*
 * update reports success with a message string; checkData returns a boolean, with failed and
 * progress hooks.
 */
package com.minevex.teacher.view;

public interface UpdatePasswordView {
    void update();

    void success(String msg);

    boolean checkData();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

/*
 * confirmSubmit pairs with an argument-free success, failed with a message, and progress hooks.
 */
package com.minevex.teacher.view;

public interface ForgetPasswordSubmitView {

    void confirmSubmit();

    void success();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

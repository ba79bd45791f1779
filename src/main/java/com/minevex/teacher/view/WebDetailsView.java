/*
 * confirm pairs with an argument-free confirmSuccess, failed with a message, and progress hooks.
 */
package com.minevex.teacher.view;

public interface WebDetailsView {
    void confirm();

    void confirmSuccess();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

/*
 * View contract with a submitRelease trigger, success or failed(msg) outcomes, and progress show
 * and hide hooks.
 */
package com.minevex.teacher.view;

public interface AddClassView {
    void submitRelease();

    void success();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

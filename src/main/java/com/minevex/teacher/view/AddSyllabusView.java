/*
 * addSyllabus starts the action; success or failed with a message reports the result, with
 * progress show and hide hooks.
 */
package com.minevex.teacher.view;

public interface AddSyllabusView {

    void addSyllabus();

    void success();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

/*
 * submitFeedback pairs with an argument-free success; checkData returns a boolean, with failed and
 * progress hooks.
 */
package com.minevex.teacher.view;

public interface OptionView {
     void submitFeedback();

     void success();

     boolean checkData();

     void failed(String msg);

     void showProgress();

     void hideProgress();
}

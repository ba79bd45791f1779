/*
 * Two flows share failed and the progress hooks: getVerificationCode answers through successCode
 * with a CodeEntity, and confirmNext through the argument-free confirmNextSuccess.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.CodeEntity;

public interface ForgetPasswordView {
    void confirmNext();

    void confirmNextSuccess();

    void getVerificationCode();

    void successCode(CodeEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

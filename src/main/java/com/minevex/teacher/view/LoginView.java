/*
 * login pairs with success carrying a LoginInfoEntity; checkData returns a boolean, and failed
 * plus progress hooks complete the contract.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.LoginInfoEntity;

public interface LoginView {
    void login();

    void success(LoginInfoEntity entity);

    boolean checkData();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

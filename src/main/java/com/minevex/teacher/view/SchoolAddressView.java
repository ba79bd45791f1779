/*
 * Declares no request method; results come as a SchoolAddressListEntity or a failure message, with
 * progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.SchoolAddressListEntity;

public interface SchoolAddressView {

    void success(SchoolAddressListEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

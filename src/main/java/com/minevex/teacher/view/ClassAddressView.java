/*
 * Declares no request method; results come as a ClassAddressListEntity or a failure message,
 * alongside progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ClassAddressListEntity;

public interface ClassAddressView {
    void success(ClassAddressListEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

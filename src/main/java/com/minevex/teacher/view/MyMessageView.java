/*
 * getMessage yields a List of MessageEntity through success; updateAllMessage has its own
 * argument-free updateSuccess, and a single failed callback plus progress hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.MessageEntity;

import java.util.List;

public interface MyMessageView {

    void getMessage();

    void success(List<MessageEntity> list);

    void updateSuccess();

    void updateAllMessage();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

/*
 * getEventList pairs with success taking an EventNotificationListEntity, failed taking a message,
 * and a stopRefreshView hook; no progress hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.EventNotificationListEntity;

public interface EventNotificationView {

    void getEventList();

    void success(EventNotificationListEntity entity);

    void failed(String msg);

    void stopRefreshView();

}

/*
 * Two actions share one failed callback and the progress hooks: getEventDetails answers through
 * successDetails with an EventNotificationDetailsEntity, and confirmNotification through the
 * argument-free confirmNotificationSuccess.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.EventNotificationDetailsEntity;

public interface EventNotificationDetailView {

    void getEventDetails();

    void confirmNotification();

    void successDetails(EventNotificationDetailsEntity entity);

    void confirmNotificationSuccess();

    void failed(String msg);

    void showProgress();

    void hideProgress();
}

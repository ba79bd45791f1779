/*
 * Wraps a list of EventNotificationEntity in list; the reference passes through unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class EventNotificationListEntity extends BaseEntity {
    private List<EventNotificationEntity> list;

    public List<EventNotificationEntity> getList() {
        return this.list;
    }

    public void setList(List<EventNotificationEntity> list) {
        this.list = list;
    }
}

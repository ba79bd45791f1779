/*
 * Holds an int count alongside two String fields, with accessors only.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 活动通知未确认的家长
 */
public class EventNotificationDetailsEntity extends BaseEntity {
    /**
     * noConfirmCount is stored separately from noConfirm and parentIds, so nothing here keeps it
     * equal to the number of entries those strings name.
     */
    private int noConfirmCount;
    private String noConfirm;
    /**
     * parentIds is one String; any splitting into single ids happens in the code that reads it.
     */
    private String parentIds;

    public int getNoConfirmCount() {
        return noConfirmCount;
    }

    public void setNoConfirmCount(int noConfirmCount) {
        this.noConfirmCount = noConfirmCount;
    }

    public String getNoConfirm() {
        return noConfirm;
    }

    public void setNoConfirm(String noConfirm) {
        this.noConfirm = noConfirm;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }
}

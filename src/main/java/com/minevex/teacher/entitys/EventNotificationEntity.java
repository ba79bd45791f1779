/*
 * Mutable record that mixes four String fields with three int counters; the ints start at 0 and
 * the Strings at null until they are set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 活动通知
 */
public class EventNotificationEntity extends BaseEntity {
    /**
     * ids is kept as text; nothing here parses it.
     */
    private String ids;
    private String title;
    private String cover;
    /**
     * gmtCreate is a String, so date ordering or formatting is up to the caller; comparing two
     * values as text matches time order only when the format is fixed-width.
     */
    private String gmtCreate;
    /**
     * confirmCount, workUpload and number are independent ints with no link enforced between them:
     * confirmCount 12 with number 30 is stored as given, and so would be 40 with 30.
     */
    private int confirmCount;
    private int workUpload;
    private int number;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(int confirmCount) {
        this.confirmCount = confirmCount;
    }

    public int getWorkUpload() {
        return workUpload;
    }

    public void setWorkUpload(int workUpload) {
        this.workUpload = workUpload;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

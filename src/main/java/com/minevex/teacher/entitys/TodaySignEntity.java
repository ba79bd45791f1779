/*
 * Represents one clock-in record for today: which half of the day it belongs to, a status value,
 * the time and a description.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 今日打卡; signType 1 上午 2 下午
 */
public class TodaySignEntity extends BaseEntity {
    private int signType;
    /**
     * Status is an int, not a boolean, so any number the server sends passes through unchanged.
     */
    private int isOk;
    private String signTime;
    private String description;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Data holder for one day of attendance records: the date, the morning and afternoon times, a
 * description and an askLeave value. All of them are strings kept unparsed behind plain getters
 * and setters.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 我的考勤: 某一天的打卡明细
 */
public class AttendanceChildEntity extends BaseEntity {
    private String date;
    /**
     * The times are strings, so a missing time is held as whatever value was set, possibly null.
     */
    private String amTime;
    private String pmTime;
    private String description;
    private String askLeave;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmTime() {
        return amTime;
    }

    public void setAmTime(String amTime) {
        this.amTime = amTime;
    }

    public String getPmTime() {
        return pmTime;
    }

    public void setPmTime(String pmTime) {
        this.pmTime = pmTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAskLeave() {
        return askLeave;
    }

    public void setAskLeave(String askLeave) {
        this.askLeave = askLeave;
    }
}

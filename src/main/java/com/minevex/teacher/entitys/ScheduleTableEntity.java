/*
 * Holds a name, start and end times as text, an int sign type and a string of dates.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 值班排班; signDate 为逗号分隔的日期
 */
public class ScheduleTableEntity extends BaseEntity {
    private String name;
    /**
     * startTime and endTime are Strings, so nothing here checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private int signType;
    /**
     * signDate packs several values into one String; "a,b,c".split(",") gives three entries, while
     * "a,b," gives two because String.split drops trailing empty entries.
     */
    private String signDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }
}

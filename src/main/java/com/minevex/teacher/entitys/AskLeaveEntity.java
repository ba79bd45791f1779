/*
 * Holds one leave entry: an ids string, a day count, an int day type and a leaveDate string, each
 * with a getter and setter.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class AskLeaveEntity extends BaseEntity {
    private String ids;
    /**
     * A double, so fractional counts such as 0.5 can be held; dayType below is a plain int whose
     * values are not checked here.
     */
    private double dayNum;
    private int dayType;
    private String leaveDate;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public double getDayNum() {
        return dayNum;
    }

    public void setDayNum(double dayNum) {
        this.dayNum = dayNum;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }
}

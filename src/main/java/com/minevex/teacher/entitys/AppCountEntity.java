/*
 * Holds three int counters, week, mouth and total, with getters and setters. Nothing links them,
 * so total is whatever its setter was given and is 0 until set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class AppCountEntity extends BaseEntity {
    private int week;
    private int mouth;
    private int total;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMouth() {
        return mouth;
    }

    public void setMouth(int mouth) {
        this.mouth = mouth;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

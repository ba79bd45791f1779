/*
 * Wraps one month's list of ScheduleTableEntity rows in a single object. The getter returns the
 * stored list reference, which stays null until it is set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ScheduleTableListEntity extends BaseEntity {

    /**
     * 某月的排班表
     */
    private List<ScheduleTableEntity> monthChart;

    public List<ScheduleTableEntity> getMonthChart() {
        return monthChart;
    }

    public void setMonthChart(List<ScheduleTableEntity> monthChart) {
        this.monthChart = monthChart;
    }
}

/*
 * Holds a class's attendance view: a list of AttendanceEntity rows plus counts for arrive,
 * ask-leave and absence and day, week and month proportions.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class InfantAttendanceEntity extends BaseEntity {
    private List<AttendanceEntity> students;
    /**
     * These counts and proportions are all strings, so they must be parsed before any arithmetic
     * and no check ties them to the size of the students list.
     */
    private String dayProportion;
    private String arrive;
    private String askLeave;
    private String absence;
    private String weekProportion;
    private String monthProportion;

    public List<AttendanceEntity> getStudents() {
        return students;
    }

    public void setStudents(List<AttendanceEntity> students) {
        this.students = students;
    }

    public String getAbsence() {
        return absence;
    }

    public void setAbsence(String absence) {
        this.absence = absence;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public String getDayProportion() {
        return dayProportion;
    }

    public void setDayProportion(String dayProportion) {
        this.dayProportion = dayProportion;
    }

    public String getWeekProportion() {
        return weekProportion;
    }

    public void setWeekProportion(String weekProportion) {
        this.weekProportion = weekProportion;
    }

    public String getMonthProportion() {
        return monthProportion;
    }

    public void setMonthProportion(String monthProportion) {
        this.monthProportion = monthProportion;
    }

    public String getAskLeave() {
        return askLeave;
    }

    public void setAskLeave(String askLeave) {
        this.askLeave = askLeave;
    }
}

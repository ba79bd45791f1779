/*
 * Holds a month's sign-in summary: four int counts for leave, isOk, lack and late, a double
 * leaveDayCount, and five lists. The absenteeism and lack lists hold strings, the late and leave
 * lists hold LeaveAndLateEntity, and askLeaves holds AskLeaveEntity entries.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class MonthSignEntity extends BaseEntity {
    /**
     * None of the counts is computed from the lists, so each holds only what its setter was given
     * and defaults to 0.
     */
    private int leaveCount;
    private int isOkCount;
    private int lackCount;
    private int lateCount;
    /**
     * A double, unlike the int counts, so fractional leave days such as 1.5 can be held.
     */
    private double leaveDayCount;
    private List<String> absenteeism;
    private List<LeaveAndLateEntity> late;
    private List<LeaveAndLateEntity> leave;
    private List<String> lack;
    /**
     * A separate list from leave above, holding AskLeaveEntity items that each carry their own
     * dayNum.
     */
    private List<AskLeaveEntity> askLeaves;

    public double getLeaveDayCount() {
        return leaveDayCount;
    }

    public void setLeaveDayCount(double leaveDayCount) {
        this.leaveDayCount = leaveDayCount;
    }

    public List<AskLeaveEntity> getAskLeaves() {
        return askLeaves;
    }

    public void setAskLeaves(List<AskLeaveEntity> askLeaves) {
        this.askLeaves = askLeaves;
    }

    public List<LeaveAndLateEntity> getLate() {
        return late;
    }

    public void setLate(List<LeaveAndLateEntity> late) {
        this.late = late;
    }

    public List<LeaveAndLateEntity> getLeave() {
        return leave;
    }

    public void setLeave(List<LeaveAndLateEntity> leave) {
        this.leave = leave;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public int getIsOkCount() {
        return isOkCount;
    }

    public void setIsOkCount(int isOkCount) {
        this.isOkCount = isOkCount;
    }

    public int getLackCount() {
        return lackCount;
    }

    public void setLackCount(int lackCount) {
        this.lackCount = lackCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public void setLateCount(int lateCount) {
        this.lateCount = lateCount;
    }

    public List<String> getAbsenteeism() {
        return absenteeism;
    }

    public void setAbsenteeism(List<String> absenteeism) {
        this.absenteeism = absenteeism;
    }

    public List<String> getLack() {
        return lack;
    }

    public void setLack(List<String> lack) {
        this.lack = lack;
    }

    /**
     * Prints all ten fields. Lists print through their elements' toString, and an unset list
     * prints as null.
     */
    @Override
    public String toString() {
        return "MonthSignEntity{" +
                "leaveCount=" + leaveCount +
                ", isOkCount=" + isOkCount +
                ", lackCount=" + lackCount +
                ", lateCount=" + lateCount +
                ", leaveDayCount=" + leaveDayCount +
                ", absenteeism=" + absenteeism +
                ", late=" + late +
                ", leave=" + leave +
                ", lack=" + lack +
                ", askLeaves=" + askLeaves +
                '}';
    }
}

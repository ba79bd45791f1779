/*
 * Holds one attendance summary: four int counts for leave, isOk, lack and late, plus four lists.
 * The absenteeism and lack lists hold strings, while the late and leave lists hold RecordEntity
 * items.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ClockRecordEntity extends BaseEntity {
    /**
     * The counts are stored on their own and are not derived from the list sizes, so setting a
     * list leaves its count unchanged and the two can disagree.
     */
    private int leaveCount;
    private int isOkCount;
    private int lackCount;
    private int lateCount;
    /**
     * There is no count field for absenteeism; a caller needing its size must take it from the
     * list, which is null until set.
     */
    private List<String> absenteeism;
    private List<String> lack;
    private List<RecordEntity> late;
    private List<RecordEntity> leave;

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

    public List<RecordEntity> getLeave() {
        return leave;
    }

    public void setLeave(List<RecordEntity> leave) {
        this.leave = leave;
    }

    public List<RecordEntity> getLate() {
        return late;
    }

    public void setLate(List<RecordEntity> late) {
        this.late = late;
    }
}

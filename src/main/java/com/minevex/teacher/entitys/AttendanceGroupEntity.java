/*
 * Mutable holder pairing a title and a count with a nested list of AttendanceChildEntity rows; the
 * setters store whatever they are given without checks.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 我的考勤: 分组(迟到、早退、缺卡、请假...)
 */
public class AttendanceGroupEntity extends BaseEntity {
    private String title;
    /**
     * count is kept as a String, not a number, so callers must parse it before doing any
     * arithmetic.
     */
    private String count;
    /**
     * getChildList returns the stored list itself, so a caller's changes show up here; it stays
     * null until setChildList runs.
     */
    private List<AttendanceChildEntity> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<AttendanceChildEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<AttendanceChildEntity> childList) {
        this.childList = childList;
    }
}

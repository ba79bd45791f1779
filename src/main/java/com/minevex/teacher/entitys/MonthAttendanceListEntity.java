/*
 * Wraps a list of MonthAttendanceEntity under students; the getter returns the stored reference,
 * null until set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class MonthAttendanceListEntity extends BaseEntity {

    private List<MonthAttendanceEntity> students;

    public List<MonthAttendanceEntity> getStudents() {
        return students;
    }

    public void setStudents(List<MonthAttendanceEntity> students) {
        this.students = students;
    }
}

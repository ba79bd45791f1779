/*
 * Wraps a class's list of children; the list is stored and returned as given and is null until
 * setStudents is called.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 班级幼儿列表
 */
public class StudentListEntity extends BaseEntity {
    private List<StudentEntity> students;

    public List<StudentEntity> getStudents() {
        return students;
    }

    public void setStudents(List<StudentEntity> students) {
        this.students = students;
    }
}

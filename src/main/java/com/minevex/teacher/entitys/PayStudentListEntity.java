/*
 * Wraps a list of PayStudentEntity under students. Unlike the other list holders here, it extends
 * no base class.
 */
package com.minevex.teacher.entitys;

import java.util.List;

public class PayStudentListEntity {

    private List<PayStudentEntity> students;

    public List<PayStudentEntity> getStudents() {
        return students;
    }

    public void setStudents(List<PayStudentEntity> students) {
        this.students = students;
    }
}

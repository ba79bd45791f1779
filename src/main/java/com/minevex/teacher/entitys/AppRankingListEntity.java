/*
 * Wraps a list of AppRankingEntity under students; the getter and setter pass the list reference
 * through, so it is null until set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class AppRankingListEntity extends BaseEntity {
    private List<AppRankingEntity> students;

    public List<AppRankingEntity> getStudents() {
        return students;
    }

    public void setStudents(List<AppRankingEntity> students) {
        this.students = students;
    }
}

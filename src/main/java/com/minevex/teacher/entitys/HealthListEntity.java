/*
 * Wraps a list of HealthEntity under the field examinationList; the reference is stored and
 * returned unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class HealthListEntity extends BaseEntity {
    private List<HealthEntity> examinationList;

    public List<HealthEntity> getExaminationList() {
        return examinationList;
    }

    public void setExaminationList(List<HealthEntity> examinationList) {
        this.examinationList = examinationList;
    }
}

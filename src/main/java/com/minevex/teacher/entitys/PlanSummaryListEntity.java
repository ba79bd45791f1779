/*
 * Wraps a list of PlanSummaryEntity in list; the reference is stored and returned unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class PlanSummaryListEntity extends BaseEntity {
    private List<PlanSummaryEntity> list;

    public List<PlanSummaryEntity> getList() {
        return this.list;
    }

    public void setList(List<PlanSummaryEntity> list) {
        this.list = list;
    }
}

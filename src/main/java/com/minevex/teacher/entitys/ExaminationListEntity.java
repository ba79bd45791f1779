/*
 * Wraps a single list of ExaminationEntity items; getList returns that same list, which is null
 * until setList runs.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 体检记录列表
 */
public class ExaminationListEntity extends BaseEntity {
    private List<ExaminationEntity> list;

    public List<ExaminationEntity> getList() {
        return list;
    }

    public void setList(List<ExaminationEntity> list) {
        this.list = list;
    }
}

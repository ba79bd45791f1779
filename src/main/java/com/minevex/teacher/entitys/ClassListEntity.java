/*
 * Wraps a list of MyClassEntity in list; the reference passes through unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ClassListEntity extends BaseEntity {
    private List<MyClassEntity> list;

    public List<MyClassEntity> getList() {
        return this.list;
    }

    public void setList(List<MyClassEntity> list) {
        this.list = list;
    }
}

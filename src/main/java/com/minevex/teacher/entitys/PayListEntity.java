/*
 * Wraps a list of PayEntity in list; the reference passes through unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class PayListEntity extends BaseEntity {
    private List<PayEntity> list;

    public List<PayEntity> getList() {
        return this.list;
    }

    public void setList(List<PayEntity> list) {
        this.list = list;
    }

}

/*
 * Wraps a list of ContactsParentsEntity in list; the reference is stored and returned as is, null
 * until set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ClassAddressListEntity extends BaseEntity {
    private List<ContactsParentsEntity> list;

    public List<ContactsParentsEntity> getList() {
        return this.list;
    }

    public void setList(List<ContactsParentsEntity> list) {
        this.list = list;
    }
}

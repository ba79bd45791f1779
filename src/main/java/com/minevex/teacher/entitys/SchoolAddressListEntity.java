/*
 * Wraps one list of ContactsEntity; getContacts returns the stored list itself, which is null
 * until setContacts runs.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 园所通讯录
 */
public class SchoolAddressListEntity extends BaseEntity {
    private List<ContactsEntity> contacts;

    public List<ContactsEntity> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsEntity> contacts) {
        this.contacts = contacts;
    }
}

/*
 * Wraps a list of ApprovedEntity held in contacts; the list reference passes through unchanged and
 * is null until set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ApprovedListEntity extends BaseEntity {
    private List<ApprovedEntity> contacts;

    public List<ApprovedEntity> getContacts() {
        return this.contacts;
    }

    public void setContacts(List<ApprovedEntity> contacts) {
        this.contacts = contacts;
    }
}

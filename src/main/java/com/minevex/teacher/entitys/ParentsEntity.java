/*
 * Holds an int identity code and a mobile string.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 家长; identity 1 爸爸 ... 7 其他监护人
 */
public class ParentsEntity extends BaseEntity {
    /**
     * identity has no range check, so values outside those listed in the class note are stored as
     * given.
     */
    private int identity;
    private String mobile;

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Holds one late or leave record: a description, a sign time string and an int isOk, which
 * defaults to 0 when unset.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class LeaveAndLateEntity extends BaseEntity {

    private String description;
    private String signTime;
    private int isOk;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsOk() {
        return isOk;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}

/*
 * Holds one count, the number of unconfirmed notices for the current class, read and written
 * through a plain getter and setter.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class UnNoticeNumEntity extends BaseEntity {

    /**
     * 当前班级未确认通知数量
     */
    private int unConfirm;

    public int getUnConfirm() {
        return unConfirm;
    }

    public void setUnConfirm(int unConfirm) {
        this.unConfirm = unConfirm;
    }
}

/*
 * Wraps one int number, 0 until setNumber runs, with no bounds check keeping it non-negative.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 直播观看人数
 */
public class LivePersonNumEntity extends BaseEntity {
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

/*
 * Wraps a single int count that reads 0 until setCount runs, which cannot be told apart from a
 * real zero.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 本月过生日的幼儿人数
 */
public class BirthdayNumEntity extends BaseEntity {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

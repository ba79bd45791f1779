/*
 * Describes one tab bar item through two int image values, one for the normal state and one for
 * the selected state, plus a number.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class TabBarEntity extends BaseEntity {

    private int imageNormal;

    private int imageSelect;

    /**
     * No range rule is kept here. The setter stores any int, including zero or negatives.
     */
    private int number;

    public int getImageNormal() {
        return imageNormal;
    }

    public void setImageNormal(int imageNormal) {
        this.imageNormal = imageNormal;
    }

    public int getImageSelect() {
        return imageSelect;
    }

    public void setImageSelect(int imageSelect) {
        this.imageSelect = imageSelect;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

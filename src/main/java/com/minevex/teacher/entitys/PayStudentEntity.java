/*
 * Holds a name, a picture address and an int payed flag.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 缴费项目中幼儿的缴费状态; payed 0 未缴
 */
public class PayStudentEntity extends BaseEntity {
    private String name;
    private String headImg;
    /**
     * payed is 0 on any instance where setPayed was never called, so an unset record reads the
     * same as an unpaid one.
     */
    private int payed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }
}

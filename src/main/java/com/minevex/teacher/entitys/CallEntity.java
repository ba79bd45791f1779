/*
 * Carries one String mobile, kept as text so leading zeros and plus signs survive; it is not
 * validated.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 网页拨打电话
 */
public class CallEntity extends BaseEntity {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Carries the details of one clock-in: where it was made, a description, the time as a string, and
 * a numeric sign type. All of these are set and read through plain accessors with no validation.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class SignDetailEntity extends BaseEntity {

    /**
     * 签到地址
     */
    private String sign_address;
    /**
     * 说明
     */
    private String description;
    /**
     * 打卡类型 1上班 2下班 3可签 4未签（仅前端用） 5需上门签+录播 6需上门签+直播
     */
    private int sign_type;
    /**
     * 打卡时间
     */
    private String sign_time;

    public String getSign_address() {
        return sign_address;
    }

    public void setSign_address(String sign_address) {
        this.sign_address = sign_address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the sign type code as stored. The field comment lists codes 1 to 6, with 4 marked as
     * used only on the front end, and nothing here rejects other values.
     */
    public int getSign_type() {
        return sign_type;
    }

    public void setSign_type(int sign_type) {
        this.sign_type = sign_type;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}

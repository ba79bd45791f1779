/*
 * Holds one attendance record for display: a description, a sign time kept as a string, and a
 * status code. It has plain getters and setters and no checks on any value.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class RecordEntity extends BaseEntity {

    /**
     * 说明
     */
    private String description;
    /**
     * 是否完成
     * 打卡是否成功 1未打卡  2打卡成功 3未计算（考勤中）
     */
    private int is_ok;
    /**
     * 打卡时间
     */
    private String sign_time;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw status code unchecked. Per the field comment it is 1, 2 or 3, and an unset
     * int reads as 0, which none of those codes name.
     */
    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}

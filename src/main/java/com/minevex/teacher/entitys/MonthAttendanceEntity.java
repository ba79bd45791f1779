/*
 * Holds a name, a picture address and one int count.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 幼儿月考勤; count 为缺勤天数
 */
public class MonthAttendanceEntity extends BaseEntity {
    private String name;
    private String headImage;
    /**
     * count starts at 0, so a record whose count was never set looks like a real zero; it is not
     * range-checked, so negative values are stored as given.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

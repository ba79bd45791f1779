/*
 * Describes one child as sent by the service: id, name, avatar address and birthday, each held as
 * a raw string.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 幼儿
 */
public class StudentEntity extends BaseEntity {
    private String studentId;
    private String name;
    private String headImg;
    /**
     * Birthday stays a string and no date format is enforced here, so any caller that needs a date
     * must parse it.
     */
    private String birthday;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

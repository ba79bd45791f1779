/*
 * Data holder for an approver: an id string, a name, an avatar URL, a job title and a phone
 * number, each with a plain getter and setter.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 审批人
 */
public class ApprovedEntity extends BaseEntity {
    /**
     * The id is kept as a String rather than a number.
     */
    private String ids;
    private String name;
    private String headImg;
    private String job;
    private String phone;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

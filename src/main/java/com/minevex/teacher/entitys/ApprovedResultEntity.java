/*
 * Data holder for one step of an approval flow: who acted, their avatar, when, the status code and
 * any comment. Fields are set and read through plain accessors with no validation, so a status
 * outside the documented codes is stored as is.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 审批流程中的一步; checkStatus -1 申请人, 0 待审批, 1 同意, 2 拒绝
 */
public class ApprovedResultEntity extends BaseEntity {
    private String name;
    private String headImg;
    /**
     * The time is a plain string and is not parsed here.
     */
    private String checkTime;
    private int checkStatus;
    private String checkComment;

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

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckComment() {
        return checkComment;
    }

    public void setCheckComment(String checkComment) {
        this.checkComment = checkComment;
    }
}

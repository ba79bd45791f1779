/*
 * Mutable contact record of five String fields with plain accessors and no checks.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 园所通讯录联系人; mobile 也是聊天账号
 */
public class ContactsEntity extends BaseEntity {
    /**
     * ids is a single String value; nothing here splits or parses it.
     */
    private String ids;
    private String name;
    /**
     * mobile is stored exactly as given, including any spaces or leading plus, so any code that
     * uses it as a key must match that exact string.
     */
    private String mobile;
    /**
     * headImg holds a String reference to a picture, not the image data.
     */
    private String headImg;
    private String job;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}

/*
 * Carries the launch image record: an image URL and a modification time, both kept as unparsed
 * strings and null until set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 启动图
 */
public class StartPicEntity extends BaseEntity {
    private String imgUrl;
    private String gmtModify;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }
}

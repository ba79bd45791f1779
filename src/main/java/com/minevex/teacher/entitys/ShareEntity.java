/*
 * Holds three String fields, title, desc and imgUrl, each null until set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 网页提供的分享内容
 */
public class ShareEntity extends BaseEntity {
    private String title;
    /**
     * Nothing here checks desc or imgUrl, so callers should handle either being null.
     */
    private String desc;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

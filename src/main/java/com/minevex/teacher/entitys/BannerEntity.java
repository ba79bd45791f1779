/*
 * Plain mutable record of four String fields, each null until its setter is called and none
 * checked for form.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 首页轮播图
 */
public class BannerEntity extends BaseEntity {
    private String imgUrl;
    /**
     * linkUrl is separate from imgUrl, so the picture stored and the address stored can differ
     * freely.
     */
    private String linkUrl;
    private String title;
    /**
     * websiteId is a String, so ids with leading zeros or letters are kept unchanged.
     */
    private String websiteId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }
}

/*
 * Holds four String fields (an id, a title, a cover address and a creation time) with getters and
 * setters that store values unchecked.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 教研培训
 */
public class ResearchTrainEntity extends BaseEntity {
    private String ids;
    private String title;
    private String cover;
    /**
     * gmtCreate is kept as text, so sorting or formatting by date needs parsing in the calling
     * code.
     */
    private String gmtCreate;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}

/*
 * Holds a notice's ids, confirmId, title and gmtCreate as plain strings. gmtCreate is not parsed
 * here, so any date handling falls to the caller.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class NoticeEntity extends BaseEntity {
    private String ids;
    private String confirmId;
    private String title;
    private String gmtCreate;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getConfirmId() {
        return confirmId;
    }

    public void setConfirmId(String confirmId) {
        this.confirmId = confirmId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds an id, a confirmId and a title as plain strings with getters and setters on top of
 * BaseEntity. No field has a default, so each reads null until it is set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class AgentNewsEntity extends BaseEntity {
    private String ids;
    private String confirmId;
    private String title;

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

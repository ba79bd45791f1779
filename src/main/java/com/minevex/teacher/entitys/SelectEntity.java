/*
 * Pairs an int type with a title, and the only constructor requires both.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 选择项
 */
public class SelectEntity extends BaseEntity {
    private int type;
    private String title;

    /**
     * With no no-arg constructor, code can create an instance only through this one, so type and
     * title are set from the start.
     */
    public SelectEntity(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

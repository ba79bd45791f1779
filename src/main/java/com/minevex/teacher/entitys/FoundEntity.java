/*
 * Holds a name, a target address, an icon address and an int flag, all stored unchecked.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 发现; isTitle 为 1 时用 name 作为网页标题
 */
public class FoundEntity extends BaseEntity {
    private String name;
    private String url;
    private String icon;
    /**
     * isTitle is an int rather than a boolean, so values other than 0 and 1 can be stored; code
     * that reads it has to decide how to treat them.
     */
    private int isTitle;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }
}

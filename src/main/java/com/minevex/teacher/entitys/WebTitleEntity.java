/*
 * Describes the title bar a web page asks for: whether to show it and the text to display; show is
 * false until set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 网页设置的标题栏
 */
public class WebTitleEntity extends BaseEntity {
    private boolean show;
    private String title;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

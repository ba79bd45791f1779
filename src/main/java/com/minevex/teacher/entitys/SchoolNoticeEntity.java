/*
 * Holds three String fields and an int isRead flag.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 校园公告; isRead 由本地消息表决定, 0 未读 1 已读
 */
public class SchoolNoticeEntity extends BaseEntity {
    private String ids;
    private String title;
    private String gmtCreate;
    /**
     * isRead is a plain field with no storage mapping, so changing it updates only this object; it
     * starts at 0 when never set, which is the unread value.
     */
    private int isRead;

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

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}

/*
 * Holds three String fields: a content string, a source id and a source table name.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 推送透传内容
 */
public class PushDataEntity extends BaseEntity {
    private String content;
    /**
     * fromId and fromTable are set separately and either may stay null; content is not parsed
     * here.
     */
    private String fromId;
    private String fromTable;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromTable() {
        return fromTable;
    }

    public void setFromTable(String fromTable) {
        this.fromTable = fromTable;
    }
}

/*
 * Holds an id, a title and a creation time as Strings, plus three int type codes, with plain
 * accessors.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 计划总结
 */
public class PlanSummaryEntity extends BaseEntity {
    private String ids;
    private String title;
    /**
     * type, planType and summaryType are stored independently; nothing here ties planType or
     * summaryType to the value of type, so all three can be set at once and callers decide which
     * one applies.
     */
    private int type;
    private int planType;
    private int summaryType;
    /**
     * gmtCreate is text and is not parsed here.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public int getSummaryType() {
        return summaryType;
    }

    public void setSummaryType(int summaryType) {
        this.summaryType = summaryType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}

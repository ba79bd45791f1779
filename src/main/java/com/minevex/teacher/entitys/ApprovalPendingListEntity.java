/*
 * Pairs an int total with a list of ApprovalPendingEntity records, using getters and setters only;
 * the list stays null until it is set.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 请假审批列表; all 为待审批总数
 */
public class ApprovalPendingListEntity extends BaseEntity {
    /**
     * Kept apart from list, so this total can differ from list.size().
     */
    private int all;
    private List<ApprovalPendingEntity> list;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public List<ApprovalPendingEntity> getList() {
        return list;
    }

    public void setList(List<ApprovalPendingEntity> list) {
        this.list = list;
    }
}

/*
 * Mutable record of four String fields and three ints, with plain accessors.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 缴费项目(可序列化，作为 Intent 附加数据传递); status 0 已关闭
 */
public class PayEntity extends BaseEntity {
    private String ids;
    private String title;
    private String gmtCreate;
    /**
     * payed and all are independent ints and nothing keeps payed <= all; computing payed / all as
     * ints truncates (7 / 10 is 0), and all at 0 throws ArithmeticException.
     */
    private int payed;
    private int all;
    /**
     * status is 0 when never set, which equals the closed value named in the class note.
     */
    private int status;
    private String remark;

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

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

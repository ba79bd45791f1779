/*
 * Bundles what can be signed for the current shift: a leave entry, a flag for whether any shift
 * exists, the current time as a string, and the list of TodaySignEntity rows that can be signed.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class SignInfoEntity extends BaseEntity {

    /**
     * 当前上班班次可签到信息：
     * 是否今天可销假 1可销假 0不可销假
     */
    private AskLeaveEntity leave;
    /**
     * 是否有班次 0 没有班次 1有班次
     */
    private int needSign;

    /**
     * 当前时间
     */
    private String now;
    /**
     * 当前上班班次可签到列表：需上门签到的固定班制不显示，需显示签到按钮给老师让老师签到
     */
    private List<TodaySignEntity> list;

    public AskLeaveEntity getLeave() {
        return leave;
    }

    public void setLeave(AskLeaveEntity leave) {
        this.leave = leave;
    }

    /**
     * Returns 1 when there is a shift and 0 when there is none, per the field comment. An unset
     * value also reads as 0.
     */
    public int getNeedSign() {
        return needSign;
    }

    public void setNeedSign(int needSign) {
        this.needSign = needSign;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    /**
     * Returns the list as stored, which is null until setList is called.
     */
    public List<TodaySignEntity> getList() {
        return list;
    }

    public void setList(List<TodaySignEntity> list) {
        this.list = list;
    }
}

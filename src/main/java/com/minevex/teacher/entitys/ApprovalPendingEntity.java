/*
 * Data holder for one leave request under approval. It carries the requester's name and avatar,
 * the creation time, a type code, start and end, the day count, dayType, the check status and
 * checkName. Every field has a plain getter and setter with no checks, so values are stored
 * exactly as given, including null.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 请假审批记录(可序列化，作为 Intent 附加数据传递)
 */
public class ApprovalPendingEntity extends BaseEntity {
    private String leaveId;
    private String name;
    private String headImg;
    private String gmtCreate;
    private int type;
    /**
     * Start and end are kept as strings and are not parsed or compared here.
     */
    private String start;
    private String end;
    /**
     * Held as a double, so fractional lengths such as 0.5 can be stored.
     */
    private double dayNum;
    private int dayType;
    private int checkStatus;
    private String checkName;

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getDayNum() {
        return dayNum;
    }

    public void setDayNum(double dayNum) {
        this.dayNum = dayNum;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }
}

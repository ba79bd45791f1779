/*
 * Carries one student's attendance row for display: photo, name and student id, sign and leave
 * record ids, sign time, comment, day count, a voice note's url and length, and the teacher ids
 * tied to signing and to leave. All fields other than showType are strings with no parsing or
 * checks, so formats are whatever the setter received.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class AttendanceEntity extends BaseEntity {
    /**
     * Starts at 1 rather than Java's default 0, so a newly built object reports 1 until
     * setShowType changes it.
     */
    private int showType = 1;
    private String headImg;
    private String name;
    private String studentId;
    private String signId;
    private String askLeaveId;
    private String signTime;
    private String comment;
    /**
     * Kept as a String here, while AskLeaveEntity keeps dayNum as a double, so moving a value
     * between the two needs a conversion.
     */
    private String dayNum;
    private String voiceUrl;
    /**
     * Also a String, so any arithmetic on the voice length needs parsing first.
     */
    private String voiceSecond;
    /**
     * Sign and leave each carry their own teacher id, so one can be set while the other stays
     * null.
     */
    private String signTeacherId;
    private String leaveTeacherId;

    public String getSignTeacherId() {
        return signTeacherId;
    }

    public void setSignTeacherId(String signTeacherId) {
        this.signTeacherId = signTeacherId;
    }

    public String getLeaveTeacherId() {
        return leaveTeacherId;
    }

    public void setLeaveTeacherId(String leaveTeacherId) {
        this.leaveTeacherId = leaveTeacherId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getAskLeaveId() {
        return askLeaveId;
    }

    public void setAskLeaveId(String askLeaveId) {
        this.askLeaveId = askLeaveId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceSecond() {
        return voiceSecond;
    }

    public void setVoiceSecond(String voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}

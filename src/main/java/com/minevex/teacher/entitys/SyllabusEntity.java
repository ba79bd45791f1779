/*
 * Models one timetable entry: course name, start time, text content, an optional voice clip with
 * its length, and attached images.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.entitys.BaseEntity;

/**
 * 课程表
 */
public class SyllabusEntity extends BaseEntity {
    private String curriculumName;
    /**
     * Start time is kept as a raw string, so ordering and formatting are left to the caller.
     */
    private String startTime;
    private String content;
    private String voiceUrl;
    /**
     * Clip length in seconds as an int; it stays 0 when no value is set.
     */
    private int voiceSecond;
    /**
     * Image attachments as library ImageEntity objects; the field is null, not an empty list,
     * until set.
     */
    private List<ImageEntity> imgList;

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceSecond() {
        return voiceSecond;
    }

    public void setVoiceSecond(int voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public List<ImageEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageEntity> imgList) {
        this.imgList = imgList;
    }
}

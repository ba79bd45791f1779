/*
 * Holds one examination record: an ids string, height and weight as floats, a comment string for
 * each, and the examination time as a string.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class ExaminationEntity extends BaseEntity {
    private String ids;
    private String heightComment;
    /**
     * Height and weight are floats that default to 0.0 when never set, so a missing value cannot
     * be told apart from a real zero.
     */
    private float height;
    private float weight;
    private String weightComment;
    /**
     * Stored as a string and not parsed here, so its format is whatever the setter received.
     */
    private String examinationTime;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getHeightComment() {
        return heightComment;
    }

    public void setHeightComment(String heightComment) {
        this.heightComment = heightComment;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getWeightComment() {
        return weightComment;
    }

    public void setWeightComment(String weightComment) {
        this.weightComment = weightComment;
    }

    public String getExaminationTime() {
        return examinationTime;
    }

    public void setExaminationTime(String examinationTime) {
        this.examinationTime = examinationTime;
    }
}

/*
 * Pairs a child's id, name and picture with two float measurements.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 幼儿健康: 最近一次体检的身高体重
 */
public class HealthEntity extends BaseEntity {
    /**
     * studentId is a String, and this class puts no uniqueness rule on it or on name.
     */
    private String studentId;
    private String name;
    private String headImg;
    /**
     * height and weight are floats that start at 0.0f, so an unset measurement looks the same as a
     * recorded zero; this class fixes no units.
     */
    private float height;
    private float weight;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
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
}

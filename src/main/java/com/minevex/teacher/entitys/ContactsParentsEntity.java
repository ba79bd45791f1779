/*
 * Groups one child's name and picture with a list of ParentsEntity entries, so a single instance
 * covers every guardian of that child.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 班级通讯录: 幼儿及其家长
 */
public class ContactsParentsEntity extends BaseEntity {
    private String studentName;
    private String headImg;
    /**
     * parents is null until set and may also be empty, so callers iterating it should check both;
     * getParents returns the stored list itself, not a copy.
     */
    private List<ParentsEntity> parents;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<ParentsEntity> getParents() {
        return parents;
    }

    public void setParents(List<ParentsEntity> parents) {
        this.parents = parents;
    }
}

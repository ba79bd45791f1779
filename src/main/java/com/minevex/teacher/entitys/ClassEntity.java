/*
 * Holds a class id and a display name, set together through the two-argument constructor or one at
 * a time through setters.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 班级
 */
public class ClassEntity extends BaseEntity {
    private String classId;
    private String className;

    /**
     * The empty constructor lets code create an instance and fill it in afterwards, leaving both
     * fields null.
     */
    public ClassEntity() {
    }

    /**
     * Arguments come name first and id second, the reverse of the field order, so swapping them
     * still compiles but stores the values crosswise.
     */
    public ClassEntity(String className, String classId) {
        this.className = className;
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}

/*
 * Holds the signed-in user's profile: id, name, avatar and the classes the user belongs to.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 用户信息; classId/className 为逗号分隔的对应列表
 */
public class UserInfoEntity extends BaseEntity {
    private String userId;
    private String name;
    private String headImg;
    /**
     * Comma-separated ids whose n-th entry pairs with the n-th name in className; for example, ids
     * "a,b" go with names "Class 1,Class 2", so both strings must keep the same order and count.
     */
    private String classId;
    private String className;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

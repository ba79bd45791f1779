/*
 * Plain data holder for one entry of an app usage ranking: a name, an avatar URL and an int count,
 * with getters and setters and no logic.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * App 使用排行中的一项
 */
public class AppRankingEntity extends BaseEntity {
    private String name;
    private String headImg;
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Menu item value filled in one step by its constructor from a label, an int icon and a target
 * class, with setters that can replace each part later.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 我的考勤右上角弹出菜单项
 */
public class AttendancePopEntity extends BaseEntity {
    private String name;
    /**
     * The icon is an int handle, not an address string like the String icon field of FoundEntity.
     */
    private int icon;
    /**
     * Class<?> is unbounded, so any class can be stored; nothing here restricts which one is
     * passed.
     */
    private Class<?> clazz;

    public AttendancePopEntity(String name, int icon, Class<?> clazz) {
        this.name = name;
        this.icon = icon;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }
}

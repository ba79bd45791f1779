/*
 * Holds one desktop shortcut entry: two drawable ids, a label, a selection flag and the class it
 * opens. The constructor sets all five together, and each can be changed later through its setter.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 桌面快捷方式; resId 桌面图标, imgRes 列表图标
 */
public class ShortcutsEntity extends BaseEntity {
    private int resId;
    private int imgRes;
    private String name;
    private boolean select;
    /**
     * Holds a Class object, not a name string, despite the getter's name; getClassName returns
     * exactly the class passed to the constructor or setter.
     */
    private Class<?> className;

    public ShortcutsEntity(int resId, int imgRes, String name, boolean select, Class<?> className) {
        this.resId = resId;
        this.imgRes = imgRes;
        this.name = name;
        this.select = select;
        this.className = className;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Class<?> getClassName() {
        return className;
    }

    public void setClassName(Class<?> className) {
        this.className = className;
    }
}

/*
 * Pairs a list of image address strings with an int position into that list.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 网页预览图片
 */
public class CheckImageEntity extends BaseEntity {
    private List<String> list;
    /**
     * index is not bounds-checked against list, so a reader must ensure 0 <= index < list.size();
     * with 3 images the valid values are 0, 1 and 2.
     */
    private int index;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

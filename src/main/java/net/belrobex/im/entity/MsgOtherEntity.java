/*
 * Holds one extras-panel item: img is a drawable resource id and name is its label, both set
 * through plain setters.
 */
package net.belrobex.im.entity;

import net.belrobex.library.entitys.BaseEntity;

/**
 *  @描述：聊天更多功能项 (相册、拍照): 图标资源与名称
 */
public class MsgOtherEntity extends BaseEntity {
    private int img;
    private String name;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one image address, set through the constructor or the setter, and inherits dataMsg from
 * BaseEntity like the other entities.
 */
package net.belrobex.library.entitys;

/**
 * 类说明: 图片; imgUrl 为空的是添加图片的占位
 */
public class ImageEntity extends BaseEntity {

    private String imgUrl;

    public ImageEntity() {
    }

    public ImageEntity(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

/*
 * Groups the detail of one leave record: a list of ApprovedResultEntity in checkUserList, a list
 * of the base library's ImageEntity in imgList, and a comment string. The lists are held by
 * reference, so changes a caller makes to a returned list show up in this object.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.entitys.ImageEntity;

public class AskForLeaveDetailEntity extends BaseEntity {

    private List<ApprovedResultEntity> checkUserList;
    private List<ImageEntity> imgList;
    private String comment;

    public List<ImageEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageEntity> imgList) {
        this.imgList = imgList;
    }

    public List<ApprovedResultEntity> getCheckUserList() {
        return checkUserList;
    }

    public void setCheckUserList(List<ApprovedResultEntity> checkUserList) {
        this.checkUserList = checkUserList;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

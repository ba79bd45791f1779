/*
 * Mutable post record that combines text fields, a list of ImageEntity items, a pair of video
 * fields and two int values. Images and video are separate fields, so one instance can carry both,
 * and deciding which to show is left to callers.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.entitys.BaseEntity;

/**
 * 班级圈动态; vedioCover 不为空时是视频
 */
public class MyClassEntity extends BaseEntity {
    private String ids;
    /**
     * ids and uids are distinct String fields, both stored as text without parsing.
     */
    private String uids;
    private String title;
    private String content;
    private String name;
    private String gmtCreate;
    /**
     * getImgList returns the stored list itself and is null until set, so callers must guard
     * before iterating it or calling size().
     */
    private List<ImageEntity> imgList;
    /**
     * vedioUrl and vedioCover are set independently, so one can be filled while the other is null
     * or empty.
     */
    private String vedioUrl;
    private String vedioCover;
    private int count;
    /**
     * isFavorite is an int, not a boolean, and count is kept separately, so changing isFavorite
     * from 0 to 1 leaves count at, say, 5 unless setCount is called too.
     */
    private int isFavorite;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUids() {
        return uids;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public List<ImageEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageEntity> imgList) {
        this.imgList = imgList;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getVedioCover() {
        return vedioCover;
    }

    public void setVedioCover(String vedioCover) {
        this.vedioCover = vedioCover;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}

/*
 * Holds seven fields, six Strings and one int status, with plain accessors.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 园所直播; tids 为空表示没有直播, liveStatus 0 未开始 1 直播中
 */
public class LiveEntity extends BaseEntity {
    /**
     * ids and tids are two separate String fields that are neither parsed nor linked here.
     */
    private String ids;
    private String tids;
    private String title;
    private String cover;
    /**
     * start is a String, so any time comparison needs parsing by the caller.
     */
    private String start;
    /**
     * liveStatus is 0 before setLiveStatus runs, so an instance that was never filled in carries
     * the same value as one whose data set it to 0.
     */
    private int liveStatus;
    /**
     * liveUrl is stored apart from liveStatus; nothing here ties whether it is set to the status
     * value.
     */
    private String liveUrl;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTids() {
        return tids;
    }

    public void setTids(String tids) {
        this.tids = tids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}

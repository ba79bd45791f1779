/*
 * Holds a single String url, null until setUrl runs and stored without any checks.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 网页下载/播放的文件地址
 */
public class DownloadEntity extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

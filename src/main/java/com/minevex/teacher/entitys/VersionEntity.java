/*
 * Describes an app version record: a dotted version string and its numeric form, release notes,
 * the platform, a force-update flag, a target URL and an image URL. Each field has plain accessors
 * and no checks.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class VersionEntity extends BaseEntity {

    /**
     * 版本号 1.1.1
     */
    private String versionCode;
    /**
     * 版本信息
     */
    private String versionMsg;
    /**
     * 版本号数字 10101
     */
    private int versionNum;
    /**
     * 平台类型 1安卓 2苹果
     */
    private int platType;
    /**
     * 是否强制更新 0不强制 1强制
     */
    private int isForce;
    /**
     * 跳转地址
     */
    private String versionUrl;
    /**
     * 提示图
     */
    private String imgUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionMsg() {
        return versionMsg;
    }

    public void setVersionMsg(String versionMsg) {
        this.versionMsg = versionMsg;
    }

    /**
     * Returns the numeric form of the version. The field comments pair 1.1.1 with 10101, which is
     * the first part followed by two digits for each later part: 1, 01, 01.
     */
    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * Returns 1 for Android and 2 for Apple, per the field comment.
     */
    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    /**
     * Returns 0 when the update is not forced and 1 when it is, per the field comment. Nothing
     * here rejects other values.
     */
    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

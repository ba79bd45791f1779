/*
 * Describes a cloud entry: an int isCloud flag plus name, icon, url, invite code and banner
 * strings, with getters and setters. Strings read null until set.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class CloudEntity extends BaseEntity {

    /**
     * An int with Java's default 0, so an object whose flag was never set reads 0.
     */
    private int isCloud;
    private String cloudName;
    private String cloudIcon;
    private String cloudUrl;
    private String inviteCode;
    private String cloudBanner;

    public String getCloudBanner() {
        return cloudBanner;
    }

    public void setCloudBanner(String cloudBanner) {
        this.cloudBanner = cloudBanner;
    }

    public int getIsCloud() {
        return isCloud;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public String getCloudIcon() {
        return cloudIcon;
    }

    public void setCloudIcon(String cloudIcon) {
        this.cloudIcon = cloudIcon;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}

/*
 * Stand-in for the share service's client SDK (not served): the share platforms. The app only passes them through;
 * the share dialog offers the two chat-app targets.
 */
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    /** 微信好友 */
    WEIXIN,
    /** 微信朋友圈 */
    WEIXIN_CIRCLE
}

/*
 * Stand-in for the chat service's client SDK (not served): the disconnect reasons that the app tells apart.
 */
package com.hyphenate;

/**
 * 错误码
 */
public class EMError {

    /** 帐号在其他设备登录 */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;

    /** 帐号已被移除 */
    public static final int USER_REMOVED = 207;
}

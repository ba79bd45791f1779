/*
 * Reports login success, or failure with the SDK's error text.
 */
package net.belrobex.im.utils;

/**
 * 登录回调
 */
public interface LoginCallBack {
    public void onSuccess();

    public void onFailed(String msg);
}

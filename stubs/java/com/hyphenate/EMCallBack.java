/*
 * Stand-in for the chat service's client SDK (not served): the callback of login, logout and message sending.
 */
package com.hyphenate;

/**
 * 操作结果回调 (登录、发送消息的状态)
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

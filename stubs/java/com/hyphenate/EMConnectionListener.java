/*
 * Stand-in for the chat service's client SDK (not served): the listener of the connection state.
 */
package com.hyphenate;

/**
 * 连接状态监听
 */
public interface EMConnectionListener {

    void onConnected();

    /**
     * @param error 断开原因, 如 {@link EMError#USER_LOGIN_ANOTHER_DEVICE}
     */
    void onDisconnected(int error);
}

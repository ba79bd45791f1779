/*
 * Stand-in for the chat service's client SDK (not served): the client. The service can't be had, so accounts,
 * conversations, messages and groups are kept in this process and nothing goes over a network. Login succeeds for
 * any non-empty user id once init ran; callbacks run on the calling thread.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天客户端 (单例)
 */
public class EMClient {

    /** 未初始化 */
    private static final int ERROR_NOT_INITIALIZED = 1;
    /** 用户名为空 */
    private static final int ERROR_INVALID_USER_NAME = 101;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private Context appContext;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    public static EMClient getInstance() {
        if (instance == null) {
            synchronized (EMClient.class) {
                if (instance == null) {
                    instance = new EMClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化, 其他调用之前必须先执行
     */
    public synchronized void init(Context context, EMOptions options) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * 登录: init 之后任何非空用户名都能登录 (密码不校验); 换帐号时前一个帐号退出
     */
    public void login(String userName, String password, EMCallBack callBack) {
        int error = 0;
        String message = null;
        synchronized (this) {
            if (appContext == null) {
                error = ERROR_NOT_INITIALIZED;
                message = "EMClient is not initialized";
            } else if (userName == null || userName.trim().isEmpty()) {
                error = ERROR_INVALID_USER_NAME;
                message = "invalid user name";
            } else {
                currentUser = userName;
            }
        }
        if (error != 0) {
            if (callBack != null) callBack.onError(error, message);
            return;
        }
        if (callBack != null) callBack.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * 退出登录
     *
     * @return 0 成功
     */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * 服务端断开连接时 SDK 走的路径: 帐号在其他设备登录 ({@link EMError#USER_LOGIN_ANOTHER_DEVICE}) 或被移除
     * ({@link EMError#USER_REMOVED}) 时当前帐号退出, 然后通知所有连接监听
     */
    public void disconnect(int error) {
        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.USER_REMOVED) {
            logout(false);
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    /**
     * 当前登录的帐号, 未登录时为 null
     */
    synchronized String getCurrentUser() {
        return currentUser;
    }
}

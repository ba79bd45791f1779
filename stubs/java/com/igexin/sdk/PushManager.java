/*
 * Stand-in for the push service's client SDK (not served). No push server can be reached: initialize gives this
 * install a client id, the alias is kept in process, and a pass-through message handed to
 * {@link #receiveTransmitMessage(byte[])} (what the SDK does when one arrives) reaches the registered intent service's
 * onReceiveMessageData, delivered on the calling thread.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * 推送管理 (单例)
 */
public class PushManager {

    private static PushManager instance;

    private Context appContext;
    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;
    private String alias;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推送, 分配 client id
     *
     * @param serviceClass 应用的推送服务 (进程内不用启动)
     */
    public synchronized void initialize(Context context, Class<? extends Service> serviceClass) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * 注册接收事件的 IntentService; 已初始化时把 client id 交给它
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        String id;
        synchronized (this) {
            intentServiceClass = serviceClass;
            id = clientId;
        }
        if (id != null) {
            Intent intent = new Intent();
            intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_CLIENT_ID);
            intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, id);
            deliver(intent);
        }
    }

    /**
     * 绑定别名
     *
     * @return 未初始化时 false
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || alias == null || alias.isEmpty()) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    /**
     * 解绑别名
     *
     * @param isSelf 只解绑本机
     * @return 别名不是当前绑定的时 false
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    /**
     * 收到一条透传消息 (SDK 收到服务端推送时走的路径): 交给注册的 IntentService 的 onReceiveMessageData
     *
     * @return 没有注册 IntentService 时 false
     */
    public boolean receiveTransmitMessage(byte[] payload) {
        Intent intent = new Intent();
        intent.putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_TRANSMIT_MESSAGE);
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        return deliver(intent);
    }

    private boolean deliver(Intent intent) {
        Class<? extends GTIntentService> serviceClass;
        Context context;
        synchronized (this) {
            serviceClass = intentServiceClass;
            context = appContext;
        }
        if (serviceClass == null || context == null) {
            return false;
        }
        GTIntentService service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
        }
        service.attachContext(context);
        intent.setClass(context, serviceClass);
        service.onHandleIntent(intent);
        return true;
    }
}

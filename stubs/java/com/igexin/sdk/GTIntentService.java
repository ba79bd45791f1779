/*
 * Stand-in for the push service's client SDK (not served): the base of the app's intent service that the SDK hands
 * its events to (client id, pass-through messages). An event arrives as an Intent, which onHandleIntent turns into
 * the matching callback.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 接收推送事件的 IntentService
 */
public abstract class GTIntentService extends IntentService {

    static final String EXTRA_ACTION = "com.igexin.sdk.action";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.clientId";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";
    static final int ACTION_CLIENT_ID = 1;
    static final int ACTION_TRANSMIT_MESSAGE = 2;

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    /**
     * 推送 id
     */
    public abstract void onReceiveClientId(Context context, String clientId);

    /**
     * 透传消息
     */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case ACTION_TRANSMIT_MESSAGE:
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            default:
                break;
        }
    }

    /**
     * 以 context 为基础 context (SDK 直接投递事件时用)
     */
    void attachContext(Context context) {
        attachBaseContext(context);
    }
}

/*
 * An Android Service with no behaviour of its own; returning null from onBind means clients cannot
 * bind to it.
 */
package com.minevex.teacher.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务, 由推送 SDK 启动
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

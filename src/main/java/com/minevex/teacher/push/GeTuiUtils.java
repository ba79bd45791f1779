/*
 * Wraps the push SDK's setup and alias calls. init starts the SDK with GeTuiPushService and then
 * registers PushIntentService to receive its callbacks. bindAlias and unBindAlias tie an alias to
 * this device or release it.
 */
package com.minevex.teacher.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

public class GeTuiUtils {

    /**
     * 初始化个推推送服务
     */
    public static void init(Context context) {
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(context, PushIntentService.class);
    }

    /**
     * 解绑定别名
     */
    public static void unBindAlias(Context context, String alias) {
        PushManager.getInstance().unBindAlias(context, alias, false);
    }

    /**
     * 绑定别名
     */
    public static void bindAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

}

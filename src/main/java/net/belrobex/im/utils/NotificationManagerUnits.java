/*
 * Caches the system NotificationManager in a static field on the first request and returns that
 * same instance afterwards.
 */
package net.belrobex.im.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 获取通知管理器
 */
public class NotificationManagerUnits {

    private static NotificationManager notificationManager;

    /**
     * 获取管理类
     */
    public static NotificationManager getInstance(Context context) {
        // Only the context passed on the first call is used to look up the service; later contexts
        // are ignored.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}

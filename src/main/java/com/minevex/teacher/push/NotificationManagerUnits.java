/*
 * Caches the system notification manager in a static field on the first call, so later calls get
 * the same object whatever context they pass.
 */
package com.minevex.teacher.push;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerUnits {

    private static NotificationManager notificationManager = null;

    public static NotificationManager getInstance(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}

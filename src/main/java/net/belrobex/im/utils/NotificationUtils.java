/*
 * Posts chat-message notifications that open the caller's Intent when tapped, and clears them all.
 * Both methods share one lazily fetched NotificationManager and a static counter that gives each
 * notification its own id.
 */
package net.belrobex.im.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.belrobex.im.R;

public class NotificationUtils {
	
	protected static NotificationManager myNotificationManager = null;
	/**
	 * Used as both the notification id and the PendingIntent request code, then incremented, so
	 * the first post uses 1000 and the next 1001 instead of replacing it.
	 */
	protected static int messagenotificationid = 1000;
	public static Notification myNotification;

	public static void showNotification(Context myContext, Intent intent, String txt){
		if (myNotificationManager == null) {
			myNotificationManager = NotificationManagerUnits.getInstance(myContext);
		}
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(myContext, messagenotificationid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		myNotification=new Notification.Builder(myContext)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(intent.getStringExtra("name"))
				.setContentText(txt)
				.setContentIntent(pendingIntent)
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
				.build();
		// Plain assignment, not OR, so auto-cancel is the only flag set, and tapping the
		// notification dismisses it.
		myNotification.flags = Notification.FLAG_AUTO_CANCEL;
		myNotificationManager.notify(messagenotificationid, myNotification);
		
		messagenotificationid++;
	}
	
	public static void cancelAll(Context myContext){
		if (myNotificationManager == null) {
			myNotificationManager = NotificationManagerUnits.getInstance(myContext);
		}
		myNotificationManager.cancelAll();
	}

}

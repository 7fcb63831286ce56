/*
 * Turns a received broadcast into a status-bar notification titled with the app's label and
 * showing the intent's "message" extra; tapping it opens the app's launch activity, and the
 * notification then closes itself.
 */
package net.jalnorio.sangoku;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ReceiverAlarm extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String applicationName = "";
		ApplicationInfo applicationInfo = null;
		try 
		{
			PackageManager packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			applicationName = (String)packageManager.getApplicationLabel(applicationInfo);
		} 
		catch (final PackageManager.NameNotFoundException e) {}
		Intent intentBack = context.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
		// The extras must hold a "message" string; it serves as the ticker text, the body text and
		// the source of the notification id.
		String message = intent.getExtras().getString("message");
		NotificationManager manager = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification notification = new Notification(applicationInfo.icon, message, System.currentTimeMillis());
		notification.setLatestEventInfo(context.getApplicationContext(), applicationName, 
				message, PendingIntent.getActivity(context, 0, intentBack, 0));
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		// The id is the message's hash, so a second alarm with the same text replaces the visible
		// notification instead of adding another, while different texts stack.
		manager.notify(message.hashCode(), notification);
	}
}

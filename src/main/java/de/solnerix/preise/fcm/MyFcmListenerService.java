/*
 * Turns each incoming Firebase data message into a notification, filtered by two user preferences
 * that both default to on. The message's "category" field picks the rule: 0 always notifies, 1
 * needs the pigs preference, 2 needs the cattle preference, and any other value shows nothing.
 * Every notification uses the same id, so a newer one replaces the one still showing.
 */
package de.solnerix.preise.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.R;
import de.solnerix.preise.core.Constants;
import de.solnerix.preise.util.Ln;

import java.util.Map;

/**
 * This handles the received message and displays a notification.
 * 
 */
public class MyFcmListenerService extends FirebaseMessagingService {

	/**
	 * Posting again with this fixed id replaces the current notification instead of adding a
	 * second one.
	 */
	public static final int NOTIFICATION_ID = 1;
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Map<String, String> messageBundle = remoteMessage.getData();
		Ln.v("onReceive invoked");

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		boolean pref_push_messages_pigs = settings.getBoolean(
				"pref_push_messages_pigs", true);
		boolean pref_push_messages_cattle = settings.getBoolean(
				"pref_push_messages_cattle", true);
		// With both preferences off nothing is parsed or shown. Otherwise "category" must be
		// present and a decimal integer, or parsing throws. Example: category 2 with cattle off
		// and pigs on passes this check, yet no branch posts anything.
		if (pref_push_messages_pigs || pref_push_messages_cattle) {

			// determine category
			int category = Integer.parseInt(messageBundle.get("category")
					.toString());

			String msg = messageBundle.get("message");
			// and notification
			if (category == Constants.CATEGORY_ALL) {
				// notify always
				sendNotification(msg);
			} else if (category == Constants.CATEGORY_CATTLE) {
				// notifiy for cattle
				if (pref_push_messages_cattle) {
					sendNotification(msg);
				}
			} else if (category == Constants.CATEGORY_PIGS) {
				// notify for pigs
				if (pref_push_messages_pigs) {
					sendNotification(msg);
				}
			}
		}

	}

	/**
	 * Put the message into a notification and post it.
	 */
	private void sendNotification(String msg) {
		Context context = getBaseContext();
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// define click handler
		Intent resultIntent = new Intent(context, MainActivity.class);
		// If MainActivity is already in the task, the activities above it are closed so the tap
		// returns to it.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 and flags 0, so every notification shares one matching PendingIntent for
		// this same intent.
		PendingIntent notifyPIntent = PendingIntent.getActivity(context, 0,
				resultIntent, 0);

		String title = context.getString(R.string.gcm_message_title);

		// The big-text style shows the full message when expanded, the content text is the
		// collapsed line, and auto-cancel removes the notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setAutoCancel(true).setContentText(msg);

		mBuilder.setContentIntent(notifyPIntent);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}
}

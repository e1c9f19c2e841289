/*
 * Handles GCM intents passed on by GcmBroadcastReceiver. Regular messages go to
 * PushMessageHandler, while send-error and deleted types go to handleMessage. handleMessage reads
 * Action, LastVersion and a Base64 Message from a JSON object and posts either an update or a
 * theme notification. Exceptions in onHandleIntent are caught and dropped.
 */
package com.bralerix.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.bralerix.pushmsg.PushMessageHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GcmIntentService extends IntentService {
	public static String SAMPLE_UPDATE_MESSAGE = "{\"Action\":\"Update\",\"LastVersion\":\"111\",\"Message\":\"New update\"}";
	public static String SAMPLE_THEME_MESSAGE = "{\"Action\":\"Theme\",\"LastVersion\":\"111\",\"Message\":\"New Theme Available\"}";

	String tag = GcmIntentService.class.getSimpleName();

	public GcmIntentService() {
		super("GcmIntentService");
	}

	/**
	 * Null or empty input returns at once. Otherwise a JSON object is expected.
	 */
	private void handleMessage(String data) {
		if (data == null || data.isEmpty()) {
			return;
		}

		ArrayList<String> values = new ArrayList<String>();
		// Seeding the three keys turns containsKey into a whitelist: only these names are read,
		// every other field is skipped, and a missing field stays null.
		Map<String, String> jsonValues = new HashMap<String, String>();
		jsonValues.put("Action", null);
		jsonValues.put("LastVersion", null);
		jsonValues.put("Message", null);
		JsonReader reader = new JsonReader(new StringReader(data));
		try
		{
			reader.beginObject();
			while(reader.hasNext())
			{
				String name = reader.nextName();
				if(jsonValues.containsKey(name))
				{
					// nextString also accepts a JSON number, so LastVersion may be 111 or "111".
					jsonValues.put(name, reader.nextString());
					continue;
				}
				reader.skipValue();
			}
			// IOException, which covers malformed JSON, is swallowed, and fields read before the
			// failure keep their values.
			reader.endObject();
		}catch(IOException e){

		}finally {
			try {
				reader.close();
			} catch (IOException ex) {
			}
		}

		String action = jsonValues.get("Action");
		// Without an Action, including when parsing failed before it was read, nothing is shown.
		if(action == null)
		{
			return;
		}
		// Message is decoded with the default Base64 flags and built into a String with the
		// platform charset.
		byte[] MessageBytes = Base64.decode(jsonValues.get("Message"), Base64.DEFAULT);
		String Message = new String(MessageBytes);
		PendingIntent contentIntent = null;
		// The match ignores case, so "update" and "UPDATE" both pick this branch.
		if(action.equalsIgnoreCase("Update"))
		{
			// LastVersion must parse as an int, and the notice is shown only when the installed
			// versionCode is lower. For example, installed 110 with LastVersion 111 notifies,
			// while 111 returns.
			int lastVersion = Integer.parseInt(jsonValues.get("LastVersion"));
			if (AppInfoUtils.getVersionCode(this) >= lastVersion) {
				return;
			}
			Intent marketIntent = new Intent();
			marketIntent.setAction(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
			// The market URI is aimed at the Play Store app package.
			marketIntent.setPackage("com.android.vending");
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contentIntent = PendingIntent.getActivity(this, 0, marketIntent, 0);
		}else if(action.equalsIgnoreCase("Theme")){
			Intent themeIntent = new Intent();
			themeIntent.setClassName(getPackageName(), com.bralerix.ikeyboarduirestruct.NavigationActivity.class.getName());
			themeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);

			// This extra tells NavigationActivity that it was opened from the notification.
			themeIntent.putExtra("from_third", true);
			contentIntent = PendingIntent.getActivity(this, 0, themeIntent, 0);
		}else{
			return;
		}

		// A decoded message that is empty means no notification is posted.
		if (this == null
				|| contentIntent == null
				|| Message.isEmpty()) {
			return;
		}
		String appName = getString(
				getApplicationInfo().labelRes);
		NotificationManager notificationManager = (NotificationManager)
					getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		// The app label becomes the ticker text and the custom layout's title.
		Notification notification = new Notification(R.drawable.ic_notification_icon,
					appName, when);
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 当用户触击它的时候自动取消
		notification.contentView = new RemoteViews(
					getPackageName(),
					R.layout.gcm_notification_layout);
		notification.contentView.setImageViewResource(R.id.gcm_notifcation_img_app,
					R.drawable.gcm_status_bar_icon);
		notification.contentView.setTextViewText(R.id.gcm_notifcation_title,
					appName);
		notification.contentView.setTextViewText(R.id.gcm_notifcation_content,
					Message);
		notification.contentIntent = contentIntent;
		// The notification id is fixed at 0, so a newer message replaces the last one instead of
		// stacking.
		notificationManager.notify(0, notification);

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			Bundle extras = intent.getExtras();
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			// The getMessageType() intent parameter must be the intent you
			// received
			// in your BroadcastReceiver.
			String messageType = gcm.getMessageType(intent);

			if (!extras.isEmpty()) { // has effect of unparcelling Bundle
				new StringBuilder("receive onHandleIntent extras.toString() ").append(extras.toString());
				/**
				 * Filter messages based on message type; any other message
				 * types are ignored.
				 * */
				if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
						.equals(messageType)) {
					// Within this class, handleMessage is reached only for the send-error and
					// deleted types, and it receives a text prefix followed by the bundle dump.
					handleMessage("Send error: " + extras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
						.equals(messageType)) {
					handleMessage("Deleted messages on server: "
							+ extras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
						.equals(messageType)) {
					// The msgContent extra goes to PushMessageHandler, not to this class's parser.
					String data = extras.getString("msgContent");

					PushMessageHandler.getInstance().handleMessage(data);
				}
			}
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		} catch (Exception e) {
			e.toString();
		}

	}
}

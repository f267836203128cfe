/*
 * Posts the reminder notification when its alarm broadcast arrives, and schedules or cancels that
 * one alarm. SetAlarm and CancelAlarm both build their PendingIntent through alarmIntent, so a
 * cancel matches what was set.
 */
package com.welvebex.flappygame;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welvebex.flappy.Ninja666.R;

/**
 * Reminds the player to come back: FlappyCrocodile sets the alarm when the game is left and cancels
 * it when the game opens. When it fires a day later, a notification opens the game again.
 */
public class MyReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "reminder";
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping the notification opens the game, and setAutoCancel then removes the
		// notification.
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, FlappyCrocodile.class), PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.starcomp)
				.setContentTitle(context.getString(R.string.reminderTitle))
				.setContentText(context.getString(R.string.reminderText))
				.setContentIntent(open)
				.setAutoCancel(true);
		// Android has notification channels only from O on, and from O a notification without a
		// channel is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.reminderChannel), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL_ID);
		}
		// With a fixed id, a new reminder replaces one that is still showing.
		nm.notify(NOTIFICATION_ID, builder.build());
	}

	public void SetAlarm(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// This is a one-shot alarm a day from now. Calling SetAlarm again replaces the earlier
		// alarm, because the PendingIntent is equal.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent(context));
	}

	public void CancelAlarm(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(context));
	}

	/**
	 * Each call uses the same request code and component, so AlarmManager sees equal
	 * PendingIntents when it replaces or cancels the alarm.
	 */
	private PendingIntent alarmIntent(Context context) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, MyReceiver.class), PendingIntent.FLAG_IMMUTABLE);
	}
}

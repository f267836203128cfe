/*
 * Checks the launcher menu and what each item opens, the back press, the ad calls made at game
 * over and the day-later reminder, each on a freshly launched FlappyCrocodile. Most checks read
 * what Robolectric's shadows recorded, such as started intents, logs, alarms and posted
 * notifications, rather than real screens.
 */
package com.welvebex.flappygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.playhaven.android.view.FullScreen;
import com.welvebex.flappy.Ninja666.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests of the launcher activity. libgame's state lasts for the whole JVM, so the launch test must
 * run before playStartsGameAndHidesMenu, the only test that starts a game: the names keep that
 * order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FlappyCrocodileTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private FlappyCrocodile launch() {
		return Robolectric.buildActivity(FlappyCrocodile.class).setup().get();
	}

	@Test
	public void launchShowsMenuInObelixPro() {
		// Confirms the manifest makes FlappyCrocodile the launcher activity, then launches it with
		// that same intent.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(FlappyCrocodile.class.getName(), launcher.getComponent().getClassName());
		FlappyCrocodile game = Robolectric.buildActivity(FlappyCrocodile.class, launcher).setup().get();

		LinearLayout menu = game.findViewById(R.id.linearMenu);
		assertEquals(View.VISIBLE, menu.getVisibility());
		String[] words = {"Play", "Achievements", "More games", "Remove ads"};
		// The menu has exactly four items, in this order, each set in the ObelixPro font loaded
		// from assets.
		assertEquals(words.length, menu.getChildCount());
		for (int i = 0; i < words.length; i++) {
			TextView item = (TextView) menu.getChildAt(i);
			assertEquals(words[i], item.getText().toString());
			assertEquals("assets/fonts/ObelixPro.ttf", shadowOf(item.getTypeface()).getFontDescription().getFamilyName());
		}
	}

	@Test
	public void playStartsGameAndHidesMenu() {
		FlappyCrocodile game = launch();
		// checkState is true while the menu is up and false once a game has started.
		assertTrue(game.checkState());
		game.findViewById(R.id.tvPlay).performClick();
		assertEquals(View.GONE, game.findViewById(R.id.linearMenu).getVisibility());
		assertFalse(game.checkState());
	}

	@Test
	public void removeAdsShowsDialogThatOkDismisses() {
		launch().findViewById(R.id.tvRemoveads).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove ads!", shadowOf(dialog).getTitle().toString());
		assertEquals("To remove ads complete all achievments", shadowOf(dialog).getMessage().toString());
		// Presses the neutral (OK) button, then idles so the dismissal runs.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backClosesGameWithNoAdOnScreen() {
		FlappyCrocodile game = launch();
		// Chartboost.onBackPressed returns false here, so the activity finishes.
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void moreGamesOpensPlayHavenPlacement() {
		FlappyCrocodile game = launch();
		game.findViewById(R.id.tvMoregames).performClick();
		Intent started = shadowOf(game).getNextStartedActivity();
		// Checks that the FullScreen intent carries the placement tag from resources. Robolectric
		// records the intent, so that screen is not started.
		assertEquals(FullScreen.class.getName(), started.getComponent().getClassName());
		assertEquals(game.getString(R.string.playHavenPlacementTag), started.getStringExtra("placementTag"));
	}

	@Test
	public void gameOverShowsAdsUntilAllAchievmentsDone() {
		FlappyCrocodile game = launch();
		// Clears the logs from launching, so only this game over's calls are counted.
		ShadowLog.clear();
		game.yolo();
		// Expects one ad message from the game and one Chartboost log line, which means one
		// interstitial was cached or shown.
		assertEquals(List.of("show revmob jo admob failed"), adLogs());
		assertEquals(1, ShadowLog.getLogsForTag("Chartboost").size());

		// 500 deaths, 5500 points and a streak of 110 reach every last level, so the same game
		// over makes no ad call.
		context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit()
				.putInt("deaths", 500).putInt("points_total", 5500).putInt("points_inrow", 110).commit();
		ShadowLog.clear();
		game.yolo();
		assertTrue(adLogs().isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Chartboost").isEmpty());
	}

	/**
	 * Keeps only the game's messages that start with the RevMob show text.
	 */
	private List<String> adLogs() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlappyCrocodileMain")) {
			if (item.msg.startsWith("show revmob")) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	@Test
	public void reminderIsSetOnLeavingCancelledOnOpeningAndNotifies() throws PendingIntent.CanceledException {
		// The shadow records alarms set through AlarmManager without firing them.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ActivityController<FlappyCrocodile> left = Robolectric.buildActivity(FlappyCrocodile.class).setup();
		// Leaving the game must leave one alarm about a day ahead. The 1000 ms tolerance covers
		// time passing during the test.
		left.pause().stop();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 1000);

		// Opening the game again must cancel that alarm.
		launch();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// The captured PendingIntent is sent by hand to deliver the broadcast, and idling runs the
		// receiver.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		// The one posted notification opens FlappyCrocodile when tapped.
		Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(FlappyCrocodile.class.getName(), opens.getComponent().getClassName());
	}
}

/*
 * Hosts the native game inside a Cocos2d-x activity, lays a four-item start menu over it, and
 * drives interstitial ads and achievement progress. onCreate sets the static sContext and then
 * sets up ads and the menu. The static entry points reach the activity through sContext and post
 * their work to the UI thread: showMenu, addOneDeath, setInRowScore and addOneTotalScore. Each
 * counter change is stored in UserPreferences, and when the new value equals a level in Const,
 * gainStar opens an AchievmentDialog. The yolo override shows ads only while prefs reports that
 * some achievements are still unfinished.
 */
package com.welvebex.flappygame;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.welvebex.flappy.Ninja666.R;
import com.welvebex.flappygame.achievments.AchievmentActivity;
import com.welvebex.flappygame.achievments.AchievmentDialog;
import com.welvebex.flappygame.achievments.Const;
import com.welvebex.flappygame.achievments.UserPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.FullScreen;
import com.revmob.RevMob;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FlappyCrocodile extends Cocos2dxActivity implements View.OnClickListener {

	private static final String TAG = "FlappyCrocodileMain";

	private UserPreferences prefs;
	private LinearLayout linearMenu;
	private TextView tvPlay, tvAchievments, tvMoregames, tvRemoveads;
	private static int mCounter = 0;
	private static boolean showRevmob = false;
	private InterstitialAd interstitial;
	private RevMob revmob;

	/**
	 * Holds the most recently created instance, set in onCreate. Every static method below
	 * dereferences it, so calling one before any onCreate throws NullPointerException.
	 */
	static FlappyCrocodile sContext;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before initStartupMenu, because showMenu reaches linearMenu through
		// sContext rather than through this.
		sContext = this;
		prefs = new UserPreferences(this);

		// cancel the pending alarm while the game is open
		new MyReceiver().CancelAlarm(this);

		// Ads are set up before the menu exists, and nothing in initAds touches the menu views.
		initAds();

		initStartupMenu();

	}

	void initAds() {
		// admob
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adMobId));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// onAdClosed requests a fresh ad, so interstitial.isLoaded() in showAds can be true again
		// on a later call.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});

		// chartboost
		Chartboost.startWithAppId(FlappyCrocodile.this,
				getString(R.string.chartboostAppId),
				getString(R.string.chartboostAppSig));
		// The delegate must be registered here for showRevmob to follow Chartboost load failures.
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(FlappyCrocodile.this);

		// playhaven
		try {
			// PlayHaven receives resource ids rather than strings. A PlayHavenException is only
			// printed, so the menu still loads without it.
			PlayHaven.configure(this, R.string.playHavenToken,
					R.string.playHavenSecret);
			OpenRequest open = new OpenRequest();
			open.send(this);
		} catch (PlayHavenException e) {
			e.printStackTrace();
		}
	}

	void initStartupMenu() {
		// load startup menu
		RelativeLayout rel = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.startup_menu, null, false);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// addContentView adds the menu on top of the existing content instead of replacing it, so
		// the game view stays underneath.
		addContentView(rel, relParams);

		linearMenu = rel.findViewById(R.id.linearMenu);
		// The entries are read by position, so the first four children of linearMenu must be
		// TextViews or these casts fail. onClick later dispatches by view id, not by these
		// positions.
		tvPlay = (TextView) linearMenu.getChildAt(0);
		tvAchievments = (TextView) linearMenu.getChildAt(1);
		tvMoregames = (TextView) linearMenu.getChildAt(2);
		tvRemoveads = (TextView) linearMenu.getChildAt(3);

		tvPlay.setOnClickListener(this);
		tvAchievments.setOnClickListener(this);
		tvMoregames.setOnClickListener(this);
		tvRemoveads.setOnClickListener(this);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"assets/fonts/ObelixPro.ttf");
		tvPlay.setTypeface(typeFace);
		tvAchievments.setTypeface(typeFace);
		tvMoregames.setTypeface(typeFace);
		tvRemoveads.setTypeface(typeFace);

		// checkState is native, and the menu starts visible only when it returns true.
		if (checkState()) {
			showMenu();
		} else {
			hideMenu();
		}
	}

	/**
	 * The work is posted to the UI thread through sContext, so this can be called from another
	 * thread. hideMenu changes the view directly and so must be called on the UI thread.
	 */
	static void showMenu() {
		sContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sContext.linearMenu.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideMenu() {
		linearMenu.setVisibility(View.GONE);
	}

	void getScreenParameters() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this); // chartboost
		// Caches the same "Default" location that showAds later asks Chartboost to show.
		Chartboost.cacheInterstitial("Default");

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Arms the MyReceiver alarm each time the activity stops; onCreate cancels it on the next
		// launch.
		new MyReceiver().SetAlarm(this);

		Chartboost.onStop(this); // chartboost

	}

	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this); // chartboost
	}

	@Override
	public void onBackPressed() {
		// If Chartboost reports that it handled the press, the activity is not finished.
		if (Chartboost.onBackPressed())
			return;
		else
			super.onBackPressed();

	}

	/**
	 * Keeps showRevmob in step with Chartboost: it is set when an interstitial fails to load and
	 * cleared when one is displayed (showAds also clears it when it shows RevMob in place of AdMob).
	 * The flag is static, so it outlives this activity instance.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			super.didFailToLoadInterstitial(location, error);
			showRevmob = true;
		}

		@Override
		public void didDisplayInterstitial(String location) {
			super.didDisplayInterstitial(location);
			showRevmob = false;
		}

	};

	@Override
	public void yolo() {
		super.yolo();
		// The ad work runs on the UI thread, and ads are skipped once every achievement is done,
		// matching the message in the remove-ads dialog.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!prefs.isAllAchievmentsDone()) {
					showAds();
				}
			}
		});
	}

	/**
	 * AdMob is shown if it is loaded, otherwise RevMob is shown and showRevmob is cleared, as RevMob
	 * is on screen already. Chartboost is asked to show in every case. RevMob is then shown if
	 * showRevmob is still true, which covers an earlier Chartboost load failure.
	 */
	private void showAds() {
		// Example: AdMob is not loaded and Chartboost failed earlier. The else branch shows RevMob
		// and clears showRevmob, Chartboost is then asked to show, and the second RevMob block is
		// skipped, so RevMob appears once.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			showRevmob = false;
			Log.i(TAG, "show revmob jo admob failed");
			revmob = RevMob.start(this);
			revmob.showFullscreen(FlappyCrocodile.this);
		}
		Chartboost.showInterstitial("Default");
		if (showRevmob) {
			Log.i(TAG, "show revmob jo admob vai chartboost failed");
			revmob = RevMob.start(this);
			revmob.showFullscreen(FlappyCrocodile.this);
		}

	}

	private void showMoreAppsAd() {

		startActivity(FullScreen.createIntent(this,
				getString(R.string.playHavenPlacementTag),
				2));
	}

	public static void addOneDeath() {
		sContext.runOnUiThread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {

				// The death is stored before the count is read back, so the comparison sees the
				// new value. A star is awarded only on exact equality; for example, if
				// ACH_1_LEVELS[1] were 50, the level-2 dialog would open on the call that makes
				// deaths 50 and on no later call.
				sContext.prefs.addDeath();
				int deaths = sContext.prefs.getDeaths();
				if (deaths == Const.ACH_1_LEVELS[0]) {
					sContext.gainStar(1, 1);
				} else if (deaths == Const.ACH_1_LEVELS[1]) {
					sContext.gainStar(1, 2);
				} else if (deaths == Const.ACH_1_LEVELS[2]) {
					sContext.gainStar(1, 3);
				}

			}
		});

	}

	public static void setInRowScore(final int s) {
		sContext.runOnUiThread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				Log.i(TAG, "Set in Row Score " + String.valueOf(s));

				// Only a new best is stored and checked, so repeating an earlier score never
				// awards a star again. If ACH_3_LEVELS[0] were 10, a first run of 10 awards level
				// 1 and a later 10 fails the < test.
				if (sContext.prefs.getPointsInRow() < s) {

					sContext.prefs.setPointsInRow(s);

					if (s == Const.ACH_3_LEVELS[0]) {
						sContext.gainStar(3, 1);
					} else if (s == Const.ACH_3_LEVELS[1]) {
						sContext.gainStar(3, 2);
					} else if (s == Const.ACH_3_LEVELS[2]) {
						sContext.gainStar(3, 3);
					}

				}
			}
		});
	}

	public static void addOneTotalScore() {
		sContext.runOnUiThread(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {

				// Uses the same exact-match rule as addOneDeath, applied to the running total
				// against ACH_2_LEVELS.
				sContext.prefs.addPointTotal();
				int score = sContext.prefs.getPointsTotal();

				if (score == Const.ACH_2_LEVELS[0]) {
					sContext.gainStar(2, 1);
				} else if (score == Const.ACH_2_LEVELS[1]) {
					sContext.gainStar(2, 2);
				} else if (score == Const.ACH_2_LEVELS[2]) {
					sContext.gainStar(2, 3);
				}

			}
		});
	}

	/**
	 * Bound to the "game" library, which the static block loads when the class is initialised,
	 * before any instance exists.
	 */
	public native boolean checkState();

	public native void nativeMethod();

	public native void startGame();

	static {
		System.loadLibrary("game");
	}

	/**
	 * Per the callers above, achievmentType 1 is deaths, 2 is total points and 3 is points in a
	 * row, and toLevel is the star from 1 to 3. Because the dialog is not cancelable, back and
	 * outside touches do not dismiss it.
	 */
	public void gainStar(int achievmentType, int toLevel) {
		AchievmentDialog dialog = new AchievmentDialog();
		Bundle args = new Bundle();
		args.putInt("type", achievmentType);
		args.putInt("level", toLevel);
		dialog.setArguments(args);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "dialog");

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// These ids must match the ids in startup_menu for the children that initStartupMenu reads
		// by position.
		switch (v.getId()) {
		case R.id.tvPlay:
			// The native game starts first, and then the overlay is removed from the layout.
			startGame();
			hideMenu();
			break;

		case R.id.tvAchievments:
			Intent i = new Intent(this, AchievmentActivity.class);
			startActivity(i);
			break;

		case R.id.tvMoregames:
			showMoreAppsAd();
			break;

		case R.id.tvRemoveads:
			// On API 11 and above the dialog uses the Holo light theme. Older devices get the
			// default theme with the same text and button.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
						.setTitle("Remove ads!")
						.setMessage("To remove ads complete all achievments")
						.setNeutralButton("OK",

						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			else
				new AlertDialog.Builder(this).setTitle("Remove ads!")
						.setMessage("To remove ads complete all achievments")
						.setNeutralButton("OK",

						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			break;
		default:
			break;
		}
	}
}

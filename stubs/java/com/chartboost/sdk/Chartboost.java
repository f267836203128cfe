/*
 * Stand-in for Chartboost (the ad service is not rebuilt). No ad network is reached here: every
 * interstitial that is cached or asked for fails with NO_AD_FOUND, reported later on the main
 * thread as a load would be, and as no ad is ever on screen, the back press is never taken.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {

	private static final String TAG = "Chartboost";

	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "start " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** True when an ad on screen takes the back press; none ever is here. */
	public static boolean onBackPressed() {
		return false;
	}

	public static void cacheInterstitial(String location) {
		noAd(location);
	}

	public static void showInterstitial(String location) {
		noAd(location);
	}

	private static void noAd(final String location) {
		Log.i(TAG, "interstitial " + location + ": no ad to serve");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (delegate != null) {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
				}
			}
		});
	}
}

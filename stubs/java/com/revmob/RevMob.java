/*
 * Stand-in for RevMob (the ad service is not rebuilt). No ad network is reached here: it logs what
 * it is asked to show.
 */
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {

	private static final String TAG = "RevMob";

	public static RevMob start(Activity activity) {
		Log.i(TAG, "start");
		return new RevMob();
	}

	public void showFullscreen(Activity activity) {
		Log.i(TAG, "show fullscreen: no ad to serve");
	}
}

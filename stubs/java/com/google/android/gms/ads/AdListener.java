/*
 * Stand-in for AdMob's AdListener (the ad service is not rebuilt): the callbacks an interstitial
 * reports to, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}

/*
 * Stand-in for Chartboost's ChartboostDelegate (the ad service is not rebuilt): the callbacks
 * Chartboost reports to, each doing nothing unless overridden.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void didDisplayInterstitial(String location) {
	}
}

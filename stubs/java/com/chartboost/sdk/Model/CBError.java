/*
 * Stand-in for Chartboost's CBError (the ad service is not rebuilt): why an impression failed.
 */
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		NO_AD_FOUND
	}
}

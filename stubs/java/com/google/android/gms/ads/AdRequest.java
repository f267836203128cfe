/*
 * Stand-in for AdMob's AdRequest (the ad service is not rebuilt): a request with no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

	/** The error code of a request that the network had no ad for. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

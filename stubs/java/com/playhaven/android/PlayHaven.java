/*
 * Stand-in for PlayHaven's configuration (the ad service is not rebuilt): it keeps the token and
 * the secret read from the string ids it is given.
 */
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {

	static String token, secret;

	public static void configure(Context context, int tokenResId, int secretResId) throws PlayHavenException {
		token = context.getString(tokenResId);
		secret = context.getString(secretResId);
	}

	public static String getToken() {
		return token;
	}
}

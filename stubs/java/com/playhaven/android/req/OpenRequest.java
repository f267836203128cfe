/*
 * Stand-in for PlayHaven's OpenRequest (the ad service is not rebuilt). No content server is
 * reached here: it logs the open request it was asked to send.
 */
package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

import com.playhaven.android.PlayHaven;

public class OpenRequest {

	public void send(Context context) {
		Log.i("PlayHaven", "open request for token " + PlayHaven.getToken());
	}
}

/*
 * Stand-in for PlayHaven's FullScreen placement screen (the ad service is not rebuilt). No content
 * server is reached here, so it shows the placement tag it was opened for in a plain view.
 */
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreen extends Activity {

	private static final String EXTRA_PLACEMENT_TAG = "placementTag";

	public static Intent createIntent(Context context, String placementTag, int options) {
		return new Intent(context, FullScreen.class).putExtra(EXTRA_PLACEMENT_TAG, placementTag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView placement = new TextView(this);
		placement.setGravity(Gravity.CENTER);
		placement.setText(getIntent().getStringExtra(EXTRA_PLACEMENT_TAG));
		setContentView(placement);
	}
}

/*
 * Stand-in for the cocos2d-x engine's activity. The engine and its renderer are not rebuilt: this
 * lays a plain sky-coloured view where the game's view would be, and yolo() is the hook that the
 * native game calls at game over.
 */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class Cocos2dxActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View gameView = new View(this);
		gameView.setBackgroundColor(Color.rgb(78, 192, 202));
		setContentView(gameView);
	}

	/** Called by the native game at game over. */
	public void yolo() {
	}
}

/*
 * Shows the achievements screen by reading the three stored counters from UserPreferences once in
 * onCreate. It fills three AchievmentItem views with a name, progress, star count and description
 * built from Const. Each counter is placed against its three levels by the same nested
 * comparisons, so an item shows progress toward its next unmet level along with the stars already
 * earned. Nothing is refreshed after onCreate.
 */
package com.welvebex.flappygame.achievments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvebex.flappy.Ninja666.R;

public class AchievmentActivity extends Activity {
	UserPreferences prefs;
	private ImageButton btnX;
	@SuppressWarnings("unused")
	private TextView tvAchHeader, tvAchFooter;

	/**
	 * These are custom views from achievment_layout; if the ids refer to any other view type, the
	 * assignments throw ClassCastException.
	 */
	private AchievmentItem achievment1, achievment2, achievment3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.achievment_layout);

		tvAchFooter = findViewById(R.id.tvAchFooter);
		tvAchHeader = findViewById(R.id.tvAchHeader);
		
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"assets/fonts/ObelixPro.ttf");
		tvAchFooter.setTypeface(typeFace);
		tvAchHeader.setTypeface(typeFace);
		
		btnX = findViewById(R.id.buttonX);
		btnX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close button reuses back handling, which finishes the activity.
				onBackPressed();
			}
		});

		prefs = new UserPreferences(this);
		achievment1 = findViewById(R.id.achievment1);
		achievment2 = findViewById(R.id.achievment2);
		achievment3 = findViewById(R.id.achievment3);

		// The counters are read once, so a value stored later appears only when the screen is
		// created again.
		int pointsTotal = prefs.getPointsTotal();
		int pointsInRow = prefs.getPointsInRow();
		int deaths = prefs.getDeaths();

		// Index 0 to 2 stands for deaths, total points and points in a row. This is the same order
		// as ACH_1 to ACH_3 and as the types FlappyCrocodile passes to gainStar.
		achievment1.setAchName(Const.NAMES[0]);
		achievment2.setAchName(Const.NAMES[1]);
		achievment3.setAchName(Const.NAMES[2]);

		// Example: if ACH_1_LEVELS were {10, 50, 100} and deaths were 60, then 60 is not below 10
		// or 50 but is below 100. Progress reads "60 OF 100", two stars are set, and the
		// description names 100.
		if (deaths < Const.ACH_1_LEVELS[0]) {
			achievment1.setAchProgress(String.valueOf(deaths) + " OF "
					+ Const.ACH_1_LEVELS[0]);
			achievment1.setAchDescription(Const.DESC_PRE[0] + " "
					+ String.valueOf(Const.ACH_1_LEVELS[0]) + " "
					+ Const.DESC_POST[0]);
		} else {
			if (deaths < Const.ACH_1_LEVELS[1]) {
				achievment1.setAchProgress(String.valueOf(deaths) + " OF "
						+ Const.ACH_1_LEVELS[1]);
				// setStarComp is not called on the first branch, so an item with no level reached
				// keeps the star state its view starts with.
				achievment1.setStarComp(1);
				achievment1.setAchDescription(Const.DESC_PRE[0] + " "
						+ String.valueOf(Const.ACH_1_LEVELS[1]) + " "
						+ Const.DESC_POST[0]);
			} else {
				if (deaths < Const.ACH_1_LEVELS[2]) {
					achievment1.setAchProgress(String.valueOf(deaths) + " OF "
							+ Const.ACH_1_LEVELS[2]);
					achievment1.setStarComp(2);
					achievment1.setAchDescription(Const.DESC_PRE[0] + " "
							+ String.valueOf(Const.ACH_1_LEVELS[2]) + " "
							+ Const.DESC_POST[0]);
				} else {
					// Past the final level the target stays at the last threshold, so progress can
					// read above it, such as "120 OF 100" with three stars.
					achievment1.setAchProgress(String.valueOf(deaths) + " OF "
							+ Const.ACH_1_LEVELS[2]);
					achievment1.setStarComp(3);
					achievment1.setAchDescription(Const.DESC_PRE[0] + " "
							+ String.valueOf(Const.ACH_1_LEVELS[2]) + " "
							+ Const.DESC_POST[0]);
				}
			}
		}
		// On Android, standard output goes to logcat.
		System.out.println("Desc PRE: " + Const.DESC_PRE[0]);
		// The same four-way placement as for deaths, using ACH_2_LEVELS and index 1 of DESC_PRE
		// and DESC_POST.
		if (pointsTotal < Const.ACH_2_LEVELS[0]) {
			achievment2.setAchProgress(String.valueOf(pointsTotal) + " OF "
					+ Const.ACH_2_LEVELS[0]);
			achievment2.setAchDescription(Const.DESC_PRE[1] + " "
					+ String.valueOf(Const.ACH_2_LEVELS[0]) + " "
					+ Const.DESC_POST[1]);
		} else {
			if (pointsTotal < Const.ACH_2_LEVELS[1]) {
				achievment2.setAchProgress(String.valueOf(pointsTotal) + " OF "
						+ Const.ACH_2_LEVELS[1]);
				achievment2.setStarComp(1);
				achievment2.setAchDescription(Const.DESC_PRE[1] + " "
						+ String.valueOf(Const.ACH_2_LEVELS[1]) + " "
						+ Const.DESC_POST[1]);
			} else {
				if (pointsTotal < Const.ACH_2_LEVELS[2]) {
					achievment2.setAchProgress(String.valueOf(pointsTotal)
							+ " OF " + Const.ACH_2_LEVELS[2]);
					achievment2.setStarComp(2);
					achievment2.setAchDescription(Const.DESC_PRE[1] + " "
							+ String.valueOf(Const.ACH_2_LEVELS[2]) + " "
							+ Const.DESC_POST[1]);
				} else {
					achievment2.setAchProgress(String.valueOf(pointsTotal)
							+ " OF " + Const.ACH_2_LEVELS[2]);
					achievment2.setStarComp(3);
					achievment2.setAchDescription(Const.DESC_PRE[1] + " "
							+ String.valueOf(Const.ACH_2_LEVELS[2]) + " "
							+ Const.DESC_POST[1]);
				}
			}
		}

		// The same placement, applied to the best run. FlappyCrocodile.setInRowScore stores a
		// value only when it is higher, so this counter never falls.
		if (pointsInRow < Const.ACH_3_LEVELS[0]) {
			achievment3.setAchProgress(String.valueOf(pointsInRow) + " OF "
					+ Const.ACH_3_LEVELS[0]);
			achievment3.setAchDescription(Const.DESC_PRE[2] + " "
					+ String.valueOf(Const.ACH_3_LEVELS[0]) + " "
					+ Const.DESC_POST[2]);
		} else {
			if (pointsInRow < Const.ACH_3_LEVELS[1]) {
				achievment3.setAchProgress(String.valueOf(pointsInRow) + " OF "
						+ Const.ACH_3_LEVELS[1]);
				achievment3.setStarComp(1);
				achievment3.setAchDescription(Const.DESC_PRE[2] + " "
						+ String.valueOf(Const.ACH_3_LEVELS[1]) + " "
						+ Const.DESC_POST[2]);
			} else {
				if (pointsInRow < Const.ACH_3_LEVELS[2]) {
					achievment3.setAchProgress(String.valueOf(pointsInRow)
							+ " OF " + Const.ACH_3_LEVELS[2]);
					achievment3.setStarComp(2);
					achievment3.setAchDescription(Const.DESC_PRE[2] + " "
							+ String.valueOf(Const.ACH_3_LEVELS[2]) + " "
							+ Const.DESC_POST[2]);
				} else {
					achievment3.setAchProgress(String.valueOf(pointsInRow)
							+ " OF " + Const.ACH_3_LEVELS[2]);
					achievment3.setStarComp(3);
					achievment3.setAchDescription(Const.DESC_PRE[2] + " "
							+ String.valueOf(Const.ACH_3_LEVELS[2]) + " "
							+ Const.DESC_POST[2]);
				}
			}
		}
	}
}

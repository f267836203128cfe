/*
 * Drives the three achievement counters through FlappyCrocodile's static calls and checks the star
 * popup that appears in the test's own activity, as well as the achievements screen opened from
 * its menu. Counts are seeded straight into the UserPreferences file with store. Every popup
 * lookup first runs the main looper, so posted fragment transactions have committed.
 */
package com.welvebex.flappygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.welvebex.flappy.Ninja666.R;
import com.welvebex.flappygame.achievments.AchievmentActivity;
import com.welvebex.flappygame.achievments.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Tests of the achievements, with the native game's calls made here in its place. */
@RunWith(RobolectricTestRunner.class)
public class AchievmentsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly set-up game activity
	 * to host popups.
	 */
	private FlappyCrocodile game = Robolectric.buildActivity(FlappyCrocodile.class).setup().get();

	/**
	 * nineoldandroids keeps its running animations in static lists and schedules no new frame while
	 * they hold any; Robolectric drops the looper's messages between tests, so clear them too.
	 */
	@After
	public void clearAnimations() {
		ValueAnimator.clearAllAnimations();
	}

	/**
	 * Runs every message queued on the main looper, including fragment commits and posted
	 * callbacks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment popup() {
		idle();
		// Gives null when no popup is attached under this tag.
		return game.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	/**
	 * In the tests below, type 1 is deaths, 2 is total points and 3 is the best streak. Level is
	 * the star's position, counting from 1.
	 */
	private void assertPopup(int type, int level) {
		Fragment popup = popup();
		assertNotNull(popup);
		assertEquals(type, popup.getArguments().getInt("type"));
		assertEquals(level, popup.getArguments().getInt("level"));
	}

	private static void assertStar(int drawable, View star) {
		// Compares the resource id the star's drawable was created from, not the image itself.
		assertEquals(drawable, shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId());
	}

	private void store(int deaths, int pointsTotal, int pointsInRow) {
		// Writes the same file and keys the game reads. commit writes synchronously, so the next
		// read sees these values.
		context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit().putInt("deaths", deaths)
				.putInt("points_total", pointsTotal).putInt("points_inrow", pointsInRow).commit();
	}

	private Activity openAchievments() {
		// Robolectric records the started intent rather than launching it, so the screen is built
		// from that intent here.
		game.findViewById(R.id.tvAchievments).performClick();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(AchievmentActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(AchievmentActivity.class, started).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void achievmentsScreenShowsProgressAndXLeaves() {
		// 60 deaths pass the first level (20) but not the next (100), so one star is filled and
		// the text shows progress toward 100.
		store(60, 0, 0);
		Activity screen = openAchievments();
		View row = screen.findViewById(R.id.achievment1);
		assertEquals("Bird Destroyer", text(row, R.id.tvAchName));
		assertEquals("60 OF 100", text(row, R.id.tvAchProgress));
		assertEquals("Die 100 times to get this achievement.", text(row, R.id.tvAchDescription));
		assertStar(R.drawable.starcomp, row.findViewById(R.id.achievmentStar1));
		assertStar(R.drawable.starnone, row.findViewById(R.id.achievmentStar2));

		screen.findViewById(R.id.buttonX).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void twentiethDeathEarnsAStar() {
		for (int i = 0; i < 20; i++) {
			FlappyCrocodile.addOneDeath();
		}
		assertEquals(20, new UserPreferences(context).getDeaths());
		assertPopup(1, 1);
	}

	@Test
	public void hundredthPointEarnsAStar() {
		for (int i = 0; i < 100; i++) {
			FlappyCrocodile.addOneTotalScore();
		}
		assertEquals(100, new UserPreferences(context).getPointsTotal());
		assertPopup(2, 1);
	}

	@Test
	public void bestStreakOfTwentyEarnsAStar() {
		FlappyCrocodile.setInRowScore(20);
		assertEquals(20, new UserPreferences(context).getPointsInRow());
		assertPopup(3, 1);
	}

	@Test
	public void starPopupAnimatesNewStarAndClosesItself() {
		// For the third star of type 2, the first two stars are drawn filled at once, and the
		// third turns and fills within a second.
		game.gainStar(2, 3);
		DialogFragment popup = (DialogFragment) popup();
		View view = popup.getView();
		assertEquals("Get 5500 points in all games to get this achievement.", text(view, R.id.tvAchievmentDialog));
		assertStar(R.drawable.starcomp, view.findViewById(R.id.star1));
		assertStar(R.drawable.starcomp, view.findViewById(R.id.star2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertStar(R.drawable.starcomp, view.findViewById(R.id.star3));
		assertEquals(360f, view.findViewById(R.id.star3).getRotationY(), 0.1);
		assertTrue(popup.getDialog().isShowing());

		// The popup dismisses itself within six seconds of opening.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertNull(popup());
	}

	@Test
	public void starsFireOnlyWhenACountEqualsALevel() {
		// One more of each gives 19 deaths and 99 points, which reach no level. The 20th death and
		// the 100th point each raise one popup, and the 21st and 101st add none. A streak jumping
		// from 19 to 21 skips 20, so it earns no star either.
		store(18, 98, 0);
		FlappyCrocodile.addOneDeath();
		FlappyCrocodile.addOneTotalScore();
		assertNull(popup());

		FlappyCrocodile.addOneDeath();
		Fragment deathStar = popup();
		FlappyCrocodile.addOneDeath();
		assertSame(deathStar, popup());

		FlappyCrocodile.addOneTotalScore();
		Fragment pointStar = popup();
		assertEquals(2, pointStar.getArguments().getInt("type"));
		FlappyCrocodile.addOneTotalScore();
		assertSame(pointStar, popup());

		FlappyCrocodile.setInRowScore(19);
		FlappyCrocodile.setInRowScore(21);
		assertSame(pointStar, popup());
	}

	@Test
	public void lowerOrEqualStreakKeepsBestAndEarnsNoStar() {
		FlappyCrocodile.setInRowScore(20);
		Fragment star = popup();
		// Equal or lower streaks neither overwrite the best of 20 nor show another popup.
		FlappyCrocodile.setInRowScore(20);
		FlappyCrocodile.setInRowScore(7);
		assertEquals(20, new UserPreferences(context).getPointsInRow());
		assertSame(star, popup());
	}

	@Test
	public void screenShowsNoStarBelowFirstLevelAndAllPastLast() {
		// 19 deaths are below the first level, so no star is filled and the target is 20. 6000
		// points are past the last level, 5500, so all stars fill while the target stays 5500. A
		// streak of 55 fills two stars and aims at 110.
		store(19, 6000, 55);
		Activity screen = openAchievments();
		View deaths = screen.findViewById(R.id.achievment1);
		assertEquals("19 OF 20", text(deaths, R.id.tvAchProgress));
		assertStar(R.drawable.starnone, deaths.findViewById(R.id.achievmentStar1));

		View points = screen.findViewById(R.id.achievment2);
		assertEquals("6000 OF 5500", text(points, R.id.tvAchProgress));
		assertStar(R.drawable.starcomp, points.findViewById(R.id.achievmentStar3));

		View streak = screen.findViewById(R.id.achievment3);
		assertEquals("55 OF 110", text(streak, R.id.tvAchProgress));
		assertStar(R.drawable.starcomp, streak.findViewById(R.id.achievmentStar2));
		assertStar(R.drawable.starnone, streak.findViewById(R.id.achievmentStar3));
	}
}

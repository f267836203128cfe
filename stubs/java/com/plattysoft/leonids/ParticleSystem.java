/*
 * A small replacement for the Leonids particle library, which no registry serves. oneShot emits
 * particles of one drawable from the centre of an anchor view, drawn over the activity's content,
 * each in a random direction with a speed (pixels per millisecond) and a scale drawn from the set
 * ranges. The particles are removed after timeToLive; setStartTime starts them that far into their
 * lives.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class ParticleSystem {

	private final ViewGroup parent;
	private final int maxParticles;
	private final Drawable drawable;
	private final long timeToLive;
	private final Random random = new Random();
	private float speedMin, speedMax, scaleMin = 1, scaleMax = 1;
	private long startTime;

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		parent = activity.findViewById(android.R.id.content);
		this.maxParticles = maxParticles;
		drawable = activity.getResources().getDrawable(drawableResId);
		this.timeToLive = timeToLive;
	}

	public ParticleSystem setSpeedRange(float min, float max) {
		speedMin = min;
		speedMax = max;
		return this;
	}

	public ParticleSystem setScaleRange(float min, float max) {
		scaleMin = min;
		scaleMax = max;
		return this;
	}

	public ParticleSystem setStartTime(int milliseconds) {
		startTime = milliseconds;
		return this;
	}

	public void oneShot(View emitter, int numParticles) {
		int[] from = new int[2], origin = new int[2];
		emitter.getLocationOnScreen(from);
		parent.getLocationOnScreen(origin);
		final float x0 = from[0] - origin[0] + emitter.getWidth() / 2f;
		final float y0 = from[1] - origin[1] + emitter.getHeight() / 2f;
		final int count = Math.min(numParticles, maxParticles);
		final float[] speedX = new float[count], speedY = new float[count], halfSize = new float[count];
		for (int i = 0; i < count; i++) {
			double angle = random.nextDouble() * 2 * Math.PI;
			float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
			speedX[i] = (float) (speed * Math.cos(angle));
			speedY[i] = (float) (speed * Math.sin(angle));
			halfSize[i] = (scaleMin + random.nextFloat() * (scaleMax - scaleMin)) * drawable.getIntrinsicWidth() / 2f;
		}

		final ValueAnimator life = ValueAnimator.ofFloat(startTime, timeToLive);
		life.setDuration(Math.max(0, timeToLive - startTime));
		life.setInterpolator(new LinearInterpolator());
		final View field = new View(parent.getContext()) {
			@Override
			protected void onDraw(Canvas canvas) {
				float t = (Float) life.getAnimatedValue();
				for (int i = 0; i < count; i++) {
					float x = x0 + speedX[i] * t, y = y0 + speedY[i] * t;
					drawable.setBounds((int) (x - halfSize[i]), (int) (y - halfSize[i]),
							(int) (x + halfSize[i]), (int) (y + halfSize[i]));
					drawable.draw(canvas);
				}
			}
		};
		life.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				field.invalidate();
			}
		});
		life.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				parent.removeView(field);
			}
		});
		parent.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		life.start();
	}
}

/*
 * Pops up a transient banner at the top of the screen when an achievement level is reached.
 * onCreate reads the 1-based achievement index under "type" and the reached level under "level".
 * onCreateView makes the window untitled, transparent and non-dimming, and onViewCreated lets
 * outside touches reach the game. onActivityCreated builds the sentence from the Const tables,
 * marks lower stars complete and animates the star for the reached level. onStart schedules
 * dismissal after five seconds.
 */
package com.welvebex.flappygame.achievments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvebex.flappy.Ninja666.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.plattysoft.leonids.ParticleSystem;

public class AchievmentDialog extends DialogFragment {

	/**
	 * Both are 1-based and are decremented before indexing the Const tables, so valid values are
	 * 1..3.
	 */
	private int type, toLevel;
	private ImageView star1, star2, star3;
	private TextView tvAchievment;
	private float density;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		density  = getActivity().getResources().getDisplayMetrics().density;
		// A missing key reads as 0, which makes onActivityCreated index -1 and throw.
		type = getArguments().getInt("type");
		toLevel = getArguments().getInt("level");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		
		// requestFeature must run before the dialog gets content, which is why it comes before the
		// inflate below.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_transparent));
		// Without dim-behind, the game stays fully visible around the popup.
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		return inflater.inflate(R.layout.popup_layout, container,false);
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// let touches outside the popup pass through to the game
		getView().post(new Runnable() {
			@Override
			public void run() {
				
				// Running in a posted runnable applies the flag after onViewCreated returns;
				// FLAG_NOT_TOUCH_MODAL sends events outside the window to the windows behind it.
				getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

				getView().invalidate();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tvAchievment = getView().findViewById(R.id.tvAchievmentDialog);
		tvAchievment.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "assets/fonts/ObelixPro.ttf"));
		
		star1 = getView().findViewById(R.id.star1);
		star2 = getView().findViewById(R.id.star2);
		star3 = getView().findViewById(R.id.star3);
		
		// Example: type 2 and toLevel 3 give getAllLevels().get(1)[2] = 5500, so the text reads
		// "Get 5500 points in all games to get this achievement."
		int level = Const.getAllLevels().get(type-1)[toLevel-1];
		tvAchievment.setText(Const.DESC_PRE[type-1]+" "+String.valueOf(level)+" "+Const.DESC_POST[type-1]);
		
		// Stars below the reached level are shown complete without animation, and only the star
		// for the reached level is animated.
		switch (toLevel) {
		case 1:
			animStar(star1);
			break;
		case 2:
			star1.setImageResource(R.drawable.starcomp);
			animStar(star2);
			break;
		case 3:
			star1.setImageResource(R.drawable.starcomp);
			star2.setImageResource(R.drawable.starcomp);
			animStar(star3);
			break;

		default:
			break;
		}
	}

	private void animStar(final ImageView star){
		Log.i("ANIM", "Animate Star");
		
		// With a single value, the rotation runs from the current angle to 360; repeat count 1
		// plays it twice, so after the 500 ms delay it spins for 2000 ms.
		ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(star, "rotationY", 360);
		rotateAnim.setDuration(1000);
		rotateAnim.setRepeatCount(1);
		rotateAnim.setStartDelay(500);
		rotateAnim.setInterpolator(new BounceInterpolator());
		
		// The star shrinks from 1.5x to normal size between 600 ms and 1100 ms, overlapping the
		// first spin.
		ObjectAnimator growAnim = ObjectAnimator.ofFloat(star, "scaleY", 1.5f, 1);
		growAnim.setDuration(500);
		growAnim.setStartDelay(600);
		
		ObjectAnimator growAnim2 = ObjectAnimator.ofFloat(star, "scaleX", 1.5f, 1);
		growAnim2.setDuration(500);
		growAnim2.setStartDelay(600);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(rotateAnim, growAnim, growAnim2);
		set.start();
		
		// At 650 ms, just after the shrink starts, the star switches to its completed image and a
		// one-shot particle burst is emitted from it.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				star.setImageResource(R.drawable.starcomp);
				ParticleSystem ps = new ParticleSystem(getActivity(), 200, R.drawable.staranim1, 1000);
				ps.setSpeedRange(0.2f, 0.5f);
				ps.oneShot(star, 200);
			}
		}, 650);
		
		// This second burst comes from the whole dialog view and starts at once, not on the
		// delayed runnable.
		ParticleSystem ps2 = new ParticleSystem(getActivity(), 200, R.drawable.staranim1, 1000);
		ps2.setScaleRange(1, 3);
		ps2.setSpeedRange(0.2f, 0.6f);
		ps2.setStartTime(200);
		ps2.oneShot(getView(), 150);
	}
	
	private View initView(){
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		linear.setBackgroundResource(R.drawable.achievmentplate);
		
		LinearLayout linearStars = new LinearLayout(getActivity());
		linearStars.setOrientation(LinearLayout.HORIZONTAL);
		linearStars.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams paramsStars = new LinearLayout.LayoutParams(50, 50);
		
		ImageView star1 = new ImageView(getActivity());
		star1.setLayoutParams(paramsStars);
		star1.setImageResource(R.drawable.starnone);
		
		
		linearStars.addView(star1);
		
		
		TextView tv = new TextView(getActivity());
		tv.setTextSize(25);
		tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "assets/fonts/ObelixPro.ttf"));
		tv.setText("DIE 30 TIMES TO GET THIS ACHIEVEMENT.");
		
		
		linear.addView(linearStars);
		linear.addView(tv);
		
		
		return linear;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws if the
		// activity has already saved its state. Each call to onStart posts another timer.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dismissAllowingStateLoss();
			}
		}, 5000);
	}
}

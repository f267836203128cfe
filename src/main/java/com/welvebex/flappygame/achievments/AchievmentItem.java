/*
 * A reusable row view for one achievement. Each of the three constructors runs init, which
 * inflates the row layout into this view and looks up its child views once. The setters below then
 * reuse those views to show the name, description, progress text and number of completed stars.
 */
package com.welvebex.flappygame.achievments;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvebex.flappy.Ninja666.R;

public class AchievmentItem extends RelativeLayout {

	private TextView tvProgress, tvName, tvDescription;
	private ImageView star1, star2, star3;
	
	public AchievmentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AchievmentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AchievmentItem(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		// Passing this as the root attaches the layout's children directly under this
		// RelativeLayout, so the lookups below search this view.
		inflate(getContext(), R.layout.achievment_item, this);
		
		tvProgress = findViewById(R.id.tvAchProgress);
		tvName = findViewById(R.id.tvAchName);
		tvDescription = findViewById(R.id.tvAchDescription);
		
		star1 = findViewById(R.id.achievmentStar1);
		star2 = findViewById(R.id.achievmentStar2);
		star3 = findViewById(R.id.achievmentStar3);
		
		// The layout editor preview skips loading the asset font; only the running app applies it.
		if(!isInEditMode()){
			Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "assets/fonts/ObelixPro.ttf");
			tvProgress.setTypeface(typeFace);
			tvName.setTypeface(typeFace);
			tvDescription.setTypeface(typeFace);
		}
	}
	
	public void setAchName(String text){
		tvName.setText(text);
	}
	
	public void setAchDescription(String text){
		tvDescription.setText(text);
	}
	
	public void setAchProgress(String text){
		tvProgress.setText(text);
	}
	
	/**
	 * Only sets the first count stars to complete and never resets any, so lowering the count on
	 * the same item leaves stars complete. A count of 0 or above 3 changes nothing.
	 */
	public void setStarComp(int count){
		switch (count) {
		case 1:
			star1.setImageResource(R.drawable.starcomp);
			break;
		case 2:
			star1.setImageResource(R.drawable.starcomp);
			star2.setImageResource(R.drawable.starcomp);
			break;
		case 3:
			star1.setImageResource(R.drawable.starcomp);
			star2.setImageResource(R.drawable.starcomp);
			star3.setImageResource(R.drawable.starcomp);
			break;

		default:
			break;
		}
	}
}

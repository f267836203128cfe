/*
 * Holds fixed tables for the three achievements, as parallel arrays indexed 0..2 by achievement:
 * name, text prefix, text suffix and three ascending thresholds. getAllLevels returns the
 * threshold arrays in the same order, so get(type-1)[level-1] gives the threshold for a 1-based
 * type and level.
 */
package com.welvebex.flappygame.achievments;

import java.util.ArrayList;
import java.util.List;

public class Const {

	public static final int ACHIEVMENT_COUNT = 3;
	
	public static final String[] NAMES = {"Bird Destroyer", "Mighty Flyer", "Unstoppable"};
	
	public static final int[] ACH_1_LEVELS = {20, 100, 500};
	public static final int[] ACH_2_LEVELS = {100, 1000, 5500};
	public static final int[] ACH_3_LEVELS = {20, 55, 110};
	
	public static final String[] DESC_PRE = {"Die", "Get", "Get"};
	public static final String[] DESC_POST = {"times to get this achievement.", 
		"points in all games to get this achievement.", "points in one game to get this achievement"};
	
	//returns all levels
	public static List<int[]> getAllLevels(){
		// A new list is built on each call, but it holds the shared static arrays, so writing to
		// an element changes the constants for every caller.
		List<int[]> lvls = new ArrayList<int[]>();
		lvls.add(ACH_1_LEVELS);
		lvls.add(ACH_2_LEVELS);
		lvls.add(ACH_3_LEVELS);
		return lvls;
	}
}

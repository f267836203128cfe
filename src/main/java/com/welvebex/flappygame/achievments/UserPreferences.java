/*
 * Stores achievement progress in a private SharedPreferences file named after this class. It keeps
 * a death count, a running point total and a points-in-one-game value. Every mutator writes
 * through the single editor made in the constructor and commits at once, and every getter returns
 * 0 before the first write.
 */
package com.welvebex.flappygame.achievments;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

	private static final String PREFS_FILE = UserPreferences.class.getSimpleName();
	private static final String KEY_DEATHS = "deaths";
	private static final String KEY_POINTS_TOTAL = "points_total";
	private static final String KEY_POINTS_INROW = "points_inrow";
	private static final String KEY_ALLDONE = "all_done";
	
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	
	public UserPreferences(Context ctx){
		prefs = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	
	public void addDeath(){
		// Reads the current value and stores it plus one; each call adds exactly one, so N deaths
		// need N calls.
		editor.putInt(KEY_DEATHS, getDeaths()+1);
		editor.commit();
	}
	
	public int getDeaths(){
		return prefs.getInt(KEY_DEATHS, 0);
	}
	
	public void addPointTotal(){
		// Adds one point per call, so a game scoring N points needs N calls.
		editor.putInt(KEY_POINTS_TOTAL, getPointsTotal()+1);
		editor.commit();
	}
	
	public int getPointsTotal(){
		return prefs.getInt(KEY_POINTS_TOTAL, 0);
	}
	
	public void setPointsInRow(int points){
		// Overwrites unconditionally; whether the value is an improvement is left to the caller.
		editor.putInt(KEY_POINTS_INROW, points);
		editor.commit();
	}
	
	public int getPointsInRow(){
		return prefs.getInt(KEY_POINTS_INROW, 0);
	}
	
	public void setAllAchievmentsDone(){
		editor.putBoolean(KEY_ALLDONE, true);
		editor.commit();
	}
	
	public boolean isAllAchievmentsDone(){
		// Compares each counter with the top threshold of its achievement (500 deaths, 5500 total
		// points, 110 points in one game) and requires all three to hold.
		return getDeaths() >= Const.ACH_1_LEVELS[2] && getPointsTotal() >= Const.ACH_2_LEVELS[2] && getPointsInRow() >= Const.ACH_3_LEVELS[2];
	}
}

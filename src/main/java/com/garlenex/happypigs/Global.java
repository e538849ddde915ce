/*
 * Holds game-wide state in static fields: score statistics, the sound on/off flag, screen scale
 * factors and a shared sound engine. loadUserInfo and saveUserInfo copy the six statistics between
 * these fields and a private SharedPreferences file, each under a fixed string key. Both methods
 * must keep identical keys, or a saved value will not load back.
 */
package com.garlenex.happypigs;

import android.content.SharedPreferences;

import org.cocos2d.sound.SoundEngine;

public class Global {
	
	public static int g_nGameScore = 0;		//Game Score
	public static int g_nBestScore = 0;			//Best Score
	public static int g_nLastScore = 0;	//Last Game Score
	public static int g_nAverageScore = 0;		//Average Score
	public static int g_nTotalGameNum = 0;		//Total Number of Game
	public static int g_nTotalArrivals = 0;		//Total Number of Arrivals
	public static int g_nTotalCarriages = 0;		//Total Number of Carriages
	
	public static int g_nSoundCheckFlag = 1;	//Non-zero: Sound, Zero: No Sound
	
	public static float  g_fScaleX = 1.0f;		//Width scale
	public static float  g_fScaleY = 1.0f;		//Height scale
	
    public static final String PREFS_NAME = "MyPrefsFile";
	
	public static SoundEngine sound_engine;	

	/**
	 * Keys that are missing read as 0, so a first launch starts with every statistic at zero.
	 * g_nGameScore and g_nSoundCheckFlag are neither stored nor restored. Mode 0 is
	 * Context.MODE_PRIVATE.
	 */
	public static void loadUserInfo() {
	    SharedPreferences settings = HapppyPigs.app.getSharedPreferences(PREFS_NAME, 0);
	    g_nBestScore = settings.getInt("Best Score", 0);
	    g_nLastScore = settings.getInt("Last Score", 0);
	    g_nAverageScore = settings.getInt("Average Score", 0);
	    g_nTotalGameNum = settings.getInt("Total Game Num", 0);
	    g_nTotalArrivals = settings.getInt("Total Arrivals", 0);
	    g_nTotalCarriages = settings.getInt("Total Carriages", 0);
	}
	
	/**
	 * Writes the same six keys that loadUserInfo reads. commit() writes synchronously and returns
	 * a success flag, which is ignored here.
	 */
	public static void saveUserInfo() {
	    SharedPreferences settings = HapppyPigs.app.getSharedPreferences(PREFS_NAME, 0);

	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt("Best Score", g_nBestScore);
	    editor.putInt("Last Score", g_nLastScore);
	    editor.putInt("Average Score", g_nAverageScore);
	    editor.putInt("Total Game Num", g_nTotalGameNum);
	    editor.putInt("Total Arrivals", g_nTotalArrivals);
	    editor.putInt("Total Carriages", g_nTotalCarriages);

	    // Commit the edits!
	    editor.commit();

	}	
}

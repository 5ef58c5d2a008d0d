/*
 * isLeaderboardAvailable always returns false, and showLeaderboard only calls submitScore, whose
 * body is empty.
 */
package com.mirerel.christmasbrainmatch.utils;

public class ScoreUtility {

	public static boolean isLeaderboardAvailable() {
		return false;
	}

	public static void showLeaderboard() {
		submitScore();
		
	}

	public static void submitScore() {
		
	}

}

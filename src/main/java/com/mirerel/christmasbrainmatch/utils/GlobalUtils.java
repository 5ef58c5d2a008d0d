/*
 * Holds asset folder names and screen helpers shared across the game. init stores the Context and
 * works out the height of the ad band in pixels. applyDimension and getY rely on those values, so
 * init must run before they are used.
 */
package com.mirerel.christmasbrainmatch.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GlobalUtils {
	public static final String PATH_ASSET = "gfx/";
	public static final String SOUND_PATH = "mfx/";
	public static final String FONT_PATH = "font/";
	public static final String FONT_NAME = "Bayday.ttf";
	private static Context mContext;
	private static SimpleDateFormat timeShort = new SimpleDateFormat("m:ss");
	static {
		// The time left is a Date counted from the epoch, so it is shown in UTC: a zone with a
		// half-hour offset would shift the minutes.
		timeShort.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	/**
	 * Height of the ad band in dp. mHeightAds holds it in pixels and stays 0 until init.
	 */
	public static final int HEIGHT_ADS = 50; // dp
	public static int mHeightAds = 0;

	public static float applyDimension(float pVal) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pVal, mContext
				.getResources().getDisplayMetrics());
	}

	public static int applyDimension(int pVal) {
		// Truncates: 50 dp at density 1.5 gives 75, and at 1.33 gives 66.5, which becomes 66.
		return (int) applyDimension((float) pVal);
	}

	/**
	 * A Date of 83000 ms formats as "1:23". With no hour field, 3,600,000 ms shows as "0:00".
	 */
	public static String formatTime(Date pDate) {
		return pDate == null ? null : timeShort.format(pDate);
	}

	public static int getHeightAds() {
		return mHeightAds;
	}

	/**
	 * For example, 5 seconds gives 5000.
	 */
	public static long getMs(long pSeconds) {
		return pSeconds * 1000L;
	}

	public static int getY(int pY) {
		// Shifts a y position up by the ad band height in pixels.
		return pY - mHeightAds;
	}

	public static void init(Context pContext) {
		mContext = pContext;
		mHeightAds = applyDimension(HEIGHT_ADS);
	}


}

package com.mirerel.christmasbrainmatch.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the game options in shared preferences.
 */
public class Options {
    /**
     * Key for display advertising.
     */
    public static final String OPT_ADS = "ads";
    /**
     * Default value for advertising.
     */
    private static final boolean OPT_ADS_DEF = true;
    /**
     * Key for switching on the music.
     */
    private static final String OPT_MUSIC = "music";
    /**
     * Default value for music.
     */
    private static final boolean OPT_MUSIC_DEF = true;
    /**
     * Context.
     */
    private static Context mContext;
    /**
     * Preferences that will be stored user variables.
     */
    private static final String GAME_OPTIONS = Options.class.getName();

    /**
     * Gets the value of {@link #OPT_ADS}.
     *
     * @return value of {@link #OPT_ADS}.
     * @see #OPT_ADS
     */
    public static boolean getAds() {
        SharedPreferences settings = getPreferences();
        return settings.getBoolean(OPT_ADS, OPT_ADS_DEF);
    }

    /**
     * Gets the value of {@link #OPT_MUSIC}.
     *
     * @return value of {@link #OPT_MUSIC}.
     * @see #OPT_MUSIC
     */
    public static boolean getMusic() {
        SharedPreferences settings = getPreferences();
        return settings.getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
    }

    /**
     * Gets the object to operate with shared preferences.
     *
     * @return object to operate with shared preferences.
     * @see #GAME_OPTIONS
     */
    private static SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(GAME_OPTIONS, Context.MODE_PRIVATE);
    }

    /**
     * Init context.
     *
     * @param pContext context
     */
    public static void init(Context pContext) {
        mContext = pContext;
    }

    /**
     * Puts in {@link #OPT_ADS}.
     *
     * @param pAds value of {@link #OPT_ADS}.
     * @see #OPT_ADS
     */
    public static boolean putAds(boolean pAds) {
        SharedPreferences preferences = getPreferences();
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putBoolean(OPT_ADS, pAds).commit();
    }

    /**
     * Puts in {@link #OPT_MUSIC}.
     *
     * @param pMusic value of {@link #OPT_MUSIC}.
     * @see #OPT_MUSIC
     */
    public static boolean putMusic(boolean pMusic) {
        SharedPreferences preferences = getPreferences();
        return preferences.edit().putBoolean(OPT_MUSIC, pMusic).commit();
    }
}

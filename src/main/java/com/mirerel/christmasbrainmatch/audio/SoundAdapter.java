/*
 * Holds one process-wide audio helper that loads a Sound for every SoundAsset and plays one
 * looping background track. playSound and playMusic(String) use the instance directly, so init
 * must run first. playMusic(String) picks the track by name and createMusic rebuilds it;
 * destroyMusic stops it. playMusic() resumes or pauses it according to the music option, and
 * isDestroyed records whether the current track was stopped, so that it is rebuilt rather than
 * replayed.
 */
package com.mirerel.christmasbrainmatch.audio;

import android.content.Context;

import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.settings.Options;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundAdapter {
	private static SoundAdapter mSoundAdapter;
	private Context mContext;
	private Engine mEngine;
	private Music mMusic;
	private String mMusicName;
	private Map<SoundAsset, Sound> mSoundAssetMap = new HashMap<SoundAsset, Sound>();
	private boolean isDestroyed = false;

	private SoundAdapter(Context pContext, Engine pEngine) {
		mContext = pContext;
		mEngine = pEngine;
	}

	public static void createMusic() {
		if ((mSoundAdapter != null) && (Options.getMusic() == true)) {
			try {
				// A track that was already stopped is not stopped again, and in both cases the old
				// track is released before a new one is built from mMusicName.
				if ((mSoundAdapter.mMusic != null) && (mSoundAdapter.isDestroyed == false)) {
					mSoundAdapter.mMusic.stop();
				}
				if (mSoundAdapter.mMusic != null) {
					mSoundAdapter.mMusic.release();
				}
				mSoundAdapter.mMusic = MusicFactory.createMusicFromAsset(mSoundAdapter.mEngine.getMusicManager(), mSoundAdapter.mContext, mSoundAdapter.mMusicName);
				mSoundAdapter.mMusic.setLooping(true);
				mSoundAdapter.mMusic.play();
				// Clearing the flag lets playMusic() resume this track instead of rebuilding it.
				mSoundAdapter.isDestroyed = false;
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
	}

	public static void destroyMusic() {
		if ((mSoundAdapter != null) && (mSoundAdapter.mMusic != null)) {
			mSoundAdapter.mMusic.stop();
			// Stops without releasing, and the flag makes the next playMusic() rebuild the track
			// from the start.
			mSoundAdapter.isDestroyed = true;
		}
	}

	private void init() {
		for(SoundAsset soundAsset : SoundAsset.values()) {
			try {
				Sound sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, soundAsset.getValue());
				mSoundAssetMap.put(soundAsset, sound);
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
	}

	public static void init(Context pContext, Engine pEngine) {
		mSoundAdapter = new SoundAdapter(pContext, pEngine);
		mSoundAdapter.init();
	}

	public static void playMusic() {
		if (mSoundAdapter != null) {
			if(Options.getMusic() == true) {
				if ((mSoundAdapter.mMusic != null) && (mSoundAdapter.isDestroyed == false)) {
					mSoundAdapter.mMusic.play();
				}
				else {
					createMusic();
				}
			}
			else if (mSoundAdapter.mMusic != null) {
				mSoundAdapter.mMusic.pause();
			}
		}
	}

	public static void playMusic(String pMusicName) {
		mSoundAdapter.mMusicName = pMusicName;
		createMusic();
	}

	public static void playSound(SoundAsset pSoundAsset) {
		if(Options.getMusic() == true) {
			// Sound effects follow the music option as well. An asset that failed to load has no
			// map entry, and stays silent.
			Sound sound = mSoundAdapter.mSoundAssetMap.get(pSoundAsset);
			if (sound != null) {
				sound.play();
			}
		}
	}

	public static void restoreMusic() {
		// Replays the last named track from its start, because createMusic always builds a fresh
		// Music.
		if ((mSoundAdapter != null) && (mSoundAdapter.mMusicName != null) && (Options.getMusic() == true)) {
			playMusic(mSoundAdapter.mMusicName);
		}
	}

}

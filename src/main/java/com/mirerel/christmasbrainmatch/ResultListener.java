/*
 * Counts matched pairs for one level and ends the level once all of them are found. Each
 * checkResult call adds a pair and updates MemoryMatch's level data. On the last pair it waits on
 * the particle container's lock unless checkInc reports true, then shows the next-level or
 * game-complete menu.
 */
package com.mirerel.christmasbrainmatch;

import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.sprites.ParticleEffect;

public class ResultListener {
	private MemoryMatch mMemoryMatch;
	private int mCountPairs;
	private int mCountOpenedPairs;

	public ResultListener(MemoryMatch pMemoryMatch, int pCountPairs) {
		mMemoryMatch = pMemoryMatch;
		mCountPairs = pCountPairs;
		mCountOpenedPairs = 0;
	}

	public boolean checkPairsCount() {
		return(mCountOpenedPairs == mCountPairs);
	}

	public void checkResult() {
		mCountOpenedPairs++;
		mMemoryMatch.increaseLevelDate();

		mMemoryMatch.updateLevelDate();

		if(checkPairsCount()) {
			synchronized(ParticleEffect.ParticleContainer.mSync) {
				try {
					if (!ParticleEffect.ParticleContainer.checkInc()) {
						ParticleEffect.ParticleContainer.mSync.wait();
					}
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
				// An interrupted wait still reaches this check, and a game that is no longer
				// started gets no sound and no menu.
				if (GameStatus.STARTED.equals(mMemoryMatch.getGameStatus())) {
					SoundAdapter.playSound(SoundAsset.LEVEL_COMPLETE);
					if (mMemoryMatch.hasNextLevel()) {
						mMemoryMatch.showNextLevelMenu();
					} else {
						mMemoryMatch.showGameCompleteMenu();
					}
				}
			}
		}
	}

}

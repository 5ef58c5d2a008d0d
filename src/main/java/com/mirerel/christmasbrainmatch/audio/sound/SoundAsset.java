/*
 * Names each sound effect and the asset file it is loaded from, and SoundAdapter loads one Sound
 * per constant using getValue.
 */
package com.mirerel.christmasbrainmatch.audio.sound;

public enum SoundAsset {
	PRESS_BUTTON("pressbutton.ogg"),
	PRESS_CARD("presscard.ogg"),
	CARD_FOUND("found.ogg"),
	LEVEL_START("levelstart.ogg"),
	LEVEL_COMPLETE("levelcomplete.ogg");


	private String mValue;

	private SoundAsset(String pValue) {
		mValue = pValue;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String pValue) {
		mValue = pValue;
	}
}

/*
 * Names of the XML tags and attributes that XMLHandler matches while reading a level file. The
 * level tag carries the grid attributes, and each line tag carries one face.
 */
package com.mirerel.christmasbrainmatch.xml;

public enum XMLConstants {
	TAG_LEVEL("level"),
	TAG_LINE("line"),
	ATTR_COLS("cols"),
	ATTR_ROWS("rows"),
	ATTR_TIME("time"),
	ATTR_TIME_UP("timeup"),
	ATTR_BACK("back"),
	ATTR_FACE("face"),
	ATTR_SIZE("size");
	
	private String mValue;
	
	private XMLConstants(final String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}
}

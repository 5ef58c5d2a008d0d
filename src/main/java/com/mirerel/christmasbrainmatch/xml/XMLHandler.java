/*
 * Copies attributes from the level XML into a Level as each start tag is reached. A level tag sets
 * cols, rows, time, timeup, size and back. A line tag appends its face to the top list, so line
 * order decides which faces are dealt when the pair count is smaller than the list. The other
 * callbacks only pass through to TagHandler.
 */
package com.mirerel.christmasbrainmatch.xml;

import org.xml.sax.SAXException;

public class XMLHandler extends TagHandler {
	private Level mLevel;

	public XMLHandler(final String tagName, final Level level) {
		super(tagName);
		mLevel = level;
	}
	
	public Level getLevel() {
		return mLevel;
	}

	@Override
	public void handleCharacterData(String data) throws SAXException {
		super.handleCharacterData(data);
	}

	@Override
	public void handleEndDocument() throws SAXException {
		super.handleEndDocument();
	}
	
	@Override
	public void handleEndTag() throws SAXException {
		super.handleEndTag();
	}
	
	@Override
	public void handleStartDocument() throws SAXException {
		super.handleStartDocument();
	}
	
	@Override
	public void handleStartTag() throws SAXException {
		super.handleStartTag();
		
		final String tagName = this.getTagName();
		
		if (XMLConstants.TAG_LEVEL.getValue().equals(tagName)) {
			// Level.init later multiplies these cols and rows to get the pair count, so a level
			// tag without them yields no cards.
			mLevel.setCols(this.getIntegerAttribute(XMLConstants.ATTR_COLS.getValue()));
			mLevel.setRows(this.getIntegerAttribute(XMLConstants.ATTR_ROWS.getValue()));
			mLevel.setTime(this.getIntegerAttribute(XMLConstants.ATTR_TIME.getValue()));
			mLevel.setTimeUp(this.getIntegerAttribute(XMLConstants.ATTR_TIME_UP.getValue()));
			mLevel.setSize(this.getIntegerAttribute(XMLConstants.ATTR_SIZE.getValue()));
			mLevel.setBack(this.getStringAttribute(XMLConstants.ATTR_BACK.getValue()));
		} else if (XMLConstants.TAG_LINE.getValue().equals(tagName)) {
			mLevel.addTop(this.getStringAttribute(XMLConstants.ATTR_FACE.getValue()));
		}
	}
	
	public void setLevel(Level level) {
		mLevel = level;
	}
}

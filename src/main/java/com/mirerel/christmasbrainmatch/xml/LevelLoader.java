/*
 * Builds a Level for a stage by parsing the asset levels/ plus the stage's file name. One handler
 * handles the level tag and a child handler handles line tags, and both write into the same Level.
 * The Level is then bound to the scene through init. Any exception raised inside, including a
 * missing asset or malformed XML, is printed and turned into a null return, so callers must check
 * for null.
 */
package com.mirerel.christmasbrainmatch.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LevelLoader {
	public static final String PATH_LEVELS = "levels/";
	
	public static Level loadLevelFromAsset(final BaseGameActivity baseGameActivity, final Stage stage, final Scene scene) throws SAXException {
		try {
			final Level level = new Level(stage.getLevelId());
			final InputStream inputStream = baseGameActivity.getAssets().open(PATH_LEVELS + stage.getValue());
			final XMLHandler levelXMLHandler = new XMLHandler(XMLConstants.TAG_LEVEL.getValue(), level);
			levelXMLHandler.addChildTagHandler(new XMLHandler(XMLConstants.TAG_LINE.getValue(), level));

			final XMLParser xmlParser = new XMLParser();
			xmlParser.setElementHandler(levelXMLHandler);
			xmlParser.parse(new InputSource(new BufferedInputStream(inputStream)));
			level.init(baseGameActivity, scene);
			return level;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

/*
 * Forms a tree of handlers matched to XML tags by name: XMLParser walks the tree as tags open,
 * stores the matched tag's attributes in its handler and then calls the handle methods, whose
 * empty bodies subclasses override to read the data. The attribute getters read the last stored
 * Attributes and throw NullPointerException before any tag has been matched.
 */
package com.mirerel.christmasbrainmatch.xml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one XML tag, and through its child handlers the tags nested in it. XMLParser calls the
 * handle methods; the attributes of the current tag are read while handleStartTag runs.
 */
public class TagHandler {
    private final String mTagName;
    private final List<TagHandler> mChildTagHandlers = new ArrayList<TagHandler>();
    private Attributes mAttributes;

    public TagHandler(final String pTagName) {
        mTagName = pTagName;
    }

    public void addChildTagHandler(final TagHandler pTagHandler) {
        mChildTagHandlers.add(pTagHandler);
    }

    /**
     * Linear search in insertion order, so with duplicate names the handler added first wins; null
     * tells XMLParser to skip the tag and everything in it.
     */
    TagHandler getChildTagHandler(final String pTagName) {
        for (final TagHandler tagHandler : mChildTagHandlers) {
            if (tagHandler.getTagName().equals(pTagName)) {
                return tagHandler;
            }
        }
        return null;
    }

    /**
     * A missing attribute gives null, which Integer.parseInt rejects with NumberFormatException,
     * as it does non-numeric text.
     */
    public int getIntegerAttribute(final String pName) {
        return Integer.parseInt(getStringAttribute(pName));
    }

    public String getStringAttribute(final String pName) {
        return mAttributes.getValue(pName);
    }

    public String getTagName() {
        return mTagName;
    }

    void setAttributes(final Attributes pAttributes) {
        mAttributes = pAttributes;
    }

    public void handleCharacterData(final String pData) throws SAXException {
    }

    public void handleEndDocument() throws SAXException {
    }

    public void handleEndTag() throws SAXException {
    }

    public void handleStartDocument() throws SAXException {
    }

    public void handleStartTag() throws SAXException {
    }
}

/*
 * Walks a SAX event stream against a tree of TagHandler objects: a stack holds the handlers of the
 * open matched tags, and a depth counter covers everything below an unmatched tag, so one
 * unmatched tag silences its whole subtree even where a deeper name would match. setElementHandler
 * must be called before parse, since the document callbacks use that handler without a null check.
 * With root handler a whose only child is b, the input <a><x><b/></x></a> pushes a, counts x and b
 * as depth 1 and 2, unwinds to 0 and pops a; b's handler is never called.
 */
package com.mirerel.christmasbrainmatch.xml;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser that hands each tag to its TagHandler: the element handler takes the root tag, and
 * each handler's children take the tags nested in its tag. Tags without a handler are skipped
 * with everything inside them.
 */
public class XMLParser extends DefaultHandler {
    private final SAXParser mSAXParser;
    private TagHandler mElementHandler;
    /** Handlers of the open tags; null stands for a skipped tag. */
    private final Deque<TagHandler> mOpenTagHandlers = new ArrayDeque<TagHandler>();
    /**
     * Number of open tags from the first unmatched one down, that one included; while above zero
     * nothing is pushed, popped or called.
     */
    private int mSkippedDepth;

    public XMLParser() throws ParserConfigurationException, SAXException {
        mSAXParser = SAXParserFactory.newInstance().newSAXParser();
    }

    public void setElementHandler(final TagHandler pElementHandler) {
        mElementHandler = pElementHandler;
    }

    public void parse(final InputSource pInputSource) throws SAXException, IOException {
        // Reset so that a parse that failed partway leaves no stale stack or depth for the next
        // one.
        mOpenTagHandlers.clear();
        mSkippedDepth = 0;
        mSAXParser.parse(pInputSource, this);
    }

    @Override
    public void startDocument() throws SAXException {
        mElementHandler.handleStartDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mElementHandler.handleEndDocument();
    }

    @Override
    public void startElement(final String pUri, final String pLocalName, final String pQName,
            final Attributes pAttributes) throws SAXException {
        TagHandler tagHandler = null;
        if (mSkippedDepth == 0) {
            if (mOpenTagHandlers.isEmpty()) {
                tagHandler = mElementHandler.getTagName().equals(pQName) ? mElementHandler : null;
            } else {
                tagHandler = mOpenTagHandlers.peek().getChildTagHandler(pQName);
            }
        }
        if (tagHandler == null) {
            mSkippedDepth++;
            return;
        }
        mOpenTagHandlers.push(tagHandler);
        tagHandler.setAttributes(pAttributes);
        tagHandler.handleStartTag();
    }

    @Override
    public void endElement(final String pUri, final String pLocalName, final String pQName)
            throws SAXException {
        // Nothing is pushed while the counter is above zero, so skipped tags always close before
        // the handled tag around them, and this order pairs each end with its own start.
        if (mSkippedDepth > 0) {
            mSkippedDepth--;
        } else {
            mOpenTagHandlers.pop().handleEndTag();
        }
    }

    @Override
    public void characters(final char[] pCh, final int pStart, final int pLength)
            throws SAXException {
        // Text outside the root tag or inside a skipped tag is dropped; SAX may split one run of
        // text over several calls, so a handler can get several chunks for one tag.
        if (mSkippedDepth == 0 && !mOpenTagHandlers.isEmpty()) {
            mOpenTagHandlers.peek().handleCharacterData(new String(pCh, pStart, pLength));
        }
    }
}

package com.mirerel.christmasbrainmatch.menu.scene.scores;

import org.anddev.andengine.entity.text.Text;

/**
 * Used to save value from updating high scores entities.
 */
public class TextHeightBean {
    private int mHeight;
    private Text mText;

    /**
     * Constructs a new instance.
     */
    public TextHeightBean() {
    }

    /**
     * Construct a {@link TextHeightBean} instance, setting internal state.
     *
     * @param pHeight {@link #mHeight}
     * @param pText   {@link #mText}
     */
    public TextHeightBean(int pHeight, Text pText) {
        mHeight = pHeight;
        mText = pText;
    }

    /**
     * {@link #mHeight} accessor.
     *
     * @return  {@link #mHeight}
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * {@link #mText} accessor.
     *
     * @return  {@link #mText}
     */
    public Text getText() {
        return mText;
    }

    /**
     * {@link #mHeight} mutator.
     *
     * @param pHeight   new value
     */
    public void setHeight(int pHeight) {
        mHeight = pHeight;
    }

    /**
     * {@link #mText} mutator.
     *
     * @param pText new value
     */
    public void setText(Text pText) {
        mText = pText;
    }
}

package com.mirerel.christmasbrainmatch.sprites;

/**
 * Used in pairs for the possible removal.
 */
public class CardsHolder {
    private boolean mDeleted = false;
    private Card mCardOne;
    private Card mCardTwo;

    /**
     * Constructs a new instance.
     */
    public CardsHolder() {

    }

    /**
     * Construct a {@link CardsHolder} instance, setting internal state.
     *
     * @param pCardOne {@link #mCardOne}
     * @param pCardTwo {@link #mCardTwo}
     */
    public CardsHolder(Card pCardOne, Card pCardTwo) {
        mCardOne = pCardOne;
        mCardTwo = pCardTwo;
    }

    /**
     * {@link #mCardOne} accessor.
     *
     * @return  {@link #mCardOne}
     */
    public Card getCardOne() {
        return mCardOne;
    }

    /**
     * {@link #mCardTwo} accessor.
     *
     * @return  {@link #mCardTwo}
     */
    public Card getCardTwo() {
        return mCardTwo;
    }

    /**
     * {@link #mDeleted} accessor.
     *
     * @return  {@link #mDeleted}
     */
    public boolean isDeleted() {
        return mDeleted;
    }

    /**
     * {@link #mCardOne} mutator.
     *
     * @param pCardOne  new value
     */
    public void setCardOne(Card pCardOne) {
        mCardOne = pCardOne;
    }

    /**
     * {@link #mCardTwo} mutator.
     *
     * @param pCardTwo new value
     */
    public void setCardTwo(Card pCardTwo) {
        mCardTwo = pCardTwo;
    }

    /**
     * {@link #mDeleted} mutator.
     *
     * @param pDeleted  new value
     */
    public void setDeleted(boolean pDeleted) {
        mDeleted = pDeleted;
    }
}

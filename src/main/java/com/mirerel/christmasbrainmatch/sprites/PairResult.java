package com.mirerel.christmasbrainmatch.sprites;

import android.util.Log;

import com.mirerel.christmasbrainmatch.ResultListener;
import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;

import java.util.Vector;

/**
 * Controls openness couples cards for:<br>
 * 1. Comparing.<br>
 * 2. Destroying.<br>
 * 3. Turning to the wrong pairs.
 */
public class PairResult {
    /**
     * Tag used in debug mode.
     */
    public static final String TAG = "PairResult";
    /**
     * Waiting time, after the unmatched pair of cards will be turned back.
     */
    public static final long WAIT_TIME = 2000;

    /**
     * Singleton whose static methods all act on this one instance, so there is a single pairing
     * state for the game.
     */
    private static final PairResult mPairResult = new PairResult();
    private Card mCardOne;
    private Card mCardTwo;
    private ResultListener mResultListener;
    /**
     * A Vector because card rotation threads and delay threads add and remove holders
     * concurrently.
     */
    private Vector<CardsHolder> mCards = new Vector<CardsHolder>();


    private PairResult() {

    }

    /**
     * Return cards to the back.
     *
     * @param pCardOne {@link #mCardOne}
     * @param pCardTwo {@link #mCardTwo}
     */
    private void backCards(Card pCardOne, Card pCardTwo) {
        pCardOne.rotateBack();
        pCardTwo.rotateBack();
    }

    /**
     * Check cards.
     */
    private void checkCards() {
        // Iterates over a copy, because holders are removed from the list inside the loop.
        for (final CardsHolder holder : new Vector<CardsHolder>(mPairResult.mCards)) {
            if (!holder.isDeleted()) {
                Card cardOne = holder.getCardOne();
                Card cardTwo = holder.getCardTwo();
                boolean isEqual = cardOne.equals(cardTwo);
                // Marked as checked before branching. A later resetCards clears the flag, so the
                // delayed turn-back is skipped if the pair was already returned.
                holder.setDeleted(true);
                if (!isEqual) {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Keeps a mismatched pair visible for WAIT_TIME milliseconds,
                                // which is 2 seconds.
                                sleep(WAIT_TIME);
                            } catch (InterruptedException e) {
                                Log.e(TAG, e.getMessage());
                                e.printStackTrace();
                            }
                            // Under the lock of resetCards, so that only one of them turns the
                            // pair back.
                            synchronized (PairResult.class) {
                                if (holder.isDeleted()) {
                                    returnBack(holder);
                                }
                            }
                            interrupt();
                        }
                    }.start();
                } else {
                    // Only the caller that actually removes the holder plays the effect and
                    // reports the result, so a match is counted once.
                    if (mPairResult.mCards.remove(holder)) {
                        SoundAdapter.playSound(SoundAsset.CARD_FOUND);
                        cardOne.hide();
                        cardTwo.hide();
                        mResultListener.checkResult();
                    }
                }
            }
        }
    }

    /**
     * Clears both cards.
     */
    private void clearCards() {
        mCardOne = null;
        mCardTwo = null;
    }

    /**
     * Initialization instance {@link #mPairResult} resources.
     *
     * @param pResultListener {@link ResultListener}
     */
    public static void init(ResultListener pResultListener) {
        mPairResult.setResultListener(pResultListener);
        mPairResult.clearCards();
        // Replacing the list drops pending holders; delay threads that are still running fall
        // through, because remove finds nothing.
        mPairResult.mCards = new Vector<CardsHolder>();
    }

    /**
     * Set value 'not deleted' in cards, when in one of them there are two visible cards.
     */
    public static synchronized void resetCards() {
        if (mPairResult.mCards.size() != 0) {
            // Iterates over a copy, because returnBack removes holders from the list.
            for (CardsHolder holder : new Vector<CardsHolder>(mPairResult.mCards)) {
                if (holder.isDeleted()) {
                    holder.setDeleted(false);
                    mPairResult.returnBack(holder);
                }
            }
        }
    }

    /**
     * Return cards back.
     *
     * @param pHolder card's holder.
     */
    private void returnBack(CardsHolder pHolder) {
        Card cardOne = pHolder.getCardOne();
        Card cardTwo = pHolder.getCardTwo();
        mPairResult.backCards(cardOne, cardTwo);
        mPairResult.mCards.remove(pHolder);
    }

    /**
     * Updates the list of open pairs and checks already open cards.
     *
     * @param pCard {@link Card}
     */
    public static void updateCard(Card pCard) {
        // A first card of a new pair immediately turns back any mismatched pairs that are still
        // open.
        if (mPairResult.getCardOne() == null) {
            if (mPairResult.mCards.size() != 0) {
                resetCards();
            }
            mPairResult.setCardOne(pCard);
        } else if (mPairResult.getCardTwo() == null) {
            mPairResult.setCardTwo(pCard);
            CardsHolder holder = new CardsHolder(mPairResult.getCardOne(), mPairResult.getCardTwo());
            // The pending slots are cleared before checking, so the next card starts a new pair.
            mPairResult.clearCards();
            mPairResult.mCards.add(holder);
            mPairResult.checkCards();
        }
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
     * {@link #mResultListener} accessor.
     *
     * @return  {@link #mResultListener}
     */
    public ResultListener getResultListener() {
        return mResultListener;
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
     * {@link #mResultListener} mutator.
     *
     * @param pResultListener   new value
     */
    public void setResultListener(ResultListener pResultListener) {
        mResultListener = pResultListener;
    }
}

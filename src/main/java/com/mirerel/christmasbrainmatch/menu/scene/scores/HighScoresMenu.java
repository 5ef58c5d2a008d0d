/*
 * Builds a high-scores panel that lists the stored arcade scores as text rows under a caption,
 * with an OK button and, when the leaderboard is available and a non-zero high score exists, a
 * Submit button. initMenuScene runs first: it works out each row's vertical offset, stores it in a
 * TextHeightBean, sizes the captured area, and places the caption and OK button. updateMenu then
 * reads the score cursor, adds the Submit button by growing the panel, and rewrites each row's
 * text. checkMenuItem maps a clicked item id back to MenuConstants by ordinal and closes the menu.
 */
package com.mirerel.christmasbrainmatch.menu.scene.scores;

import android.content.Context;
import android.database.Cursor;

import com.mirerel.christmasbrainmatch.MemoryMatch;
import com.mirerel.christmasbrainmatch.R;
import com.mirerel.christmasbrainmatch.db.MemoryDbAdapter;
import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.EnumMenu;
import com.mirerel.christmasbrainmatch.menu.MenuSceneMemory;
import com.mirerel.christmasbrainmatch.utils.FontUtility;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;
import com.mirerel.christmasbrainmatch.utils.ScoreUtility;
import com.mirerel.christmasbrainmatch.utils.inapppurchase.RemoveAdsUtility;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

/**
 * Menu creates for displaying high scores.
 *
 * @param <C> Base class controls stage.
 */
public class HighScoresMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {
    public static final String BACKGROUND_NAME = "menu_background.png";
    public static final int FONT_CAPTION_SIZE = 15;
    public static final int FONT_SCORE_SIZE = 10;
    public static final int FONT_SIZE = 15;
    public static final int MENU_ITEM_SPACING = 15;
    /**
     * Fraction of the camera width used for the panel; a 480-wide camera gives a 384-wide panel.
     */
    public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

    private Text mCaption;
    private FontUtility.FontGame mFontGameScore;
    private FontUtility.FontGame mFontMenuButton;
    private int mHeightButton;
    private int mHeightCaption;
    private int mMenuItemSpacing;
    private IMenuItem mOkItem;
    private IMenuItem mSubmitButton;
    /**
     * One entry per score row, holding the row's fixed y offset and the Text currently drawn
     * there; updateMenu replaces that Text on each call.
     */
    private List<TextHeightBean> mTextHeightBeanList;
    /**
     * Grows by one button height plus one spacing when the Submit button is added.
     */
    private int mTotalHeight;
    private int mTotalWidth;

    /**
     * {@inheritDoc}
     */
    public HighScoresMenu(Engine pEngine, Context pContext) {
        super(pEngine, pContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkMenuItem(MemoryMatch pMemoryMatch, int pMenuItemId) {
        // Item ids are MenuConstants ordinals, so SUBMIT is 0 and OK is 1; reordering the
        // constants changes which action a click triggers.
        MenuConstants action = MenuConstants.values()[pMenuItemId];
        switch (action) {
            case SUBMIT:
                // The menu is closed before the leaderboard is shown.
                back();
                ScoreUtility.showLeaderboard();
                break;
            case OK:
                back();
                break;
        }
        // Returns false for both actions.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initMenuScene() {
        mMenuItemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);
        FontUtility.FontGame fontGame = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_CAPTION_SIZE, mContext,
                mEngine);
        mFontGameScore = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SCORE_SIZE, mContext, mEngine);
        mFontMenuButton = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, mContext, mEngine);
        mTextHeightBeanList = new ArrayList<TextHeightBean>(MemoryDbAdapter.COUNT_RECORDS);
        // The caption sits one spacing below the top, and the first row's offset starts two
        // spacings below the caption.
        mHeightCaption = mMenuItemSpacing;
        int y = mHeightCaption + mMenuItemSpacing * 2;
        for (int i = 1; i <= MemoryDbAdapter.COUNT_RECORDS; i++) {
            // Each row lies one score-font height plus one spacing below the previous one. With
            // spacing s and font size f, row i (counting from 1) lands at 3s + i(f + s). For
            // example, s = 15 and f = 10 give 70, 95, 120.
            y += mFontGameScore.getFontSize() + mMenuItemSpacing;
            TextHeightBean textHeightBean = new TextHeightBean(y, new Text(0, 0, mFontGameScore.getFont(),
                    ""));
            mTextHeightBeanList.add(textHeightBean);
        }
        // The button slot leaves one more row height plus two spacings under the last row.
        mHeightButton = y + mFontGameScore.getFontSize() + mMenuItemSpacing * 2;
        // The panel ends one button-font height plus two spacings below the button slot.
        mTotalHeight = mHeightButton + mFontMenuButton.getFontSize() + mMenuItemSpacing * 2;
        final float camWidth = mEngine.getCamera().getWidth();
        mTotalWidth = (int) (camWidth * SCREEN_CAPTURE_WIDTH);
        setBackgroundName(BACKGROUND_NAME);
        // Everything placed after this is positioned as an offset from mY0 rather than at an
        // absolute screen y.
        initScreenCapture(mTotalWidth, mTotalHeight);
        mCaption = initMenuItem(mContext.getString(R.string.menu_high_scores), fontGame, mHeightCaption);
        mOkItem = initMenuButton(MenuConstants.OK, mFontMenuButton.getFont());
        final float x = getMiddleX((int) mOkItem.getWidth());
        // OK starts in the button slot; updateMenu moves it down if Submit is added.
        mOkItem.setPosition(x, mY0 + mHeightButton);
        RemoveAdsUtility.init(mEngine, mContext, this);
    }

    /**
     * If {@link ScoreUtility#isLeaderboardAvailable()} {@code true} and {@link MemoryDbManager#getHighScore()}
     * {@code != 0},
     * create "Submit" button.
     * <p>
     * Update scores on screen.
     */
    public void updateMenu() {
        Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        // With no stored scores nothing is changed, so the rows keep whatever text they had.
        if (cursor.getCount() != 0) {
            // The null check adds the Submit button only once, however many times updateMenu runs.
            if (ScoreUtility.isLeaderboardAvailable() && mSubmitButton == null &&
                    MemoryDbManager.getHighScore() != 0) {
                // Submit takes OK's old slot. OK moves down by its own height plus one spacing,
                // and the panel grows by the same amount.
                int buttonOffset = (int) mOkItem.getHeight() + mMenuItemSpacing;
                mTotalHeight += buttonOffset;
                updateScreenCapture(mTotalWidth, mTotalHeight);
                // The caption is placed again relative to mY0 after the capture is resized.
                mCaption.setPosition(mCaption.getX(), mY0 + mHeightCaption);
                mSubmitButton = initMenuButton(MenuConstants.SUBMIT, mFontMenuButton.getFont());
                mSubmitButton.setPosition(getMiddleX((int) mSubmitButton.getWidth()), mY0 +
                        mHeightButton);
                mOkItem.setPosition(mOkItem.getX(), mY0 + mHeightButton + buttonOffset);
            }
            final int size = mTextHeightBeanList.size();
            int x = 0;
            for (int i = 0; i < size; i++) {
                // Row i shows the i-th cursor row, labelled with rank i + 1.
                cursor.moveToPosition(i);
                int columnIndex = cursor.getColumnIndex(MemoryDbAdapter.KEY_SCORE);
                int score = cursor.getInt(columnIndex);
                String text = mContext.getString(R.string.high_score_record, i + 1, score);
                TextHeightBean textHeightBean = mTextHeightBeanList.get(i);
                // All rows are aligned to the x of the first row.
                if (i == 0) {
                    final int width = mFontGameScore.getFont().getStringWidth(text);
                    x = getMiddleX(width);
                }
                // updateMenuItem returns the Text to keep. It is stored back in the bean so the
                // next update works on it.
                textHeightBean.setText(updateMenuItem(textHeightBean.getText(), text, mFontGameScore,
                        textHeightBean.getHeight(), x));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnumMenu[] values() {
        return MenuConstants.values();
    }

    /**
     * Internal class lists menu items.
     */
    public enum MenuConstants implements EnumMenu {
        /**
         * Each constant carries the string resource for its button caption.
         */
        SUBMIT(R.string.dialog_submit), OK(R.string.dialog_ok);
        private int mValue;

        private MenuConstants(int pValue) {
            mValue = pValue;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getOrdinal() {
            return this.ordinal();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getValue() {
            return mValue;
        }

        /**
         * Sets the resource id of the item's caption.
         *
         * @param pValue new value
         */
        public void setValue(int pValue) {
            mValue = pValue;
        }
    }
}

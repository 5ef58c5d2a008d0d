/*
 * Runs a timed card-matching game as an AndEngine activity: the engine lifecycle builds a camera
 * sized to the display, loads textures, fonts and sounds, then builds a layered main scene that
 * hosts the menus and the level scenes. Starting a game resets the stage index and totals, and
 * each stage is loaded from an asset file, laid out as a grid of cards, and given a one-second
 * timer that counts the remaining time down. Results flow back through ResultListener and the
 * menus, which call public methods such as showNextLevelMenu, replayLevel or showMainMenu; these
 * switch mGameStatus, which every menu decision reads. Scene graph changes run inside
 * runOnUpdateThread so they happen on the engine's update thread. Scores are added per stage from
 * the time left and merged into a database table of best totals.
 */
package com.mirerel.christmasbrainmatch;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mirerel.ads.AdsAdapter;
import com.mirerel.ads.AdsUtility;
import com.mirerel.christmasbrainmatch.audio.SoundAdapter;
import com.mirerel.christmasbrainmatch.audio.sound.SoundAsset;
import com.mirerel.christmasbrainmatch.db.MemoryDbAdapter;
import com.mirerel.christmasbrainmatch.db.MemoryDbManager;
import com.mirerel.christmasbrainmatch.menu.Menu;
import com.mirerel.christmasbrainmatch.menu.MenuSceneMemory;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.menu.main.PlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameCompleteMenu;
import com.mirerel.christmasbrainmatch.menu.scene.GameOverMenu;
import com.mirerel.christmasbrainmatch.menu.scene.NextLevelMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitGameMenu;
import com.mirerel.christmasbrainmatch.menu.scene.QuitPlayMenu;
import com.mirerel.christmasbrainmatch.menu.scene.scores.HighScoresMenu;
import com.mirerel.christmasbrainmatch.settings.Options;
import com.mirerel.christmasbrainmatch.sprites.Card;
import com.mirerel.christmasbrainmatch.sprites.PairResult;
import com.mirerel.christmasbrainmatch.sprites.ParticleEffect;
import com.mirerel.christmasbrainmatch.sprites.SnowParticle;
import com.mirerel.christmasbrainmatch.utils.FontUtility;
import com.mirerel.christmasbrainmatch.utils.GlobalUtils;
import com.mirerel.christmasbrainmatch.utils.SceneUtility;
import com.mirerel.christmasbrainmatch.utils.inapppurchase.InAppUtility;
import com.mirerel.christmasbrainmatch.xml.Level;
import com.mirerel.christmasbrainmatch.xml.LevelLoader;
import com.mirerel.christmasbrainmatch.xml.Stage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.xml.sax.SAXException;

public class MemoryMatch extends BaseGameActivity implements
        MenuScene.IOnMenuItemClickListener {
    // ===========================================================
    // Constants
    // ===========================================================

    public static final String TAG = "MemoryMatch";

    /**
     * Separator between the screen edges and the level info texts
     */
    public static final int TOP_ITEM_SEP = 10;

    /** Game timer delay in seconds */
    public static final int TIMER_DELAY = 1;

    /**
     * Asset file name, resolved against GlobalUtils.PATH_ASSET once onLoadResources sets the base
     * path.
     */
    public static final String GAME_BACKGROUND = "background.jpg";

    /**
     * Music file name, resolved against GlobalUtils.SOUND_PATH.
     */
    public static final String MAIN_MENU_MUSIC = "music.mp3";

    /** Font size */
    public static final int FONT_SIZE = 10;

    /**
     * Part of a card cell size used as separator between the cards
     */
    public static final float DENSITY_SEPARATOR = 0.1f;

    // ===========================================================
    // Fields
    // ===========================================================

    private MemoryCamera mCamera;

    /**
     * Camera size cached as ints in onLoadResources, used for all layout arithmetic.
     */
    private int mCameraWidth;

    private int mCameraHeight;

    private BitmapTextureAtlas mBackgroundTexture;

    private TextureRegion mBackgroundTextureRegion;

    private Sprite mBackgroundSprite;

    /**
     * Main scene holding the background, the snow particles and the child
     * scenes
     */
    private Scene mMainScene;

    /**
     * Container for memory cards including gui info items
     */
    private final Scene mLevelScene = new Scene();

    /**
     * Created anew for each stage in startLevel with the stage's pair count; showMenu asks it
     * whether to open a menu while a level is running.
     */
    private ResultListener mResultListener;

    /** Menu scenes */
    private GameMenu mGameMenu;

    private PlayMenu mPlayMenu;

    private NextLevelMenu mNextLevelMenu;

    private GameCompleteMenu mGameCompleteMenu;

    private GameOverMenu mGameOverMenu;

    private QuitPlayMenu mQuitPlayMenu;

    private QuitGameMenu mQuitGameMenu;

    private HighScoresMenu mHighScoresMenu;

    private Font mFont;

    /**
     * Scores read from the database by the last saveTotalScore, kept so returnTotalScore can write
     * them back.
     */
    private List<Integer> mScores = new ArrayList<Integer>();

    private ChangeableText mTextTimeValue;

    /**
     * Drives back-key, menu-key, pause and timer decisions; only setGameStatus changes it.
     */
    private GameStatus mGameStatus = GameStatus.OPENED;

    private Level mLevel;

    private TimerHandler mTimeHandler;

    /**
     * Gap between cards in pixels, set by initScale.
     */
    private int mSepPx;

    /**
     * Side length of a square card in pixels, set by initScale.
     */
    private int mSizeSprite;

    /**
     * TOP_ITEM_SEP converted to pixels by GlobalUtils.applyDimension.
     */
    private int mTopItemSep;

    /**
     * Holds the remaining level time in milliseconds as a Date; the timer lowers it and
     * increaseLevelDate raises it.
     */
    private Date mLevelDate;

    /**
     * Milliseconds that increaseLevelDate adds, read from the level's time-up value.
     */
    private long mLevelTimeUp;

    /**
     * Index into Stage.values() of the stage startLevel loads; hasNextLevel is the only place it
     * grows.
     */
    private int mNextLevel = 0;

    private int mTotalScore;

    private int mLevelScore;

    /**
     * Set when saveTotalScore rewrote the score table, so returnTotalScore knows whether to
     * restore mScores.
     */
    private boolean mSavedScore = false;

    private InAppUtility mInAppUtility;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public GameMenu getGameMenu() {
        return mGameMenu;
    }

    public GameStatus getGameStatus() {
        return mGameStatus;
    }

    public Scene getMainScene() {
        return mMainScene;
    }

    public NextLevelMenu getNextLevelMenu() {
        return mNextLevelMenu;
    }

    public PlayMenu getPlayMenu() {
        return mPlayMenu;
    }

    public QuitPlayMenu getQuitPlayMenu() {
        return mQuitPlayMenu;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        // Options must be ready before the base class starts the engine lifecycle, which reads
        // settings through later calls.
        Options.init(this);
        super.onCreate(pSavedInstanceState);
        mInAppUtility = new InAppUtility(this, this
                .getString(R.string.inapp_license));
    }

    @Override
    public void onDestroy() {
        if (mInAppUtility != null) {
            mInAppUtility.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        /* Create the gameview. */
        RelativeLayout.LayoutParams relativeLayoutLayoutParams = new RelativeLayout.LayoutParams(
                super.createSurfaceViewLayoutParams());
        relativeLayoutLayoutParams
                .addRule(RelativeLayout.CENTER_IN_PARENT);
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams relLayParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // The render view is built here and wrapped in a RelativeLayout so it can be centred,
        // instead of using the base class's default layout.
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        relativeLayout.addView(mRenderSurfaceView, relativeLayoutLayoutParams);
        this.setContentView(relativeLayout, relLayParams);

        // Init ads
        AdsAdapter.init(this);
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        boolean isProcessed;

        // The menu key toggles the pause menu through showPlayScene; every other key goes to the
        // base class.
        if (pKeyCode == KeyEvent.KEYCODE_MENU
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            showPlayScene();
            isProcessed = true;
        } else {
            isProcessed = super.onKeyDown(pKeyCode, pEvent);
        }
        return isProcessed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The in-app billing helper gets the result first; when it returns true the result was its
        // own and the base class never sees it.
        if (mInAppUtility != null) {
            if (mInAppUtility.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Engine onLoadEngine() {
        // The camera covers the whole display in pixels, so all layout below works in device
        // pixels.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); // Android deprecated
        int height = display.getHeight(); // Android deprecated
        
        mCamera = new MemoryCamera(0, 0, width, height);
        // Widened depth range so entities with a z offset are not clipped.
        mCamera.setZClippingPlanes(-100, 100);
        final EngineOptions eo = new EngineOptions(true,
                EngineOptions.ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(width, height), mCamera);

        eo.setNeedsSound(true);
        eo.setNeedsMusic(true);
        // Vertex buffer objects are turned off, so geometry is sent from client memory each frame.
        eo.getRenderOptions().disableExtensionVertexBufferObjects();

        return new Engine(eo);
    }

    @Override
    public void onLoadResources() {

        // The database manager and GlobalUtils must be ready before anything below reads scores or
        // converts dimensions.
        MemoryDbManager.initMemoryDbManager(this);

        GlobalUtils.init(this);

        // mCamera was created in onLoadEngine, which the engine calls before this method.
        mCameraWidth = (int) mCamera.getWidth();
        mCameraHeight = (int) mCamera.getHeight();

        mTopItemSep = GlobalUtils.applyDimension(TOP_ITEM_SEP);

        /* Load background texture. */
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(GlobalUtils.PATH_ASSET);
        FontFactory.setAssetBasePath(GlobalUtils.FONT_PATH);

        SoundFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);
        MusicFactory.setAssetBasePath(GlobalUtils.SOUND_PATH);

        // A 512 by 1024 atlas holds the single background image at its origin.
        mBackgroundTexture = new BitmapTextureAtlas(512, 1024,
                TextureOptions.DEFAULT);
        mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mBackgroundTexture, this, GAME_BACKGROUND, 0,
                        0);

        mEngine.getTextureManager().loadTexture(mBackgroundTexture);

        mFont = FontUtility.loadFontGame(GlobalUtils.FONT_NAME, FONT_SIZE, this,
                mEngine).getFont();

        // These helpers need the loaded engine, and Menu.init builds the menu scenes that
        // onLoadScene reads back.
        SoundAdapter.init(this, mEngine);
        SnowParticle.init(this);
        Menu.init(this, mEngine);
        ParticleEffect.init(this);
    }

    @Override
    public Scene onLoadScene() {
        // Logs the frame rate each second through the engine's update loop.
        mEngine.registerUpdateHandler(new FPSLogger());

        mGameMenu = (GameMenu) Menu.getGameMenu();
        mPlayMenu = (PlayMenu) Menu.getPlayMenu();
        mNextLevelMenu = Menu.getNextLevelMenu();
        mGameCompleteMenu = Menu.getGameCompleteMenu();
        mGameOverMenu = Menu.getGameOverMenu();
        mQuitPlayMenu = Menu.getQuitPlayMenu();
        mQuitGameMenu = Menu.getQuitGameMenu();
        mHighScoresMenu = Menu.getHighScoresMenu();

        // The background spans the camera width and full height; dithering is enabled when the
        // sprite first draws to smooth the image's colour bands.
        mBackgroundSprite = new Sprite(0, 0, mCameraWidth, mCamera
                .getFullHeight(), mBackgroundTextureRegion) {
            protected void onInitDraw(final GL10 pGL) {
                super.onInitDraw(pGL);
                GLHelper.enableDither(pGL);
            }
        };

        mMainScene = new Scene();

        // One empty entity per MainLayer value, attached in ordinal order, so
        // getChild(layer.ordinal()) finds each layer.
        final int size = MainLayer.values().length;
        for (int i = 0; i < size; i++) {
            mMainScene.attachChild(new Entity());
        }

        // Attach background
        mMainScene.getChild(MainLayer.BACKGROUND.ordinal()).attachChild(
                mBackgroundSprite);

        // Attach snow particle
        mMainScene.getChild(MainLayer.SNOW_PARTICLE.ordinal()).attachChild(
                SnowParticle.getParticleSystem());

        // The game menu is the first child scene; status OPENED makes showMenu and the back key
        // treat the player as being in the main menu.
        SceneUtility.attachChildScene(mMainScene, mGameMenu);
        setGameStatus(GameStatus.OPENED);

        SoundAdapter.playMusic(MAIN_MENU_MUSIC);

        return mMainScene;
    }

    private void calculateScore() {
        // The cast applies to getTime() before the division, so points are the remaining
        // milliseconds divided by 100; 45,000 ms left gives 450 points, which is also added to the
        // running total.
        mLevelScore = (int) mLevelDate.getTime() / 100;
        mTotalScore += mLevelScore;
    }

    /**
     * Gives the level scene one empty entity per LevelLayer value so initScene can reach its INFO
     * layer by ordinal.
     */
    private void initLevelScene(final Level level) {
        final Scene scene = level.getScene();

        final int size = LevelLayer.values().length;
        for (int i = 0; i < size; i++) {
            scene.attachChild(new Entity());
        }
    }

    /**
     * Picks the card size so the grid fits the tighter dimension. Example: 480 by 760 pixels with
     * 4 columns and 5 rows gives 120 and 152 pixels per cell, so width wins, the gap is 12 pixels
     * and each card is (480 - 12 * 5) / 4 = 105 pixels.
     */
    private void initScale(final int columns, final int rows,
            final int width, final int height) {
        int count;
        int length;
        final int scaleParametrX = width / columns;
        final int scaleParametrY = height / rows;

        // The tighter side defines the separator and the card size
        if (scaleParametrX < scaleParametrY) {
            mSepPx = (int) (scaleParametrX * DENSITY_SEPARATOR);
            count = columns;
            length = width;
        } else {
            mSepPx = (int) (scaleParametrY * DENSITY_SEPARATOR);
            count = rows;
            length = height;
        }
        
        // One gap before each card and one after the last: count + 1 gaps share the length with
        // count cards.
        mSizeSprite = length - (mSepPx * (count + 1));
        mSizeSprite /= count;
    }

    /**
     * Fills a freshly loaded level scene: the info row at the top, the countdown timer, and the
     * card grid centred below the info row.
     */
    private void initScene(final Scene scene) {

        final int levelId = mLevel.getLevelId();
        // The level's start time and time-up bonus are converted to milliseconds by
        // GlobalUtils.getMs.
        final long timeStart = GlobalUtils.getMs(mLevel.getTime());
        mLevelTimeUp = GlobalUtils.getMs(mLevel.getTimeUp());
        final int countCols = mLevel.getCols();
        final int countRows = mLevel.getRows();
        final List<Card> cards = mLevel.getCards();

        final String levelStr = this.getString(R.string.game_level);
        final int levelStrWd = mFont.getStringWidth(levelStr);

        final Text textLevel = new Text(mTopItemSep, mTopItemSep, mFont,
                levelStr, HorizontalAlign.CENTER);
        // The level number sits one separator to the right of the "level" label's measured width.
        final Text textLevelValue = new Text(mTopItemSep + mTopItemSep
                + levelStrWd, mTopItemSep, mFont, Integer.toString(levelId),
                HorizontalAlign.CENTER);

        final String timeStr = this.getString(R.string.game_time);
        final int timeStrWd = mFont.getStringWidth(timeStr);

        mLevelDate = new Date(timeStart);
        String timeValueStr = GlobalUtils.formatTime(mLevelDate);
        final int timeValueStrWd = mFont.getStringWidth(timeValueStr);

        // The time label and value are right-aligned: the value ends two separators from the right
        // edge and the label sits one further separator to its left.
        final Text textTime = new Text(mCameraWidth - mTopItemSep * 3
                - timeStrWd - timeValueStrWd, mTopItemSep, mFont, timeStr,
                HorizontalAlign.CENTER);
        mTextTimeValue = new ChangeableText(mCameraWidth - timeValueStrWd
                - (mTopItemSep * 2), mTopItemSep, mFont, timeValueStr);

        // The info texts go into the scene's INFO layer created by initLevelScene.
        final IEntity infoScene = scene.getChild(LevelLayer.INFO.getOrdinal());
        infoScene.attachChild(textLevel);
        infoScene.attachChild(textLevelValue);
        infoScene.attachChild(textTime);
        infoScene.attachChild(mTextTimeValue);

        final int timeStep = (int) GlobalUtils.getMs(TIMER_DELAY);
        // Repeats every TIMER_DELAY seconds; each tick removes timeStep milliseconds from
        // mLevelDate while the status is STARTED, so paused or finished levels keep their
        // remaining time.
        mTimeHandler = new TimerHandler(TIMER_DELAY, true,
                new ITimerCallback() {
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                        // Call update methods only if game is started
                        if (GameStatus.STARTED.equals(getGameStatus())) {
                            long ms = mLevelDate.getTime() - timeStep;
                            mLevelDate.setTime(ms);
                            updateLevelDate();

                            // Game is over if time is 0
                            if (ms <= 0) {
                                showGameOverMenu();
                            }
                        }
                    }
                });
        // Registered on the level scene, so the timer only ticks while that scene is updated as
        // part of the main scene.
        scene.registerUpdateHandler(mTimeHandler);

        // Count levels sizes
        final int sceneWidth = mCameraWidth;
        // The grid gets the screen height minus one text line reserved for the info row, and its
        // centre is shifted down by that line.
        final int sceneHeight = mCameraHeight - mFont.getLineHeight();

        initScale(countCols, countRows, sceneWidth, sceneHeight);

        final int sceneMidX = sceneWidth / 2;
        final int sceneMidY = sceneHeight / 2 + mFont.getLineHeight();

        // Grid size in pixels without outer gaps; with 4 columns of 105 pixel cards and 12 pixel
        // gaps it is 4 * 105 + 3 * 12 = 456, giving posX = 240 - 228 = 12.
        final int playFieldXPx = mSizeSprite * countCols
                + (mSepPx * (countCols - 1));
        final int playFieldYPx = mSizeSprite * countRows
                + (mSepPx * (countRows - 1));

        int posX = sceneMidX - playFieldXPx / 2;
        int origY = sceneMidY - playFieldYPx / 2;
        int posY = origY;

        // Cards are placed column by column, top to bottom within each column; next() is called
        // countCols * countRows times once the first card exists.
        final Iterator<Card> cardsIterator = cards.iterator();
        if (cardsIterator.hasNext()) {
            int disc = mSizeSprite + mSepPx;
            for (int k = 0; k < countCols; k++) {
                for (int j = 0; j < countRows; j++, posY += disc) {
                    cardsIterator.next().loadScene(scene, posX, posY,
                            mSizeSprite);
                }

                // Each column starts again at the grid's top edge.
                posY = origY;
                posX += disc;
            }
        }
    }

    /**
     * Writes back the scores saveTotalScore read before it rewrote the table, undoing the last
     * save; an empty saved list leaves the table and the flag untouched.
     */
    private void returnTotalScore() {
        if (mSavedScore) {
            if (mScores.size() == 0) {
                return;
            }
            MemoryDbManager.deleteAllItems();
            for (int score : mScores) {
                MemoryDbManager.saveItem(score);
            }
            mSavedScore = false;
        }
    }

    /**
     * Reads every stored score into mScores, flags a rewrite when the current total beats any of
     * them, then stores the best COUNT_RECORDS of the old scores plus the new total. Example:
     * stored 900, 500, 300 with three records and a total of 600 become 900, 600, 500.
     */
    private void saveTotalScore() {
        final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        // The activity manages the cursor's life from here on.
        startManagingCursor(cursor);

        mScores = new ArrayList<Integer>();
        while (cursor.moveToNext()) {
            final int score = cursor.getInt(cursor
                    .getColumnIndex(MemoryDbAdapter.KEY_SCORE));
            mScores.add(score);

            if (mTotalScore > score) {
                mSavedScore = true;
            }
        }

        if (mSavedScore) {
            MemoryDbManager.deleteAllItems();
            final List<Integer> tmpScores = new ArrayList<Integer>(
                    mScores);
            tmpScores.add(mTotalScore);
            Collections.sort(tmpScores, Collections.reverseOrder());

            for (int k = 0; k < MemoryDbAdapter.COUNT_RECORDS; k++) {
                final int score = tmpScores.get(k);
                MemoryDbManager.saveItem(score);
            }
        }
    }

    /**
     * In the main menu a menu is attached at once; during play it only opens while
     * mResultListener.checkPairsCount() returns false; in any other status the particle effects
     * are reset before the menu is attached.
     */
    private void showMenu(final MenuScene menuScene) {
        if (!GameStatus.OPENED
                .equals(getGameStatus())) {
            if (GameStatus.STARTED.equals(getGameStatus())) {
                if (!mResultListener.checkPairsCount()) {
                    ParticleEffect.resetEffects();
                    SceneUtility.attachMenuScene(mMainScene, menuScene);
                }
            } else {
                ParticleEffect.resetEffects();
                SceneUtility.attachMenuScene(mMainScene, menuScene);
            }
        } else {

            SceneUtility.attachMenuScene(mMainScene, menuScene);
        }
    }

    /**
     * Loads the stage at index mNextLevel and replaces whatever child scene the main scene shows;
     * all scene graph work runs on the update thread.
     */
    private void startLevel() {

        SoundAdapter.playSound(SoundAsset.LEVEL_START);

        final Stage stage = Stage.values()[mNextLevel];
        runOnUpdateThread(new Runnable() {
            public void run() {

                if (mLevel != null) {
                    // Resets the previous level before the loader reuses mLevelScene for the new
                    // one.
                    mLevel.reset();
                }
                
                // Load level from asset xml file
                try {
                    mLevel = LevelLoader.loadLevelFromAsset(MemoryMatch.this,
                            stage, mLevelScene);

                    initLevelScene(mLevel);
                } catch (SAXException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
                // Any open menu is removed before the level scene is attached.
                SceneUtility.clearChildScene(mMainScene);
                mMainScene.getChild(LevelLayer.PARTICLE.getOrdinal()).reset();
                // A new listener per stage is handed to PairResult so pair results reach this
                // stage's count.
                mResultListener = new ResultListener(MemoryMatch.this,
                        mLevel.getCountPairs());
                PairResult.init(mResultListener);
                // The status becomes STARTED before initScene registers the timer, since each tick
                // checks it.
                setGameStatus(GameStatus.STARTED);
                mLevel.create();

                initScene(mLevel.getScene());
                SceneUtility.attachChildScene(mMainScene, mLevel.getScene());
                AdsUtility.initInterstitials();
            }
        });
    }

    /**
     * Advances mNextLevel as a side effect when a later stage exists. With ten stages, index 8
     * becomes 9 and returns true; at 9 it returns false and the index stays.
     */
    public boolean hasNextLevel() {
        boolean hasNext = false;

        if (mNextLevel < Stage.values().length - 1) {
            mNextLevel += 1;
            hasNext = true;
        }
        return hasNext;
    }

    /**
     * Restarts the current timer tick and adds the level's time-up bonus to the remaining time.
     */
    public void increaseLevelDate() {
        mTimeHandler.reset();
        long ms = mLevelDate.getTime();
        ms += mLevelTimeUp;
        mLevelDate.setTime(ms);
    }

    /**
     * Clears the last stage's score so replayLevel only subtracts the score of a finished stage.
     */
    public void nextLevel() {
        resetLevelScore();
        startLevel();
    }

    @Override
    public void onBackPressed() {
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);

        final GameStatus gameStatus = getGameStatus();
        // From the completion screen the back key returns to the main menu; in every other status
        // it goes through the quit and pause menu logic.
        if (GameStatus.COMPLETED.equals(gameStatus)) {
            showMainMenu();
        } else {
            showQuitMenu();
        }
    }

    @Override
    public void onLoadComplete() {
    }

    public boolean onMenuItemClicked(final MenuScene pMenuScene,
            final IMenuItem pMenuItem, final float pMenuItemLocalX,
            final float pMenuItemLocalY) {
        // Every menu that reports clicks here is cast to MenuSceneMemory, which decides the action
        // from the item id with this activity as its target.
        MenuSceneMemory memMenuScenes = (MenuSceneMemory) pMenuScene;
        SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
        return memMenuScenes.checkMenuItem(this, pMenuItem.getID());
    }

    @Override
    public void onPauseGame() {
        // Music is released while paused and restored in onResumeGame.
        SoundAdapter.destroyMusic();

        // A running level is paused by opening the play menu, unless that menu is already showing.
        if (GameStatus.STARTED.equals(getGameStatus())
                && !SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
            runOnUpdateThread(new Runnable() {
                public void run() {
                    showMenu(mPlayMenu);
                    mPlayMenu.updateSound();
                }
            });
        }
    }

    @Override
    public void onResumeGame() {
        SoundAdapter.restoreMusic();

        // Load ads
        AdsAdapter.loadAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void quitGame() {
        finish();
    }

    /**
     * From the next-level screen the index is stepped back one stage, since hasNextLevel already
     * advanced it. After a finished stage its score is taken off the total; after game over
     * nothing was added, so the total stays.
     */
    public void replayLevel() {
        final GameStatus gameStatus = getGameStatus();
        if (GameStatus.NEXT_LEVEL.equals(gameStatus)) {
            mNextLevel--;
        }
        if (GameStatus.NEXT_LEVEL.equals(gameStatus)
                || GameStatus.COMPLETED.equals(gameStatus)) {
            mTotalScore -= mLevelScore;
        }
        // Any score table rewritten when the level ended is put back before the stage is played
        // again.
        returnTotalScore();
        startLevel();
    }

    public void resetGameLevel() {
        mNextLevel = 0;
        // A new game must not undo the scores that the last game saved.
        mSavedScore = false;
        resetTotalScore();
    }

    public void resetLevelScore() {
        mLevelScore = 0;
    }

    public void resetTotalScore() {
        mTotalScore = 0;
    }

    public void setGameStatus(final GameStatus status) {
        mGameStatus = status;
    }

    /**
     * The order matters: the status must be COMPLETED before showMenu runs, and the score must be
     * added before it is saved and shown.
     */
    public void showGameCompleteMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                setGameStatus(GameStatus.COMPLETED);
                calculateScore();
                saveTotalScore();
                mGameCompleteMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mGameCompleteMenu);
                AdsUtility.showInterstitials();
            }
        });
    }

    public void showGameOverMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                // No calculateScore here, so the failed stage adds nothing and only the total
                // reached so far is saved.
                setGameStatus(GameStatus.GAME_OVER);
                saveTotalScore();
                mGameOverMenu.updateMenu(mTotalScore);
                showMenu(mGameOverMenu);
                AdsUtility.showInterstitials();
            }
        });
    }

    public void showHighScoresMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                // The menu reloads its contents before it is shown, so it reflects any save just
                // made.
                mHighScoresMenu.updateMenu();
                showMenu(mHighScoresMenu);
            }
        });
    }

    public void showMainMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                // Status OPENED before the level is reset and the game menu attached, so later
                // back and menu keys treat the player as being in the main menu.
                setGameStatus(GameStatus.OPENED);
                if (mLevel != null) {
                    mLevel.reset();
                }
                SceneUtility.clearChildScene(mMainScene);
                SceneUtility.attachChildScene(mMainScene, mGameMenu);
                mGameMenu.updateSound();
            }
        });
    }

    public void showMoreGames() {
        // Opens the configured link in whichever app handles a view intent.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.link_more_games)));
        startActivity(i);
    }

    public void showNextLevelMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                // The score is added here but not saved; saving happens on game over or
                // completion.
                setGameStatus(GameStatus.NEXT_LEVEL);
                calculateScore();
                mNextLevelMenu.updateMenu(mLevelScore, mTotalScore);
                showMenu(mNextLevelMenu);
                AdsUtility.showInterstitials();
            }
        });
    }

    /**
     * Toggles the pause menu during play and does nothing in the main menu: an open pause menu is
     * closed, otherwise any open quit menu is closed and the pause menu opened.
     */
    public void showPlayScene() {
        final GameStatus gameStatus = getGameStatus();
        if (!GameStatus.OPENED.equals(gameStatus)) {
            SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
            if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                mPlayMenu.back();
            } else {
                if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                    mQuitPlayMenu.back();
                }
                if (SceneUtility.hasChildScene(mMainScene, mQuitGameMenu)) {
                    mQuitGameMenu.back();
                }
                runOnUpdateThread(new Runnable() {
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    /**
     * In the main menu the back key closes an open submenu of the game menu or else opens the quit
     * dialog. During play it closes the quit dialog, then the pause menu, and otherwise opens the
     * pause menu.
     */
    public void showQuitMenu() {
        if (GameStatus.OPENED.equals(getGameStatus())) {
            if (mGameMenu.hasChildScene()) {
                mGameMenu.getChildScene().back();
            } else {
                showMenu(mQuitGameMenu);
            }
        } else {
            if (SceneUtility.hasChildScene(mMainScene, mQuitPlayMenu)) {
                mQuitPlayMenu.back();
            } else if (SceneUtility.hasChildScene(mMainScene, mPlayMenu)) {
                mPlayMenu.back();
            } else {
                runOnUpdateThread(new Runnable() {
                    public void run() {
                        showMenu(mPlayMenu);
                        mPlayMenu.updateSound();
                    }
                });
            }
        }
    }

    public void showQuitPlayMenu() {
        runOnUpdateThread(new Runnable() {
            public void run() {
                showMenu(mQuitPlayMenu);
            }
        });
    }

    /**
     * A new game restarts at the first stage with zero totals; nextLevel then clears the stage
     * score and loads that stage.
     */
    public void startGame() {
        resetGameLevel();
        nextLevel();
    }

    public void updateLevelDate() {
        // Called by the timer on each tick; it shows the remaining time formatted by
        // GlobalUtils.formatTime.
        mTextTimeValue.setText(GlobalUtils.formatTime(mLevelDate));
    }

}

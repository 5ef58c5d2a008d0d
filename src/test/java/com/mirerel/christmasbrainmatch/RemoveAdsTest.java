/*
 * Checks that the play menu's Remove ads button only requests the "ads" product and that ads go
 * only once a purchase completes. The billing processor answers every purchase with a billing
 * error, so the first touch leaves the banner attached, the ads option on and the button in place.
 * completePurchase reports the product as bought to the last created processor's handler. That
 * must detach the banner and drop the button from both menus, and the choice must survive a
 * restart.
 */
package com.mirerel.christmasbrainmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.mirerel.ads.AdsAdapter;
import com.mirerel.christmasbrainmatch.menu.main.GameMenu;
import com.mirerel.christmasbrainmatch.settings.Options;
import com.mirerel.christmasbrainmatch.sprites.InAppSprite;

import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;

/** The Remove ads button starts the purchase; only a completed purchase removes the ads. */
public class RemoveAdsTest extends PlayTestCase {

    /**
     * The first InAppSprite child, or null when none is left; null is how the test sees the button
     * removed.
     */
    private static InAppSprite removeAdsButton(final Scene pPopup) {
        for (final Object child : children(pPopup)) {
            if (child instanceof InAppSprite) {
                return (InAppSprite) child;
            }
        }
        return null;
    }

    /**
     * The Menu key opens the play menu during a level; it must be on top before it is returned.
     */
    private Scene openPlayMenu() {
        press(KeyEvent.KEYCODE_MENU);
        assertSame(mGame.getPlayMenu(), topScene());
        return mGame.getPlayMenu();
    }

    @Test
    public void removeAdsAsksForThePurchaseAndOnlyAPaidOneRemovesTheAds() throws Exception {
        play();
        // A null parent on this banner, read from AdsAdapter's static field, shows that it left
        // the view tree.
        final View banner = getStatic(AdsAdapter.class, "mAdView");
        final Scene playMenu = openPlayMenu();

        touch(removeAdsButton(playMenu));
        assertEquals(List.of("ads"), BillingProcessor.getPurchaseRequests());
        assertTrue(Options.getAds());
        assertNotNull(banner.getParent());
        assertNotNull(removeAdsButton(playMenu));

        BillingProcessor.completePurchase("ads");
        assertFalse(Options.getAds());
        assertNull(banner.getParent());
        assertNull(removeAdsButton(playMenu));
        assertNull(removeAdsButton(mGame.getNextLevelMenu()));

        // A fresh activity must find no AdView in its window and build no button, so the choice
        // outlives the first activity.
        mController.pause().stop().destroy();
        startGame();
        assertTrue(adViews().isEmpty());
        touchItem(mGame.getGameMenu(), GameMenu.MenuConstants.ARCADE.getOrdinal());
        waitForLevel(1);
        assertNull(removeAdsButton(openPlayMenu()));
    }
}

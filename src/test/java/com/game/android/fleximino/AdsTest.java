/*
 * Checks that a loaded interstitial ad is shown, and so no longer reports loaded, at three points:
 * the menu's help tap, the end of a single-player game, and the shape editor's next button. Every
 * dice roll is pinned to 5 by swapping main.random for a subclass.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

public class AdsTest extends AppTest {

    @Test
    public void loadedAdsReachTheMenuTheGameAndTheShapeEditor() {
        FlexiTetMain main = startMain();
        // the dice land on a load
        main.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // The bound is ignored, so every roll gives the same result.
                return 5;
            }
        };
        tap(main.findViewById(R.id.btnHelp));
        assertFalse("the menu's listener shows the loaded ad", main.interstitialAd.isLoaded());

        tap(main.findViewById(R.id.btnPlay));
        FlexiTetView view = next(main, FlexiTet.class).get().findViewById(R.id.flexitet);
        // Filling the board to the top ends the game, and gameMode 3 is the state the test expects
        // afterwards.
        SinglePlayerTest.fillToTheTop(view);
        assertEquals(3, FlexiTetView.gameMode);
        // No name dialog means nothing comes between game over and the ad.
        assertNull("no high score, no name asked", ShadowDialog.getLatestDialog());
        assertFalse("the game's listener shows the loaded ad", FlexiTet.interstitialAd.isLoaded());

        // The game's ad was just used up, so a new one is built and loaded before the editor step.
        FlexiTet.interstitialAd = new InterstitialAd(context());
        FlexiTet.interstitialAd.loadAd(new AdRequest.Builder().build());
        tap(main.findViewById(R.id.btnBricks));
        FlexiTetBricks editor = next(main, FlexiTetBricks.class).get();
        tap(editor.findViewById(R.id.btnNext));
        assertFalse("the editor shows a loaded ad", FlexiTet.interstitialAd.isLoaded());
    }
}
